/*
 * Listens for app state changes for one SDK instance and, when the app moves to the foreground,
 * passes the context to the card controller registered for that instance. Every other state is
 * logged and ignored.
 */
package cards.state

import android.content.Context
import cards.core.manager.CardInstanceRegistry
import com.moengage.core.internal.notifier.appstate.AppState
import appstate.AppStateData
import appstate.AppStateObserver
import com.moengage.core.internal.model.SdkInstance

internal class CardAppStateObserver(private val context: Context, private val sdkInstance: SdkInstance) :
    AppStateObserver {

    private val tag = "CardsCore_3.1.1_CardAppStateObserver"
    override fun onStateChanged(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                AppState.ON_FOREGROUND -> {
                    CardInstanceRegistry.getController(sdkInstance).onAppForeground(context)
                }

                else -> {}
            }
        } catch (t: Throwable) {
            // Any throwable, including one from the controller lookup, is logged at level 1 and
            // swallowed, so it does not propagate out of onStateChanged.
            sdkInstance.logger.log(1, t) { "$tag onStateChange() : " }
        }

    }
}
