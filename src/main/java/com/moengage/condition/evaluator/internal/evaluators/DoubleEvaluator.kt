/*
 * Matches a single tracked number against a numeric filter. Both the tracked value and the
 * filter's bounds are read as JSON doubles, and comparisons are delegated to NumberDataType,
 * except IN, which is checked here against the filter's array.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.AttributeFilterMatcher
import condition2.NumberDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger

internal class DoubleEvaluator : AttributeFilterMatcher {

    private val logTag = "ConditionEvaluator_DoubleEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.debug { "$logTag evaluate(): $trackedEventAttributes" }

        // Only EXISTS passes without a filter value; when a value is present, EXISTS has no branch
        // below and falls to the unsupported case.
        if (campaignAttributeFilter.value == null) {
            Logger.debug { "$logTag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }
        // This is read before the operator is examined, so a tracked value that is not a numeric
        // primitive throws for every operator, including unsupported ones.
        val currentNumberDataType = NumberDataType(trackedEventAttributes.jsonPrimitive.double)
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                currentNumberDataType.isEqualTo(campaignAttributeFilter.value.jsonPrimitive.double)
            }
            SupportedOperator.LESS_THAN -> {
                currentNumberDataType.isLessThan(campaignAttributeFilter.value.jsonPrimitive.double)
            }
            SupportedOperator.GREATER_THAN -> {
                currentNumberDataType.isGreaterThan(campaignAttributeFilter.value.jsonPrimitive.double)
            }
            SupportedOperator.BETWEEN -> {
                // Both bounds are required; a missing value1 returns false instead of throwing on
                // jsonPrimitive.
                if (campaignAttributeFilter.value1 == null) {
                    Logger.debug { "$logTag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                currentNumberDataType.isBetween(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    campaignAttributeFilter.value1.jsonPrimitive.double
                )
            }
            SupportedOperator.IN -> {
                // The filter value is read as an array and matches when any element equals the
                // tracked number exactly, e.g. 3 against [1, 3] passes and 3.5 does not.
                campaignAttributeFilter.value.jsonArray.any {
                    it.jsonPrimitive.double == currentNumberDataType.value
                }
            }
            else -> {
                Logger.debug { "$logTag evaluate(): operator not supported" }
                false
            }
        }
    }
}
