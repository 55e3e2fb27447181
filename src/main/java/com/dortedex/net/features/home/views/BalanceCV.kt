/*
 * Switches one inflated card between a shimmer placeholder and a content container. The error and
 * success states share the same text view and click target, and differ only in whether the icon
 * and expiry text are shown. Both result methods first call hideLoading and then set text and
 * visibility, so they can follow showLoading or each other in any order. showLoading is the only
 * method that hides the container.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.facebook.shimmer.ShimmerFrameLayout

import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible

/**
 * Custom view for displaying user balance with states:
 * - Loading (shimmer effect)
 * - Error (message, the container stays clickable)
 * - Success (balance + expiry date)
 */
class BalanceCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        // Attaching to this view makes the layout's children its own, which every findViewById
        // lookup below depends on.
        LayoutInflater.from(context).inflate(R.layout.cv_balance, this, true)
        orientation = VERTICAL
    }

    fun showLoading() {
        findViewById<ConstraintLayout>(ViewIds.balanceContainer)?.gone()
        findViewById<ShimmerFrameLayout>(ViewIds.balanceShimmer)?.apply {
            visible()
            startShimmer()
        }
    }

    fun showErrorView(
        error: String,
        onReloadClick: (() -> Unit)? = null
    ) {
        hideLoading()
        findViewById<TextView>(ViewIds.balanceTv)?.text = error
        findViewById<ImageView>(ViewIds.balanceIv)?.gone()
        findViewById<ConstraintLayout>(ViewIds.balanceContainer)?.visible()
        findViewById<TextView>(ViewIds.expiryTv)?.gone()
        // The listener is replaced on each call, so after an error a click runs only the reload
        // callback. A null callback leaves the container clickable but doing nothing.
        findViewById<ConstraintLayout>(ViewIds.balanceContainer)?.setOnClickListener {
            onReloadClick?.invoke()
        }
    }

    fun showSuccessView(
        balance: String,
        exp: String,
        onClickEvent: (() -> Unit)? = null
    ) {
        hideLoading()
        findViewById<ConstraintLayout>(ViewIds.balanceContainer)?.visible()
        findViewById<TextView>(ViewIds.balanceTv)?.text = balance
        findViewById<TextView>(ViewIds.expiryTv)?.run {
            text = exp
            visible()
        }
        findViewById<ImageView>(ViewIds.balanceIv)?.visible()
        // This replaces the reload listener that an earlier error state installed.
        findViewById<ConstraintLayout>(ViewIds.balanceContainer)?.setOnClickListener {
            onClickEvent?.invoke()
        }
    }

    /**
     * Stops the shimmer animation as well as hiding the shimmer, and is the first step of both
     * result states.
     */
    fun hideLoading() {
        findViewById<ShimmerFrameLayout>(ViewIds.balanceShimmer)?.let {
            it.stopShimmer()
            it.gone()
        }
    }
}
