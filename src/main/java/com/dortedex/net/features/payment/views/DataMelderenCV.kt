/*
 * Fills an order summary from a MeldeRenOrderResponse with a timestamp, the product name and a QR
 * code built from the order id.
 */
package com.dortedex.net.features.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import com.dortedex.net.databinding.DataPayroBinding

class DataMelderenCV @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {
    private val binding =
        DataPayroBinding.inflate(LayoutInflater.from(context), this)

    fun setView(response: MeldeRenOrderResponse) {
        with(binding) {
            // The date is the device's current time at binding, not a value taken from the
            // response.
            tvDate.text = Utils.formatNow("dd MMM yyyy | HH:mm")
            tvPhone.text = response.productName
            Utils.generateQrCode(response.orderId, qrCodeIv, resources)
        }

    }
}
