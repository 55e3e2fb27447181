/*
 * Wraps the selected MoEngage environment. The internal default uses MoEngageEnvironment.DEFAULT
 * and can be called only from within this module.
 */
package config

import com.moengage.core.model.environment.MoEngageEnvironment
import kotlinx.serialization.Serializable

@Serializable
data class MoEngageEnvironmentConfig(
    val environment: MoEngageEnvironment
) {
    companion object {
        internal fun createDefault(): MoEngageEnvironmentConfig =
            MoEngageEnvironmentConfig(MoEngageEnvironment.DEFAULT)
    }
}
