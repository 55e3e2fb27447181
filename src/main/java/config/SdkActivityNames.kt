package config

// SDK activity class names that are always added to InAppConfig.activityNames.
internal val sdkActivityNames = setOf(
    "com.moengage.pushbase.activities.PushTracker",
    "com.moengage.pushbase.activities.SnoozeTracker",
    "com.moengage.pushbase.internal.activity.PermissionActivity",
    "com.moengage.inapp.internal.activity.MoEInAppActivity",
    "com.moengage.sdk.debugger.MoEDebuggerActivity"
)
