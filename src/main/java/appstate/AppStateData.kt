package appstate

import com.moengage.core.internal.notifier.appstate.AppState

/**
 * The app-state event an AppStateObserver receives.
 */
internal class AppStateData(val state: AppState) {
    override fun toString(): String = "AppStateData(state=$state)"
}
