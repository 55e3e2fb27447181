/*
 * Callbacks for a downloader that fetches several URLs. It reports per URL and then once for the
 * whole batch. Every method except one must be implemented.
 */
package com.iap.android.container.resource.protocol

import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.request.RequestConfig

/** Per-URL events of an IResourceDownloader batch, and the end of the batch. */
interface IResourceDownLoaderCallback {
    fun onSingleResourceShouldInterceptor(url: String): Boolean

    /**
     * The map is mutable, so the implementer can add or change headers before the request is sent.
     */
    fun beforeSingleResourceRequestSend(url: String, headers: MutableMap<String, String>)

    /**
     * By default the response is handed to
     * IConfigResourceCache.DownLoaderCallbackDefaults.onResponse with this callback, and
     * implementers may override that.
     */
    fun beforeSingleResourceReturn(url: String, httpRequest: RequestConfig, httpResponse: HttpResponse) =
        IConfigResourceCache.DownLoaderCallbackDefaults.onResponse(this, url, httpRequest, httpResponse)

    fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse)

    fun onSingleResourceFail(url: String)

    fun onFinish()
}
