package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * The file that backs the preferences store named [name].
 */
public fun Context.preferencesFile(name: String): File =
  dataStoreFile(name + ".preferences_pb")
