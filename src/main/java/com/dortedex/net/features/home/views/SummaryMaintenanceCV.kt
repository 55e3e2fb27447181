/*
 * Maintenance notice view that inflates its layout into itself once, after which callers can
 * change the message text.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R

class SummaryMaintenanceCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_maintenance, this, true)
    }

    /**
     * The text view is looked up on every call. If the layout has no such view, the message is
     * silently dropped.
     */
    fun setMessage(message: String) {
        findViewById<AppCompatTextView>(R.id.maintenance_txt)?.text = message
    }
}
