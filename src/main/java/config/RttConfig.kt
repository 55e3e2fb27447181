/*
 * Serializable settings with one background-sync flag; the default factory turns sync on.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName keeps the encoded type name stable if this class moves.
 */
@Serializable
@SerialName("com.moengage.core.config.RttConfig")
data class RttConfig(val isBackgroundSyncEnabled: Boolean) {

    companion object {
        fun createDefault() =
            RttConfig(
                isBackgroundSyncEnabled = true
            )
    }
}
