// Stand-in for the marketing SDK's condition evaluator logger adapter (not served): an instance's logger for
// the evaluator's lines.
package logger

import com.moengage.core.internal.model.SdkInstance

class ConditionEvaluationLogger(val sdkInstance: SdkInstance)
