/*
 * Binds bonus products into card views, one row per item. Every row shares the adapter-wide title,
 * coin text and button label, while icon, name, quota and status come from the item. Taps go to
 * the caller's listener with the row position.
 */
package com.dortedex.net.ui.homePage.newProfileSection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.dortedex.net.databinding.PackageFreeQuotaItemBinding

class PackageFreeQuotaAdapter(val title: String, val coin: String, val buttonText: String, list: ArrayList<BonusProductModel>, context: Context, var itemOnClick: ItemClickListener) :
    BaseListAdapter<BonusProductModel, PackageFreeQuotaAdapter.ViewHolder>(context, list, 9) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PackageFreeQuotaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Left empty, so this adapter never requests further items.
     */
    override fun loadMore() {
    }

    inner class ViewHolder(private val binding: PackageFreeQuotaItemBinding) :
        BaseListAdapter<BonusProductModel, ViewHolder>.BaseViewHolder(binding.root) {

        override fun bind(item: BonusProductModel) {

            // Ribbon, claim and product list are hidden and the card is never locked, so each row
            // shows only item details and shared labels.
            binding.bonusCv.bind(
                fallbackImage = R.drawable.default_banner,
                isAvailable = item.status,
                showBonusRibbon = false,
                showClaim = false,
                showProductList = false,
                icon = item.icon,
                title = item.name,
                claimButton = buttonText,
                subtitle = item.quota,
                coinText = coin,
                isLocked = false,
            ) {
                // The position is read at tap time, so it follows later moves; title is the
                // adapter-wide title, not the item's name.
                itemOnClick.onItemClick(item, bindingAdapterPosition, item.name, title, item.type)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: BonusProductModel, position: Int, name: String, title: String, type: String)
    }
}
