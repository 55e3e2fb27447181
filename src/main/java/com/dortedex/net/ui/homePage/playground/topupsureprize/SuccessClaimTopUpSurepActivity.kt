/*
 * Shows a success message after a bonus is claimed, then closes when either button is tapped. The
 * quota text comes from the launching intent's extra keyed by the quota constant. It is prefixed
 * to a fixed message, and only that prefix is drawn white and bold.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.databinding.SuccessClaimTopUpSurepBinding

class SuccessClaimTopUpSurepActivity: BaseActivity(), View.OnClickListener {

    private val binding by lazy { SuccessClaimTopUpSurepBinding.inflate(layoutInflater) }

    override fun getContext() = this

    override fun onCreateStuff() {

        setContentView(binding.root)

        // If the extra is missing, getStringExtra gives null and toString() turns it into the text
        // "null", which is then shown and styled.
        val quota = intent.getStringExtra(quota).toString()
        val startWord = 0
        // For example, a quota of "10GB" gives "10GB sudah berhasil…". The spans below cover
        // indices 0 to 4 (end excluded), so they style "10GB" but not the space after it.
        val message = quota.plus(" ").plus(succes_message)

        val styledText = SpannableString(message)
        styledText.setSpan(ForegroundColorSpan(Color.WHITE), startWord, quota.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // A scale of 1f keeps the quota at the same text size as the rest.
        styledText.setSpan(RelativeSizeSpan(1f), startWord, quota.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        styledText.setSpan(StyleSpan(Typeface.BOLD), startWord, quota.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.tvMessage.text = styledText
    }

    override fun initUI() {

    }

    override fun initListener() {
        binding.btnClose.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
    }

    /**
     * Clicks on any other view do nothing.
     */
    override fun onClick(view: View?) {
        when {

            view == binding.btnClose || view == binding.btnDone -> {
                finish()
            }
        }
    }



    companion object {
        const val succes_message = "sudah berhasil kamu aktifkan. Top up terus untuk mendapatkan bonus!"
        /**
         * Used as the intent extra key for the quota string.
         */
        const val quota = "quota"
        const val startWord = 0
    }
}
