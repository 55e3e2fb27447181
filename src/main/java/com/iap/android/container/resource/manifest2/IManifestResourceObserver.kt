package com.iap.android.container.resource.manifest2

import com.iap.android.container.resource.utils.ResourceType

interface IManifestResourceObserver {
    enum class CompleteType(var value: String) {
        /**
         * resource load from internet. http code is 200.
         */
        REMOTE_HTTP_200("remote_http_200"),

        /**
         * resource loaded from server，but not changed, http cache.
         */
        REMOTE_HTTP_304("remote_http_304"),

        /**
         * 加载失败
         */
        FAIL("fail")
    }

    /**
     * 开始加载
     *
     * @param h5Url
     */
    fun onLoadStart(h5Url: String)

    /**
     * Reports one resource's outcome. completeType tells apart a fresh 200 download, a 304
     * unchanged response and a failure.
     */
    fun onEachLoadComplete(resourceUrl: String, resourceType: ResourceType, completeType: CompleteType)
    fun onLoadFinish(h5Url: String)
    /**
     * error may be null when no message is available.
     */
    fun onLoadError(h5Url: String, error: String?)
}
