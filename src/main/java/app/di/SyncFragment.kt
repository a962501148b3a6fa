/*
 * Runs the sync screen: the button signs the user in if needed and then asks SyncViewModel to
 * start a sync. View model flows keep the pending and synced counts, the button state, the
 * progress indicator and a per-entity progress list up to date, and that list is diffed into the
 * RecyclerView. The screen also asks VersionService for the latest release and shows an update
 * link when its name differs from the hard-coded version. The binding is created in onCreateView,
 * and every collector and callback writes through it.
 */
package app.di

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import databinding.FragmentSyncBinding
import app.binding.ProgressCardBinding

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.evverel.tracker.R
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.AuthDetails
import org.evverel.tracker.sync.rest.Authenticator
import org.evverel.tracker.sync.rest.VersionService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import util.collectLifecycleFlow

class SyncFragment : Hilt_SyncFragment() {
    /**
     * These lateinit fields are filled by injection, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authenticator: Authenticator

    @Inject
    lateinit var authDetails: AuthDetails

    @Inject
    lateinit var versionService: VersionService
    private val viewModel by viewModels<SyncViewModel>()
    /**
     * Assigned in onCreateView; any code reading it earlier throws.
     */
    private lateinit var binding: FragmentSyncBinding
    /**
     * Starts empty and is filled only through updateItems from the syncProgress flow.
     */
    private val progressAdapter = ProgressAdapter(emptyList())

    private fun signInAndSync() {
        // Returns without doing anything if the fragment is not attached.
        val context = context ?: return
        lifecycleScope.launch {
            val signInDetails: AuthDetails? =
                authenticator.signInIfNeeded(
                    context,
                )
            // Sync starts only when sign-in returns details with a Google ID token; null details
            // or a null token show the toast instead.
            if (signInDetails?.googleIdToken != null) {
                viewModel.startSync()
            } else {
                Toast.makeText(
                    context,
                    R.string.activity_main_non_auth_message,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        binding = FragmentSyncBinding.inflate(inflater, container, false)
        binding.syncButton.setOnClickListener { signInAndSync() }
        // This literal is also compared with the server's version name in onResponse, so both must
        // be changed together.
        binding.versionText.text = "v3.2.0"

        collectLifecycleFlow(viewModel.pendingCount) {
            binding.pendingCountText.text = it.toString()
        }
        collectLifecycleFlow(viewModel.syncedCount) {
            binding.syncedCountText.text = it.toString()
        }
        collectLifecycleFlow(viewModel.viewState) { viewState ->
            binding.syncButton.isEnabled = viewState.syncEnabled
            binding.progressIndicator.visibility = viewState.progressVisibility
        }
        // Each emitted list goes to updateItems, which animates only the rows that differ.
        collectLifecycleFlow(viewModel.syncProgress, progressAdapter::updateItems)
        binding.progressRecyclerView.adapter = progressAdapter
        binding.progressRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL,
            ),
        )
        lifecycleScope.launch {
            // enqueue returns at once and the callback runs later, so the coroutine only wraps the
            // call.
            versionService.getLatestVersion().enqueue(object : Callback<ResponseBody> {
                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable,
                ) {
                    // On failure the latest version text keeps whatever the layout set.
                    Log.e("SyncFragment", "API call failed: ${t.message}")
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    // The latest version name is the last path segment of the location header
                    val location = response.headers()["location"].toString()
                    // For a location ending in "downloads/v3.3.0.apk" this yields "v3.3.0"; a
                    // missing header becomes the text "null" through toString.
                    val lastWord =
                        location.split("/").last().replace(".apk", "")
                    binding.latestVersionText.text = lastWord
                    // This is a plain string comparison, so any mismatch shows the link, whether
                    // the server's version is newer or older.
                    if ("v3.2.0" != lastWord) {
                        // Without this movement method, links in the text would not respond to
                        // taps.
                        binding.updateLink.movementMethod = LinkMovementMethod.getInstance()
                        binding.updateLink.visibility = View.VISIBLE
                    }
                }
            })
        }

        return binding.root
    }

    inner class ProgressAdapter(private var progressList: List<SyncTime>) :
        RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder>() {
        inner class ProgressViewHolder(val binding: ProgressCardBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ProgressViewHolder {
            val binding = ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProgressViewHolder(binding)
        }

        /**
         * The diff must be computed against the old list, and the list must be swapped before
         * dispatch, because the dispatched updates rebind rows that read progressList.
         */
        fun updateItems(newList: List<SyncTime>) {
            val diffCallback = ProgressDiffCallback(progressList, newList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            progressList = newList
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int = progressList.size

        override fun onBindViewHolder(
            holder: ProgressViewHolder,
            position: Int,
        ) {
            val progress = progressList[position]
            // The title is the part after the first hyphen, so "sync-Patient" shows "Patient"; an
            // entity with no hyphen throws IndexOutOfBoundsException.
            holder.binding.titleView.text = progress.entity.split("-")[1]
            holder.binding.subtitleView.text = progress.syncMessage
            // Success and failure show an icon, a sync in progress shows the progress bar
            when (progress.syncStatus) {
                SyncTime.SYNC_STATUS_SUCCESS -> {
                    // Each branch sets both views, because recycled holders still show the state
                    // of the row they last displayed.
                    holder.binding.progressBar.visibility = View.GONE
                    holder.binding.iconView.setImageResource(R.drawable.success_sign)
                    holder.binding.iconView.visibility = View.VISIBLE
                }

                SyncTime.SYNC_STATUS_FAILURE -> {
                    holder.binding.progressBar.visibility = View.GONE
                    holder.binding.iconView.setImageResource(R.drawable.warning_sign)
                    holder.binding.iconView.visibility = View.VISIBLE
                }

                SyncTime.SYNC_STATUS_IN_PROGRESS -> {
                    holder.binding.progressBar.visibility = View.VISIBLE
                    holder.binding.iconView.visibility = View.GONE
                }

                else -> {
                    // Any other status hides both the icon and the progress bar.
                    holder.binding.progressBar.visibility = View.GONE
                    holder.binding.iconView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rows are matched by entity, and a matched row counts as changed only when its status or
     * message differs.
     */
    private inner class ProgressDiffCallback(
        private val oldList: List<SyncTime>,
        private val newList: List<SyncTime>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.syncStatus == new.syncStatus && old.syncMessage == new.syncMessage
        }

        /**
         * Matching by entity makes a status change on the same entity an in-place update rather
         * than a removal followed by an insertion.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean = oldList[oldItemPosition].entity == newList[newItemPosition].entity
    }
}
