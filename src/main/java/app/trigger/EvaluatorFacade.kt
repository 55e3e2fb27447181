/*
 * Gives callers one entry point per operation: each function looks up the object held for the
 * given SDK instance in EvaluatorRegistry and passes the call on to it. Module operations reach
 * the evaluator kept per instance id and module. Campaign evaluation goes to the per-instance
 * repository, and campaign data reads go to the per-instance handler. Repeated calls for the same
 * instance and module therefore share one object and its state. Data migration is the exception.
 */
package app.trigger

import storage.DatabaseAdapter
import com.moengage.trigger.evaluator.internal.models.CampaignData
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationListener
import datastore.DataMigrator
import com.moengage.trigger.evaluator.internal.models.Event
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import org.json.JSONObject

object EvaluatorFacade {

    fun onTriggerPoint(
        context: Context,
        sdkInstance: SdkInstance,
        campaignId: String,
        moduleName: String,
        evaluationTriggerPoint: EvaluationTriggerPoint
    ) {
        // The module name must match a CampaignModule constant exactly, because valueOf throws
        // IllegalArgumentException for any other string before an evaluator is looked up.
        val moduleEvaluator = EvaluatorRegistry.getModuleEvaluator(
            context, sdkInstance, CampaignModule.valueOf(moduleName)
        )
        return moduleEvaluator.onTriggerPoint(campaignId, evaluationTriggerPoint)
    }

    fun trackEvent(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        event: Event,
    ) {
        return EvaluatorRegistry.getModuleEvaluator(context, sdkInstance, module).trackEvent(event)
    }

    fun updateCampaigns(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignsData: List<CampaignData>,
    ) {
        val moduleEvaluator = EvaluatorRegistry.getModuleEvaluator(context, sdkInstance, module)
        return moduleEvaluator.updateCampaigns(campaignsData)
    }

    fun initialiseModule(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
    ) {
        val moduleEvaluator = EvaluatorRegistry.getModuleEvaluator(context, sdkInstance, module)
        return moduleEvaluator.initialise()
    }

    fun evaluateCampaigns(
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignEvaluationListener: CampaignEvaluationListener,
    ) {
        // Needs no Context because it goes to the per-instance repository rather than to a module
        // evaluator, passing the module and listener along.
        return EvaluatorRegistry.getRepository(sdkInstance).addModuleForCampaignEvaluation(
            module, campaignEvaluationListener
        )
    }

    fun resetModule(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
    ) {
        return EvaluatorRegistry.getModuleEvaluator(context, sdkInstance, module).reset()
    }

    fun migrateData(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter,
    ) {
        // Not held in the registry, so each call works with a new migrator over the two instances
        // and database adapters.
        DataMigrator(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        ).migrate()
    }

    fun getCampaignData(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignId: String,
    ): JSONObject? {
        // One handler serves every module of the instance, so the module is passed along with the
        // campaign id, and a null result reaches the caller as is.
        return EvaluatorRegistry.getCampaignHandler(context, sdkInstance)
            .getCampaignData(campaignId, module)
    }
}
