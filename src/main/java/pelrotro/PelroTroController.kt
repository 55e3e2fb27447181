package pelrotro

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import app.core2.ListenerRegistry
import pushamplisteners.InAppListener
import pushamplisteners.PushListener

class PelroTroController(private val sdkInstance: SdkInstance) {

    private val tag = "PelroTro_6.1.0_PelroTroController"

    private var inAppHandler: InAppListener? = null
    private var pushHandler: PushListener? = null

    /**
     * Set true by CampaignHandler after a successful fetch. While true, the minimum sync interval
     * applies.
     */
    var hasSyncedInSession = false

    /**
     * Campaign handler that syncs and shows campaigns.
     */
    private val campaignHandler = CampaignHandler(sdkInstance)

    fun syncCampaignsIfRequired(context: Context, fromAppOpen: Boolean) {
        campaignHandler.syncCampaignsIfRequired(context, hasSyncedInSession, fromAppOpen)
    }

    fun fetchAndShowCampaignsNow(context: Context) {
        // Passing false selects the background interval rather than the 15-minute app-open
        // interval.
        campaignHandler.fetchAndShowCampaigns(context, false)
    }

    /**
     * Initializes the PelroTro Controller.
     * Creates the in-app and push listeners for this SDK instance once and registers them.
     *
     * @param context The application context.
     */
    fun initialise(context: Context) {
        // Locks on the controller so concurrent initialise calls create and register each listener
        // only once.
        synchronized(this) {
            sdkInstance.logger.v { "$tag initialise() : Initialising Controller for instance" }
            // The null check makes repeated initialise calls a no-op for listeners that already
            // exist.
            if (inAppHandler == null) {
                val listener = InAppListener(context, sdkInstance).also { this.inAppHandler = it }
                ListenerRegistry.addInAppListener(sdkInstance, listener)
            }

            if (pushHandler == null) {
                val listener = PushListener(context, sdkInstance).also { this.pushHandler = it }
                ListenerRegistry.addPushListener(sdkInstance, listener)
            }
        }
    }

    /**
     * Clears the cached data of this instance's repository.
     *
     * @param context The application context.
     */
    fun clearData(context: Context) {
        try {
            sdkInstance.logger.v { "$tag clearData() : " }
            // getRepository creates and caches the repository if it does not exist yet.
            PelroTroRegistry.getRepository(context, sdkInstance).clearCache()
        } catch (e: Throwable) {
            sdkInstance.logger.e(e) { "$tag clearData() : " }
        }
    }

    /**
     * Handles cleanup when a user logs out of the application.
     * This method calls [clearData] to remove local campaign data.
     *
     * @param context The application context.
     */
    fun onLogout(context: Context) {
        try {
            clearData(context)
        } catch (e: Throwable) {
            sdkInstance.logger.e(e) { "$tag onLogout() : " }
        }
    }
}
