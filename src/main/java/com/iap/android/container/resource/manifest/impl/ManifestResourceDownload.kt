/*
 * Downloads a list of resource URLs in parallel on a shared pool of low-priority threads, reports
 * each result through the callback, and blocks the calling thread until every URL is handled or 15
 * seconds pass. Each URL becomes one pool task. The callback's intercept check can skip it;
 * otherwise the task sends a GET through a new HTTP client and reports failure or success. A
 * CountDownLatch sized to the URL count links the tasks to the waiting caller, and onFinish fires
 * only when every count arrives in time.
 */
package com.iap.android.container.resource.manifest.impl

import com.iap.android.container.resource.call.HttpClient
import com.iap.android.container.resource.call.RealCall
import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.protocol.IResourceDownLoaderCallback
import com.iap.android.container.resource.protocol.IResourceDownloader
import com.iap.android.container.resource.request.RequestConfig
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ManifestResourceDownload : IResourceDownloader {

    companion object {
        /**
         * The floor of 2 means a single-core device still gets 8 core threads and at most 16
         * threads.
         */
        private val cpuParallelism: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)

        /**
         * Pool threads run at minimum priority and carry their thread id in the name, such as
         * resource-download-42.
         */
        private fun createThread(r: Runnable) : Thread {
            val t = Thread(r)
            t.priority = Thread.MIN_PRIORITY
            t.name = "resource-download-${t.id}"
            return t
        }
    }

    /**
     * Threads beyond the core count are only created once the 2000-slot queue is full, and idle
     * extra threads end after 60 s. After that, CallerRunsPolicy runs the task on the thread
     * calling execute, which slows the submission loop below.
     */
    private val executor = ThreadPoolExecutor(
        cpuParallelism * 4,
        cpuParallelism * 8,
        60L, TimeUnit.SECONDS,
        ArrayBlockingQueue<Runnable>(2000),
        ::createThread,
        ThreadPoolExecutor.CallerRunsPolicy()
    )

    /**
     * An empty list or a null callback returns at once, and no callback method runs, not even
     * onFinish.
     */
    override fun downLoadResourceFiles(urls: List<String>, callback: IResourceDownLoaderCallback?) {
        if (urls.isEmpty() || callback == null) {
            return
        }
        downLoadResourceFilesInner(urls, callback)
    }

    /**
     * Blocks until every URL is handled or the wait times out.
     */
    fun downLoadResourceFilesInner(urls: List<String>, callback: IResourceDownLoaderCallback) {
        val count = urls.size
        // Each URL takes one count, so duplicate URLs are fetched and counted separately.
        val myCountDown = CountDownLatch(count)

        urls.forEach { url ->
            executor.execute {
                // An intercepted URL releases its count at once and gets neither a fail nor a
                // success callback.
                if (callback.onSingleResourceShouldInterceptor(url)) {
                    myCountDown.countDown()
                    return@execute
                }
                val config = RequestConfig().apply {
                    this.url = url
                    method = "GET"
                }
                // The callback may add request headers to this map before the call is built.
                callback.beforeSingleResourceRequestSend(url, config.headers as MutableMap<String, String>)
                var response: HttpResponse? = null
                // The latch is released once the result callbacks for this URL have run.
                try {
                    // Every URL gets its own HttpClient, so no client is shared between tasks.
                    val httpClient = HttpClient(false)
                    val call = RealCall.newCall(httpClient, config, httpClient.interceptors)
                    response = (call as RealCall).execute()
                } catch (e: Exception) {
                    Logger.e("ManifestResourceDownload", "downLoadResourceFilesInner error.", e)
                    response = null
                }
                try {
                    if (response == null) {
                        callback.onSingleResourceFail(url)
                    } else {
                        // The same response goes to beforeSingleResourceReturn first and then to
                        // onSingleResourceSuccess.
                        callback.beforeSingleResourceReturn(url, config, response)
                        callback.onSingleResourceSuccess(url, response)
                    }
                } finally {
                    // Counting down in finally keeps a thrown callback from holding the latch open
                    // until the timeout.
                    myCountDown.countDown()
                }
            }
        }

        try {
            // await returns false if counts remain after 15 s; onFinish is then skipped, but the
            // pending tasks keep running and may still call the callback.
            val result = myCountDown.await(15, TimeUnit.SECONDS)
            if (result) {
                callback.onFinish()
            }
        } catch (e: Exception) {
            // An interrupt during the wait ends up here, and onFinish is not called.
            Logger.e("ManifestResourceDownload", "downLoadResourceFilesInner countdown error.", e)
        }
    }

    fun shutdown() {
        // Tasks already queued still run. Tasks submitted later are dropped by CallerRunsPolicy,
        // so a later download waits the full 15 s and gets no onFinish.
        this.executor.shutdown()
    }
}
