package com.moengage.condition.evaluator.internal.model

/**
 * This enum class defines the types of logical operators that are supported.
 */
internal enum class SupportedFilterOperator(val value: String) {
    /**
     * Not serializable; value holds the lowercase text each constant stands for.
     */
    OR("or"),
    AND("and")
}
