/*
 * Bitmap helpers that build a "WxH" size string and resize a bitmap so its longer side is 896
 * pixels.
 */
package com.zalbetia.dxa.core.ext

import android.graphics.Bitmap

private const val MAX_RESOLUTION_IN_PIXELS = 896

internal val Bitmap.screenSize: String
    get() = "${width}x$height"

internal fun Bitmap.scale(): Bitmap {
    val currentWidth = width
    val currentHeight = height
    val newWidth: Int
    val newHeight: Int

    // The longer side becomes 896 and the other side scales by integer division. For example,
    // 1080x2340 gives 413x896, since 1080*896/2340 is 413.5 truncated. Square bitmaps take the
    // else branch, and images smaller than 896 are enlarged.
    if (currentWidth > currentHeight) {
        newWidth = MAX_RESOLUTION_IN_PIXELS
        newHeight = (currentHeight * MAX_RESOLUTION_IN_PIXELS) / currentWidth
    } else {
        newHeight = MAX_RESOLUTION_IN_PIXELS
        newWidth = (currentWidth * MAX_RESOLUTION_IN_PIXELS) / currentHeight
    }

    return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
}
