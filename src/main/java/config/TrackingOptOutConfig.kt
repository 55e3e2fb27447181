/*
 * Serializable settings for which tracking is turned off: carrier and device attribute flags,
 * opted-out activity names and screen name tracking settings. The init block merges the given
 * optOutActivities with permissionActivityNames into optedOutActivityNames, so that set holds both
 * without duplicates. equals, hashCode and toString use only the four constructor properties and
 * leave the derived set out.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.TrackingOptOutConfig")
public class TrackingOptOutConfig(
    public val isCarrierTrackingEnabled: Boolean,
    public val isDeviceAttributeTrackingEnabled: Boolean,
    public val optOutActivities: List<String>,
    public val screenNameTrackingConfig: ScreenNameTrackingConfig
) {

    /**
     * Lets callers omit screen name settings; they fall back to
     * ScreenNameTrackingConfig.createDefault().
     */
    public constructor(
        isCarrierTrackingEnabled: Boolean,
        isDeviceAttributeTrackingEnabled: Boolean,
        optOutActivities: List<String>
    ) : this(
        isCarrierTrackingEnabled,
        isDeviceAttributeTrackingEnabled,
        optOutActivities,
        ScreenNameTrackingConfig.createDefault()
    )

    /**
     * After init this holds, for example, ["A", "A"] merged into {"A", permission activity name};
     * being mutable, later additions are not reflected in equality.
     */
    internal val optedOutActivityNames = mutableSetOf<String>()

    // Opted-out activities always include the SDK's own permission activities.
    init {
        optedOutActivityNames.addAll(optOutActivities.toSet())
        optedOutActivityNames.addAll(permissionActivityNames)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingOptOutConfig) return false
        if (isCarrierTrackingEnabled != other.isCarrierTrackingEnabled) return false
        if (isDeviceAttributeTrackingEnabled != other.isDeviceAttributeTrackingEnabled) return false
        // Compares the raw list, so different order or duplicates make two configs unequal even
        // when their merged sets match.
        if (optOutActivities != other.optOutActivities) return false
        if (screenNameTrackingConfig != other.screenNameTrackingConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four properties that equals compares, so equal configs get equal
        // hashes.
        var result = isCarrierTrackingEnabled.hashCode()
        result = 31 * result + isDeviceAttributeTrackingEnabled.hashCode()
        result = 31 * result + optOutActivities.hashCode()
        result = 31 * result + screenNameTrackingConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackingOptOutConfig(isCarrierTrackingEnabled=$isCarrierTrackingEnabled," +
            " isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, optOutActivities=" +
            "$optOutActivities, screenNameTrackingConfig=$screenNameTrackingConfig)"
    }

    public companion object {
        /**
         * Both tracking flags are on, and only the permission activities end up opted out unless
         * Defaults.EMPTY_LIST holds names.
         */
        public fun defaultConfig(): TrackingOptOutConfig {
            return TrackingOptOutConfig(
                true,
                true,
                Defaults.EMPTY_LIST,
                ScreenNameTrackingConfig.createDefault()
            )
        }
    }
}
