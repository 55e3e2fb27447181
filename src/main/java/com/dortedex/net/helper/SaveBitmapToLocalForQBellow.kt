/*
 * Saves a bitmap as a PNG, named with the current milliseconds, into an app-named folder at the
 * root of external storage. On API levels below Q it also inserts the file path into MediaStore's
 * images table. Any exception is printed and swallowed.
 */
package com.dortedex.net.helper

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.dortedex.net.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

fun saveBitmapToLocalForQBellow(context: Context, bitmap: Bitmap) {
    val currentTimeMillis = System.currentTimeMillis()
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // DATE_ADDED is in seconds, so 1700000123456 ms is stored as 1700000123.
        put(MediaStore.Images.Media.DATE_ADDED, currentTimeMillis / 1000)
    }

    val storageDir = File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name))
    if (storageDir.exists().not()) {
        storageDir.mkdirs()
    }

    val imgName = "${currentTimeMillis}.png"
    val imageFile = File(storageDir, imgName)

    var fos: OutputStream? = null
    try {
        fos = FileOutputStream(imageFile)
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        contentValues.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // This close runs on both paths. fos is still null only if opening the stream failed.
        fos?.close()
    }
}
