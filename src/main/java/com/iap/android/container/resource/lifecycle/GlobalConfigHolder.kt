/*
 * Keeps one process-wide GlobalConfig that is updated in place and never replaced; ManifestParser
 * reads its enableSSR flag.
 */
package com.iap.android.container.resource.lifecycle

import com.iap.android.container.resource.manifest2.GlobalConfig

object GlobalConfigHolder {

    val globalConfig: GlobalConfig = GlobalConfig()

    /**
     * copies every non-null value of config into globalConfig
     */
    fun mergeConfig(config: GlobalConfig) {

        globalConfig?.apply {
            // Elvis keeps the current value for null, so merging enableSSR = null over true leaves
            // it true.
            this.enable304Cache = config.enable304Cache ?: this.enable304Cache
            this.enableLinkPages = config.enableLinkPages ?: this.enableLinkPages
            this.enableSSR = config.enableSSR ?: this.enableSSR
        }

    }

}
