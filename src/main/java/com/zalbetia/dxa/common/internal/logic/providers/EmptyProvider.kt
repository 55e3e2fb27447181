/*
 * Base ContentProvider that serves no data: query, insert, update, delete and type lookup each
 * throw a plain Exception. onCreate is left abstract, so a subclass must supply only that method.
 */
package com.zalbetia.dxa.common.internal.logic.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

@Suppress("unused", "unsupported")
internal abstract class EmptyProvider : ContentProvider() {
    /**
     * A client that reaches this provider through a ContentResolver gets this exception instead of
     * a result.
     */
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
}
