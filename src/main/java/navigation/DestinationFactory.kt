/*
 * Declares one method per screen the app can open, each returning a Destination ready for
 * startDestination. DestinationFactoryImpl builds each one from the target activity class and
 * packs any method arguments into its extras. Methods without arguments give destinations with no
 * extras.
 */
package navigation

import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.edit.models.ByopEditDataModel
import com.dortedex.net.features.byop.recommendation.models.ui.ByopPersonaBundleData
import com.dortedex.net.features.general.models.GlobalStateModel
import com.dortedex.net.features.liveness.helper.ActivationType
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.ui.historyNew.models.HistoryData

interface DestinationFactory {
    fun openPersonaBundle(data: ByopPersonaBundleData) : Destination
    /**
     * deeplinkTab may be null; the key is still written, holding null.
     */
    fun openNotification(deeplinkTab: String?) : Destination
    fun openIxlaTro() : Destination
    fun openManualVerification(status: String) : Destination
    fun openIouInfo() : Destination
    fun openHistory() : Destination
    fun openRegistrationService() : Destination
    fun openTransferBalance() : Destination
    fun openByopEdit(data: ByopEditDataModel) : Destination
    fun openHistoryReceipt(data: HistoryData) : Destination
    fun openGlobalState(data: GlobalStateModel) : Destination
    fun openTopUpBalance() : Destination
    fun openLiveChat(livechatUrl: String) : Destination
    /**
     * Only the type's value string reaches the screen.
     */
    fun openInputNumber(type: ActivationType) : Destination
    fun openByopConfirmation(data: ByopSummaryRequest) : Destination
    fun openLoginAuth() : Destination
    fun openWebViewAction(data: WebviewModel) : Destination
    fun openGeminiLanding() : Destination
}
