/*
 * Holds kotlinx-serializable sync settings, two flags and an interval, plus a factory for
 * defaults.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
data class DataSyncConfig(
    val isPeriodicSyncEnabled: Boolean,
    val periodicSyncInterval: Long,

    val isBackgroundSyncEnabled: Boolean
) {
    companion object {
        /**
         * Each call builds a new instance with both flags enabled.
         */
        fun createDefault() = DataSyncConfig(
            isPeriodicSyncEnabled = true,
            periodicSyncInterval = -1,
            isBackgroundSyncEnabled = true
        )
    }
}
