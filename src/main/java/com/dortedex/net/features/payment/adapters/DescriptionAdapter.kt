/*
 * Shows each payment summary row as a horizontal LinearLayout built in code. The title and the
 * value each take half the width, and the value is aligned to the end. Rows are bound by position
 * from a fixed list.
 */
package com.dortedex.net.features.payment.adapters

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.payment.models.PCInfoModel

/** The rows of a payment summary: the label on the left, its value on the right. */
class DescriptionAdapter(
    private val context: Context,
    private val dataList: List<PCInfoModel>
) : RecyclerView.Adapter<DescriptionAdapter.Holder>() {

    class Holder(row: LinearLayout, val title: TextView, val value: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Zero width plus weight 1 on both views splits the row evenly, so 1080 px gives two 540
         * px columns.
         */
        val title = TextView(context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val value = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // END alignment keeps the values flush to the end side in every row, so amounts line
            // up down the list.
            gravity = Gravity.END
        }
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            addView(title)
            addView(value)
        }
        return Holder(row, title, value)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = dataList[position].title
        holder.value.text = dataList[position].value
    }

    override fun getItemCount() = dataList.size
}
