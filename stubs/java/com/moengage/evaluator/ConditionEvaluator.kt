// Stand-in for the marketing SDK's older condition evaluator (not served): hands the condition and the
// attributes to the bundled condition evaluator.
package com.moengage.evaluator

import app.json.JsonConverter
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

class ConditionEvaluator(private val expectedCondition: JSONObject?, private val attributes: JSONObject) {
    fun evaluate(): Boolean = com.moengage.condition.evaluator.ConditionEvaluator().evaluate(
        expectedCondition?.let { JsonConverter.toJsonObject(it) } ?: JsonObject(emptyMap()),
        JsonConverter.toJsonObject(attributes)
    )
}
