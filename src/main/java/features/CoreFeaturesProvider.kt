/*
 * Records which initialisation source the SDK config reports, lowercased, as a feature-usage entry
 * under the key initialisationConfigSource.
 */
package features

import com.moengage.core.internal.model.SdkInstance
import android.content.Context

internal class CoreFeaturesProvider(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {
    private val tag = "Core_CoreFeaturesProvider"

    fun trackInitialisationConfig() {
        try {
            sdkInstance.logger.log(
                message = {
                    "$tag trackInitialisationConfigUsage(): "
                }
            )
            val usageTracker = FeaturesUsageTracker.getInstance(context, sdkInstance)
            val source = sdkInstance.getConfig().initialisationSource.name.lowercase()
            usageTracker.addUsage(
                mapOf(
                    "initialisationConfigSource" to source
                )
            )
        } catch (e: Throwable) {
            // Any failure, including one from the config or tracker lookup, is logged at level 1
            // and not passed to the caller.
            sdkInstance.logger.log(
                1,
                e,
                message = {
                    "$tag trackInitialisationConfigUsage(): "
                }
            )
        }
    }
}
