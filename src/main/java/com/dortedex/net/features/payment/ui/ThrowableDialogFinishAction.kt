/*
 * Callback that finishes the activity, but only when isFinish is true.
 */
package com.dortedex.net.features.payment.ui

internal class ThrowableDialogFinishAction(
    private val isFinish: Boolean,
    private val activity: PackageDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        if (isFinish) activity.finish()
    }
}
