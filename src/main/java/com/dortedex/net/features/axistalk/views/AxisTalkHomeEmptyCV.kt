/*
 * A fixed empty-state view that inflates its layout once at construction and attaches it as this
 * frame's child. It takes no data and has no callbacks.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R

class AxisTalkHomeEmptyCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    init {
        LayoutInflater.from(context).inflate(R.layout.axis_talk_home_empty, this, true)
    }
}
