/*
 * A LinearLayout that inflates its summary layout into itself and, through setView, shows the
 * preformatted nominal, admin fee and total strings of one payment method beside fixed label
 * texts. It also keeps the item's raw nominal and admin fee as integers that callers can read but
 * cannot set.
 */
package com.dortedex.net.features.iou.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.dortedex.net.databinding.IouSummaryBinding

class IouSummaryCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: IouSummaryBinding = IouSummaryBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays 0 until setView gets an item whose formatted data is non-null, so 0 means nothing has
     * been shown yet.
     */
    var denom: Int = 0
        private set

    var adminFee: Int = 0
        private set

    companion object {
        private const val PINJAMAN_PULSA_DARURAT = "Pinjaman Pulsa Darurat"
        private const val BIAYA_ADMIN = "Biaya Admin"
        private const val TOTAL_PINJAMAN = "Total Pinjaman"
        private const val NOTE_PINJAMAN = "25% dari nominal peminjaman"
    }

    fun setView(item: IouPaymentMethodModel?) {
        // A null item or a null formatted block changes neither the texts nor denom and adminFee.
        item?.formatted?.let {
            binding.apply {
                titleView.text = PINJAMAN_PULSA_DARURAT
                nominalView.text = it.nominal
                adminLabelView.text = BIAYA_ADMIN
                adminFeeView.text = it.adminFee
                totalLabelView.text = TOTAL_PINJAMAN
                totalView.text = it.total
                noteView.text = NOTE_PINJAMAN
            }
            denom = item.nominal
            adminFee = item.adminFee
        }
    }
}
