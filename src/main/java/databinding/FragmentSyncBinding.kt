/*
 * Binds the sync layout's eight views to typed fields in one pass after inflation, so callers use
 * fields instead of repeated lookups by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.evverel.tracker.R
import org.evverel.tracker.databinding.inflateLayout

/** View binding of the sync screen's layout. */
class FragmentSyncBinding private constructor(
    private val rootView: View,
    val syncButton: Button,
    val versionText: TextView,
    val latestVersionText: TextView,
    val updateLink: TextView,
    val pendingCountText: TextView,
    val syncedCountText: TextView,
    val progressIndicator: ProgressBar,
    val progressRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSyncBinding {
            // inflateLayout adds the root to parent itself when attachToParent is true, and in
            // that case parent must not be null.
            val root = inflateLayout(inflater, R.layout.fragment_sync, parent, attachToParent)
            // Arguments follow the constructor's order; each id must exist in fragment_sync, since
            // findViewById returns null for an absent id.
            return FragmentSyncBinding(root, root.findViewById(R.id.sync_button), root.findViewById(R.id.version_text),
                root.findViewById(R.id.latest_version_text), root.findViewById(R.id.update_link),
                root.findViewById(R.id.pending_count_text), root.findViewById(R.id.synced_count_text),
                root.findViewById(R.id.progress_indicator), root.findViewById(R.id.progress_recycler_view))
        }
    }
}
