/*
 * Custom home widget that shows a balance in one of three states: a loading shimmer, error text,
 * or the balance with its expiry. Callers switch state through setLoadingView, setErrorView or
 * setSuccessView. Each of these sets the visibility of the shared child views it touches.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import viewutils.ViewVisibilityHelper.hide as hidden
import viewutils.ViewVisibilityHelper.visible as visibility
import com.dortedex.net.databinding.BalanceQuickFavoriteMenuBinding

class BalanceQuickFavoriteMenuCV : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The two-argument inflate attaches the layout's children directly to this view.
        binding = BalanceQuickFavoriteMenuBinding.inflate(LayoutInflater.from(context), this)
    }

    private val binding: BalanceQuickFavoriteMenuBinding

    private fun stopLoadingView() = with(binding.shimmerLayout) {
        stopShimmer()
        hidden()
    }

    fun setErrorView(error: String, onClick: (() -> Unit)? = null) {
        stopLoadingView()

        with(binding) {
            balanceTv.setText(error)
            balanceTv.visibility()

            balanceExpiredTv.setText("")
            balanceExpiredTv.visibility()

            // A null onClick leaves a listener that does nothing.
            root.setOnClickListener { onClick?.invoke() }
        }

    }

    fun setLoadingView() {
        with(binding) {
            shimmerLayout.startShimmer()
            shimmerLayout.visibility()
            balanceTv.hidden()
            balanceExpiredTv.hidden()
            // Only setSuccessView shows the action icon again, so it stays hidden after an error.
            balanceActionIv.hidden()
        }
    }

    fun setSuccessView(balance: String, exp: String, onClick: (() -> Unit)? = null) {
        with(binding) {

            balanceTv.setText(balance)
            balanceTv.visibility()

            balanceExpiredTv.setText(exp)
            balanceExpiredTv.visibility()

            root.setOnClickListener { onClick?.invoke() }

            balanceActionIv.visibility()
            // The shimmer stops last, once the balance views are already visible.
            stopLoadingView()
        }
    }

}
