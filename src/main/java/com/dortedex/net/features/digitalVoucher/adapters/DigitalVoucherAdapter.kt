/*
 * Shows a fixed list of digital vouchers as rows. Each row reuses the page's voucher layout with
 * its header hidden and reports activation through an optional callback. The base class gets a
 * copy of the list from toMutableList, so changes to that copy never reach the public list.
 */
package com.dortedex.net.features.digitalVoucher.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.DigitalVoucherBinding
import models.DigitalVoucher

class DigitalVoucherAdapter(
    context: Context,
    val list: List<DigitalVoucher>,
    private val onActivate: ((DigitalVoucher) -> Unit)? = null,
) : BaseListAdapter<DigitalVoucher, DigitalVoucherAdapter.ViewHolder>(
    context,
    list.toMutableList(),
    9
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DigitalVoucherBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Left empty because the whole list arrives up front, so there is nothing more to fetch.
     */
    override fun loadMore() {}

    inner class ViewHolder(
        private val binding: DigitalVoucherBinding
    ) : BaseViewHolder(binding.root) {
        /**
         * Runs once per holder, so rebinding a recycled row never needs to reset these
         * visibilities.
         */
        init {
            // A row inflates the page's layout: it shows its voucher, not the page's header.
            binding.header.root.visibility = View.GONE
            binding.cvDigitalVoucherItem.visibility = View.VISIBLE
        }

        override fun bind(item: DigitalVoucher) {
            binding.cvDigitalVoucherItem.bind(
                title = item.name,
                expired = item.date,
                quota = item.quota
            ) {
                // With no onActivate given, the card's callback does nothing.
                onActivate?.invoke(item)
            }
        }
    }
}
