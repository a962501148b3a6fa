package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that creates the preferences store on first access and reuses it afterwards.
 */
internal class PreferenceDataStoreDelegate(
  private val dataStoreName: String,
  private val serializer: J.b_2<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: j2.H_2,
) : ReadOnlyProperty<Context, I.h_2<Preferences>> {

  private val lock = Any()
  /**
   * Volatile lets the unsynchronized fast path see a store that another thread has fully assigned.
   */
  @Volatile
  private var cachedDataStore: I.h_2<Preferences>? = null

  /**
   * Gets the instance of the store.
   *
   * @param thisRef must be an instance of [Context]
   * @param property not used
   */
  override fun getValue(thisRef: Context, property: KProperty<*>): I.h_2<Preferences> =
    cachedDataStore
      ?: synchronized(lock) {
        // Re-checked under the lock so two threads that both missed the cache build only one
        // store.
        if (cachedDataStore == null) {
          // The application context is kept so the store never holds an Activity.
          val applicationContext = thisRef.applicationContext
          cachedDataStore =
            N.e_2.b(
                serializer,
                produceMigrations(applicationContext),
                scope
              ) {
                applicationContext.preferencesFile(dataStoreName)
              }
        }

        cachedDataStore!!
      }
}
