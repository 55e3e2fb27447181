package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Internal representation of the predefined attribute to be compared and the condition to be
 * checked with respect to that attribute.
 * name : attribute id
 * negate : invert the output e.g if evaluated value for condition is true
 * , invert it to false.
 */
@Serializable
internal data class AttributeFilter(
    val name: String,

    val negate: Boolean,

    @SerialName("case_sensitive")
    val caseSensitive: Boolean?,
    val value: JsonElement?,
    val value1: JsonElement?,

    @SerialName("value_type")
    val valueType: DateValueType?,
    val operator: SupportedOperator,

    @SerialName("data_type")
    val dataType: SupportedDataType?,

    @SerialName("array_filter_type")
    val arrayFilterType: ArrayFilterType?,
)
