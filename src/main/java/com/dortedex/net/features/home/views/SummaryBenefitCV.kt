package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home summary's benefit section. */
class SummaryBenefitCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
