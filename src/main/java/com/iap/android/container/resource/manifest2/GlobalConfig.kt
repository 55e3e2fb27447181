/*
 * Nullable feature switches: 304 caching and SSR default off, link pages on.
 */
package com.iap.android.container.resource.manifest2

data class GlobalConfig(
    var enable304Cache: Boolean? = false,
    var enableLinkPages: Boolean? = true,
    var enableSSR: Boolean? = false
)
