package com.zalbetia.dxa.core.ext

import android.view.Surface
import com.zalbetia.dxa.common.enums.OrientationType

/** Maps a display rotation (Surface.ROTATION_*) to its orientation; null for any other value. */
internal fun Int.toOrientationType(): OrientationType? = when (this) {
    Surface.ROTATION_0 -> OrientationType.VT2B
    Surface.ROTATION_90 -> OrientationType.HL2R
    Surface.ROTATION_180 -> OrientationType.VB2T
    Surface.ROTATION_270 -> OrientationType.HR2L
    else -> null
}
