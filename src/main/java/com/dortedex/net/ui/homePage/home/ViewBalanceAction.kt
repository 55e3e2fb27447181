/*
 * Logs the formatted balance amount to the Pulsaku tracker and then opens Pulsaku through the
 * fragment.
 */
package com.dortedex.net.ui.homePage.home

import com.dortedex.net.helper.Utils
import app.model2.BalanceUser as BalanceModel
import tracker.PulsakuTracker

internal class ViewBalanceAction(
    private val balance: BalanceModel,
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        // Tracking runs before navigation, so the event is logged first.
        PulsakuTracker.trackOpenPulsaku(Utils.formatAmount(balance.value))
        fragment.openPulsaku()
    }
}
