package com.tencent.minigame_bridge

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * The mini-game's critical-data provider, reached through the host's "<package>.wxa_critical_content"
 * authority. This app ships no mini-game data, so every query answers empty.
 */
open class StandaloneCriticalDataProviderProxy : ContentProvider() {
    /** Builds the real provider; the app bundles none, so the proxy keeps answering empty. */
    fun createProvider() {}

    override fun onCreate(): Boolean = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
