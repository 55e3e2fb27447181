/*
 * Reads the app id from a Bundle and starts data syncs for registered SDK instances. Each public
 * sync looks its instance up in SdkInstanceRegistry and returns silently if none is registered.
 * The default instance gets a device-data sync, while an instance chosen by app id gets a report
 * sync.
 */
package app.moengage.resources

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import sync.DataSender
import app.instance.CoreInstanceProvider
import app.registry.SdkInstanceRegistry
import com.moengage.core.internal.model.SdkInstance

@SuppressLint("KotlinNullnessAnnotation")
object AppIdResolver {
    fun getAppIdFromBundle(bundle: Bundle): String? {
        val rawAppId = bundle.getString("moe_app_id", null) ?: return null
        // Debug builds carry a "_DEBUG" suffix that is cut off here.
        if (rawAppId.contains("_DEBUG")) {
            // The cut is at the first occurrence, so "abc_DEBUG" and "abc_DEBUGx" both become
            // "abc".
            return rawAppId.substring(0, rawAppId.indexOf("_DEBUG"))
        }
        return rawAppId
    }

    fun syncDefaultInstance(context: Context) {
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
        syncDeviceData(context, sdkInstance)
    }

    fun syncForAppId(context: Context, appId: String) {
        val sdkInstance = SdkInstanceRegistry.getInstanceForAppId(appId) ?: return
        triggerInteractionSync(context, sdkInstance)
    }

    private fun syncDeviceData(context: Context, sdkInstance: SdkInstance) {
        CoreInstanceProvider.getControllerForInstance(sdkInstance).syncDeviceData(context, false)
    }

    private fun triggerInteractionSync(context: Context, sdkInstance: SdkInstance) {
        DataSender.syncReports(
            context,
            sdkInstance,
            ReportSyncTriggerPoint.SYNC_INTERACTION_DATA_METHOD_TRIGGERED,
            true,
        )
    }
}
