/*
 * Names every comparison a campaign attribute filter can request; each @SerialName string is the
 * JSON text that kotlinx.serialization maps to the constant when a filter is decoded. The string
 * evaluators act only on some of them and return false for the rest.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This enum class defines the types of operators that are supported.
 */
@Serializable
internal enum class SupportedOperator {
    @SerialName("is")
    EQUAL_TO,

    @SerialName("lessThan")
    LESS_THAN,

    @SerialName("greaterThan")
    GREATER_THAN,

    @SerialName("between")
    BETWEEN,

    /**
     * IN and the "in the following" operators expect the filter value as a JSON array; the
     * evaluators read it with jsonArray.
     */
    @SerialName("in")
    IN,

    /**
     * EXISTS is the one operator that passes when the filter has no value or case flag.
     */
    @SerialName("exists")
    EXISTS,

    @SerialName("contains")
    CONTAINS,

    @SerialName("containsInTheFollowing")
    CONTAINS_IN_THE_FOLLOWING,

    @SerialName("startsWith")
    STARTS_WITH,

    @SerialName("startsWithInTheFollowing")
    STARTS_WITH_IN_THE_FOLLOWING,

    @SerialName("endsWith")
    ENDS_WITH,

    @SerialName("endsWithInTheFollowing")
    ENDS_WITH_IN_THE_FOLLOWING,

    @SerialName("inTheLast")
    IN_THE_LAST,

    @SerialName("inTheNext")
    IN_THE_NEXT,

    @SerialName("after")
    AFTER,

    @SerialName("before")
    BEFORE,

    @SerialName("on")
    ON,

    @SerialName("today")
    TODAY,

    @SerialName("empty")
    EMPTY
}
