/*
 * Sets up the launcher around SelectionViewModel. It fills an organization spinner from the view
 * model's state and sends the user's picks back through selectOrganization. On first creation it
 * puts GroupListFragment in main_container and, when sync_time has no ORGANIZATIONS row, stacks
 * SyncFragment over it. The sync button stacks SyncFragment on demand.
 */
package org.evverel.tracker

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dao.SyncTimeDao
import app.di.OrganizationAdapter
import app.di.SharedState
import app.di.SyncFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.evverel.tracker.databinding.ActivityMainBinding
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.AuthDetails
import org.evverel.tracker.sync.rest.Authenticator

/**
 * The launcher: an organization picker over the chapters and groups of the chosen organization,
 * and the way to the sync screen, which opens first while nothing has been synced.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * These four are filled by the injection that Hilt_MainActivity runs during super.onCreate, so
     * onCreate may read them only after that call.
     */
    lateinit var syncTimeDao: SyncTimeDao
    lateinit var authDetails: AuthDetails
    lateinit var authenticator: Authenticator
    lateinit var sharedState: SharedState

    private val viewModel: SelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedState.setCurrentScreen("MAIN")

        val adapter = OrganizationAdapter(this, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.organizationSpinner.adapter = adapter
        // Setting the spinner from a state writes nothing back; only the user's own pick differs from it.
        var shownOrganizationId: Long? = null
        binding.organizationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Example: the state selects organization 7, and setSelection fires this with 7,
                // which matches and sends nothing; the user then picks 9, which goes to
                // selectOrganization(9).
                adapter.getItem(position)?.takeIf { it.id != shownOrganizationId }?.let { viewModel.selectOrganization(it.id) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is STARTED and restarts on each start, so a
            // stopped activity makes no UI updates.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    shownOrganizationId = state.selectedOrganizationId
                    adapter.updateOrganizations(state.organizations.toMutableList())
                    // Gives -1 when no listed organization has the selected id, a null selection
                    // included; the spinner then stays where it is.
                    val position = state.organizations.indexOfFirst { it.id == state.selectedOrganizationId }
                    if (position >= 0) binding.organizationSpinner.setSelection(position)
                }
            }
        }
        binding.syncButton.setOnClickListener { openSync() }

        if (savedInstanceState == null) {
            // On recreation the fragment manager restores its fragments, so the group list is
            // added only once.
            supportFragmentManager.beginTransaction().replace(R.id.main_container, GroupListFragment()).commit()
            lifecycleScope.launch {
                val synced = withContext(Dispatchers.IO) { syncTimeDao.getByEntity(SyncTime.ORGANIZATIONS) }
                // Only a missing ORGANIZATIONS row opens the sync screen first; a row with any
                // status keeps the group list showing.
                if (synced == null) openSync()
            }
        }
    }

    private fun openSync() {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, SyncFragment()).addToBackStack(null).commit()
    }
}
