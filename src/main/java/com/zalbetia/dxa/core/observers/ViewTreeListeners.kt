/*
 * Turns draw, window-focus and scroll callbacks from a view's ViewTreeObserver into timestamps
 * pushed onto shared flows held by SharedFlowsStore. Every callback emits only while the core
 * reports running and both experience and replay data consent checks pass; scroll changes feed the
 * scroll flow as well as the screenshot flow. The three listener objects are fields, so disable
 * removes exactly the instances that enable added to the same view.
 */
package com.zalbetia.dxa.core.observers

import android.view.View
import android.view.ViewTreeObserver
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.flows.SharedFlowsStore

class ViewTreeListeners internal constructor(
    private val coreSdk: DXASdkCore,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val sharedFlows: SharedFlowsStore
) {
    /**
     * Fires on every drawn frame, so it can emit often; tryEmit never suspends the UI thread and
     * returns false instead when the flow cannot take the value.
     */
    private val onDrawListener = ViewTreeObserver.OnDrawListener {
        // The time is read before the checks, so the value sent is the moment the callback ran.
        val now = System.currentTimeMillis()
        if (coreSdk.running && validateCustomerConsents.canCollectExperienceData() && validateCustomerConsents.canCollectReplayData()) {
            sharedFlows.screenshotsMutableSharedFlow.tryEmit(now)
        }
    }
    private val onWindowFocusChangeListener =
        ViewTreeObserver.OnWindowFocusChangeListener {
            val now = System.currentTimeMillis()
            DXALogger.default.log("📹  ViewTreeListeners::OnWindowFocusChangeListener")
            if (coreSdk.running && validateCustomerConsents.canCollectExperienceData() && validateCustomerConsents.canCollectReplayData()) {
                sharedFlows.screenshotsMutableSharedFlow.tryEmit(now)
            }
        }
    private val onScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener {
            val now = System.currentTimeMillis()
            DXALogger.default.log("📹  ViewTreeListeners::OnScrollChangedListener")
            if (coreSdk.running && validateCustomerConsents.canCollectExperienceData() && validateCustomerConsents.canCollectReplayData()) {
                sharedFlows.screenshotsMutableSharedFlow.tryEmit(now)
                // Both flows get the same timestamp, so one scroll yields matching values on each.
                sharedFlows.scrollsMutableSharedFlow.tryEmit(now)
            }
        }

    fun disable(view: View) {
        // If the view has no observer, nothing is removed.
        view.viewTreeObserver?.also { viewTreeObserver ->
            try {
                // Only this removal is guarded; if it throws, the failure is logged and the focus
                // and scroll listeners are still removed.
                viewTreeObserver.removeOnDrawListener(onDrawListener)
            } catch (e: Exception) {
                DXALogger.default.log("📹 ViewTreeListeners::disable -> could not remove OnDrawListener!")
            }
            viewTreeObserver.removeOnWindowFocusChangeListener(onWindowFocusChangeListener)
            viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
        }
    }

    fun enable(view: View) {
        // Each call adds the listeners again, so pair it with disable on the same view.
        view.viewTreeObserver?.also { viewTreeObserver: ViewTreeObserver ->

            viewTreeObserver.addOnDrawListener(onDrawListener)
            viewTreeObserver.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
            viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        }
    }

}
