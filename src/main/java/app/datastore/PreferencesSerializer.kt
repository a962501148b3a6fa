package app.datastore

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

/**
 * Reads the Preferences protobuf.
 */
internal abstract class PreferencesSerializer {
  companion object {
    fun readFrom(input: InputStream): PreferenceMap {
      try {
        return PreferenceMap.parseFrom(input)
      } catch (exception: InvalidProtocolBufferException) {
        // Corrupt file bytes surface as I.c_2 wrapping the protobuf error, not as the raw
        // exception.
        throw I.c_2("Unable to parse preferences proto.", exception)
      }
    }
  }
}
