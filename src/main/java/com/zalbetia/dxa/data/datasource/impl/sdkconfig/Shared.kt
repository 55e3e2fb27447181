/*
 * Provides the bounds and conversion helpers used when turning the server's config response into
 * SdkConfig values. They clamp integers to a range, parse colour strings with a fallback, set a
 * lower bound on screen duration and map integer levels onto the quality enums.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import android.graphics.Color
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.VideoQualityLevel

const val HEXADECIMAL_PREFIX = "#"
val screenshotMaxCountRange = 100..5000
val sessionTimeOutRange = 10..90

/**
 * Returns the value unchanged inside the range, otherwise the nearer end: with 10..90, 5 gives 10
 * and 95 gives 90.
 */
fun Int.normalise(range: IntRange): Int {
    return when (this) {
        in range -> this
        else -> when {
            this < range.first -> range.first
            else -> range.last
        }
    }
}

fun String.normalizeColor(): Int {
    return try {
        // A missing # is added, so a bare hex such as ff0000 is parsed as #ff0000; a value that
        // still fails to parse, like zz, falls through to the default below.
        if (startsWith(HEXADECIMAL_PREFIX).not()) {
            "$HEXADECIMAL_PREFIX$this"
        } else {
            this
        }.run {
            Color.parseColor(this)
        }
    } catch (e: IllegalArgumentException) {
        // Default masking color
        Color.parseColor("${HEXADECIMAL_PREFIX}808080")
    }
}

fun Int.normalizeMaxScreenDuration(): Int {
    if (this < 1) {
        return 1
    }
    return this
}

/**
 * Each enum's level is compared in order, the first equal level wins, and any other integer yields
 * Average.
 */
fun Int.toVideoQualityLevel(): VideoQualityLevel {
    return when (this) {
        VideoQualityLevel.Poor.level -> VideoQualityLevel.Poor
        VideoQualityLevel.Low.level -> VideoQualityLevel.Low
        VideoQualityLevel.Average.level -> VideoQualityLevel.Average
        VideoQualityLevel.High.level -> VideoQualityLevel.High
        VideoQualityLevel.Ultra.level -> VideoQualityLevel.Ultra
        else -> VideoQualityLevel.Average
    }
}

/**
 * Same mapping as the video helper, applied to image quality, with Average as the fallback.
 */
fun Int.toImageQualityLevel(): ImageQualityLevel {
    return when (this) {
        ImageQualityLevel.Poor.level -> ImageQualityLevel.Poor
        ImageQualityLevel.Low.level -> ImageQualityLevel.Low
        ImageQualityLevel.Average.level -> ImageQualityLevel.Average
        ImageQualityLevel.High.level -> ImageQualityLevel.High
        ImageQualityLevel.Ultra.level -> ImageQualityLevel.Ultra
        else -> ImageQualityLevel.Average
    }
}
