package pelrotro

import android.content.Context
import logging.Logger
import modules.ModuleManager
import modules.ModuleRegistry

object PelroTroModuleManager : ModuleManager {

    private val tag = "PelroTro_6.1.0_PelroTroModuleManager"

    private var isSetUp = false

    private val lock = Any()

    /**
     * This method is called when all activities of an application are in background. The method
     * schedules background sync such that the sdk tries to fetch data from the server even when
     * the application is killed.
     *
     * @param context Context of application or activity.
     */
    override fun onAppBackground(context: Context) {
        Logger.v { "$tag onAppBackground() : " }
        // Runs on every background transition. Scheduling replaces any pending worker, so repeated
        // calls do not pile up.
        BackgroundSyncManager.scheduleBackgroundSync(context)
    }

    /**
     * Registers this module with the module registry, only once.
     */
    fun setupOnAppForeground() {
        // Fast path without the lock. The check is repeated inside so that racing threads register
        // only once.
        if (isSetUp) return

        synchronized(lock) {
            if (isSetUp) return
            Logger.v { "$tag setupOnAppForeground() : Starting setup for Push Amp module" }

            ModuleRegistry.registerModule(this)

            // Set after register, so if register throws, a later call retries the setup.
            isSetUp = true
        }
    }
}
