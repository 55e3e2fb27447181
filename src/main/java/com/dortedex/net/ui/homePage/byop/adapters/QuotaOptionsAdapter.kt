/*
 * Renders one step's options as a ListAdapter and keeps a single chosen row in selectedPosition.
 * The constructor submits the list, which picks up any option marked selected. For validity lists
 * (typeItem 0) with a favourite package, it then replaces that choice with the validity whose exp
 * matches the package. Binding paints the chosen row's background. A tap moves the choice, redraws
 * the old and new rows, and reports the item, its position and the bound label to onClick.
 */
package com.dortedex.net.ui.homePage.byop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import byopmodels.PackageItem
import byopmodels.PackageValidity
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemByopQuotaOptionBinding
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.favouritePackage.models.Package

/**
 * Options of a build-your-own step: typeItem 0 lists validity periods (PackageValidity), 1 main quotas
 * and 2 add-on quotas (PackageItem). A tap marks the option and hands it, its position and its label to
 * onClick. A favourite package preselects the validity it was saved with, an option marked selected itself.
 */
class QuotaOptionsAdapter(
    selectedPackage: Package?,
    typeItem: Int,
    items: List<Any>,
    isOthers: Boolean = false,
    byopType: String = "",
    fromFragment: String = "",
    private val onClick: (Any, Int, String) -> Unit
) : ListAdapter<Any, QuotaOptionsAdapter.ViewHolder>(DIFF) {

    /**
     * Declared before init so its -1 default is set before init writes to it; if it were moved
     * below init, this initializer would wipe the preselection.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    init {
        setItems(items)
        if (typeItem == 0 && selectedPackage != null) {
            // indexOfFirst gives -1 when no validity matches, which equals NO_POSITION, so no row
            // is shown chosen.
            selectedPosition = items.indexOfFirst { (it as? PackageValidity)?.exp == selectedPackage.exp }
        }
    }

    /** Shows [items]; an option marked selected is shown chosen. */
    fun setItems(items: List<Any>) {
        submitList(items)
        // Without a marked item the previous choice stays; three items with the second marked give
        // position 1.
        items.indexOfFirst { (it as? PackageItem)?.selected == true }.takeIf { it >= 0 }?.let { selectedPosition = it }
    }

    inner class ViewHolder(val binding: ItemByopQuotaOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopQuotaOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val label = when (item) {
            is PackageValidity -> holder.itemView.context.getString(R.string.byop_validity_days, item.validity)
            is PackageItem -> item.volume
            else -> item.toString()
        }
        holder.binding.tvQuotaOption.text = label
        /**
         * The discount counts only when it is positive and below the price: price 50000 with
         * priceDisc 35000 shows 35000, while priceDisc 0 or 60000 shows 50000. Validity items get
         * 0 and an empty price text.
         */
        val price = (item as? PackageItem)?.let { if (it.priceDisc in 1 until it.price) it.priceDisc else it.price } ?: 0
        holder.binding.tvQuotaOptionPrice.text = if (price > 0) "Rp" + Utils.formatRupiah(price.toString()) else ""
        holder.binding.layQuotaOption.setBackgroundResource(
            if (position == selectedPosition) R.drawable.bg_item_options_selected else R.drawable.bg_item_options_unselected
        )
        holder.itemView.setOnClickListener {
            // Read at tap time, not bind time, because rows can move after binding; NO_POSITION
            // means the row is being removed, so the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = pos
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(pos)
            onClick(getItem(pos), pos, label)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Both checks use equals, so an item whose fields change is treated as a different
            // item rather than an updated one.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
