package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home's 5G product offer section. */
class Offer5GProductCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
