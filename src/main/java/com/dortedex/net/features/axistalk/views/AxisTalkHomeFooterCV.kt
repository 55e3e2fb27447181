/*
 * A static footer whose layout is inflated into this frame at construction. Its click handling is
 * attached by the parent view.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R

class AxisTalkHomeFooterCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    init {
        LayoutInflater.from(context).inflate(R.layout.axis_talk_home_footer, this)
    }
}
