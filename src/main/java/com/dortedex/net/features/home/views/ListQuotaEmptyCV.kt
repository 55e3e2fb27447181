/*
 * Empty state for the quota list. It inflates its layout, and onComponentListener runs the given
 * callback whenever btnBuyNow is tapped. If that button is absent, no listener is set.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.net.R

class ListQuotaEmptyCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cv_list_quota_empty, this, true)
    }

    fun onComponentListener(onClick: () -> Unit) {
        this.findViewById<AppCompatTextView>(R.id.btnBuyNow)?.setOnClickListener {
            onClick.invoke()
        }
    }
}
