// Stand-in for the marketing SDK trigger evaluator's campaign store (not served): with no campaign back end no
// campaign is stored.
package datastore

import android.content.Context
import app.instance.CoreRepository
import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import org.json.JSONObject

class CampaignDataStore(context: Context, coreRepository: CoreRepository, sdkInstance: SdkInstance) {
    fun getCampaignData(campaignId: String, module: CampaignModule): JSONObject? = null
}
