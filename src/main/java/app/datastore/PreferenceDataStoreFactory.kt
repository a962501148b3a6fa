package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty

/** Creates a delegate that lazily builds the preferences store named [name]. */
public fun createPreferenceDataStore(
  name: String,
  corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  scope: CoroutineScope,
): ReadOnlyProperty<Context, DataStore<Preferences>> =
    PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
