/*
 * Holds the log level and the release-build logging flag. createDefault matches the constructor
 * defaults: level 3, with release logging off.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
data class LogConfig(
    val level: Int = 3,
    val isEnabledForReleaseBuild: Boolean = false
) {

    companion object {
        fun createDefault(): LogConfig {
            return LogConfig(
                3,
                false
            )
        }
    }
}
