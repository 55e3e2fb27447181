package com.dortedex.net.features.lordenix.fragments

import com.dortedex.net.R
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.dortedex.net.features.lordenix.models.RewardClaimParam

/**
 * This is the confirm action for the claim dialog. It builds one RewardClaimParam and passes it to
 * the fragment.
 */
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
            // The param is stored on the fragment before anything else runs. Both tracking events
            // are sent before claimPackageReward, whatever the claim's outcome.
            fragment.rewardClaimParam = it
            fragment.setTrackClaimProfileSubmit(dataBonus.type, userID)
            fragment.setTrackPopupClaim(dialog.getString(R.string.dialog_claim_reward), "Positive")
            fragment.claimPackageReward(it)
        }
    }
}
