// Stand-in for the marketing SDK in-app module's per-instance cache (not served): the registered listeners and
// the cached campaigns (none, with no in-app back end).
package inapp.repository

import campaign.InAppCampaign
import listeners.InAppListener
import listeners.SelfHandledListener

class InAppCache {
    val inAppListeners: MutableList<InAppListener> = mutableListOf()
    private var selfHandled: SelfHandledListener? = null

    fun setSelfHandledListener(listener: SelfHandledListener?) {
        selfHandled = listener
    }

    fun getCampaigns(): List<InAppCampaign> = emptyList()

    var nortaVanSession: inapp.testinapp.model.TestInAppSession? = null
    var nortaVanCampaign: InAppCampaign? = null
    val nortaVanEvents: MutableList<inapp.testinapp.model.TestInAppEventEntity> = java.util.Collections.synchronizedList(mutableListOf())

    fun addNortaVanEvent(event: inapp.testinapp.model.TestInAppEventEntity) {
        nortaVanEvents.add(event)
    }

    fun clearNortaVanEvents() = nortaVanEvents.clear()
}
