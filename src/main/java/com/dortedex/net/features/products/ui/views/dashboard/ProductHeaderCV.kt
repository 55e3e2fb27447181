/*
 * A product header holding a location widget and two optional chips, history and e-wallet
 * tokenization. Each chip setter either shows the chip and configures its icon, title and click,
 * or hides it. The location widget can be switched to a loading state or bound to a string.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.dortedex.net.databinding.ProductHeaderBinding
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show

class ProductHeaderCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ProductHeaderBinding =
        ProductHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * When visibility is false, the chip is only hidden, so its earlier icon, text and click
     * handler remain until it is shown again.
     */
    fun setHistoryChip(visibility: Boolean, onClick: () -> Unit) {
        if (visibility) {
            binding.historyChipCv.run {
                show()
                setChip(
                    R.drawable.ic_history,
                    context.getString(R.string.title_history),
                    onClick
                )
            }
        } else {
            binding.historyChipCv.hide()
        }
    }

    fun setLoadingLocation() {
        binding.location.setLoading()
    }

    /**
     * The default lets callers bind the location without supplying a value.
     */
    fun setLocation(location: String = "") {
        binding.location.bind(location)
    }

    /**
     * This follows the same show-or-hide pattern as setHistoryChip, using the tokenize icon and
     * the e-wallet title.
     */
    fun setTokenizationChip(visibility: Boolean, onClick: () -> Unit) {
        if (visibility) {
            binding.ewalletChipCv.run {
                show()
                setChip(
                    R.drawable.ic_tokenize,
                    context.getString(R.string.title_axis_ewallet),
                    onClick
                )
            }
        } else {
            binding.ewalletChipCv.hide()
        }
    }

}
