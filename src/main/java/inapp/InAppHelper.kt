package inapp

import android.content.Context
import inapp.internal.InAppInstanceProvider
import inapp.internal.InAppUtils
import inapp.model.NortaVanEventTrackingData
import inapp.nortavan.InAppEventTracker
import listeners.InAppListener
import listeners.SelfHandledCallback
import listeners.SelfHandledListener
import logging.Logger
import com.moengage.core.internal.model.SdkInstance
import app.registry.SdkInstanceRegistry
import com.moengage.core.internal.utils.CoreUtils

/**
 * Provides APIs to manage In-App listeners, SelfHandled In-Apps and the showing of In-Apps.
 */

class InAppHelper private constructor(){

    private val tag = "InApp_9.2.1_MoEInAppHelper"

    /**
     * This API is used to add a listener for the core In-App click callbacks.
     *
     * @param listener The [InAppListener] that handles in-app callbacks.
     */
    fun addInAppListener(listener: InAppListener) {
        // With no current instance the listener is dropped silently; nothing is logged or kept for
        // later.
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
        addListenerToInstance(sdkInstance, listener)
    }

    private fun addListenerToInstance(sdkInstance: SdkInstance, listener: InAppListener) {
        // Listeners are kept per instance, so one added here is seen only by the current instance.
        InAppInstanceProvider.getCacheForInstance(sdkInstance).inAppListeners.add(listener)
    }

    /**
     * This API is used to fetch SelfHandled InApp campaign payload data.
     *
     * @param context The context for fetching the in-app.
     * @param listener The [SelfHandledCallback] that receives the SelfHandled In-App data.
     */
    fun getSelfHandledInApp(
        context: Context,
        listener: SelfHandledCallback
    ) {
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance()
        // Unlike the other entry points, this one still answers the callback, passing null, so the
        // caller always gets a reply.
        if (sdkInstance == null) {
            Logger.log(1) {
                "$tag getSelfHandledInApp() : Instance not found"
            }
            // The null reply is sent through CoreUtils.execute rather than called directly here.
            CoreUtils.execute {
                listener.onSelfHandledReceived(null)
            }
            return
        }
        configureSelfHandled(sdkInstance, context, listener)
    }

    private fun configureSelfHandled(sdkInstance: SdkInstance, context: Context, listener: SelfHandledCallback) {
        sdkInstance.logger.log {
            "$tag getSelfHandledInApp() : "
        }
        // The controller of this instance fetches the payload and reports it to the listener.
        InAppInstanceProvider.getControllerForInstance(sdkInstance).getSelfHandledInApp(context, listener)
    }

    /**
     * This API is used to remove an existing In-App callback listener.
     *
     * @param listener The [InAppListener] that needs to be removed.
     */
    fun removeInAppListener(listener: InAppListener) {
        // Does nothing when there is no current instance; removal affects only that instance's
        // cache.
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
        removeListenerFromInstance(sdkInstance, listener)
    }

    private fun removeListenerFromInstance(sdkInstance: SdkInstance, listener: InAppListener) {
        sdkInstance.logger.log {
            "$tag removeInAppListener() : Removing in-app listener: $listener"
        }
        InAppInstanceProvider.getCacheForInstance(sdkInstance).inAppListeners.remove(listener)
    }

    /**
     * This API is used to reset the In-App context and track the reset.
     */
    fun resetInApp() {
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
        resetContext(sdkInstance)
    }

    private fun resetContext(sdkInstance: SdkInstance) {
        // An empty set clears any in-app context set earlier; the reset is tracked only after it
        // is cleared.
        InAppInstanceProvider.getControllerForInstance(sdkInstance).updateInAppContext(emptySet())
        // Recorded as "CONTEXT_RESET" together with this instance's test in-app metadata.
        InAppEventTracker.trackEvent(
            sdkInstance,
            NortaVanEventTrackingData("CONTEXT_RESET", nortaVanMeta = InAppUtils.getNortaVanMeta(sdkInstance))
        )
    }

    /**
     * This API is used to set the listener for SelfHandled in-app campaigns.
     *
     * @param listener The [SelfHandledListener] to handle listener events.
     */
    fun setSelfHandledListener(listener: SelfHandledListener?) {
        // A null listener is allowed and is passed to the cache as it is.
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
        registerSelfHandledListener(sdkInstance, listener)
    }

    private fun registerSelfHandledListener(sdkInstance: SdkInstance, listener: SelfHandledListener?) {
        InAppInstanceProvider.getCacheForInstance(sdkInstance).setSelfHandledListener(listener)
    }

    /**
     * This API triggers showing of an In-App message.
     *
     * @param context The context for fetching and showing in-app.
     *
     */
    fun showInApp(context: Context) {
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance()
        // Logged and ignored; there is no callback to notify here, unlike getSelfHandledInApp.
        if (sdkInstance == null) {
            Logger.log {
                "$tag showInApp() : Instance not initialised, cannot process further"
            }
            return
        }
        setupContext(sdkInstance, context)
    }

    /**
     * This API triggers showing of an In-App message for a specific instance.
     *
     * @param context The context for fetching and showing in-app.
     * @param appId The app ID for which In-App is to be shown.
     *
     */
    fun showInAppForAppId(context: Context, appId: String) {
        // Finds the instance by appId rather than using the current one, so a specific instance
        // can be targeted.
        val sdkInstance = SdkInstanceRegistry.getInstanceForAppId(appId)
        if (sdkInstance == null) {
            Logger.log {
                "$tag showInApp() : Instance not initialised, cannot process further"
            }
            return
        }
        setupContext(sdkInstance, context)
    }

    private fun setupContext(sdkInstance: SdkInstance, context: Context) {
        // Only asks the controller; whether an in-app is actually shown is decided there.
        InAppInstanceProvider.getControllerForInstance(sdkInstance).showInAppIfPossible(context)
    }

    companion object {
        private var instance: InAppHelper? = null

        /**
         * Created lazily on first call; the lock is taken only while instance is null, and the
         * inner check stops a second thread from creating another.
         */
        fun getInstance(): InAppHelper = instance ?: synchronized(InAppHelper::class.java) {
            (instance ?: InAppHelper()).also { instance = it }
        }
    }
}
