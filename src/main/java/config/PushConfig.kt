/*
 * Push settings bundle a token retry interval with meta, FCM and PushKit configs; only meta and
 * fcm are var, so only they can be replaced after construction.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushConfig")
data class PushConfig(
    val tokenRetryInterval: Long,
    var meta: MetaConfig,
    var fcm: FcmConfig,
    val pushKit: PushKitConfig
) {
    companion object {
        /**
         * Builds each nested config through its own createDefault rather than setting their fields
         * here.
         */
        fun createDefault(): PushConfig {
            return PushConfig(
                tokenRetryInterval = 20,
                meta = MetaConfig.createDefault(),
                fcm = FcmConfig.createDefault(),
                pushKit = PushKitConfig.createDefault()
            )
        }
    }
}
