// Stand-in for the marketing SDK condition evaluator's logger (not served): hands each line to the
// project's logging.Logger at the matching level.
package logger

import com.moengage.condition.evaluator.LogLevel
import logging.Logger

internal object EvaluatorLogger {
    fun log(level: LogLevel = LogLevel.VERBOSE, throwable: Throwable? = null, message: () -> String) =
        Logger.print(level.ordinal + 1, throwable, message)
}
