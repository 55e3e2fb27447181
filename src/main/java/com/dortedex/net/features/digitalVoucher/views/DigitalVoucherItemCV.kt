/*
 * Shows one digital voucher entry as a frame holding an inflated item layout. bind fills it with
 * title, expiry and quota text, and sets up an activate button whose click is passed on to an
 * optional caller callback.
 */
package com.dortedex.net.features.digitalVoucher.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.databinding.DigitalVoucherItemBinding

class DigitalVoucherItemCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private val binding : DigitalVoucherItemBinding =
        DigitalVoucherItemBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        title: String,
        expired: String,
        quota: String,
        onActivateClick: (() -> Unit)? = null
    ) {
        binding.also {
            it.titleTv.text = title
            it.expiredTv.text = expired
            it.quotaTv.text = quota
            // A blank quota, such as "" or " ", hides the quota label. Any other text shows it.
            it.quotaTv.isVisible = quota.isNotBlank()
            it.activateBtn.setup(
                text = context.getString(R.string.aktifkan)
            ) { onActivateClick?.invoke() }
        }
    }
}
