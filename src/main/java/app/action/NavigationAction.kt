/*
 * Action that describes navigation by type and URL, with optional key-value pairs; its string form
 * lists those three values but not the action type.
 */
package app.action

import com.moengage.inapp.model.enums.ActionType
import com.moengage.inapp.model.enums.NavigationType

class NavigationAction(
    action: ActionType,
    val navigationType: NavigationType,
    val navigationUrl: String,
    val keyValuePairs: Map<String, Any?>?
) : Action2(action) {
    override fun toString(): String {
        return "NavigationAction(navigationType=$navigationType, navigationUrl='$navigationUrl', " +
                "keyValuePairs=$keyValuePairs)"
    }
}
