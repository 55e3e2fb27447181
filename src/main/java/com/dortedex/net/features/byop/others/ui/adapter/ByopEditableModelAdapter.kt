/*
 * Binds editable package items into rows of a list, showing each item's name, icon, included apps
 * and discounted price, with delete and edit buttons that pass the row's item back to the caller.
 * The adapter hands a mutable copy of the given list to BaseListAdapter, while the divider check
 * reads the original list, so both must stay the same length. Rows come from inflating the item
 * binding in onCreateViewHolder, then bind fills them.
 */
package com.dortedex.net.features.byop.others.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemByopEditableModelBinding

class ByopEditableModelAdapter(context: Context,
                               val listItem: List<ByopEditableModel>,
                               val onClickDelete: ((ByopEditableModel) -> Unit)? = null,
                               val onClickEdit: ((ByopEditableModel) -> Unit)? = null) :
    BaseListAdapter<ByopEditableModel, ByopEditableModelAdapter.ViewHolder>(
        context, listItem.toMutableList(), 9
    ) {

    /**
     * Left empty, so no further items are ever requested for this list.
     */
    override fun loadMore() = Unit

    inner class ViewHolder(private val binding: ItemByopEditableModelBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ByopEditableModel) {
            with(binding) {
                tvDynamicName.text = item.formattedName
                // If loading the icon fails, the placeholder drawable is shown instead.
                Glide.with(context)
                    .load(item.icon)
                    .error(R.drawable.placeholder_listpackage)
                    .into(ivPackageLogo)
                // A null or empty app list hides the label, and joinToString then sets its text to
                // an empty string or null.
                tvAppsIncluded.isVisible = !item.appsIncluded.isNullOrEmpty()
                tvAppsIncluded.text = item.appsIncluded?.joinToString(", ") { it.appName }
                // No divider below the last item
                dividerAddOns.isGone = layoutPosition + 1 == listItem.size
                dynamicPackagePrice.text = item.formattedPriceDiscount
                // Listeners are set again on every bind, so a recycled holder reports its current
                // item rather than the one it showed before.
                btnDelete.setOnClickListener {
                    onClickDelete?.invoke(item)
                }
                btnEdit.setOnClickListener {
                    onClickEdit?.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemByopEditableModelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
