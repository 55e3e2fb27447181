/*
 * Adds the read side to IConfigResourceCache: URL lookups that return a WebResourceResponse or a
 * ResourceResponseContent, optionally skipping the expiry check, and removal of one URL or of
 * everything.
 */
package com.iap.android.container.resource.protocol

import android.webkit.WebResourceResponse
import com.iap.android.container.resource.manifest.model.ResourceResponseContent

interface IResourceCache : IConfigResourceCache {
    /**
     * 获取资源内容
     *
     * @param url
     * @param skipCacheExpiredCheck 是否跳过缓存过期检查
     * @return
     */
    fun getResourceContent(url: String?, skipCacheExpiredCheck: Boolean): ResourceResponseContent?

    /**
     * 获取资源信息
     *
     * @param url
     * @return
     */
    fun getResource(url: String?, skipCacheExpiredCheck: Boolean): WebResourceResponse?
    fun getResource(url: String?): WebResourceResponse?

    /**
     * 资源失效
     *
     * @param url
     */
    fun removeResource(url: String?)

    fun removeAllResources()
}
