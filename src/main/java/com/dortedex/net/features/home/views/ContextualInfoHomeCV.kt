package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home's contextual information section. */
class ContextualInfoHomeCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
