package com.iap.android.container.resource.protocol

import android.webkit.WebResourceResponse
import com.iap.android.container.resource.manifest.model.ResourceResponseContent

/**
 * 资源handle
 */
interface IResourceHandle {
    /**
     * 预加载资源
     */
    fun preload()

    /**
     * 获取资源
     *
     * @param url 当前加载的资源地址
     * @return 资源响应
     */
    fun getResource(url: String?): WebResourceResponse?

    /**
     * 获取资源内容
     *
     * @param url 当前加载的资源地址
     * @return 资源内容
     */
    fun getResourceContent(url: String?): ResourceResponseContent?
}
