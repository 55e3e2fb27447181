/*
 * Writes a bitmap as a PNG into the app's external Pictures directory, replacing any file of the
 * same name. It returns the absolute path, or null when an IOException occurs.
 */
package com.dortedex.net.helper

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.IOException

fun saveImageToAppStorage(
    context: Context,
    fileName: String,
    bitmap: Bitmap,
    quality: Int
) : String?{
    // PNG is lossless, so the quality argument does not change the output.
    val compressFormat = Bitmap.CompressFormat.PNG
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File(storageDir, fileName)
    if (file.exists()) file.delete()

    return try {
        file.outputStream().use { outputStream ->
            bitmap.compress(
                compressFormat,
                quality,
                outputStream
            )
        }
        file.absolutePath
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
