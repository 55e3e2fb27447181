/*
 * Pairs a UserState with the payload and async flag kept by NotifierData, and prints all three for
 * log messages.
 */
package state.notifier

import app.storage.KeyValueStorage
import com.moengage.core.internal.notifier.state.UserState
import notifier.NotifierData

internal class UserStateData(val state: UserState, shouldHandleAsync: Boolean, data: KeyValueStorage) :
    NotifierData(shouldHandleAsync, data) {
    override fun toString(): String {
        return "UserStateData(state=$state, shouldHandleAsync=$shouldHandleAsync, data=$data)"
    }
}
