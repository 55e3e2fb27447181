/*
 * Holds one kotlinx-serializable registration flag, with a factory that defaults it to enabled.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
data class FcmConfig(
    val isRegistrationEnabled: Boolean
) {
    companion object {
        fun createDefault() = FcmConfig(
            isRegistrationEnabled = true
        )
    }
}
