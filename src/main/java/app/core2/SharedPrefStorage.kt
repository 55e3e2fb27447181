/*
 * Reads and writes three preference values: a global first-app-open flag, plus a pref state and a
 * storage encryption state whose keys end with the app ID. The enums are stored by name or by
 * ordinal, so each getter must read the same form its setter writes.
 */
package app.core2

import android.content.Context
import com.moengage.core.internal.model.storage.SharedPrefState
import com.moengage.core.internal.model.storage.StorageEncryptionState
import preferences.getSharedPreference

public class SharedPrefStorage {
    /**
     * Defaults to true when the flag has never been written.
     */
    fun isFirstAppOpen(context: Context): Boolean =
        getSharedPreference(context).getBoolean("core_is_first_app_open", true)

    fun getPrefState(context: Context, appId: String): SharedPrefState? =
        getSharedPreference(context)
            .getString("core_moengage_pref_state$appId", null)
            ?.let {
                // A missing key returns null, but a stored name that matches no SharedPrefState
                // constant makes valueOf throw IllegalArgumentException.
                SharedPrefState.valueOf(it)
            }

    /**
     * Read back as an ordinal, so an unset key maps to NON_ENCRYPTED. Reordering the enum
     * constants would change what already-saved values mean.
     */
    fun getStorageEncryptionState(context: Context, appId: String): StorageEncryptionState =
        StorageEncryptionState.values()[getSharedPreference(context).getInt(
            "is_storage_encryption_enabled$appId",
            StorageEncryptionState.NON_ENCRYPTED.ordinal
        )]

    fun setFirstAppOpen(context: Context, isFirstAppOpen: Boolean) {
        getSharedPreference(context).putBoolean("core_is_first_app_open", isFirstAppOpen)
    }

    fun setPrefState(
        context: Context,
        appId: String,
        prefState: SharedPrefState
    ) {
        getSharedPreference(context).putString("core_moengage_pref_state$appId", prefState.name)
    }

    fun setStorageEncryptionState(
        context: Context,
        appId: String,
        storageEncryptionState: StorageEncryptionState
    ) {
        // Writes the ordinal, matching the index lookup in getStorageEncryptionState.
        getSharedPreference(context)
            .putInt("is_storage_encryption_enabled$appId", storageEncryptionState.ordinal)
    }
}
