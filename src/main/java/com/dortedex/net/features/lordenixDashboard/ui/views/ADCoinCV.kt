/*
 * Coin card view that switches between three states: a loading shimmer, an error panel with a
 * retry button, and a success panel filled from a coin model. The caller picks the state through
 * setLoadingView, setErrorView or setSuccessView, and each of these hides the other panels. The
 * success path passes the model through private helpers that set the point count, the description
 * with an optional highlighted value, the progress, the expiry alert and the history button. The
 * shimmer keeps animating until stopLoading or onDestroy runs, so the owner should call onDestroy
 * when the view goes away.
 */
package com.dortedex.net.features.lordenixDashboard.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dortedex.net.databinding.ADCoinBinding
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible
import kotlin.math.roundToInt
import lordenix.response.PointLordenixModel as AlifetimeCoinModel

class ADCoinCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ADCoinBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows the expiry text and icon together, or hides both; whitespace-only text counts as blank
     * and hides them.
     */
    private fun loadAlertTextView(coinAxis: AlifetimeCoinModel) {
        binding.apply {
            if (coinAxis.point.formatted.expiredPoint.isBlank().not()) {
                alertExpiredTv.apply {
                    visible()
                    text = coinAxis.point.formatted.expiredPoint
                }
                alertExpiredIv.visible()
            } else {
                alertExpiredTv.gone()
                alertExpiredIv.gone()
            }
        }
    }

    private fun loadCoinAndDescriptionView(coinAxis: AlifetimeCoinModel) {
        binding.apply {
            pointTv.text = coinAxis.point.current.toString()
            // The description is styled only when it contains the tag; otherwise the plain text is
            // shown unchanged.
            descriptionTv.text = if (coinAxis.description.contains(NEEDS_TAG)) {
                setPointDescription(coinAxis.description, coinAxis.point.formatted.needs)
            } else {
                coinAxis.description
            }
            accumulatePointTv.text = coinAxis.point.formatted.accumulatePoint
        }
    }

    /**
     * The click always calls the latest onClickHistory given; a null callback leaves a visible
     * button that does nothing.
     */
    private fun loadDetailButtonView(
        onClickHistory: (() -> Unit)? = null
    ) {
        val detailBtn = binding.detailButton
        detailBtn.visible()
        detailBtn.setupButton(
            ButtonType.SECONDARY_OUTLINE,
            detailBtn.context.getString(2132017986)
        ) { onClickHistory?.invoke() }
    }

    private fun loadProgressUpdateView(coinAxis: AlifetimeCoinModel) {
        binding.apply {
            // Progress takes the rounded percent, so 42.5 becomes 43 and 42.4 becomes 42.
            progressBar.progress = coinAxis.percent.roundToInt()
            updatedAtTv.text = coinAxis.formatted.updatedAt
        }
    }

    // Replaces the [needs] tag with the needed value and highlights it
    private fun setPointDescription(description: String, needs: String) = SpannableString(
        description.replace(
            oldValue = NEEDS_TAG,
            newValue = needs
        )
    ).apply {
        // The span starts at the [needs] tag of the original text and covers the replacement length.
        // "Need [needs] more" with needs "50" becomes "Need 50 more", spanning 5 until 7.
        val start = description.indexOf(NEEDS_TAG)
        // The replace call substitutes every tag, but this span is placed only at the first tag's
        // index.
        val end = start + needs.length
        setSpan(
            ForegroundColorSpan(Color.parseColor(context.getString(R.string.text_blue_color))),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setSpan(
            RelativeSizeSpan(1f),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Stops the shimmer animation; visibility is left as it is.
     */
    fun onDestroy() {
        binding.shimmerLayout.stopShimmer()
    }

    fun setErrorView(
        message: String,
        onClick: (() -> Unit)? = null
    ) {
        // Ends any running shimmer before the error panel is shown, so the loading and error
        // states never appear together.
        stopLoading()

        binding.apply {
            successCL.gone()
            errorCV.apply {
                visible()
                setErrorTitle(context.getString(R.string.title_error_point))
                // The retry button runs onClick; with a null callback the button does nothing.
                setButton(context.getString(R.string.cobalagi)) {
                    onClick?.invoke()
                }
                setErrorMessage(message)
                setErrorImage(R.drawable.ic_gray_bg_things_went_wrong)
                setErrorColors(color = R.color.orange_700)
            }
        }
    }

    /**
     * Hides both result panels and starts the shimmer, which keeps running until stopLoading is
     * called from setErrorView, setSuccessView or directly.
     */
    fun setLoadingView() {
        binding.apply {
            errorCV.gone()
            successCL.gone()
            shimmerLayout.apply {
                visible()
                startShimmer()
            }
        }
    }

    fun setSuccessView(
        coinAxis: AlifetimeCoinModel,
        onClickHistory: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) {
        val binding = binding

        // The order of stopping the shimmer and switching panels keeps exactly one state visible
        // after this call.
        stopLoading()
        binding.successCL.visible()
        binding.errorCV.gone()
        loadCoinAndDescriptionView(coinAxis)
        loadProgressUpdateView(coinAxis)
        loadAlertTextView(coinAxis)

        // The button is hidden explicitly when history is off, so a button shown by an earlier
        // call does not linger on a reused view.
        if (coinAxis.isHistoryEnabled) {
            loadDetailButtonView(onClickHistory)
        } else {
            binding.detailButton.gone()
        }

        // Each call replaces the earlier card listener, so only the latest onClick fires.
        binding.coinCardView.setOnClickListener { view ->
            onSuccessClick(onClick, view)
        }
    }

    private fun onSuccessClick(onClick: (() -> Unit)?, view: View) {
        onClick?.invoke()
    }

    /**
     * Hides the shimmer and stops its animation; it is safe to call whether or not loading was
     * started.
     */
    fun stopLoading() {
        binding.shimmerLayout.apply {
            gone()
            stopShimmer()
        }
    }

    private companion object {
        /**
         * Placeholder text searched for in the description and replaced by the formatted needs
         * value.
         */
        const val NEEDS_TAG = "[needs]"
    }

}
