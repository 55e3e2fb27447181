/*
 * Decides whether one tracked event's attributes satisfy a single campaign attribute filter held
 * for the object's lifetime. evaluate() looks up the filter's attribute by name and settles a
 * missing map or a missing key itself. Otherwise it passes the raw JSON value to a type-specific
 * matcher that createEvaluator picks from the filter's data type. It then inverts the matcher's
 * answer when the filter is negated, so one instance can test the same filter against many
 * attribute maps.
 */
package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.AttributeFilterMatcher
import kotlinx.serialization.json.JsonObject
import logging.Logger

internal class FilterConditionEvaluator(private val campaignAttributeFilter: AttributeFilter) {

    private val logTag = "ConditionEvaluator_FilterConditionEvaluator"

    /**
     * A fresh matcher is built on every call; the when is an expression over the enum, so a new
     * SupportedDataType value will not compile until it gets a branch here.
     */
    private fun createEvaluator(dataType: SupportedDataType): AttributeFilterMatcher {
        return when (dataType) {
            SupportedDataType.STRING -> {
                StringEvaluator()
            }
            SupportedDataType.BOOL -> {
                BoolEvaluator()
            }
            SupportedDataType.DOUBLE -> {
                DoubleEvaluator()
            }
            SupportedDataType.ARRAY_STRING -> {
                StringArrayEvaluator()
            }
            SupportedDataType.ARRAY_DOUBLE -> {
                DoubleArrayEvaluator()
            }
            SupportedDataType.DATE -> {
                DateEvaluator()
            }
        }
    }

    fun evaluate(trackedEventAttributes: JsonObject?): Boolean {
        Logger.debug { "$logTag evaluate(): $trackedEventAttributes" }

        // A null map counts as nothing matched, so the result is just negate: a negated filter
        // passes and any other fails.
        if (trackedEventAttributes == null) {
            Logger.debug { "$logTag evaluate(): tracked attribute filter null with negate ${campaignAttributeFilter.negate}" }
            return campaignAttributeFilter.negate
        }

        // A key holding JSON null yields JsonNull rather than Kotlin null, so it is not caught
        // below and goes on to the matcher.
        val jsonValue = trackedEventAttributes[campaignAttributeFilter.name]
        // A missing key is not flipped by negate: only a negated EXISTS returns true, while a
        // negated EQUAL_TO on a missing key still returns false.
        if (jsonValue == null) {
            Logger.debug { "$logTag evaluate(): no value exist for ${campaignAttributeFilter.name}" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS && campaignAttributeFilter.negate
        }

        // If dataType is null no matcher runs and this stays false, so a negated filter without a
        // data type returns true.
        var isFilterSatisfied = false
        campaignAttributeFilter.dataType?.let { dataType ->
            val evaluator = createEvaluator(dataType)
            isFilterSatisfied = evaluator.evaluate(campaignAttributeFilter, jsonValue)
        }

        Logger.debug { "$logTag evaluate(): isFilterSatisfied = $isFilterSatisfied, negate = ${campaignAttributeFilter.negate}" }
        if (campaignAttributeFilter.negate) {
            return !isFilterSatisfied
        }

        return isFilterSatisfied
    }
}
