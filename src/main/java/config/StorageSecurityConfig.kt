/*
 * Wraps storage-encryption settings in a serializable security config; its default builds the
 * nested encryption default, so encryption starts disabled.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.StorageSecurityConfig")
data class StorageSecurityConfig(
    val storageEncryptionConfig: StorageEncryptionConfig
) {

    companion object {
        fun createDefault() =
            StorageSecurityConfig(
                storageEncryptionConfig = StorageEncryptionConfig.createDefault()
            )
    }
}
