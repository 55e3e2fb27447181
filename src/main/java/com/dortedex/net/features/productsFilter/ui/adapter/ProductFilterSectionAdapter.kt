/*
 * Shows one row per filter section, each with its own nested list of options, and hides the quota
 * section while a voice-and-SMS or expiry package type is chosen. Each row builds a
 * FilterQueryAdapter, and a pick in it goes to handleOnSelectedFilter. That method first passes
 * the section type and query to onSelected, then may flip the adapter-wide isQuotaVisible flag. A
 * flip calls notifyItemChanged on the quota row, so its bind runs again and applies the new
 * visibility.
 */
package com.dortedex.net.features.productsFilter.ui.adapter

import com.dortedex.net.features.productsFilter.models.ProductFilterQuery
import com.dortedex.net.features.productsFilter.models.ProductFilterSection
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ProductFilterSectionBinding

class ProductFilterSectionAdapter(
    context: Context,
    val listItem: List<ProductFilterSection>,
    private var onSelected:((String, ProductFilterQuery) -> Unit)? = null
): BaseListAdapter<ProductFilterSection, ProductFilterSectionAdapter.ViewHolder>(context, listItem.toMutableList(), 9) {

    /**
     * Shared by every ViewHolder because they are inner classes; it starts true, so the quota
     * section shows until a package type hides it.
     */
    private var isQuotaVisible: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProductFilterSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    companion object {
        /**
         * These strings must stay equal to the ones in ProductsFilterViewModel, which applies the
         * same quota rule to the request.
         */
        private const val FILTER_PACKAGE_TYPE = "Jenis Paket"
        private const val PACKAGE_TYPE_VOICE_SMS = "Voice & SMS"
        private const val PACKAGE_TYPE_EXPIRY = "Masa Aktif"
        private const val FILTER_QUOTA = "Kuota"
    }

    inner class ViewHolder(
        private val binding: ProductFilterSectionBinding
    ): BaseViewHolder(binding.root) {

        override fun bind(item: ProductFilterSection) = binding.run {
            tvType.text = item.type
            if (item.type == FILTER_QUOTA) {
                root.visibility = if (isQuotaVisible) View.VISIBLE else View.GONE
            } else {
                root.visibility = View.VISIBLE
            }

            // A new nested adapter is built on every bind, so the options list is rebuilt whenever
            // this row is rebound.
            rvQuery.adapter = FilterQueryAdapter(
                context = context,
                listData = item.filterQuery,
                onSelected = { query -> handleOnSelectedFilter(item.type, query) }
            )
        }

        private fun handleOnSelectedFilter(type: String, query: ProductFilterQuery) {
            onSelected?.invoke(type, query)

            if (type == FILTER_PACKAGE_TYPE) {
                val isVoiceOrSmsFilter = listOf(PACKAGE_TYPE_VOICE_SMS, PACKAGE_TYPE_EXPIRY).contains(query.name)
                // Returns early when quota is already shown and the new package type keeps it
                // shown, so no rebind happens.
                if (isQuotaVisible && !isVoiceOrSmsFilter) return

                // Example: picking PACKAGE_TYPE_EXPIRY sets this to false and hides quota; picking
                // another package type afterwards sets it back to true.
                isQuotaVisible = !isVoiceOrSmsFilter
                updateQuotaVisibility()
            }
        }

        private fun updateQuotaVisibility() {
            // Looked up in listItem on each call; with no quota section, nothing is rebound.
            val quotaIndex = listItem.indexOfFirst { it.type == FILTER_QUOTA }
            if (quotaIndex != -1) {
                notifyItemChanged(quotaIndex)
            }
        }

    }

    override fun loadMore() {}

}
