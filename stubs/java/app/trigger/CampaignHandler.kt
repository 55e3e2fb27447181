// Stand-in for the marketing SDK trigger evaluator's campaign handler (not served): a campaign's stored
// trigger data comes from the data store.
package app.trigger

import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import datastore.CampaignDataStore
import org.json.JSONObject

internal class CampaignHandler(private val sdkInstance: SdkInstance, private val dataStore: CampaignDataStore) {
    fun getCampaignData(campaignId: String, module: CampaignModule): JSONObject? = dataStore.getCampaignData(campaignId, module)
}
