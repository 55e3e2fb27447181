/*
 * Fills the payment confirmation's price breakdown from strings the caller has already formatted.
 * Each setter writes into the inflated binding, and the optional rows hide themselves when their
 * text is blank, so a caller passes an empty string to drop the discount, admin fee or coin row.
 * The debt notice depends only on whether a DebtInfo is passed, and the cross-sell list stays
 * empty until an adapter is given.
 */
package com.dortedex.net.payment.customviews.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.core.widgets.AlertCV
import com.dortedex.net.R
import com.dortedex.net.features.payment.adapters.CrossSellAdapter
import model.DebtInfo
import com.dortedex.net.databinding.DetailPaymentBinding

class DetailPaymentCV(context : Context, attrs : AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout as this view's children, so the binding's views
     * are on screen right after construction.
     */
    private val binding = DetailPaymentBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDiscountInfo(discountCode : String?, discountPrice : String) {
        binding.discountTitleTv.text = context.getString(R.string.title_discount_code, discountCode.orEmpty())
        binding.discountValueTv.text = discountPrice
        // Visibility follows only the price: with a null code and a set price, the section still
        // shows, with an empty code in the title.
        binding.discountSection.visibility = if (discountPrice.isBlank()) GONE else VISIBLE
    }

    fun setAdminFeePrice(adminFeeValue : String) {
        binding.adminFeeValueTv.text = adminFeeValue
        binding.adminFeeSection.visibility = if (adminFeeValue.isBlank()) GONE else VISIBLE
    }

    fun setCoinInfo(coinAmount : String) {
        binding.coinInfoAlert.also {
            it.showIconAlert(
                R.drawable.ic_axis_poin,
                coinAmount
            )
            it.visibility = if (coinAmount.isBlank()) GONE else VISIBLE
        }
    }

    fun setCrossSellRec(crossSellConfirmationAdapter: CrossSellAdapter) {
        with(binding.crossSellRv) {
            layoutManager = LinearLayoutManager(context)
            adapter = crossSellConfirmationAdapter
        }
    }

    fun setHasDebt(debtInfo : DebtInfo?) {
        // The info text and the debt notice use the same null check, so they always appear or hide
        // together.
        binding.infoTxt.visibility = if (debtInfo != null) VISIBLE else GONE
        binding.debtInfoTv.also {
            it.text = it.context.getString(R.string.kamu_masih_memiliki_tagihan_txt)
            it.visibility = if (debtInfo == null) GONE else VISIBLE
        }
    }

    fun setSubtotalPrice(subtotal : String) {
        binding.subtotalTv.text = subtotal
    }

    /**
     * Returns the text in the subtotal view, which is whatever setSubtotalPrice last wrote.
     */
    fun getSubtotalTv() = binding.subtotalTv.text.toString()

    fun setTotalPrice(totalPrice : String) {
        // Unlike the subtotal, the value is placed into a string resource rather than shown as
        // given.
        binding.totalTv.text = context.getString(R.string.total_with_value, totalPrice)
    }
}
