/*
 * Shows each filter as a radio button, checked when its value equals the stored selection. A tap
 * does not change that selection here: it only hands the filter's value to the listener. The
 * selection changes when select is called, which rebinds every row.
 */
package com.dortedex.net.features.voucher.ui.filter

import android.content.Context
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.callback.VoucherActionListener
import com.dortedex.net.features.voucher.models.VoucherFilterModel

/** The voucher filters as a single-choice list; a tap selects a filter and reports its value. */
class VoucherFilterAdapter(
    private val context: Context,
    private val filters: ArrayList<VoucherFilterModel>,
    private var selected: String,
    private val listener: VoucherActionListener
) : RecyclerView.Adapter<VoucherFilterAdapter.Holder>() {

    class Holder(val option: RadioButton) : RecyclerView.ViewHolder(option)

    /**
     * All rows are rebound, not just the old and new choice, because the adapter does not keep
     * which position was checked.
     */
    fun select(filter: String) {
        selected = filter
        notifyItemRangeChanged(0, filters.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(RadioButton(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val filter = filters[position]
        holder.option.text = filter.name.orEmpty()
        // A null value is compared as an empty string, so it matches an empty selection.
        holder.option.isChecked = filter.value.orEmpty() == selected
        holder.option.setOnClickListener { listener.onFilter(filter.value.orEmpty()) }
    }

    override fun getItemCount() = filters.size
}
