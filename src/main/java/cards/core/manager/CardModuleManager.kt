package cards.core.manager

import android.content.Context
import app.registry.SdkInstanceRegistry
import logging.Logger
import modules.ModuleManager
import modules.ModuleRegistry

/**
 * Card module manager class for initialising the cards module.
 *
 * This class is responsible for initialising the cards module and registering it with the module registry.
 */
internal object CardModuleManager : ModuleManager {
    private val lock = Any()

    private var isInitialised: Boolean = false

    fun initialiseModule() {
        // This unlocked read is a fast path. The second check under the lock makes sure
        // registerModule runs at most once.
        if (isInitialised) return
        synchronized(lock) {
            if (!isInitialised) {
                Logger.print { "CardsCore_3.1.1_CardModuleManager initialiseModule() : Initialising Cards module" }
                ModuleRegistry.registerModule(CardModuleManager)
                isInitialised = true
            }
        }
    }

    override fun onAppBackground(context: Context) {
        Logger.print { "CardsCore_3.1.1_CardModuleManager onAppBackground() : " }
        // getController creates a controller for any registered instance that has none yet, so
        // backgrounding can create controllers.
        for (sdkInstance in SdkInstanceRegistry.getSdkInstances().values) {
            CardInstanceRegistry.getController(sdkInstance).onAppBackground(context)
        }
    }
}
