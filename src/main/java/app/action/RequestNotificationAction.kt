/*
 * Action with a private request count, which outside code can see only through the toString
 * output.
 */
package app.action

import com.moengage.inapp.model.enums.ActionType

class RequestNotificationAction(
    action: ActionType,
    private val requestCount: Int
) : Action2(action) {
    override fun toString(): String {
        return "RequestNotificationAction(requestCount=$requestCount)"
    }
}
