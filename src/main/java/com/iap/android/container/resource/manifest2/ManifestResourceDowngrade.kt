/*
 * Applies a downgrade config by deleting cached resources. It first removes the whole
 * main-document or web-asset category when that section's disableAll is true, then removes each
 * URL listed in either section's disableURLs. The last config applied stays readable through
 * removeCacheConfig.
 */
package com.iap.android.container.resource.manifest2

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.utils.ResourceType

object ManifestResourceDowngrade {
    /**
     * Lazy, so ResourceManager.instance is read only when the cache is first needed.
     */
    private val resourceCache: Lazy<IResourceCache> = lazy { ResourceManager.instance.resourceCache }

    var removeCacheConfig: ManifestPreloadConfig.DowngradeConfig? = null
        private set

    val cache: IResourceCache
        get() = resourceCache.value

    fun removeResourceCache(config: ManifestPreloadConfig.DowngradeConfig) {
        // Stored before any removal, so it is kept even if a removal throws.
        removeCacheConfig = config

        config.htmlConfig?.run {
            // Comparing with true treats a null flag the same as false.
            if (disableAll == true) {
                cache.removeResource(ResourceType.MAIN_DOC)
                Logger.d("ManifestResourceDowngrade", "delete all mainDoc resources")
            }
        }

        config.webAssetsConfig?.run {
            if (disableAll == true) {
                cache.removeResource(ResourceType.WEB_ASSETS)
                Logger.d("ManifestResourceDowngrade", "delete all webAssets resources")
            }
        }

        config.htmlConfig?.run {
            // URLs from both sections go to the same removeResource(url) call, after all category
            // removals.
            disableURLs?.forEach {
                cache.removeResource(it)
                Logger.d("ManifestResourceDowngrade", "delete mainDoc resources with disableURL: $it")
            }
        }

        config.webAssetsConfig?.run {
            disableURLs?.forEach {
                cache.removeResource(it)
                Logger.d("ManifestResourceDowngrade", "delete webAssets resources with disableURL: $it")
            }
        }
    }
}
