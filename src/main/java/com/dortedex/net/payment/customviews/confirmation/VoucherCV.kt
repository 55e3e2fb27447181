package com.dortedex.net.payment.customviews.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.VoucherBinding

/**
 * Custom view for voucher item.
 *
 * @property context The context of the view, injected by Android framework.
 * @property attrs The attribute set, injected by Android framework.
 */
class VoucherCV(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The layout is inflated into this view.
     */
    private val binding = VoucherBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Set the image of voucher icon.
     *
     * @param imageId Voucher icon image resource ID.
     */
    fun setImage(imageId: Int) {
        // The resource goes through Glide instead of being set directly on the ImageView, so
        // loading follows Glide's request handling for this context.
        Glide
            .with(context)
            .load(imageId)
            .into(binding.ivVoucher)
    }

    /**
     * Set the voucher name.
     *
     * @param name Voucher name to be displayed.
     */
    fun setName(name: String) {
        binding.apply {
            tvVoucherName.text = name
        }
    }
}
