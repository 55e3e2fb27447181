/*
 * Matches a tracked JSON value against a boolean filter, supporting only EQUAL_TO and EXISTS and
 * failing every other operator.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.AttributeFilterMatcher
import condition2.BooleanDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger

internal class BoolEvaluator : AttributeFilterMatcher {

    private val logTag = "ConditionEvaluator_BoolEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.debug { "$logTag evaluate(): $trackedEventAttributes" }

        // With no filter value only EXISTS can pass, since EQUAL_TO would have nothing to compare
        // with.
        if (campaignAttributeFilter.value == null) {
            Logger.debug { "$logTag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // Both sides are read as JSON boolean primitives; an array, an object or
                // non-boolean content throws instead of returning false.
                val booleanDataType = BooleanDataType(trackedEventAttributes.jsonPrimitive.boolean)
                booleanDataType.matches(campaignAttributeFilter.value.jsonPrimitive.boolean)
            }
            SupportedOperator.EXISTS -> {
                // FilterConditionEvaluator calls this only when the key is present, so existence
                // is already established.
                true
            }
            else -> {
                Logger.debug { "$logTag evaluate(): operator not supported" }
                false
            }
        }
    }
}
