package app.trigger

import datastore.CampaignDataStore
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import app.instance.CoreInstanceProvider

/**
 * Holds one object of each kind per SDK instance id (module evaluators per instance id and module).
 * Each getter builds its object on first request and returns the cached one afterwards.
 */
internal object EvaluatorRegistry {

    private val moduleEvaluators = mutableMapOf<String, CampaignModuleEvaluator>()

    private val campaignRepositories = mutableMapOf<String, CampaignRepository>()

    private val campaignHandlers = mutableMapOf<String, CampaignHandler>()

    fun getModuleEvaluator(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule
    ): CampaignModuleEvaluator {
        // The first read takes no lock. On a miss, the map is read again under its own lock, so
        // two threads racing here store only one evaluator.
        val key = "${sdkInstance.instanceMeta.instanceId}:$module"
        return moduleEvaluators[key] ?: synchronized(moduleEvaluators) {
            // Keyed by instance id and module, so each module of an instance gets its own
            // evaluator.
            val evaluator = moduleEvaluators[key]
                ?: CampaignModuleEvaluator(context, sdkInstance, module)
            evaluator
                .also { moduleEvaluators[key] = it }
        }
    }

    fun getRepository(sdkInstance: SdkInstance): CampaignRepository {
        return campaignRepositories[sdkInstance.instanceMeta.instanceId] ?: synchronized(campaignRepositories) {
            val repository = campaignRepositories[sdkInstance.instanceMeta.instanceId]
                ?: CampaignRepository(sdkInstance)
            repository
                .also { campaignRepositories[sdkInstance.instanceMeta.instanceId] = it }
        }
    }

    fun getCampaignHandler(
        context: Context,
        sdkInstance: SdkInstance,
    ): CampaignHandler {
        return campaignHandlers[sdkInstance.instanceMeta.instanceId] ?: synchronized(campaignHandlers) {
            // The handler's data store is built over the core repository of the same instance.
            val handler = campaignHandlers[sdkInstance.instanceMeta.instanceId] ?: CampaignHandler(
                sdkInstance,
                CampaignDataStore(
                    context,
                    CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance),
                    sdkInstance
                )
            )
            handler
                .also { campaignHandlers[sdkInstance.instanceMeta.instanceId] = it }
        }
    }
}
