/*
 * Header showing a net price and a note card. setupView sets the price and gives the card its
 * warning icon and background colour. setText sets the card's description in the deprecated
 * colour. The two methods touch different parts of the card.
 */
package com.dortedex.net.features.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.helper.Utils
import com.dortedex.net.databinding.HeaderPayroBinding

class HeaderMelderenCv @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {
    private val binding =
        HeaderPayroBinding.inflate(LayoutInflater.from(context), this)

    fun setText(desc: String) {
        with(binding) {
            cvNote.setDescription(
                desc,
                ContextCompat.getColor(context, R.color.deprecatedColor)
            )
        }
    }

    fun setupView(data: Double) {
        with(binding) {
            // The price is truncated to Int first, so 15000.75 is formatted as 15000 before the
            // rupiah prefix is added.
            tvPriceNet.text = Utils.formatRupiahPrefixed(PriceFormatter.formatPrice(data.toInt()).toString())
            with(cvNote) {
                setImage(drawable = ContextCompat.getDrawable(context, R.drawable.ic_warning))
                setcolorBackground(ContextCompat.getColor(context, R.color.noticeMelderen))
            }

        }
    }
}
