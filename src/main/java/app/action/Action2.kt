/*
 * Base type for in-app actions; carries the action type and prints it.
 */
package app.action

import com.moengage.inapp.model.enums.ActionType

abstract class Action2 constructor(val actionType: ActionType) {
    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}
