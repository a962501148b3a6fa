package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that creates the preferences store on first access and reuses it afterwards.
 */
internal class PreferenceDataStoreDelegate(
  private val dataStoreName: String,
  private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

  private val lock = Any()
  /**
   * Volatile lets the unsynchronized fast path see a store that another thread has fully assigned.
   */
  @Volatile
  private var cachedDataStore: DataStore<Preferences>? = null

  /**
   * Gets the instance of the store.
   *
   * @param thisRef must be an instance of [Context]
   * @param property not used
   */
  override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
    cachedDataStore
      ?: synchronized(lock) {
        // Re-checked under the lock so two threads that both missed the cache build only one
        // store.
        if (cachedDataStore == null) {
          // The application context is kept so the store never holds an Activity.
          val applicationContext = thisRef.applicationContext
          cachedDataStore =
            PreferenceDataStoreFactory.create(
                corruptionHandler,
                produceMigrations(applicationContext),
                scope
              ) {
                applicationContext.preferencesFile(dataStoreName)
              }
        }

        cachedDataStore!!
      }
}
