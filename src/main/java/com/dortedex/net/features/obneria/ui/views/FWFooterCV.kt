/*
 * Shows a footer with a coin amount, a stock progress bar whose fill colour comes from a colour
 * string, and a change-coin button. bind fills each part in turn. It applies the insufficient
 * state last, and that state either enables the button or disables it and shows a warning text.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.dortedex.net.databinding.FlashWarFooterBinding
import app.util2.parseColorOrDefault
import viewutils.ViewVisibilityHelper

class FWFooterCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = FlashWarFooterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Moves into or out of the insufficient state. Passing false re-enables the button and hides
     * the text from an earlier bind.
     */
    private fun loadInsufficientView(isInsufficientAmount: Boolean) {
        if (isInsufficientAmount.not()) {
            binding.insufficientTv.visibility = View.GONE
            binding.nextBtn.setEnable(true)
            return
        }
        with(binding) {
            ViewVisibilityHelper.show(insufficientTv)
            nextBtn.setEnable(false)
        }
    }

    private fun loadProgressStockView(progress: Int, progressTxt: String, progressColor: String) = with(binding) {
        progressStockPb.progress = progress
        progressTitleTv.text = progressTxt

        // The tint is skipped with no error if the progress drawable is not a LayerDrawable or has
        // no android.R.id.progress layer. SRC_IN keeps the layer's shape and replaces its colour.
        val layerDrawable = progressStockPb.progressDrawable as? LayerDrawable
        layerDrawable?.findDrawableByLayerId(android.R.id.progress)?.colorFilter =
            PorterDuffColorFilter(progressColor.parseColorOrDefault(), PorterDuff.Mode.SRC_IN)
    }

    private fun loadCoinView(coin: String) = with(binding) {
        pointsTv.text = coin
    }

    private fun loadButtonChangeCoinView(onClick: () -> Unit) = with(binding) {
        // The label comes from a string resource and is uppercased, and each bind installs a new
        // click handler that forwards to onClick.
        nextBtn.setup(text = context.getString(R.string.action_change_coin).uppercase()) { onClick.invoke() }
    }

    fun bind(
        coin: String,
        progress: Int,
        progressText: String,
        progressColor: String,
        isInsufficientAmount: Boolean,
        onClick: () -> Unit
    ) {
        loadCoinView(coin)
        loadProgressStockView(progress, progressText, progressColor)
        loadButtonChangeCoinView(onClick)
        // This runs after the button setup, so the enabled state it sets is the last one bind
        // applies. Rebinding with false clears an earlier insufficient state.
        loadInsufficientView(isInsufficientAmount)
    }

}
