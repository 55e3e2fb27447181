/*
 * Zero-argument callback that, when invoked, builds a claim parameter from the bonus title, the
 * user ID, the product, the list position and the product's type. It then passes that parameter to
 * the dashboard fragment's claim call. The dialog is used only to look up the button label
 * reported with the pop-up click event.
 */
package com.dortedex.net.features.lordenix.fragments

import com.dortedex.net.R
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.dortedex.net.features.lordenix.models.RewardClaimParam
import com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment as NewLordenixFragment

private class ClaimRewardAction(
    private val dataBonus: BonusModel,
    private val userID: String,
    private val bonusProduct: BonusProductModel,
    private val position: Int,
    private val fragment: NewLordenixFragment,
    private val dialog: ClaimLordenixDialog
) : () -> Unit {
    override fun invoke() {
        RewardClaimParam(
            dataBonus.title,
            userID,
            bonusProduct,
            position,
            bonusProduct.type
        ).also {
            // Both tracking events are sent before the claim, whatever its outcome; the claim
            // stores the param before it is sent.
            fragment.trackClaimBonusSubmitted(dataBonus.type)
            fragment.trackPopUpClick(dialog.getString(R.string.dialog_claim_reward), "Positive")
            fragment.loadClaimRewardApi(it)
        }
    }
}
