/*
 * Holds one process-wide manager that pairs a resource cache and downloader with resource handles
 * looked up by name. The first init call builds it, choosing default cache and downloader
 * implementations and registering the default handle. Every later init call only resizes the
 * existing cache. Reading instance before any init throws IllegalStateException.
 */
package com.iap.android.container.resource

import android.content.Context
import com.iap.android.container.resource.helpers.ResourceTypeResolver
import com.iap.android.container.resource.lifecycle.GlobalConfigHolder
import com.iap.android.container.resource.manifest2.GlobalConfig
import com.iap.android.container.resource.manifest.impl.ManifestResourceCache
import com.iap.android.container.resource.manifest.impl.ManifestResourceDownload
import com.iap.android.container.resource.manifest.impl.ManifestResourceHandle
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.protocol.IResourceDownloader
import com.iap.android.container.resource.protocol.IResourceHandle
import com.iap.android.container.resource.utils.ResourceType

class ResourceManager private constructor(context: Context,
                                          resourceDownloader: IResourceDownloader?,
                                          resourceCache: IResourceCache?,
                                          cacheMemoryCapacity: Int?,
                                          cacheDiskCapacity: Int?,
                                          cacheDiskPath: String?) {

    /**
     * Keyed by handle name; putting an existing key replaces the earlier handle.
     */
    private val handleProtocolMap: MutableMap<String, IResourceHandle> = HashMap()

    var resourceCache: IResourceCache

    var resourceDownloader: IResourceDownloader

    init {
        // Fall back to the manifest-based defaults when no implementation is supplied
        this.resourceCache = resourceCache ?: ManifestResourceCache(context.applicationContext, cacheMemoryCapacity, cacheDiskCapacity, cacheDiskPath)
        this.resourceDownloader = resourceDownloader ?: ManifestResourceDownload()
        // Runs last, so getHandle("ManifestResourceHandle") works even if addResourceHandles is
        // never called.
        addDefaultHandle()
    }

    private fun addDefaultHandle() {
        val name = ManifestResourceHandle::class.java.simpleName
        handleProtocolMap[name] = ManifestResourceHandle()
    }

    fun addResourceHandles(handles: Map<String, IResourceHandle>?) {
        // A null map throws NullPointerException. A key equal to an existing name, including the
        // default handle's, overwrites that entry.
        handleProtocolMap.putAll(handles!!)
    }

    fun getHandle(className: String): IResourceHandle? {
        // Returns null for a name that was never added or has been removed.
        return handleProtocolMap[className]
    }

    fun getResourceType(url: String?): ResourceType {
        return ResourceTypeResolver.resolveType(url)
    }

    fun removeResourceHandle(name: String) {
       // Removing the default handle's name makes getHandle return null for it until it is added
       // again.
       handleProtocolMap.remove(name)
    }

    fun updateConfig(globalConfig: GlobalConfig) {
        // Merges into the shared GlobalConfigHolder rather than into state held by this instance.
        GlobalConfigHolder.mergeConfig(globalConfig)
    }

    companion object {
        private var INSTANCE: ResourceManager? = null

        private fun updateCapacity(cacheMemoryCapacity: Int?, cacheDiskCapacity: Int?) {
            // Reached only from init once INSTANCE is set, so the instance check cannot fail here.
            instance.resourceCache.updateMemoryCacheCapacity(cacheMemoryCapacity)
            instance.resourceCache.updateDiskCacheCapacity(cacheDiskCapacity)
        }

        @JvmStatic
        val instance: ResourceManager
            get() {
                check(INSTANCE != null) { "You should call init before getInstance" }
                return INSTANCE as ResourceManager
            }

        @Synchronized
        fun init(context: Context) {
            // The shorter overloads pass nulls down. They lock the same companion monitor, and
            // that lock is reentrant, so the nested calls do not block.
            init(context, null, null)
        }

        @Synchronized
        fun init(context: Context,
                 resourceDownloaderProtocol: IResourceDownloader? = null,
                 resourceCache: IResourceCache? = null) {
            init(context, resourceDownloaderProtocol, resourceCache, null, null, null)
        }

        // Creates the singleton on first call; later calls only adjust the cache capacities
        @Synchronized
        fun init(context: Context,
                 resourceDownloaderProtocol: IResourceDownloader? = null,
                 resourceCache: IResourceCache? = null,
                 cacheMemoryCapacity: Int? = null,
                 cacheDiskCapacity: Int? = null,
                 cacheDiskPath: String? = null) {
            // Example: a second init(ctx, d2, c2, 100, 200, "p2") keeps the first downloader,
            // cache and path and forwards only 100 and 200.
            if (INSTANCE == null) {
                INSTANCE = ResourceManager(context, resourceDownloaderProtocol, resourceCache, cacheMemoryCapacity, cacheDiskCapacity, cacheDiskPath)
            } else {
                updateCapacity(cacheMemoryCapacity, cacheDiskCapacity)
            }
        }
    }
}
