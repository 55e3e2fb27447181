// Stand-in for the marketing SDK in-app module's action handler (not served): the build shows no in-app
// campaigns, so an action goes to the instance's log.
package inapp.trigger

import android.app.Activity
import android.view.View
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.model.actions.Action
import inapp.dimension.CampaignMeta

class ActionHandler(private val activity: Activity, private val sdkInstance: SdkInstance) {
    fun onActionPerformed(inAppView: View, action: Action, payload: CampaignMeta) =
        sdkInstance.logger.log { "ActionHandler onActionPerformed() : $action, ${payload.campaignId}" }
}
