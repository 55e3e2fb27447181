/*
 * Shows auto-repurchase status and benefit text taken from an AutoRepurchaseInfo, and forwards
 * taps on the benefit action button to an action supplied by the caller.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.AutoRepurchaseBonusBinding
import models.AutoRepurchaseInfo

class AutoRepurchaseBonusCV(
    context: Context,
    attrs: AttributeSet?
): ConstraintLayout(context, attrs) {
    private val binding = AutoRepurchaseBonusBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Each call replaces the previous click listener, so only the latest action runs.
     */
    fun setActionListener(action : () -> Unit) {
        binding.benefitLayout.actionButton.setOnClickListener {
            action.invoke()
        }
    }

    /**
     * isActive picks the repurchaseOn or repurchaseOff text; a null repurchaseInfo leaves both
     * text views with null text.
     */
    fun bindRepurchase(repurchaseInfo: AutoRepurchaseInfo?, isActive : Boolean) {
        binding.apply {
            repurchaseStatusTv.text = if (isActive) {
                repurchaseInfo?.repurchaseOn
            } else {
                repurchaseInfo?.repurchaseOff
            }
            benefitLayout.benefitTv.text = repurchaseInfo?.repurchaseBenefit
        }
    }
}
