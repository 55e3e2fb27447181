/*
 * Inflates the byop_add_on_detail_empty_cv layout as its own child when constructed, so it can be
 * used from XML or code and only shows that layout.
 */
package com.dortedex.net.features.byop.addondetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dortedex.net.R

class ByopAddOnDetailEmptyCv @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.byop_add_on_detail_empty_cv,
            this, true
        )
    }
}
