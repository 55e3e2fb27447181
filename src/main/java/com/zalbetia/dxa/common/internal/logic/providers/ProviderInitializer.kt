/*
 * ContentProvider base whose only job is startup. onCreate asks the subclass for an Application
 * callback through initialize and passes it to ApplicationProvider.listen, which runs it at once
 * if the application is cached or queues it otherwise. Every data operation throws, as in
 * EmptyProvider.
 */
package com.zalbetia.dxa.common.internal.logic.providers

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

@Suppress("unused")
internal abstract class ProviderInitializer : ContentProvider() {
    override fun onCreate(): Boolean {
        ApplicationProvider.listen(initialize())
        // Returning true reports that the provider loaded successfully.
        return true
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw Exception("unimplemented")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw Exception("unimplemented")

    override fun insert(uri: Uri, values: ContentValues?): Uri = throw Exception("unimplemented")

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor = throw Exception("unimplemented")

    override fun getType(uri: Uri): String = throw Exception("unimplemented")

    abstract fun initialize(): (Application) -> Unit
}
