package com.dortedex.net.payment.customviews.confirmation

import viewutils.ViewVisibilityHelper
import models.ColoredText
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget as ImageTarget
import com.dortedex.net.databinding.PaymentMethodItemBinding as PaymentMethodBinding

/**
 * Custom view to handle listeners for user interaction on payment method item.
 *
 * @property context The context of the view, injected by Android framework.
 * @property attrs The attribute set, injected by Android framework.
 */
class PaymentMethodCV(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * View binding of this custom view.
     */
    private val binding = PaymentMethodBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Set phone number of the payment method.
     *
     * @param phoneNumber Text to display as phone number.
     */
    fun setPhoneNumber(phoneNumber: String) {
        binding.apply {
            // Shown on every call, so this undoes any earlier hiding.
            with(ViewVisibilityHelper) { phoneNumberTv.visible() }
            phoneNumberTv.text = phoneNumber
        }
    }

    /**
     * Set payment method name.
     *
     * @param name Text to display as payment method name.
     */
    fun setPaymentName(name: String) {
        binding.apply {
            tvPaymentName.text = name
        }
    }


    /**
     * Set  information of the payment method.
     *
     * @param paymentInformation Information text to display, hidden if null or blank.
     */
    fun setPaymentInformation(paymentInformation: String?) {
        // Visibility is set first. For null or blank input the block below is skipped, so the old
        // text and icon stay, but hidden.
        binding.paymentMethodInformation.isVisible = !paymentInformation.isNullOrBlank()
        paymentInformation?.takeIf { it.isNotBlank() }?.let {
            // The text colour is passed as a hex string. Inside the let, the value is known to be
            // non-blank.
            binding.paymentMethodInformation.setTextInformation(ColoredText(paymentInformation,"#3D2360"))
            binding.paymentMethodInformation.setIcon(fallbackResId = R.drawable.ic_information_purple)
        }
    }

    /**
     * Hide and clear the saldo text.
     */
    fun clearSaldo() {
        binding.apply {
            // Hidden and emptied together. setSaldo makes the view visible again.
            with(ViewVisibilityHelper) { saldoTv.gone() }
            saldoTv.text = ""
        }
    }

    /**
     * Hide the title.
     */
    fun hideTitle() {
        binding.apply {
            // Nothing in this class shows the title again after this.
            with(ViewVisibilityHelper) { titleTv.gone() }
        }
    }

    /**
     * Set saldo amount of the payment method if saldo is selected.
     *
     * @param saldo Text to display as saldo amount.
     */
    fun setSaldo(saldo: String) {
        binding.apply {
            with(ViewVisibilityHelper) { saldoTv.visible() }
            saldoTv.text = saldo
        }
    }

    /**
     * Set icon image of the payment method.
     *
     * @param icon Url of the icon image.
     * @param errorImage Image used as placeholder, on error and when the icon is empty.
     */
    fun loadIcon(icon: String, errorImage: Int): ImageTarget<ImageView, Drawable> {
        // An empty URL loads errorImage directly instead of making a request that would fail. The
        // Glide target is returned to the caller.
        return Glide.with(context)
            .load(icon.ifEmpty { errorImage })
            .placeholder(errorImage)
            .error(errorImage)
            .into(binding.imgPayment)
    }

    /**
     * Show next icon if necessary.
     *
     * @param show Show if set to true, hide if otherwise.
     */
    fun setIconNext(show: Boolean) {
        binding.apply {
            // GONE rather than INVISIBLE, so the icon's space collapses when hidden.
            iconNextIv.visibility = if (show) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /** Sets the view up for a method already chosen: no balance line. */
    fun setupView() = clearSaldo()
}
