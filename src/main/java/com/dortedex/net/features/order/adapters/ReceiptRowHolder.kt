/*
 * Builds a receipt row in code: a horizontal LinearLayout holding a label and an end-aligned
 * value, each taking half the width. bind() fills both and turns null into empty text.
 */
package com.dortedex.net.features.order.adapters

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A receipt row: a label on the left and its value on the right (the value may be absent). */
class ReceiptRowHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
    val label = TextView(context)
    val value = TextView(context).apply { gravity = Gravity.END }

    init {
        (itemView as LinearLayout).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 8dp top and bottom, truncated to whole pixels.
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
            // Zero width with weight 1 on both views splits the row evenly, so a 1080 px row gives
            // each view 540 px.
            addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(value, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun bind(labelText: String?, valueText: String?) {
        label.text = labelText.orEmpty()
        value.text = valueText.orEmpty()
    }
}
