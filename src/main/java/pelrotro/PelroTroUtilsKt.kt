/*
 * Aggregates settings across all SDK instances: the largest sync delay, and whether the module is
 * on anywhere.
 */
package pelrotro

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import kotlin.math.max

/**
 * An empty map gives 0; delays of 60,000 and 900,000 ms give 900,000.
 */
fun getMaxLastSyncTime(sdkInstances: Map<String, SdkInstance>): Long {
    var maxValue: Long = 0
    sdkInstances.values.forEach {
        maxValue = max(maxValue, it.config.syncConfig.minimumSyncDelay)
    }
    return maxValue
}

/**
 * An empty map gives false, because no instance sets the module flag.
 */
fun isPelroTroEnabled(context: Context, sdkInstances: Map<String, SdkInstance>): Boolean {
    val isSdkEnabled = CoreUtils.areSdkInstancesEnabled(context, sdkInstances)
    var isModuleEnabled = false
    sdkInstances.values.forEach {
        isModuleEnabled = isModuleEnabled || it.config.moduleConfig.isPelroTroEnabled
    }
    return isSdkEnabled && isModuleEnabled
}
