package app.datastore

import android.content.Context
import java.io.File

/**
 * The file that backs the preferences store named [name].
 */
public fun Context.preferencesFile(name: String): File =
  H.a_2.a(this, name + ".preferences_pb")
