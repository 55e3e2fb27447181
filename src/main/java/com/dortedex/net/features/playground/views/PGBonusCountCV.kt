package com.dortedex.net.features.playground.views

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dortedex.net.R
import com.dortedex.net.databinding.PgBonusCountCvBinding

/**
 * Custom view that displays bonus information on the playground screen.
 * Shows a loading shimmer until the content is set.
 */
class PGBonusCountCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's children are attached here when the view
     * is constructed.
     */
    private val binding = PgBonusCountCvBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after the superclass constructor, so this background replaces any background set
        // through XML attributes.
        background = ContextCompat.getDrawable(context, R.drawable.pg_bonus_count_background)
    }

    /**
     * Hides the loading shimmer and shows the content
     * @param name The bonus name
     */
    fun showContent(name: String) {
        binding.loadingCv.stopShimmer()
        ViewVisibilityHelper.hide(binding.loadingCv)
        ViewVisibilityHelper.show(binding.contentCv)
        
        binding.nameText.setText(name)
        
        val bonusString = context?.getString(R.string.pg_bonus_count) ?: ""
        // The resource text is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        binding.bonusText.setText(HtmlCompat.fromHtml(bonusString, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }
}
