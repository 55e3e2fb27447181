/*
 * Maps a UI state to the home fragment's bonus display: SUCCESS shows the loaded bonuses, ERROR
 * shows the bonus error, and any other state does nothing.
 */
package com.dortedex.net.ui.homePage.home

import com.dortedex.net.config.UIState
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel

internal class BonusStateHandler(
    private val bonusViewModel: BonusViewModel,
    private val fragment: MainFragment,
) : (UIState?) -> Unit {
    override fun invoke(state: UIState?) {
        when (state) {
            UIState.SUCCESS -> {
                // If the bonus data is null, no call is made and the view stays as it is.
                bonusViewModel.bonusesData?.let(fragment::showBonuses)
            }

            UIState.ERROR -> fragment.showBonusError()
            else -> Unit
        }
    }
}
