/*
 * Matches a tracked JSON array of numbers against a numeric filter. Each element is wrapped as a
 * NumberDataType inside a NumberArrayDataType. Comparison operators are delegated to that wrapper
 * together with an ArrayFilterType that says whether any or all elements must pass. IN is worked
 * out here by checking each tracked number for membership in the filter's own array.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.AttributeFilterMatcher
import condition2.NumberArrayDataType
import condition2.NumberDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger

internal class DoubleArrayEvaluator : AttributeFilterMatcher {

    private val logTag = "ConditionEvaluator_DoubleArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        Logger.debug { "$logTag evaluate(): $trackedEventAttributes" }
        // With no filter value only EXISTS passes, and this check runs before the tracked value is
        // read, so a malformed tracked array is never parsed in that case.
        if (campaignAttributeFilter.value == null) {
            Logger.debug { "$logTag evaluate(): filter value or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // A non-array tracked value or a non-numeric element throws here rather than returning
        // false.
        val currentDoubleArrayAttributes = trackedEventAttributes.jsonArray.map {
            NumberDataType(it.jsonPrimitive.double)
        }
        val currentNumberArrayDataType = NumberArrayDataType(currentDoubleArrayAttributes)

        // An empty array fails every operator; without this check the IN branch below would return
        // true under ALL_OF, because its loop would never run. FilterConditionEvaluator still
        // flips this false for negated filters.
        if (currentNumberArrayDataType.values.isEmpty()) {
            Logger.debug { "$logTag evaluate(): tracked value is empty" }
            return false
        }

        // Negated filters and filters without an array filter type match on any element.
        val arrayFilterType =
            if (campaignAttributeFilter.negate || campaignAttributeFilter.arrayFilterType == null) {
                ArrayFilterType.ANY_OF
            } else {
                campaignAttributeFilter.arrayFilterType
            }

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                currentNumberArrayDataType.matchesEqualTo(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    arrayFilterType
                )
            }
            SupportedOperator.LESS_THAN -> {
                currentNumberArrayDataType.matchesLessThan(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    arrayFilterType
                )
            }
            SupportedOperator.GREATER_THAN -> {
                currentNumberArrayDataType.matchesGreaterThan(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    arrayFilterType
                )
            }
            // value is passed as the first bound and value1 as the second; they are not reordered
            // here.
            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    Logger.debug { "$logTag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                currentNumberArrayDataType.matchesBetween(
                    campaignAttributeFilter.value.jsonPrimitive.double,
                    campaignAttributeFilter.value1.jsonPrimitive.double,
                    arrayFilterType
                )
            }
            SupportedOperator.IN -> {
                // For IN the filter value must be a JSON array of numbers; a single number throws
                // on jsonArray.
                val campaignFilterValueArrayAttributes =
                    campaignAttributeFilter.value.jsonArray.map {
                        it.jsonPrimitive.double
                    }
                // ANY_OF succeeds on the first tracked value found, ALL_OF fails on the first one missing.
                for (currentDataType in currentNumberArrayDataType.values) {
                    val isPresentInCampaignFilterArray =
                        campaignFilterValueArrayAttributes.contains(currentDataType.value)
                    if (isPresentInCampaignFilterArray) {
                        if (arrayFilterType == ArrayFilterType.ANY_OF) {
                            return true
                        }
                    } else {
                        if (arrayFilterType == ArrayFilterType.ALL_OF) {
                            return false
                        }
                    }
                }
                // Reaching here means no early exit: under ANY_OF nothing matched, so the result
                // is false, and under ALL_OF every tracked number was found, so it is true.
                arrayFilterType == ArrayFilterType.ALL_OF
            }
            else -> {
                Logger.debug { "$logTag evaluate(): operator not supported" }
                false
            }
        }
    }
}
