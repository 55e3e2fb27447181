/*
 * Routes sync results to one SyncListener per app id. Callers register with addListener, and
 * syncListener notifies only the listener for the result's app id, and only after an inbox-open
 * sync that reported an update.
 */
package com.moengage.cards.ui.internal

import cardsdk.SdkHelper.SyncCompleteListener
import listeners.SyncListener
import com.moengage.cards.core.model.enums.SyncType
import logging.Logger

/*
* Card handler to handle campaign update, with one listener per app id.
* */
object NewUpdateHandler {
    private val listeners = mutableMapOf<String, SyncListener>()

    /*
    * Listener for campaign sync
    * */
    val syncListener = SyncCompleteListener {
        // A null result is ignored.
        it ?: return@SyncCompleteListener
        Logger.print {
            "CardsUI_1.5.1_NewUpdateHandler onSyncComplete() : $it"
        }
        if (it.updated && it.syncType == SyncType.INBOX_OPEN) {
            listeners[it.accountMeta.appId]?.onSyncComplete()
        }
    }

    fun addListener(appId: String, listener: SyncListener) {
        // A second add for the same app id replaces the earlier listener.
        listeners[appId] = listener
    }

    fun removeListener(appId: String) {
        listeners.remove(appId)
    }
}
