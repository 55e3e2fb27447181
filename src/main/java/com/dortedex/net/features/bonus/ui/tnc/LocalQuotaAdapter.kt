/*
 * Binds each LocalQuotaItem to one inflated row by setting its name and quota text. The adapter
 * keeps the list it was given and has no method to change it.
 */
package com.dortedex.net.features.bonus.ui.tnc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemBonusLocalQuotaBinding
import com.dortedex.net.features.bonus.data.model.LocalQuotaItem

/** A reward's local quotas, one row each: name and amount. */
class LocalQuotaAdapter(
    private val context: Context,
    private val items: List<LocalQuotaItem>
) : RecyclerView.Adapter<LocalQuotaAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemBonusLocalQuotaBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with the constructor's context and does not attach, because RecyclerView attaches
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBonusLocalQuotaBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    /**
     * Rows are recycled, so both texts are set on every bind to overwrite the previous item's
     * values.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        nameTv.text = items[position].name
        quotaTv.text = items[position].quota
    }
}
