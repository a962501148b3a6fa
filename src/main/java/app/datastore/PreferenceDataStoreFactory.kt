package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty

/** Creates a delegate that lazily builds the preferences store named [name]. */
public fun createPreferenceDataStore(
  name: String,
  serializer: J.b_2<Preferences>?,
  produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  scope: j2.H_2,
): ReadOnlyProperty<Context, I.h_2<Preferences>> =
    PreferenceDataStoreDelegate(name, serializer, produceMigrations, scope)
