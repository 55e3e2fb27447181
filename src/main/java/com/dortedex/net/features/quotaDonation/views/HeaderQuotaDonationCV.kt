/*
 * A vertical LinearLayout that inflates its own layout into itself and is filled through setters.
 * Two setters set the text views. setInfoRv rebuilds the information list as one bulleted TextView
 * per Information.
 */
package com.dortedex.net.features.quotaDonation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.donation.Information
import com.dortedex.net.databinding.HeaderQuotaDonationCvBinding

/** The quota donation header: a title, a subtitle and the information lines. */
class HeaderQuotaDonationCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views to this layout right away.
     */
    private val binding = HeaderQuotaDonationCvBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setTitleHeader(title: String) {
        binding.titleTv.text = title
    }

    fun setSubtitle(subtitle: String) {
        binding.subtitleTv.text = subtitle
    }

    fun setInfoRv(informations: List<Information>?) = with(binding.infoLl) {
        // Clearing first makes repeated calls replace the lines instead of adding to them; a null
        // list leaves the section empty.
        removeAllViews()
        informations.orEmpty().forEach { addView(TextView(context).apply { text = "\u2022 ${it.text.orEmpty()}" }) }
    }
}
