package cards.action

import com.moengage.cards.core.model.enums.ActionType

/**
 * Holds information about action to be performed on user interaction
 *
 * @param actionType [ActionType] to be performed
 * @param value Contains information required for action of type [ActionType]
 */
public open class CardAction(
    public open val actionType: ActionType,
    public open val value: String,
) {

    /**
     * Prints as "Action(...)" rather than the class name; subclasses override it to add their
     * fields.
     */
    override fun toString(): String =
        "Action(actionType=$actionType, value='$value')"
}
