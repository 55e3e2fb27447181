/*
 * Builds the service-fee table rows in code, without a layout file: each row is a horizontal
 * LinearLayout holding two TextViews, the range and the fee. onCreateViewHolder creates the row
 * and keeps both text views in the Holder. onBindViewHolder then fills them by position from the
 * fees list.
 */
package com.dortedex.net.features.payment.adapters

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.payment.models.ServiceFeeModel

/** The service-fee table: each price range on the left, the fee charged for it on the right. */
class ServiceFeeAdapter(
    private val context: Context,
    private val fees: List<ServiceFeeModel>
) : RecyclerView.Adapter<ServiceFeeAdapter.Holder>() {

    /**
     * Keeps direct references to the two cells so binding needs no view lookup; the row is only
     * handed on to RecyclerView.
     */
    class Holder(row: LinearLayout, val range: TextView, val fee: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Width 0 with weight 1 on both cells splits the row into two equal halves, whatever the
         * text lengths.
         */
        val range = TextView(context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val fee = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            gravity = Gravity.END
        }
        val row = LinearLayout(context).apply {
            // RecyclerView.LayoutParams because the row's parent is the RecyclerView; full width
            // lets Gravity.END put the fee against the right edge.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            addView(range)
            addView(fee)
        }
        return Holder(row, range, fee)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.range.text = fees[position].feeDescription
        holder.fee.text = fees[position].feeFormatted.formattedFee
    }

    override fun getItemCount() = fees.size
}
