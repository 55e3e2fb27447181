package com.zalbetia.dxa.common.extensions

import android.content.Context

/** Screen size in pixels, from the display metrics. */
@get:JvmName("screenWidthValue") val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

@get:JvmName("screenHeightValue") val Context.screenHeight: Int get() = resources.displayMetrics.heightPixels

fun Context.getScreenWidth(): Int = screenWidth

fun Context.getScreenHeight(): Int = screenHeight

/** A device whose smallest side is at least 600 dp counts as a tablet. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
