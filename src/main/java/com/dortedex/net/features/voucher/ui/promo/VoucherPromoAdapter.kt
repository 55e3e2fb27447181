/*
 * Builds each row in code as a vertical stack of name, description and action text, bound against
 * the one selected code the adapter keeps. The list lives in items and changes only through clear
 * and addItems, each of which redraws everything. applyPromo swaps the selected code and redraws,
 * so the labels and click actions follow the new choice.
 */
package com.dortedex.net.features.voucher.ui.promo

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.VoucherActionListener
import com.dortedex.net.R
import com.dortedex.net.features.voucher.models.VoucherPromoModel

/**
 * The promo vouchers: each row's name and description, and a button that applies the voucher, or
 * removes it when it is the one already chosen. A row that has a detail opens it when tapped.
 */
class VoucherPromoAdapter(
    private val context: Context,
    private val items: ArrayList<VoucherPromoModel>,
    private var selectedCode: String,
    private val listener: VoucherActionListener
) : RecyclerView.Adapter<VoucherPromoAdapter.Holder>() {

    class Holder(row: LinearLayout, val name: TextView, val description: TextView, val action: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val name = TextView(context)
        val description = TextView(context)
        val action = TextView(context)
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(description)
            addView(action)
        }
        return Holder(row, name, description, action)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Codes match ignoring case, and a null or blank code never counts as selected, so at most
        // the rows sharing selectedCode show the used label.
        val isSelected = !item.code.isNullOrBlank() && item.code.equals(selectedCode, true)
        holder.name.text = item.name
        holder.description.text = item.description
        holder.action.text = context.getString(if (isSelected) R.string.voucherUsedBtn else R.string.voucherUseBtn)
        // The chosen voucher's button stays enabled even when it is not eligible, so the user can
        // still remove it.
        holder.action.isEnabled = isSelected || item.isEligible
        holder.action.setOnClickListener { if (isSelected) listener.onRemove() else listener.onApply(item) }
        holder.itemView.setOnClickListener {
            // canViewDetail is nullable, and null is treated like false, so tapping such a row
            // does nothing.
            if (item.canViewDetail == true) listener.onDetail(item.code.orEmpty(), null)
        }
    }

    override fun getItemCount() = items.size

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to what is already there; call clear first to replace the list.
     */
    fun addItems(vouchers: List<VoucherPromoModel>) {
        items.addAll(vouchers)
        notifyDataSetChanged()
    }

    /** Marks the voucher with [code] as the chosen one; "" clears the choice. */
    fun applyPromo(code: String) {
        selectedCode = code
        notifyDataSetChanged()
    }
}
