// Stand-in for the marketing SDK trigger evaluator's campaign repository (not served): a module registers for
// evaluation in the instance's module cache.
package app.trigger

import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationListener
import com.moengage.trigger.evaluator.internal.models.CampaignModule

internal class CampaignRepository(sdkInstance: SdkInstance) {
    private val cacheManager = ModuleCacheManager(sdkInstance)

    fun addModuleForCampaignEvaluation(module: CampaignModule, listener: CampaignEvaluationListener) =
        cacheManager.addModuleForCampaignEvaluation2(module, listener)
}
