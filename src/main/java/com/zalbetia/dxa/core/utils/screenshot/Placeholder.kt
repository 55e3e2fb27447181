/*
 * Builds a full-screen placeholder bitmap: a white background, the placeholder drawable centred,
 * and a message below it. The message is chosen in a fixed order of priority: device stress
 * conditions first, then missing permissions, disabled screen recording, masking, and finally a
 * generic message. Text is drawn through a StaticLayout that is built once per text, range and
 * width and then taken from StaticLayoutCache. Text appears only on API 23 and above.
 */
package com.zalbetia.dxa.core.utils.screenshot

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.zalbetia.dxa.common.enums.DeviceUnderStress
import com.zalbetia.dxa.common.extensions.screenHeight
import com.zalbetia.dxa.common.extensions.screenWidth
import com.dortedex.net.R

/**
 * Saves the canvas state before translating and restores it in finally, so the offset does not
 * carry over to later drawing, even if draw throws.
 */
private fun StaticLayout.draw(
    canvas: Canvas,
    x: Float,
    y: Float
) {
    val count = canvas.save()
    canvas.translate(x, y)
    try {
        draw(canvas)
    } finally {
        canvas.restoreToCount(count)
    }
}

// The drawMultilineText does not compile for API levels < 23 (Android Marshmallow)
@TargetApi(Build.VERSION_CODES.M)
private fun drawMultilineText(
    canvas: Canvas,
    source: CharSequence,
    paint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    start: Int = 0,
    end: Int = source.length,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    lineSpacingMultiplier: Float = 1f,
    lineSpacingExtra: Float = 0.0F,
    includePadding: Boolean = true,
    ellipsizedWidth: Int = width,
    ellipsize: TextUtils.TruncateAt? = null,
    maxLines: Int = 2
) {
// BLOCK ON EARLIER API LEVELS
    when {
        // On older devices the function returns without drawing, so the placeholder shows the
        // image but no message.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            return
        }
    }
    // The key leaves out paint, alignment, spacing, ellipsizing and maxLines, so calls that differ
    // only in those options reuse the layout built by the first call.
    val cacheKey = "$source-$start-$end-$width"
    // A cache hit draws the stored layout; on a miss the chained builder creates a layout, stores
    // it under the key, then draws it.
    StaticLayoutCache[cacheKey]?.let {
        it.draw(canvas, x, y)
    } ?: StaticLayout.Builder
        .obtain(source, start, end, paint, width)
        .setAlignment(alignment)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includePadding)
        .setEllipsizedWidth(ellipsizedWidth)
        .setEllipsize(ellipsize)
        .setMaxLines(maxLines)
        .build()
        .apply {
            StaticLayoutCache[cacheKey] = this
            draw(canvas, x, y)
        }
}

private const val DIVISION_BY_TWO: Float = 2F
private const val TEXT_SIZE: Float = 52F

fun getPlaceholderBitmap(
    context: Context,
    deviceUnderStress: List<DeviceUnderStress>,
    hasPermissions: Boolean,
    screenRecordingEnabled: Boolean,
    isMasked: Boolean
): Bitmap {
    // The first matching case wins; for example, if the list holds both HIGH_CPU_USAGE and
    // LOW_BATTERY_LEVEL, the CPU message is shown.
    val placeholderTextId =
        when {
            deviceUnderStress.contains(DeviceUnderStress.HIGH_CPU_USAGE) -> {
                R.string.high_cpu_usage
            }
            deviceUnderStress.contains(DeviceUnderStress.HIGH_MEMORY_USAGE) -> {
                R.string.high_memory_usage
            }
            deviceUnderStress.contains(DeviceUnderStress.LOW_BATTERY_LEVEL) -> {
                R.string.low_battery_level
            }
            !hasPermissions -> {
                R.string.no_permissions
            }
            !screenRecordingEnabled -> {
                R.string.screen_recording_disabled
            }
            isMasked -> R.string.placeholder_masked_screen_desc
            else -> R.string.screenshots_not_available
        }
    val bitmap =
        Bitmap.createBitmap(context.screenWidth, context.screenHeight, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(Color.WHITE) // Cleans transparency
        // If the drawable cannot be loaded, the bitmap stays plain white and no text is drawn.
        ContextCompat.getDrawable(context, R.drawable.screenshot_placeholder)?.let { drawable ->
            val image = drawable.toBitmap()
            // Centres the image; for example, a 1080-wide canvas and a 200-wide image give x =
            // 440.
            drawBitmap(
                image,
                (width - image.width) / DIVISION_BY_TWO,
                (height - image.height) / DIVISION_BY_TWO,
                Paint()
            )
            val paint = Paint().apply {
                isAntiAlias = true
                color = Color.BLACK
                style = Paint.Style.FILL
                textAlign = Paint.Align.CENTER
                textSize = TEXT_SIZE
            }

            // The text top sits at height / 2 + image height, which is half an image height below
            // the image's bottom edge; for example, height 2000 and image height 200 put the image
            // at 900–1100 and the text at 1200. At most two lines are drawn.
            drawMultilineText(
                this,
                context.resources.getString(placeholderTextId),
                TextPaint(paint),
                width,
                width / DIVISION_BY_TWO,
                height / DIVISION_BY_TWO + image.height,
            )
        }
    }
    return bitmap
}
