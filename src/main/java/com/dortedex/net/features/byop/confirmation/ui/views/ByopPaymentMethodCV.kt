/*
 * Custom LinearLayout that inflates a payment-method layout into itself and offers setters for the
 * icon, name, information card, balance and promo views. The optional views show or hide according
 * to their input. The binding is lazy, so the layout is inflated the first time any setter runs.
 */
package com.dortedex.net.features.byop.confirmation.ui.views

import viewutils.ViewVisibilityHelper
import models.ColoredText
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.dortedex.net.databinding.ByopPaymentMethodViewBinding
import android.graphics.drawable.Drawable

class ByopPaymentMethodCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ByopPaymentMethodViewBinding by lazy {
        ByopPaymentMethodViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Glide loads the icon string into paymentIv, or the placeholder resource when the string is
     * empty. The placeholder also shows while loading and on error. The method returns the target
     * from into().
     */
    fun setIcon(icon: String, placeholder: Int): ViewTarget<ImageView, Drawable> = with(binding) {
        Glide.with(context).load(
            icon.ifEmpty { placeholder }
        ).placeholder(placeholder).error(placeholder).into(paymentIv)
    }

    fun setPaymentName(name: String) {
        binding.paymentNameTv.text = name
    }

    fun setPaymentInformation(information: String?) {
        with(binding.paymentInformationCv) {
            // Null, empty or whitespace-only text hides the card. The checks below then skip
            // filling it, so a hidden card keeps whatever text and icon it had before.
            isVisible = !information.isNullOrBlank()

            information?.let {
                if (information.isNotBlank()) {
                    setTextInformation(ColoredText(text = information, textColor = "#3D2360"))
                    setIcon(fallbackResId = 2131231604)
                }
            }
        }
    }

    fun setSaldo(saldo: String) {
        with(binding.saldoTv) {
            ViewVisibilityHelper.show(this)
            text = saldo
        }
    }

    /**
     * Clears the text as well as hiding the view, so no stale balance remains if the view is shown
     * again.
     */
    fun hideSaldo() {
        with(binding.saldoTv) {
            ViewVisibilityHelper.hide(this)
            text = ""
        }
    }

    fun setPromo(promo: String) {
        with(binding.promoTv) {
            // A blank promo hides the view, but its text is still assigned.
            isVisible = promo.isNotBlank()
            binding.promoTv.text = promo
        }
    }
}
