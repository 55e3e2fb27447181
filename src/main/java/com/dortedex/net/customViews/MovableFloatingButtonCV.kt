package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The floating button over the home screen. */
class MovableFloatingButtonCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
