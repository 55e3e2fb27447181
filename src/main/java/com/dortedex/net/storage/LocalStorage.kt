/*
 * Wraps one shared-preferences file in a lazily created, process-wide singleton.
 */
package com.dortedex.net.storage

import android.content.Context

/** The older generation's local key-value store, one per process. */
class LocalStorage private constructor(context: Context) {

    private val preferences = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE)

    fun clear() = preferences.edit().clear().apply()

    companion object {
        @Volatile
        private var instance: LocalStorage? = null

        // Double-checked locking on the volatile field: the second check inside the lock keeps two
        // racing threads from each making an instance. The application context is stored, so no
        // activity is held.
        fun getInstance(context: Context): LocalStorage =
            instance ?: synchronized(this) {
                instance ?: LocalStorage(context.applicationContext).also { instance = it }
            }
    }
}
