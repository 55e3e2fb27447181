/*
 * Serializable screen-name tracking settings: a package-filtering flag plus a mutable set of
 * allowed packages, with defaults that leave filtering off.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.ScreenNameTrackingConfig")
data class ScreenNameTrackingConfig(
    val isPackageFilteringEnabled: Boolean,
    val whitelistedPackages: MutableSet<String>
) {

    companion object {
        fun createDefault() =
            ScreenNameTrackingConfig(
                isPackageFilteringEnabled = false,
                whitelistedPackages = Defaults.defaultSet
            )
    }
}
