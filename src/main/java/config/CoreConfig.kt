/*
 * Answers false when no default SDK instance is registered, otherwise that instance's stored SDK
 * status.
 */
package config

import app.instance.CoreInstanceProvider
import app.registry.SdkInstanceRegistry

object CoreConfig {
    fun isSdkEnabled(): Boolean {
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return false
        return CoreInstanceProvider.getRepository(sdkInstance).getSdkStatus().isEnabled()
    }
}
