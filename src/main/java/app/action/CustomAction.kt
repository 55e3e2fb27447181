/*
 * Action with an optional key-value map; its string form prints the map but leaves out the action
 * type.
 */
package app.action

import com.moengage.inapp.model.enums.ActionType

class CustomAction(
    action: ActionType,
    val keyValuePairs: Map<String, Any?>?
) : Action2(action) {
    override fun toString(): String {
        return "CustomAction(keyValuePairs=$keyValuePairs)"
    }
}
