/*
 * Balance summary card that switches among four panels that never show together: success with
 * balance and expiration text, error, a maintenance message and a loading shimmer. Each state
 * method shows its own panel, hides the other three and starts or stops the shimmer, so the last
 * call decides what is visible. The lock icon is set on its own and is not part of this switching.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.SummaryBalanceBinding
import com.bumptech.glide.Glide
import viewutils.ViewVisibilityHelper

class SummaryBalanceCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SummaryBalanceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets a new click listener on the success panel each time, so tapping anywhere on that panel
     * runs the latest onAction.
     */
    fun bind(
        balance: String,
        expirationDate: String,
        onAction: () -> Unit
    ) = with(binding) {
        balanceText.text = balance
        expirationText.text = expirationDate
        ViewVisibilityHelper.show(successLayout)
        successLayout.setOnClickListener {
            onAction()
        }

        ViewVisibilityHelper.hide(errorLayout)
        shimmerLayout.stopShimmer()
        ViewVisibilityHelper.hide(shimmerLayout)
        ViewVisibilityHelper.hide(summaryMaintenanceCv)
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
        ViewVisibilityHelper.hide(summaryMaintenanceCv)
    }

    fun setMaintenanceState(message: String) = with(binding) {
        ViewVisibilityHelper.hide(errorLayout)
        ViewVisibilityHelper.hide(successLayout)
        summaryMaintenanceCv.setMessage(message)
        ViewVisibilityHelper.show(summaryMaintenanceCv)
        shimmerLayout.stopShimmer()
        ViewVisibilityHelper.hide(shimmerLayout)
    }

    /**
     * Starts the shimmer before making it visible. The other three states stop it before hiding
     * it, so no hidden animation is left running.
     */
    fun setLoadingState() = with(binding) {
        ViewVisibilityHelper.hide(errorLayout)
        ViewVisibilityHelper.hide(successLayout)
        ViewVisibilityHelper.hide(summaryMaintenanceCv)
        shimmerLayout.startShimmer()
        ViewVisibilityHelper.show(shimmerLayout)
    }

    /**
     * Glide loads the given drawable into the lock icon, with the request tied to the root view.
     * Each call sets a new click handler.
     */
    fun setLockIcon(lockIcon: Drawable, onClick: () -> Unit) {
        Glide.with(binding.root)
            .load(lockIcon)
            .into(binding.lockIcon)
        binding.lockIcon.setOnClickListener {
            onClick()
        }
    }
}
