/*
 * Holds in-app settings, and on construction merges the opted-out activities with the fixed SDK
 * activity names into one set.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
data class InAppConfig(
    val optOutActivities: List<String>,
    val isShowInAppInNewActivityEnabled: Boolean
) {

    /**
     * This is declared outside the constructor, so the generated equals and copy ignore it.
     */
    val activityNames = mutableSetOf<String>()

    init {
        activityNames.addAll(optOutActivities)
        activityNames.addAll(sdkActivityNames)
    }

    companion object {
        fun createDefault(): InAppConfig {
            return InAppConfig(
                DEFAULT_ACTIVITY_NAMES,
                false
            )
        }
    }
}
