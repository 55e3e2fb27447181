/*
 * Callback that forwards a bonus item and its list position to the dashboard fragment's
 * handleClaimBonusView.
 */
package com.dortedex.net.features.lordenixDashboard.ui.fragments

import com.dortedex.net.features.lordenix.models.BonusModel

internal class BonusClaimHandler(private val fragment: LordenixDashboardFragment) :
    Function2<BonusModel, Int, Unit> {
    override fun invoke(data: BonusModel, position: Int) {
        fragment.handleClaimBonusView(data, position)
    }
}
