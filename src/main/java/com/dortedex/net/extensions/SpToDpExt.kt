package com.dortedex.net.extensions

import android.content.res.Resources
import android.util.TypedValue

/** This many sp as pixels on the current display. */
fun Int.spToDp(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics).toInt()
