/*
 * Callback for leaving an Akrab quota: it first records a pop-up tracking event, then asks the
 * view model to quit.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import com.dortedex.net.features.myPackageDetail.models.QuotaPackage

internal class QuitQuotaAkrabAction(
    private val fragment: MyPackageFragment,
    private val item: QuotaPackage,
) : () -> Unit {
    override fun invoke() {
        // Passes false, whereas TrackAkrabPopUpShownAction passes true.
        fragment.trackAkrabPopUpView(false)
        fragment.viewModel.quitAkrab(item.quotaId)
    }
}
