/*
 * Confirm callback for a subscription dialog. When the model marks a next step, it tracks buy-now,
 * advances the activity and then dismisses. Otherwise it only dismisses.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog
import payment.model.PackageConfirmationModel as SubscriptionConfirmModel

internal class SubscriptionBuyConfirmAction(
    private val model: SubscriptionConfirmModel,
    private val activity: PackageDetailActivity,
    private val dialog: CustomAlertDialog
) : Function0<Unit> {
    override fun invoke() {
        // Tracking runs before onNextStep, so the event is recorded even if the next step leaves
        // the screen.
        if (model.isNextStep) {
            activity.trackBuyNow()
            activity.onNextStep()
            dialog.dismiss()
        } else {
            dialog.dismiss()
        }
    }
}
