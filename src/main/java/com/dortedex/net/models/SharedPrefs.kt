package com.dortedex.net.models

import android.content.Context

/** Flags the older services keep between runs, in the app's "shared_prefs" preferences. */
class SharedPrefs private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = SharedPrefs(context.applicationContext)
    }
}
