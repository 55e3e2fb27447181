/*
 * Parses a preferences protobuf stream into a PreferenceMap and reports malformed data as
 * DataStore's CorruptionException.
 */
package app.prefs2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer {
    companion object {

        fun parsePreferences(input: InputStream): PreferenceMap = try {
            PreferenceMap.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // The original protobuf error is kept as the cause, and other IOExceptions from the
            // stream are not caught here.
            throw CorruptionException("Unable to parse preferences proto.", exception)
        }
    }
}
