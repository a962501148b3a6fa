/*
 * Keeps the selected organization and chapter ids in a preferences DataStore named session and
 * exposes each as a flow of its current value, which is null until first set. The setters suspend
 * until the edit is written, and readers see the new value through the same store's data flow.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.datastore.createPreferenceDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The preferences store of the teacher's selection: organization and chapter. */
class SessionStore(private val context: Context) {
    /**
     * A member extension on Context, so every read and write goes through context.store. The scope
     * runs on Dispatchers.IO under a SupervisorJob, so one failed child job does not cancel the
     * others.
     */
    private val Context.store: DataStore<Preferences> by createPreferenceDataStore(
        "session", null, { emptyList() }, CoroutineScope(Dispatchers.IO + SupervisorJob()))

    /** Each selection emits only when its own value changes, not on every write to the store. */
    fun selectedOrganizationId(): Flow<Long?> = context.store.data.map { it[ORGANIZATION_ID] }.distinctUntilChanged()

    fun selectedChapterId(): Flow<Long?> = context.store.data.map { it[CHAPTER_ID] }.distinctUntilChanged()

    suspend fun setSelectedOrganizationId(id: Long) {
        context.store.edit { it[ORGANIZATION_ID] = id }
    }

    suspend fun setSelectedChapterId(id: Long) {
        context.store.edit { it[CHAPTER_ID] = id }
    }

    private companion object {
        val ORGANIZATION_ID = longPreferencesKey("selected_organization_id")
        val CHAPTER_ID = longPreferencesKey("selected_chapter_id")
    }
}
