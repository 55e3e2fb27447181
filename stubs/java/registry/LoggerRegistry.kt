// Stand-in for the marketing SDK's condition evaluator logger registry (not served): the adapter registered
// for each instance id.
package registry

import logger.ConditionEvaluationLogger

object LoggerRegistry {
    private val loggers = mutableMapOf<String, ConditionEvaluationLogger>()

    @Synchronized
    fun register(instanceId: String, logger: ConditionEvaluationLogger) {
        loggers[instanceId] = logger
    }
}
