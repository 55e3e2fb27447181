/*
 * Creates InboxUIHandlerImpl by reflection once, on first use, and reports its module info. It
 * returns an empty list when that class cannot be created or is not an InboxUIHandler.
 */
package inbox.ui

import com.moengage.inbox.ui.internal.InboxUIHandlerImpl
import logging.Logger
import model.ModuleInfo

internal object InboxUIManager {
    private val handler: InboxUIHandler? by lazy { loadHandler() }

    private fun loadHandler(): InboxUIHandler? {
        return try {
            // Any Throwable, such as a missing class, is logged and gives a null handler.
            val hInstance = InboxUIHandlerImpl::class.java.newInstance()
            if (hInstance is InboxUIHandler) {
                return hInstance
            }
            null
        } catch (e: Throwable) {
            Logger.print(3) { "Core_InboxUIManager loadHandler() : InboxUI module not found" }
            null
        }
    }

    fun getModuleInfo(): List<ModuleInfo> = handler?.getModuleInfo() ?: emptyList()
}
