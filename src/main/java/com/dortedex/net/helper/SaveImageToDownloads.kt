/*
 * Creates a new entry in MediaStore's external images collection under the Pictures relative path,
 * then compresses the bitmap into that entry's stream. It needs API level Q because RELATIVE_PATH
 * exists only from then on.
 */
package com.dortedex.net.helper

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.IOException

@RequiresApi(Build.VERSION_CODES.Q)
fun saveImageToDownloads(
    fileName: String,
    context: Context,
    bitmap: Bitmap,
    quality: Int
): Any? {

    val currentTimeMillis = System.currentTimeMillis()
    // The name is fileName, a dash, the milliseconds and ".png". For example, "card" at
    // 1700000000000 gives card-1700000000000.png, so saves made in different milliseconds get
    // different names.
    val name = StringBuilder()
        .append(fileName)
        .append("-")
        .append(currentTimeMillis)
        .append(".png")
        .toString()
    // PNG ignores quality, so the caller's value does not change the bytes written.
    val compressFormat = Bitmap.CompressFormat.PNG
    val externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val contentResolver = context.contentResolver
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    // A null Uri skips the write entirely, so no stream is opened.
    val imageUri: Uri? = contentResolver.insert(externalUri, contentValues)
    // Yields the compress result, false after an I/O error (the entry is removed), or null when no entry or stream was created
    return try {
        imageUri?.let { uri ->
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(compressFormat, quality, outputStream)
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        imageUri?.let { contentResolver.delete(it, null, null) }
        false
    }
}
