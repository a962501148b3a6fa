/*
 * Creates the app-wide component lazily through ApplicationComponentManager and injects the
 * application from it in onCreate. WorkManager then reads its configuration, which is built around
 * the injected worker factory.
 */
package org.evverel.tracker

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.di.AppComponent
import app.di.AppComponentBase
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The application: builds AppComponent, which Hilt's runtime finds here, and gives WorkManager its worker factory. */
class EvveRelTracker : Application(), GeneratedComponentManagerHolder, Configuration.Provider {
    lateinit var workerFactory: HiltWorkerFactory

    private val componentManager = ApplicationComponentManager {
        AppComponent.builder().setAppModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * workerFactory is lateinit, so reading workManagerConfiguration before the injection below
     * throws.
     */
    override fun onCreate() {
        (generatedComponent() as AppComponentBase).inject(this)
        super.onCreate()
    }

    /**
     * Built anew on each read, around the same injected factory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
