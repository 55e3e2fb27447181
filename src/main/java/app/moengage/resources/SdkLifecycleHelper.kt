/*
 * Top-level helpers that log out the default SDK instance or check whether the instance for an app
 * id is enabled.
 */
package app.moengage.resources

import android.content.Context
import app.instance.CoreInstanceProvider
import app.instance.SdkInstanceController
import app.registry.SdkInstanceRegistry

fun logoutDefaultInstance(context: Context) {
    val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
    SdkInstanceController(sdkInstance).logout(context)
}

fun isEnabledForAppId(appId: String): Boolean {
    val sdkInstance = SdkInstanceRegistry.getInstanceForAppId(appId)
    // An unregistered app id yields false without touching the repository.
    return sdkInstance != null && CoreInstanceProvider.getRepository(sdkInstance).getSdkStatus().isEnabled()
}
