/*
 * Fills a summary footer with a top-up count message, a total price string and a next button. The
 * count goes through PriceFormatter.orZero before it is formatted into the message and before it
 * is tested to enable the button.
 */
package com.dortedex.net.features.byop.others.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.databinding.ViewSummaryFooterBinding

class SummaryFooterCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewSummaryFooterBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        count: Int? = 0,
        totalPrice: String,
        onClickNext: (() -> Unit)? = null
    ) {
        // The processed count is inserted into the byop_additional_topup string.
        binding.tvMinPrice.text = context.getString(
            R.string.byop_additional_topup,
            PriceFormatter.orZero(count).toString()
        )

        binding.tvTotalPrice.text = totalPrice

        // The next button is only enabled from two items on
        binding.nextBtnCv.configure(
            text = context.getString(R.string.lanjut),
            isEnable = PriceFormatter.orZero(count) >= 2,
            onClick = onClickNext
        )
    }
}
