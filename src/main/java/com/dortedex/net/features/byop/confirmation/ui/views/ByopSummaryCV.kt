/*
 * Vertical LinearLayout that inflates a summary layout into itself. A single setView call fills it
 * from a ByopSummaryDataModel with validity, total, original and discount prices, and a product
 * list.
 */
package com.dortedex.net.features.byop.confirmation.ui.views

import app.byop2.ByopSummaryDataModel
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dortedex.net.features.byop.confirmation.ui.adapters.ByopSummaryAdapter
import com.dortedex.net.databinding.ByopSummaryViewBinding

class ByopSummaryCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ByopSummaryViewBinding by lazy {
        ByopSummaryViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    init {
        orientation = VERTICAL
    }

    /**
     * Each call overwrites every field and creates a new adapter, replacing any earlier list.
     */
    fun setView(data: ByopSummaryDataModel) = with(binding) {
        // Validity is turned into a string and passed as the format argument of a string resource.
        validityTv.text = context.getString(
            2132017629,
            data.validity.toString()
        )

        totalPriceTv.text = data.formattedTotal

        priceTv.apply {
            text = data.formattedPrice
            // Compares the formatted strings. For example, a price of "10.000" with a total of
            // "8.000" shows the price struck through, while equal strings hide it. The strike flag
            // is added each time without being cleared.
            isVisible = data.formattedPrice != data.formattedTotal
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        discountPriceTv.text = data.formattedDiscountPrice

        summaryRv.adapter = ByopSummaryAdapter(context, data.summaryProduct)
    }
}
