/*
 * Decides whether tracked event attributes satisfy a campaign's JSON filter condition. evaluate
 * walks the condition's filters list and sends each leaf filter to FilterConditionEvaluator. A
 * grouped filter, one with its own filter_operator, goes to evaluateFilters, which calls evaluate
 * again, so nested groups resolve through mutual recursion. evaluateFilters can also narrow the
 * attributes to the objects stored under one attribute name before recursing.
 */
package com.moengage.condition.evaluator

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.condition.evaluator.internal.decodeJsonElement
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedFilterOperator
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logger.EvaluatorLogger

public class ConditionEvaluator {
    private val logTag: String = "ConditionEvaluator_ConditionEvaluator"

    public fun evaluate(
        campaignFilterCondition: JsonObject,
        trackedEventAttributes: JsonObject
    ): Boolean {
        EvaluatorLogger.log {
            "$logTag evaluate(): campaignFilterCondition = $campaignFilterCondition, trackedEventAttributes = $trackedEventAttributes"
        }
        // Returns true when there is no filters key or the list is empty. Returns false if
        // anything throws, for example when filters is not an array or an element is not an
        // object.
        return try {
            campaignFilterCondition["filters"]?.jsonArray?.let { filters ->
                return filters.fold(false) { acc, jsonElement ->
                    val currentFilter = jsonElement.jsonObject
                    val isFilterMatched = if (currentFilter.containsKey("filter_operator")) {
                        evaluateFilters(currentFilter, trackedEventAttributes)
                    } else {
                        FilterConditionEvaluator(
                            decodeJsonElement(AttributeFilter.serializer(), currentFilter)
                        ).evaluate(trackedEventAttributes)
                    }
                    val filterOperator =
                        campaignFilterCondition["filter_operator"]?.jsonPrimitive?.content
                    // OR returns true at the first match and AND returns false at the first miss.
                    // Otherwise the fold carries only the latest result, so a fully matched AND or
                    // a fully missed OR ends with the last filter's value, and with no or an
                    // unknown operator the last filter alone decides.
                    if (filterOperator == SupportedFilterOperator.OR.value && isFilterMatched) {
                        EvaluatorLogger.log { "$logTag evaluate(): success for OR condition" }
                        return true
                    }
                    if (filterOperator == SupportedFilterOperator.AND.value && isFilterMatched.not()) {
                        EvaluatorLogger.log { "$logTag evaluate(): Failure for AND condition" }
                        return false
                    }
                    return@fold isFilterMatched
                }.let { filters.isEmpty() || it }
                    .also { EvaluatorLogger.log { "$logTag evaluate(): evaluation success? $it" } }
            }
            EvaluatorLogger.log { "$logTag evaluate(): no campaign filter available" }
            return true
        } catch (e: Throwable) {
            EvaluatorLogger.log(LogLevel.ERROR, e) { "$logTag evaluate(): " }
            false
        }
    }

    private fun evaluateFilters(
        campaignFilter: JsonObject,
        trackedEventAttribute: JsonObject
    ): Boolean {
        EvaluatorLogger.log {
            "$logTag evaluateFilters(): campaignFilter = $campaignFilter, trackedEventAttribute = $trackedEventAttribute"
        }
        if (campaignFilter.containsKey("data_type")) {
            val type = campaignFilter["data_type"]?.jsonPrimitive?.content
            val name = campaignFilter["name"]?.jsonPrimitive?.content
            var arrayValues = JsonArray(listOf())
            // For data_type object, the single object under name becomes a one-item list. For
            // other types the value must itself be an array of objects. A missing name leaves the
            // list empty, so the method returns false.
            if (trackedEventAttribute.containsKey(name)) {
                if (type == "object") {
                    trackedEventAttribute[name]?.let {
                        val mergedValues =
                            arrayValues + it.jsonObject
                        arrayValues = JsonArray(mergedValues)
                    }
                } else {
                    trackedEventAttribute[name]?.let {
                        arrayValues = it.jsonArray
                    }
                }
            }
            JsonArray(arrayValues.toList()).forEach {
                // Re-evaluates this same filter against each element's own fields, so items
                // [{p:1},{p:5}] succeed if either element matches.
                if (evaluate(campaignFilter, it.jsonObject)) {
                    EvaluatorLogger.log { "$logTag evaluateFilters(): success" }
                    return true
                }
            }
            EvaluatorLogger.log { "$logTag evaluateFilters(): failed, no matching attribute" }
            return false
        }
        return evaluate(campaignFilter, trackedEventAttribute)
    }
}
