/*
 * Displays the point balance panel: current points, a description, a progress bar, the last-update
 * time and any expiring points, plus history and detail buttons. setState shows at most one of
 * loading, error or content. Each of setSuccessView, setErrorView and setLoadingView switches
 * state first and then fills its part. When a description contains the needs tag,
 * setPointDescription replaces the tag with the formatted needed-points value and colours and
 * bolds that value. This view stops its loading animation only in onDestroy.
 */
package com.dortedex.net.features.lordenix.views

import viewutils.ViewVisibilityHelper

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.config.UIState

import com.dortedex.net.databinding.PointAxisBinding

import kotlin.math.roundToInt

import lordenix.response.PointLordenixModel as AlifetimeCoinModel

class PointAxisView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = PointAxisBinding.inflate(LayoutInflater.from(context), this)

    private companion object {
        // Marker in the description text where the needed points go. It is matched literally and
        // is case-sensitive.
        const val NEEDS_TAG = "[needs]"
        // Word placed between the current and stay values in the summary line.
        const val ofPointSum = "of"
    }

    fun setSuccessView(
        context: Context,
        pointAxis: AlifetimeCoinModel,
        onClickHistoryPoint: (() -> Unit)? = null,
        onButtonClick: (() -> Unit)? = null,
    ) {
        setState(UIState.SUCCESS)

        binding.detailButtonCv.apply {
            // When history is off, the detail button is hidden with GONE, which also frees the
            // space it took up.
            visibility = if (pointAxis.isHistoryEnabled) View.VISIBLE else View.GONE
            setupButton(
                type = ButtonType.SECONDARY_OUTLINE,
                text = context.getString(R.string.label_button_detail_alife),
            ) {
                onClickHistoryPoint?.invoke()
            }
        }

        // This listener is separate from the detail button: it fires onButtonClick, not
        // onClickHistoryPoint.
        binding.historyButton.setOnClickListener {
            onButtonClick?.invoke()
        }

        binding.pointCurrent.text = pointAxis.point.current.toString()
        binding.description.text = if (pointAxis.description.contains(NEEDS_TAG)) {
            setPointDescription(
                description = pointAxis.description,
                needPoint = pointAxis.point.formatted.needs,
            )
        } else {
            pointAxis.description
        }

        // With current 40 and stay 100 this reads "40 of 100".
        binding.pointSummary.text =
            "${pointAxis.point.current} $ofPointSum ${pointAxis.point.stay}"
        // percent is rounded to the nearest whole number, so 42.6 becomes 43.
        binding.progressBar.progress = pointAxis.percent.roundToInt()
        binding.updatedAt.text = pointAxis.formatted.updatedAt

        // infoLayout is shown only when the formatted expired-points string contains
        // non-whitespace text. An empty or blank string hides it.
        if (pointAxis.point.formatted.expiredPoint.isNotBlank()) {
            binding.expiredPoint.let {
                ViewVisibilityHelper.show(binding.infoLayout)
                binding.expiredPoint.text = pointAxis.point.formatted.expiredPoint
            }
        } else {
            ViewVisibilityHelper.hide(binding.infoLayout)
        }
    }

    /**
     * Stops the loading animation started by setLoadingView.
     */
    fun onDestroy() {
        binding.loadingCv.stopLoading()
    }

    fun setErrorView(
        title: String,
        message: String,
        lableButton: String,
        errorImage: Int? = null,
        onClick: (() -> Unit)? = null,
    ) {
        setState(UIState.ERROR)

        binding.customErrorView.apply {
            setErrorTitle(title)
            setButton(lableButton) {
                onClick?.invoke()
            }
            setErrorMessage(message)
            setErrorImage(errorImage)
            setErrorColors(R.color.danger)
        }
    }

    fun setLoadingView() {
        setState(UIState.LOADING)
        binding.loadingCv.startLoading()
    }

    fun setState(state: UIState) {
        // Each panel is visible only when state equals its own value, so any other UIState value
        // hides all three panels.
        binding.loadingCv.isVisible = state == UIState.LOADING
        binding.errorLayout.isVisible = state == UIState.ERROR
        binding.itemPointLayout.isVisible = state == UIState.SUCCESS
    }

    private fun setPointDescription(description: String, needPoint: String): SpannableString {
        // The span starts at the first "[needs]" tag in the text.
        val startText = description.indexOf(NEEDS_TAG)
        // Take "Collect [needs] more" with needPoint "120": start is 8 and end is 11. In the
        // replaced text "Collect 120 more", "120" sits at indices 8 to 10, so the spans cover
        // exactly the inserted value.
        val endText = startText + needPoint.length
        // Every occurrence of the tag is replaced, but the spans are applied only at the first
        // one.
        val textToDisplay = description.replace(NEEDS_TAG, needPoint)

        val spanText = SpannableString(textToDisplay)
        // Color.parseColor throws IllegalArgumentException if the primary string resource is not a
        // valid colour string.
        spanText.setSpan(
            ForegroundColorSpan(
                Color.parseColor(context.getString(R.string.primary))
            ), startText, endText, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // A scale of 1.0 leaves the text size unchanged.
        spanText.setSpan(
            RelativeSizeSpan(1.0f),
            startText,
            endText,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanText.setSpan(
            StyleSpan(Typeface.BOLD),
            startText,
            endText,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spanText
    }
}
