/*
 * Inflates the payment-choice layout into this LinearLayout; setButton wires a tap on its
 * layoutChoosePayment row to a lambda.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds

class ChoosePayment(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_iou_dialog_payment, this, true)
    }

    /**
     * Each call replaces the previous listener; with a null lambda the row stays clickable but
     * taps do nothing.
     */
    fun setButton(onClick: (() -> Unit)?) {
        findViewById<LinearLayout>(ViewIds.layoutChoosePayment).setOnClickListener{
            onClick?.invoke()
        }
    }
}
