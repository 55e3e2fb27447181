/*
 * Notifier payload that pairs an Action with the async flag and key-value data handed up to
 * NotifierData, keeping the action private to this class.
 */
package notifier

import app.storage.KeyValueStorage
import com.moengage.core.internal.notifier.action.Action
import notifier.NotifierData

internal class ActionData(
    private val action: Action,
    shouldHandleAsync: Boolean,
    data: KeyValueStorage
) : NotifierData(shouldHandleAsync, data) {
    override fun toString(): String {
        return "ActionData(action=$action, shouldHandleSync=$shouldHandleAsync, data=$data)"
    }
}
