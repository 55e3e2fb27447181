/*
 * Maps a preferences store name to its DataStore file, e.g. "user" becomes "user.preferences_pb".
 */
package app.prefs2

import android.content.Context
import androidx.datastore.dataStoreFile

fun Context.preferencesFile(name: String) = this.dataStoreFile("$name.preferences_pb")
