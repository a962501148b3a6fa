package app.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Written by hand for SyncFragment, as Hilt's Gradle plugin would generate it: the fragment's
 * component comes through Hilt's runtime from its activity's, injects the fragment on attach, and
 * gives the view-model factory.
 */
abstract class Hilt_SyncFragment : Fragment(), GeneratedComponentManagerHolder {
    /**
     * Lazy, so the manager is made on first use, after the fragment exists.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Stops a second onAttach, as when the fragment is reattached, from injecting again.
     */
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent).injectSyncFragment(this as SyncFragment)
        }
    }

    /**
     * Wraps the default factory so Hilt view models can be made for this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
