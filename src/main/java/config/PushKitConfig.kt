/*
 * Serializable PushKit setting under a fixed serial name; createDefault yields a config with
 * registration turned off.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushKitConfig")
data class PushKitConfig(
    val isRegistrationEnabled: Boolean
) {
    companion object {
        fun createDefault(): PushKitConfig {
            return PushKitConfig(false)
        }
    }
}
