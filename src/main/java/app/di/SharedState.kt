package app.di

import android.util.Log

/** Shared state of the signed-in session: the screen the user is on. */
class SharedState {
    /**
     * Null until the first setCurrentScreen; only this class can write it.
     */
    var currentScreen: String? = null
        private set

    fun setCurrentScreen(screen: String) {
        currentScreen = screen
        Log.d("SharedState", "screen $screen")
    }
}
