/*
 * Severity levels for EvaluatorLogger; evaluation failures are logged at ERROR.
 */
package com.moengage.condition.evaluator

internal enum class LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
