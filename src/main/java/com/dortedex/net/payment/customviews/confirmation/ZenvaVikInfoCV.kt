/*
 * Fills a confirmation block with a voucher label, voucher text and four optional rows: server,
 * user ID, username and zone ID. Each optional setter passes its row layout to
 * ViewVisibilityHelper.show before writing the text. Nothing in this class hides a row again.
 */
package com.dortedex.net.payment.customviews.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.databinding.GameTokenInfoBinding
import viewutils.ViewVisibilityHelper

class ZenvaVikInfoCV(context : Context, attrs : AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = GameTokenInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setLabelVoucher(label : String) {
        binding.labelVoucherTv.text = label
    }

    fun setServer(server : String) {
        binding.serverLayout.apply {
            // Inside apply, this refers to the row layout, so the text view has to be reached
            // through binding.
            ViewVisibilityHelper.show(this)
            binding.serverTv.text = server
        }
    }

    fun setUserId(userId : String) {
        binding.userIdLayout.apply {
            ViewVisibilityHelper.show(this)
            binding.userIdTv.text = userId
        }
    }

    fun setUserName(userName : String) {
        binding.usernameLayout.apply {
            ViewVisibilityHelper.show(this)
            binding.usernameTv.text = userName
        }
    }

    fun setVoucher(voucher : String) {
        binding.voucherTv.text = voucher
    }

    fun setZoneId(zoneId : String) {
        binding.zoneIdLayout.apply {
            ViewVisibilityHelper.show(this)
            binding.zoneIdTv.text = zoneId
        }
    }
}
