/*
 * Keeps one CardAdapterHolder per SDK instance id. Each call to createRepository builds a new
 * status repository.
 */
package uihelper

import android.content.Context
import app.cards2.CardAdapterHolder
import app.status.StatusRepository
import app.status.StatusRepositoryImpl
import com.moengage.core.internal.model.SdkInstance

/**
 * Per-instance holders of the app's card adapter, and the repository the category screens read.
 */
internal object CardUiHelper {

    /**
     * Keyed by instance id. Nothing in this object removes entries.
     */
    private val adapterProviders = mutableMapOf<String, CardAdapterHolder>()

    /**
     * Locking the map makes concurrent first calls for one id share a single holder.
     */
    fun getAdapterProvider(sdkInstance: SdkInstance): CardAdapterHolder = synchronized(adapterProviders) {
        adapterProviders.getOrPut(sdkInstance.instanceMeta.instanceId) { CardAdapterHolder() }
    }

    /**
     * Passes the application context, so the repository holds no activity.
     */
    fun createRepository(context: Context, sdkInstance: SdkInstance): StatusRepository =
        StatusRepositoryImpl(context.applicationContext, sdkInstance)
}
