/*
 * Navigation action with a navigation type, a target value and key-value extras; toString prints
 * all four fields and puts the value in quotes.
 */
package inbox.action

import com.moengage.inbox.core.model.enums.ActionType
import com.moengage.inbox.core.model.enums.NavigationType

internal class NavigationAction(
    val actionType: ActionType,
    private val navigationType: NavigationType,
    private val value: String,
    private val kvPair: Map<String, Any>,
) : Action2(actionType) {

    override fun toString(): String {
        return "NavigationAction(actionType=$actionType, navigationType=$navigationType, value='$value', kvPair=$kvPair)"
    }
}
