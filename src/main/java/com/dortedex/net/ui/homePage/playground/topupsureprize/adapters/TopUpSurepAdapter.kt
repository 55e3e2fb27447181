/*
 * Binds each BonusReload to a row with its name, quota and formatted expiry time, and wires the
 * claim button to the onClaim callback.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemTopUpSurepBinding
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReload

/** The top-up sureprize rewards; claiming one calls [onClaim] with it, the whole list and its position. */
class TopUpSurepAdapter(
    private val context: Context,
    private val items: MutableList<BonusReload>,
    private val onClaim: (BonusReload, List<BonusReload>, Int) -> Unit
) : RecyclerView.Adapter<TopUpSurepAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTopUpSurepBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTopUpSurepBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        nameTv.text = item.name
        quotaTv.text = item.quota
        // The expiry is passed as expired's time value to PriceFormatter.formatExpiryTime, which
        // builds the shown text.
        expiredTv.text = PriceFormatter.formatExpiryTime(item.expired.time)
        // The position is read at click time, not at bind time, so it follows moves since binding.
        // It is RecyclerView.NO_POSITION, which is -1, if the row has been removed. The list
        // passed is the adapter's own mutable list.
        claimBtn.setOnClickListener { onClaim(item, items, holder.bindingAdapterPosition) }
    }
}
