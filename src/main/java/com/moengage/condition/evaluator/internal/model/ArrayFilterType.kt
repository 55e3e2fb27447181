package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This enum class defines the types of operators that are supported for arrays.
 */
@Serializable
internal enum class ArrayFilterType {
    /**
     * These serial names are the strings decoded from filter JSON.
     */
    @SerialName("any_of")
    ANY_OF,

    @SerialName("all_of")
    ALL_OF
}
