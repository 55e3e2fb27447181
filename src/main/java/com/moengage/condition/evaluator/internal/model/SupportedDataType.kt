package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This enum class defines the types of data types that are supported.
 */
@Serializable
internal enum class SupportedDataType {
    /**
     * Serial names must match the data type strings in filter JSON; DATE decodes from datetime.
     */
    @SerialName("string")
    STRING,

    @SerialName("double")
    DOUBLE,

    @SerialName("bool")
    BOOL,

    @SerialName("datetime")
    DATE,

    @SerialName("array_string")
    ARRAY_STRING,

    @SerialName("array_double")
    ARRAY_DOUBLE
}
