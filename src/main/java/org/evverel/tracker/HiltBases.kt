/*
 * Supplies the Hilt_ superclasses for MainActivity, GradeActivity and three fragments. Each base
 * keeps a lazily made component manager. Its component is cast to ActivitySubcomponent or
 * FragmentComponent and handed to a lambda that calls the injection method for the concrete class.
 * A flag in HiltActivity and in FragmentInjection limits that injection to one run per instance.
 */
package org.evverel.tracker

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ActivitySubcomponent
import app.di.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/*
 * The Hilt_ bases that @AndroidEntryPoint implies, written by hand as Hilt's Gradle plugin would
 * generate them: each class's component comes through Hilt's runtime, injects the class once (an
 * activity when its context is available, a fragment on attach) and gives the view-model factory.
 */

abstract class HiltActivity(private val inject: (ActivitySubcomponent, Any) -> Unit) : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Lazy, so the manager is made after construction, when the activity exists to pass in.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        // Registered in the constructor, so injection runs when the context becomes available
        // during super.onCreate, before subclass code after that call reads injected fields.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // The lambda casts both the component and the activity; a subclass paired with the
                // wrong base fails here with ClassCastException.
                inject(generatedComponent() as ActivitySubcomponent, this)
            }
        }
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the platform default, so view models that Hilt knows come from Hilt's factory and any
     * others come from the default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

abstract class Hilt_MainActivity : HiltActivity({ component, activity -> component.injectMainActivity(activity as MainActivity) })

abstract class Hilt_GradeActivity : HiltActivity({ component, activity -> component.injectGradeActivity(activity as GradeActivity) })

/** Injects a fragment on attach and gives it Hilt's view-model factory. */
private class FragmentInjection(private val fragment: Fragment, private val inject: (FragmentComponent) -> Unit) {
    // Lazy because a fragment has no host until it is attached; the first read comes from onAttach
    // or generatedComponent.
    val componentManager by lazy { FragmentComponentManager(fragment) }
    private var injected = false

    fun onAttach() {
        if (!injected) {
            injected = true
            inject(componentManager.generatedComponent() as FragmentComponent)
        }
    }
}

abstract class Hilt_GroupListFragment : Fragment(), GeneratedComponentManagerHolder {
    private val injection = FragmentInjection(this) { it.injectGroupListFragment(this as GroupListFragment) }
    override fun componentManager() = injection.componentManager
    override fun generatedComponent(): Any = injection.componentManager.generatedComponent()
    /**
     * super.onAttach runs first, so the fragment is attached before its component is built and
     * used to inject it.
     */
    override fun onAttach(context: Context) = super.onAttach(context).also { injection.onAttach() }
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

abstract class Hilt_GradesFragment : Fragment(), GeneratedComponentManagerHolder {
    private val injection = FragmentInjection(this) { it.injectGradesFragment(this as GradesFragment) }
    override fun componentManager() = injection.componentManager
    override fun generatedComponent(): Any = injection.componentManager.generatedComponent()
    /**
     * Unlike Hilt_GroupListFragment, this base keeps the platform's default view-model factory.
     */
    override fun onAttach(context: Context) = super.onAttach(context).also { injection.onAttach() }
}

abstract class Hilt_LessonDateDialog : DialogFragment(), GeneratedComponentManagerHolder {
    private val injection = FragmentInjection(this) { it.injectLessonDateDialog(this as LessonDateDialog) }
    override fun componentManager() = injection.componentManager
    override fun generatedComponent(): Any = injection.componentManager.generatedComponent()
    override fun onAttach(context: Context) = super.onAttach(context).also { injection.onAttach() }
}
