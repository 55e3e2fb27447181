package com.dortedex.net.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.widget.ImageView
import java.io.File

/** The profile avatar's files: where it is cached, its uri, upright rotation and showing it. */
object IconResolver {

    fun cacheFile(context: Context, name: String) = File(context.cacheDir, name)

    fun getFileUri(context: Context, file: File): Uri = Uri.fromFile(file)

    /** Turns [bitmap] upright by the EXIF orientation stored with [uri]; unreadable data leaves it as it is. */
    fun fixRotation(context: Context, bitmap: Bitmap, uri: Uri?): Bitmap {
        val degrees = runCatching {
            context.contentResolver.openInputStream(uri!!)!!.use {
                when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            }
        }.getOrDefault(0f)
        if (degrees == 0f) return bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }

    /** Shows the cached avatar, or [placeholder] while there is none. */
    fun loadAvatar(context: Context, view: ImageView, placeholder: Int) {
        val file = cacheFile(context, "AVATAR.jpg")
        view.setImageURI(null)
        if (file.exists()) view.setImageURI(Uri.fromFile(file)) else view.setImageResource(placeholder)
    }
}
