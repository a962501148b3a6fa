/*
 * Supplies a new SessionStore built from the given Context on every call.
 */
package app.di2

import android.content.Context
import app.di.SessionStore

class StoreModule {
    fun provideSessionStore(
        context: Context
    ): SessionStore {
        return SessionStore(context)
    }
}
