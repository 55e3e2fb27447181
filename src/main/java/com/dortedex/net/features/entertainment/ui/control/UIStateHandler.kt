/*
 * Maps each UIState value to a view update: loading shows the card's loading view, success fills
 * the card from the view model's story data, and any other state, including null, reports the view
 * model's error response to analytics and hides the card.
 */
package com.dortedex.net.features.entertainment.ui.control

import com.dortedex.net.config.UIState
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import analytics.AxisTalkAnalytics
import viewutils.ViewVisibilityHelper

/**
 * Updates the entertainment control screen based on AxisTalk state changes.
 */
internal class UIStateHandler(
    private val viewModel: AxisTalkViewModel,
    private val fragment: EntertainmentControlFragment
) : Lambda<Unit>(1), Function1<UIState?, Unit> {
    override fun invoke(state: UIState?) {
        when (state) {
            UIState.LOADING -> {
                // The null checks skip the update when the fragment's binding or the card is
                // absent.
                fragment.binding?.axisTalkCv?.setLoadingView()
            }
            UIState.SUCCESS -> {
                // When the story data is null nothing is drawn, and the card keeps its current
                // view.
                viewModel.axisTalkStoryData?.let { fragment.setAxisTalkCv(it) }
            }
            else -> {
                AxisTalkAnalytics.setErrorTracker(viewModel.axisTalkStoryErrorResponse)
                fragment.binding?.axisTalkCv?.let { ViewVisibilityHelper.hide(it) }
            }
        }
    }
}
