/*
 * Shows a level's mission text. The text comes from a string resource formatted with the given
 * point value and is rendered as HTML, so markup in the resource appears as styled text.
 */
package com.dortedex.net.features.lordenix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.text.HtmlCompat

import com.dortedex.net.R

import com.dortedex.net.databinding.MissionLevelBinding

class MissionLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: MissionLevelBinding =
        MissionLevelBinding.inflate(LayoutInflater.from(context), this)

    fun setSuccessView(point: String) {
        // Formatting happens before HTML parsing, so point is inserted into the markup as raw
        // text, and any tag characters it holds are parsed as well.
        binding.missionText.text = HtmlCompat.fromHtml(
            /* source = */
            context.getString(R.string.level_link_description, point),
            /* flags = */
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
