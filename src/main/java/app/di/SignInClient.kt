package app.di

import android.util.Log

/** Shared state of the signed-in session: the screen the user is on. */
class SignInClient {
    var currentScreen: String? = null
        private set

    fun setCurrentScreen(screen: String) {
        currentScreen = screen
        Log.d("SignInClient", "screen $screen")
    }
}
