/*
 * Base action that keeps only its action type, privately.
 */
package inbox.action

import com.moengage.inbox.core.model.enums.ActionType

internal open class Action2(private val actionType: ActionType)
