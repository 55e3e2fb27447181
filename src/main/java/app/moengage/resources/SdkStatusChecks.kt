/*
 * Both checks read CoreConfig.isSdkEnabled(), and the public one returns its negation.
 */
package app.moengage.resources

import config.CoreConfig

object SdkStatusChecks {
    fun isSdkDisabled(): Boolean {
        return !CoreConfig.isSdkEnabled()
    }

    internal fun isSdkEnabled(): Boolean {
        return CoreConfig.isSdkEnabled()
    }
}
