package config

import kotlinx.serialization.Serializable

// Notification look: -1 means the app's own launcher icon and colour are used.
@Serializable
data class MetaConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int
) {
    companion object {
        fun createDefault() = MetaConfig(smallIcon = -1, largeIcon = -1, notificationColor = -1)
    }
}
