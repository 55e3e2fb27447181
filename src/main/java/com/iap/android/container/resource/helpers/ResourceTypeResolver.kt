/*
 * Classifies a URL by testing in order. Main-document detection is delegated to ResourceManager's
 * resource cache, a URL ending in "manifest.json" (ignoring case) is a manifest, and every other
 * URL counts as a web asset.
 */
package com.iap.android.container.resource.helpers

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.utils.ResourceType

object ResourceTypeResolver {

    fun resolveType(url: String?): ResourceType {
        return when {
            isMainDocument(url) -> ResourceType.MAIN_DOC
            // A manifest URL fails isWebAssets here and falls through to the MANIFEST branch.
            isWebAssets(url) -> ResourceType.WEB_ASSETS
            isManifest(url) -> ResourceType.MANIFEST
            else -> ResourceType.UNKNOWN
        }
    }

    fun isMainDocument(url: String?): Boolean =
        ResourceManager.instance.resourceCache.isMainDocumentType(url)

    fun isManifest(url: String?): Boolean =
        url != null && url.endsWith("manifest.json", ignoreCase = true)

    fun isWebAssets(url: String?): Boolean =
        !isMainDocument(url) && !isManifest(url)
}
