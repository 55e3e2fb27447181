/*
 * Declares the setup, sizing, saving and invalidation side of a web resource cache, which
 * IResourceCache extends with reads. It holds no state or logic of its own apart from one empty
 * callback default.
 */
package com.iap.android.container.resource.protocol

import android.webkit.WebResourceResponse
import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.manifest.ManifestParser
import com.iap.android.container.resource.request.RequestConfig
import com.iap.android.container.resource.utils.ResourceType

interface IConfigResourceCache {

    /**
     * 设置主文档类型
     *
     * @param mainDocumentTypes
     */
    fun setup(mainDocumentTypes: List<String>?)

    /**
     * 设置磁盘缓存容量
     * @param cacheDiskCapacity
     */
    fun updateDiskCacheCapacity(cacheDiskCapacity: Int?)

    /**
     * 设置内存缓存容量
     * @param cacheMemoryCapacity
     */
    fun updateMemoryCacheCapacity(cacheMemoryCapacity: Int?)


    fun saveResource(url: String, content: WebResourceResponse?, parser: ManifestParser?, version: String?)

    fun isMainDocumentType(url: String?): Boolean

    fun isMainDocumentExistSame(needDownloadManifestVersion: String, mainDocHtmlUrl: String): Boolean

    /**
     * 资源失效
     *
     * @param resourceType
     */
    fun removeResource(resourceType: ResourceType)

    /**
     * 同步当前资源URLs
     */
    fun syncSharedPreferenceCurrentResourceUrls()

    /**
     * IResourceDownLoaderCallback 的默认空实现
     */
    object DownLoaderCallbackDefaults {
        // @JvmStatic lets Java callers reach this as a static method. It ignores every argument
        // and does nothing, so a callback that delegates here does no response handling.
        @JvmStatic
        fun onResponse(callback: IResourceDownLoaderCallback, url: String, httpRequest: RequestConfig, httpResponse: HttpResponse) {
        }
    }
}
