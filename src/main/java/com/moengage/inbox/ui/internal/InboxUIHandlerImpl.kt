/*
 * Reports the inbox-ui module name and version for the InboxUIHandler contract; @Keep stops code
 * shrinking from removing the class.
 */
package com.moengage.inbox.ui.internal

import androidx.annotation.Keep
import inbox.ui.InboxUIHandler
import model.ModuleInfo

@Keep
internal class InboxUIHandlerImpl : InboxUIHandler {
    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo(module = "inbox-ui", version = "4.1.0"))
    }
}
