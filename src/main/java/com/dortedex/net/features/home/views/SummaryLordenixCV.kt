/*
 * Level summary card with three states: success, which shows the level label, an icon and a bonus
 * button; error; and a loading shimmer. Each state method shows its own panel and hides the
 * others, so the most recent call decides what is visible.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.SummaryAlifetimeBinding
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.bumptech.glide.Glide
import viewutils.ViewVisibilityHelper
import java.util.Locale

class SummaryLordenixCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SummaryAlifetimeBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        icon: String,
        currentLevelLabel: String,
        onAction: () -> Unit
    ) = with(binding) {
        // The label always starts with the literal word Level, so a currentLevelLabel of "3" shows
        // as "Level 3".
        levelText.text = "Level $currentLevelLabel"
        // The icon string is loaded by Glide, which shows the gold user drawable while the load is
        // running.
        Glide.with(context)
            .load(icon)
            .placeholder(R.drawable.ic_user_gold)
            .into(levelIcon)

        // Locale.ROOT keeps the uppercase label the same whatever the device language is.
        checkBonusBtn.setupButton(
            type = ButtonType.PRIMARY_ROUNDED,
            text = context.getString(R.string.lbl_cek_bonus).uppercase(Locale.ROOT),
            size = ButtonSize.SMALL,
            onClick = {
                onAction()
            }
        )

        ViewVisibilityHelper.show(successLayout)
        shimmerLayout.stopShimmer()
        ViewVisibilityHelper.hide(shimmerLayout)
        ViewVisibilityHelper.hide(errorLayout)
    }

    fun setErrorState(
        onAction: () -> Unit
    ) = with(binding) {
        ViewVisibilityHelper.show(errorLayout)
        errorLayout.setOnClickListener {
            onAction()
        }
        ViewVisibilityHelper.hide(successLayout)
        shimmerLayout.stopShimmer()
        ViewVisibilityHelper.hide(shimmerLayout)
    }

    /**
     * Starts the shimmer before showing it, while the other two states stop it before hiding it.
     */
    fun setLoadingState() = with(binding) {
        ViewVisibilityHelper.hide(errorLayout)
        ViewVisibilityHelper.hide(successLayout)
        shimmerLayout.startShimmer()
        ViewVisibilityHelper.show(shimmerLayout)
    }
}
