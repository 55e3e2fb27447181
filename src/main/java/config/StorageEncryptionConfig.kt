/*
 * Serializable settings with a single storage-encryption flag, which is off in the default
 * instance.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.StorageEncryptionConfig")
data class StorageEncryptionConfig(
    val isEncryptionEnabled: Boolean
) {

    companion object {

        fun createDefault() =
            StorageEncryptionConfig(
                isEncryptionEnabled = false
            )
    }
}
