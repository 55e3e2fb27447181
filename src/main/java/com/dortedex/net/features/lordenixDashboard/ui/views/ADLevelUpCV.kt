/*
 * A FrameLayout card for the next level that switches between a shimmer loading state and a
 * content state built from a next-level model. Callers call setLoadingView first and then
 * setSuccessView. setSuccessView stops the shimmer, loads the background through Glide, sets up
 * the button and then shows the content. The model's canLevelUp flag picks the placeholder
 * drawable and also the button style and icon.
 */
package com.dortedex.net.features.lordenixDashboard.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.LevelUpBinding
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.bumptech.glide.Glide
import viewutils.ViewVisibilityHelper
import lordenix.response.NextLevelModel as AlifetimeNextLevelModel
import viewutils.ViewVisibilityHelper.setViewVisible as setVisible
import viewutils.ViewVisibilityHelper.setViewGone as setGone

class ADLevelUpCV @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {

    /**
     * Passing this as the parent puts the inflated layout's views inside this custom view, so
     * every binding field refers to a child of this card.
     */
    private val binding: LevelUpBinding = LevelUpBinding.inflate(LayoutInflater.from(context), this)

    private fun setBackgroundView(nextLevel: AlifetimeNextLevelModel) {
        with(binding.backgroundIV) {
            // The drawable is only a Glide placeholder, shown until nextLevel.background loads, so
            // its look matches the level-up state rather than the image itself.
            val drawableRes = if (nextLevel.canLevelUp) R.drawable.bg_level_up else R.drawable.bg_level_keep

            // The this@ADLevelUpCV qualifier is needed because inside with(backgroundIV) the this
            // receiver is the ImageView and not this card.
            Glide.with(this@ADLevelUpCV.context)
                .load(nextLevel.background)
                .placeholder(drawableRes)
                .into(this)
        }
    }

    private fun setButtonLevelView(nextLevel: AlifetimeNextLevelModel, onClickLevelUp: (() -> Unit)? = null) {
        with(binding.levelUpBtn) {
            // When canLevelUp is true the button is WHITE_ROUNDED with a right arrow icon;
            // otherwise it is SECONDARY_ROUNDED_WHITE with no icon. The text is the same in both
            // cases.
            val buttonType = if (nextLevel.canLevelUp) ButtonType.WHITE_ROUNDED else ButtonType.SECONDARY_ROUNDED_WHITE
            configure(
                type = buttonType,
                text = this@ADLevelUpCV.context.getString(R.string.lable_button_level_up_to),
                icon = if (nextLevel.canLevelUp) R.drawable.ic_arrow_right else null,
                size = ButtonSize.MEDIUM,
                onClick = { onClickLevelUp?.invoke() }
            )
        }
    }

    /**
     * Only the content is hidden and the shimmer started; the card has no error state, so a failed
     * load is left to the caller.
     */
    fun setLoadingView() {
        with(binding) {
            with(ViewVisibilityHelper) {
                successCL.setGone()

                loadingShimmer.setVisible()
                loadingShimmer.startShimmer()
            }
        }
    }

    /**
     * The shimmer is stopped before content is bound and shown, so the two states never appear
     * together. A null function leaves the button with a click handler that does nothing.
     */
    fun setSuccessView(nextLevel: AlifetimeNextLevelModel, function: (() -> Unit)? = null) {
        with(binding) {
            // stop loading
            stopLoading()

            // set view
            setBackgroundView(nextLevel)
            setButtonLevelView(nextLevel, function)
            with(ViewVisibilityHelper) {
                successCL.setVisible()
            }
            levelNameTV.text = nextLevel.name
            pointTV.text = nextLevel.formatted.point
        }
    }

    /**
     * Public so callers can end loading without binding data; setSuccessView also calls it.
     */
    fun stopLoading() {
        with(ViewVisibilityHelper) {
            with(binding.loadingShimmer) {
                setGone()
                stopShimmer()
            }
        }
    }
}
