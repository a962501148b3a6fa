package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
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
        // Corrupt file bytes surface as CorruptionException wrapping the protobuf error, not as the raw
        // exception.
        throw CorruptionException("Unable to parse preferences proto.", exception)
      }
    }
  }
}
