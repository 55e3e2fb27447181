package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This enum class defines the types and date value's can be.
 */
@Serializable
internal enum class DateValueType {
    /**
     * Decoding matches these serial names, not the Kotlin constant names.
     */
    @SerialName("relative_past")
    PAST,

    @SerialName("relative_future")
    FUTURE,

    @SerialName("absolute")
    ABSOLUTE
}
