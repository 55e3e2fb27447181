package cards.action

import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType

/**
 * Contains information about navigation action to be performed when user interacts with a card
 *
 * @param navigationType Type of navigation to be performed.
 *
 * @param kvPair Additional key value information
 */
public class NavigationCardAction(
    override val actionType: ActionType,
    override val value: String,
    public val navigationType: NavigationType,
    public val kvPair: Map<String, Any>,
) : CardAction(actionType, value) {

    /**
     * Overrides the parent text so navigationType and kvPair appear; kvPair is printed by the
     * map's own toString.
     */
    override fun toString(): String =
        "NavigationAction(actionType=$actionType, value='$value', navigationType=$navigationType, kvPair=$kvPair)"
}
