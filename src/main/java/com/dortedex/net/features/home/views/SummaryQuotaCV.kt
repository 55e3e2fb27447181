package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home summary's quota section. */
class SummaryQuotaCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
