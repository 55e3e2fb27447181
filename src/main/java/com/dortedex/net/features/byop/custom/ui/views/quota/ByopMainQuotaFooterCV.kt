/*
 * Fills the footer of the quota panel with three lists from one selected quota: extra details,
 * bonus items and ribbons. Each setter builds a new adapter, treats null as an empty list and,
 * except for the details list, sets visibility from the same data.
 */
package com.dortedex.net.features.byop.custom.ui.views.quota

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dortedex.net.databinding.ByopMainQuotaFooterBinding
import com.dortedex.net.features.byop.custom.models.ui.IconNameModel
import com.dortedex.net.features.byop.custom.ui.adapter.ByopIconAdapter
import com.dortedex.net.features.byop.custom.ui.adapter.ByopRibbonAdapter
import com.dortedex.net.features.byop.others.models.ByopRibbonModel

class ByopMainQuotaFooterCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val binding = ByopMainQuotaFooterBinding.inflate(LayoutInflater.from(context), this)

    fun setAdditionalInformation(data: List<IconNameModel>? = null) {
        // The recycler's visibility is left as it is, so an empty details list gives an empty
        // adapter without hiding anything.
        binding.additionalRecycler.adapter = ByopIconAdapter(context, data.orEmpty())
    }

    fun setBonusInformation(data: List<IconNameModel>? = null) {
        binding.apply {
            // The whole bonus group hides for null or empty data, while the recycler still gets an
            // empty adapter.
            bonusGroup.isVisible = !data.isNullOrEmpty()
            bonusRecycler.adapter = ByopIconAdapter(context, data.orEmpty())
        }
    }

    fun setRibbonInformation(data: List<ByopRibbonModel>? = null) {
        binding.ribbonRecycler.apply {
            adapter = ByopRibbonAdapter(context, data.orEmpty())
            // Ribbons are only shown when there is more than one
            isVisible = !data.isNullOrEmpty() && data.size > 1
        }
    }
}
