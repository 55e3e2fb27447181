package app.permissions

import com.moengage.core.internal.utils.CoreUtils
import utils.TimeUtils
import app.model.DeviceAttribute
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import app.moengage.resources.AppIdResolver
import com.moengage.core.internal.model.AttributeType
import app.instance.CoreInstanceProvider

/**
 * Tracks the current notification permission state and syncs it with MoEngage.
 *
 * Operations:
 * - Evaluate notification permission status using platform utilities.
 * - Store the permission status as a device attribute.
 * - Store the current time as the time of this check.
 * - Optionally trigger a data sync to propagate the new permission state.
 */
internal fun trackNotificationPermissionState(
    context: Context,
    sdkInstance: SdkInstance,
    shouldIgnoreCachedValue: Boolean = false,
    shouldTriggerSync: Boolean = false,
) {
    sdkInstance.logger.log {
        "Core_PermissionTracker trackNotificationPermissionState() : shouldIgnoreCachedValue: $shouldIgnoreCachedValue, shouldTriggerSync: $shouldTriggerSync"
    }
    val isNotificationEnabled = CoreUtils.isNotificationEnabled(context)
    sdkInstance.logger.log {
        "Core_PermissionTracker trackNotificationPermissionState() : isNotificationEnabled: $isNotificationEnabled"
    }
    // The current enabled flag is stored as the DEVICE attribute "moe_push_opted".
    // shouldIgnoreCachedValue is passed on to the handler unchanged.
    var deviceAttribute = DeviceAttribute(
        "moe_push_opted",
        isNotificationEnabled,
        AttributeType.DEVICE,
    )
    CoreInstanceProvider.getControllerForInstance(sdkInstance).deviceAttributeHandler
        .trackDeviceAttribute(context, deviceAttribute, shouldIgnoreCachedValue)
    // The check time is stored on every call, whether or not a sync follows.
    CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        .storeNotificationPermissionTrackedTime(TimeUtils.currentMillis())
    // A sync runs only when the caller asks for it, since the default is false. It is keyed by
    // this instance's id.
    if (shouldTriggerSync) {
        sdkInstance.logger.log {
            "Core_PermissionTracker trackNotificationPermissionState() : triggering data sync."
        }
        AppIdResolver.syncForAppId(context, sdkInstance.instanceMeta.instanceId)
    }
}
