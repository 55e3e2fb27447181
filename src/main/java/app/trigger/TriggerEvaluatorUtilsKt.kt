/*
 * Helpers that prepare and read campaign trigger data. They add device and app fields to a copy of
 * the user attributes, read the wait time and executed flag from trigger JSON, choose a condition
 * evaluator and build per-instance campaign keys. Condition evaluation picks one of two evaluators
 * on each call, based on a remote-config flag and on whether the other evaluator's class can be
 * found.
 */
package app.trigger

import app.json.JsonConverter
import utils.ClassAvailabilityChecker
import utils.getSdkVersion
import utils.TimeUtils
import app.request.PlatformInfo
import logger.ConditionEvaluationLogger
import registry.LoggerRegistry
import model.AppMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.condition.evaluator.ConditionEvaluator
import com.moengage.trigger.evaluator.internal.models.EventType
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

fun addDeviceAttributes(attributes: JSONObject, appMeta: AppMeta, platformInfo: PlatformInfo): JSONObject {
    // Round-tripping through a string gives a separate copy, so the caller's object is left
    // untouched, and the puts below overwrite any keys of the same name in the copy.
    val clonedAttributes = JSONObject(attributes.toString())
    clonedAttributes.put("sdkVersion", getSdkVersion().toString())
    clonedAttributes.put("os", platformInfo.osName)
    clonedAttributes.put("moe_os_type", platformInfo.osType)
    clonedAttributes.put("appVersion", appMeta.versionCode.toString())
    clonedAttributes.put("appVersionName", appMeta.versionName)
    return clonedAttributes
}

fun getTriggerWaitTime(triggerConditions: JSONObject): Long {
    // -1 marks that no wait time is configured; when the key exists, a non-object value or a
    // missing wait_period throws JSONException.
    return if (triggerConditions.has("trigger_wait_time")) {
        val waitTime = triggerConditions.getJSONObject("trigger_wait_time")
        TimeUtils.toMillis(waitTime.getLong("wait_period"))
    } else {
        -1
    }
}

fun getEventType(triggerFilter: JSONObject): EventType {
    // getBoolean throws JSONException if executed is missing or cannot be read as a boolean.
    return if (triggerFilter.getBoolean("executed")) {
        EventType.HAS_EXECUTED
    } else {
        EventType.HAS_NOT_EXECUTED
    }
}

fun evaluateCondition(
    sdkInstance: SdkInstance,
    expectedCondition: JSONObject?,
    userAttribute: JSONObject
): Boolean {
    // With the flag off, the Java evaluator is used at once and the class check below is skipped.
    val moduleLoader = if (sdkInstance.remoteConfig.triggerEvaluatorConfig.conditionEvaluatorConfig.isKmmEnabled) {
        ClassAvailabilityChecker()
    } else {
        sdkInstance.logger.log { "TriggerEvaluator_2.1.0_Utils evaluateCondition(): loading java condition-evaluator" }
        return com.moengage.evaluator.ConditionEvaluator(expectedCondition, userAttribute).evaluate()
    }

    val useKmmConditionEvaluator = moduleLoader.areClassesAvailable(
        arrayOf(
            "com.moengage.condition.evaluator.ConditionEvaluator"
        )
    )
    if (useKmmConditionEvaluator) {
        sdkInstance.logger.log { "TriggerEvaluator_2.1.0_Utils evaluateCondition(): loading kmm condition-evaluator" }
        // Registered on every call that takes this path, before the evaluator runs.
        LoggerRegistry.register(sdkInstance.instanceMeta.instanceId, ConditionEvaluationLogger(sdkInstance))
        val conditionEvaluator = ConditionEvaluator()
        // A null condition becomes an empty JsonObject here, while the Java evaluator receives the
        // null as is.
        val evaluationResult = conditionEvaluator.evaluate(
            expectedCondition?.let { JsonConverter.toJsonObject(expectedCondition) } ?: JsonObject(emptyMap()),
            JsonConverter.toJsonObject(userAttribute)
        )
        return evaluationResult
    } else {
        sdkInstance.logger.log { "TriggerEvaluator_2.1.0_Utils evaluateCondition(): loading java condition-evaluator" }
        return com.moengage.evaluator.ConditionEvaluator(expectedCondition, userAttribute).evaluate()
    }
}

fun uniqueCampaignKey(sdkInstance: SdkInstance, campaignId: String): String {
    // For instance id abc and campaign c1, the key is abc-c1.
    return sdkInstance.instanceMeta.instanceId + "-" + campaignId
}
