/*
 * Tappable card that starts a scan, with a title chosen by type. Any tap on the root is forwarded
 * to the given ClickCallback. The title string resource is rendered as HTML.
 */
package com.dortedex.net.ui.aigo.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import callbacks.ClickCallback
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.databinding.ScannerAigoBinding
import androidx.core.text.HtmlCompat

class ScannerAigoCV(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding = ScannerAigoBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun setOnScanClicked(onClicked: ClickCallback) {
        // Taps anywhere on the card count, and a later call replaces the earlier callback.
        binding.root.setOnClickListener {
            onClicked.onClick()
        }
    }

    fun setAigoScanTitle(type: String) {
        // The check type uses the check title; every other value falls back to the redeem title.
        if (type == AxisnetTag.CHECK_AIGO.value) {
            val title = context.getString(R.string.title_aigo_check_scan)
            // Legacy HTML mode renders markup in the string resource as styled text instead of
            // showing the tags.
            binding.titleText.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            val title = context.getString(R.string.title_aigo_redeem_scan)
            binding.titleText.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
