/*
 * Routes user state changes for one SDK instance to that instance's card controller. When a logout
 * starts, the controller's logout handling runs. When an identity is set or updated, or a unique
 * id is set, an immediate sync runs with the stored module metadata and the change data. Other
 * states are ignored.
 */
package cards.state

import android.content.Context
import cards.core.manager.CardInstanceRegistry
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.notifier.state.UserState
import state.notifier.StateObserver
import state.notifier.UserStateData
import com.moengage.core.internal.model.SdkInstance

internal class CardUserStateObserver(private val context: Context, private val sdkInstance: SdkInstance) :
    StateObserver {

    private val tag = "CardsCore_3.1.1_CardUserStateObserver"
    override fun onStateChanged(data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                UserState.LOGOUT_STARTED -> {
                    CardInstanceRegistry.getController(sdkInstance).onLogout(context)
                }
                UserState.USER_IDENTITY_SET, UserState.USER_IDENTITY_UPDATED, UserState.USER_UNIQUE_ID_SET -> {
                    CardInstanceRegistry.getController(sdkInstance)
                        .syncOnUserChange(
                            context,
                            SyncType.IMMEDIATE,
                            CardInstanceRegistry.getStorage(sdkInstance).getModuleMeta(),
                            data
                        )
                }

                else -> {}
            }
        } catch (t: Throwable) {
            // A throwable from the lookup, the storage read or the controller is logged at level 1
            // and swallowed.
            sdkInstance.logger.log(1, t) { "$tag onStateChange() : " }
        }
    }

}
