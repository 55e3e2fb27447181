/*
 * Serves cached web resources to a WebView and preloads them from manifest JSON files. A config
 * set through updateConfig or manifestPreload(config) gates this work. Page URLs are turned into
 * manifest URLs, which are downloaded on the IO dispatcher and parsed with ManifestParser. Each
 * manifest's sync and async resource lists are filtered against downgrade config, then downloaded
 * and saved into the shared resource cache. Foreground and background lifecycle events start a
 * preload again when the config lists that moment, and parsed manifests are kept per manifest URL
 * to supply link pages. Observers get start, per-file, error and finish callbacks, and a
 * per-instanceTag state manager lets the no-argument preload skip while downloads run.
 */
package com.iap.android.container.resource.manifest.impl

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebResourceResponse
import androidx.lifecycle.Lifecycle
import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.helpers.FileUtil
import com.iap.android.container.resource.helpers.HeaderPlaceholderResolver
import com.iap.android.container.resource.helpers.ResourceTypeResolver
import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.lifecycle.GlobalConfigHolder
import com.iap.android.container.resource.lifecycle.LifecycleHelper
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest2.IManifestResourceObserver
import com.iap.android.container.resource.manifest2.ManifestResourceDowngrade
import com.iap.android.container.resource.manifest.model.BuildInFireMoment
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig
import com.iap.android.container.resource.manifest.model.RemoteQuickType
import com.iap.android.container.resource.manifest.model.ResourceResponseContent
import com.iap.android.container.resource.manifest.ManifestParser
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.protocol.IResourceDownLoaderCallback
import com.iap.android.container.resource.protocol.IResourceDownloader
import com.iap.android.container.resource.protocol.IResourceHandle
import com.iap.android.container.resource.utils.ResourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 去掉url中的query和fragment，解析失败时返回原始url
 */
private fun String?.acquireUrlWithoutQuery(): String? {
    return try {
        Uri.parse(this).buildUpon().query(null).fragment(null).build().toString()
    } catch (e: Throwable) {
        Logger.e("StringUtil", "acquireUrlWithoutQuery error", e)
        this
    }
}

/**
 * Implements IResourceHandle. Cache lookups go to the shared ResourceManager cache, while config,
 * downloaded manifests, observers and the download-state key (instanceTag) belong to each
 * instance.
 */
class ManifestResourceHandle : IResourceHandle {
    /**
     * Stays null when the no-argument constructor is used. Both the log tag and
     * ResourceDownloadStateManager.getInstance use it, so handles with the same tag share download
     * state.
     */
    private var instanceTag: String? = null

    /**
     * Lazy because the init block runs before the secondary constructor assigns instanceTag.
     * Building the string on first use, normally at a later lifecycle event or call, lets it
     * include the tag.
     */
    private val tagLazy: String by lazy {
        "ManifestResourceHandle[${instanceTag ?: ""}]"
    }
    private val tag: String
        get() = tagLazy
    /**
     * The first ON_START delivered after registration is swallowed, and only later foreground
     * returns fire AppInActive.
     */
    private var skipNextForeground = true
    /**
     * Null until updateConfig runs. While null, enabledInManifestPreloadConfig answers true, the
     * lifecycle handlers skip, and manifestPreload() returns early.
     */
    var currentConfig: ManifestPreloadConfig? = null
        private set
    /**
     * Keyed by manifest URL, with the suffix added, and written from download callbacks. Readers
     * work on a toMap() snapshot so they are not affected by concurrent writes.
     */
    private val downloadedManifests: MutableMap<String, ManifestParser> = ConcurrentHashMap()
    private val resourceCacheLazy: IResourceCache by lazy {
        ResourceManager.instance.resourceCache
    }
    /**
     * Each handle builds its own downloader, while the cache behind resourceCache2 is the single
     * ResourceManager instance.
     */
    private val resourceDownloaderLazy: IResourceDownloader by lazy {
        ManifestResourceDownload()
    }


    private val resourceUrls: List<String>? = null

    private val resourceCache2: IResourceCache
        get() = resourceCacheLazy

    private val resourceDownloader: IResourceDownloader
        get() = resourceDownloaderLazy


    /**
     * A copy-on-write list, so forEach calls from download callback threads iterate a snapshot
     * while observers are added or removed.
     */
    var observers: MutableList<IManifestResourceObserver> = CopyOnWriteArrayList()

    constructor(instanceTag: String) {
        this.instanceTag = instanceTag
    }

    constructor()

    /**
     * Each instance registers its own listener here, before any secondary constructor body has
     * run. The lambda therefore reads currentConfig and tag when the event arrives, not at
     * construction.
     */
    init {
        LifecycleHelper.postLifecycleEvent { event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // The first ON_START is dropped, and the flag is never set back to true.
                    if (skipNextForeground) {
                        skipNextForeground = false
                        return@postLifecycleEvent
                    }

                    Logger.d(tag, "AppLifecycle, App is in the foreground")

                    if (currentConfig == null) {
                        Logger.w(tag, "currentConfig is null, skip")
                        return@postLifecycleEvent
                    }

                    // handleFireMoment still checks whether the config lists this moment, so a
                    // non-null config alone does not start a preload.
                    handleFireMoment(BuildInFireMoment.AppInActive)
                }

                Lifecycle.Event.ON_STOP -> {
                    Logger.d(tag, "AppLifecycle, App is in the background")

                    if (currentConfig == null) {
                        Logger.w(tag, "currentConfig is null, skip")
                        return@postLifecycleEvent
                    }

                    // The same config check applies as for foreground, using the AppInBackground
                    // moment.
                    handleFireMoment(BuildInFireMoment.AppInBackground)
                }

                else -> {
                }
            }
        }
    }


    fun enabledInManifestPreloadConfig(url: String?): Boolean {
        if (currentConfig == null) {
            return true
        }

        // 如果开关时是关的，那就不需要进行任何操作
        if (currentConfig?.enable == false || url.isNullOrEmpty()) {
            return false
        }

        // 先检查manifest的url是否匹配
        // 去掉url中的query和fragment
        val urlString = url.acquireUrlWithoutQuery()
        // 下发的manifest包含的数据
        val manifestURLs = currentConfig?.manifestURLs?.map {
            it.acquireUrlWithoutQuery()
        }
        if (manifestURLs?.contains(urlString) == true) {
            return true
        }

        // 再检查linkPages
        // 先看全局的开关，没有生效，就略过linkPages
        val enableLinkPages = GlobalConfigHolder.globalConfig.enableLinkPages
        Logger.d(tag, "global config enableLinkPages: $enableLinkPages")
        if (enableLinkPages != true) {
            return false
        }

        // 再看downloadedManifests包含的列表
        val linkPagesList = downloadedManifests.toMap().values.mapNotNull { it.linkPages }
        // linkPages entries are compared as stored; only the url argument has been stripped of
        // query and fragment.
        return linkPagesList.flatten().contains(urlString)
    }

    /**
     * Counts only manifests that parsed successfully, since entries are added after
     * ManifestParser.parse returns non-null.
     */
    fun getManifestDownloadedCount(): Int {
        return downloadedManifests.toMap().keys.count()
    }

    fun getRemoteQuickType(): RemoteQuickType {
        if (currentConfig == null) {
            return RemoteQuickType.NONE
        }
        // Also yields NONE when the config itself returns null.
        return currentConfig?.getRemoteQuickType() ?: RemoteQuickType.NONE
    }

    override fun getResource(url: String?): WebResourceResponse? {
        return getResourceContent(url)?.response
    }

    /**
     * Returns null for a null or empty url, and for main docs or web assets that the config marks
     * as ignored. Manifest and main-doc URLs are looked up without query and fragment. Web-asset
     * URLs keep them, so ignore lists must match web assets exactly. Any other type is only
     * logged, and the lookup still goes ahead.
     */
    override fun getResourceContent(url: String?): ResourceResponseContent? {
        if (TextUtils.isEmpty(url)) return null

        var insterUrl = url

        val type = ResourceTypeResolver.resolveType(insterUrl)
        when (type) {
            ResourceType.MANIFEST -> {
                insterUrl = insterUrl.acquireUrlWithoutQuery()
            }

            ResourceType.MAIN_DOC -> {
                insterUrl = insterUrl.acquireUrlWithoutQuery()
                // 特殊处理mainDocs是否响应
                if (currentConfig?.ignoreAllMainDocConfig() == true) {
                    Logger.d(tag, "all mainDoc cache ignored by config, mainDocUrl: $insterUrl")
                    return null
                }

                // 特殊处理mainDocs是否响应
                if (currentConfig?.getAllIgnoreCacheURLs()?.contains(insterUrl) == true) {
                    Logger.d(
                        tag,
                        "current mainDoc cache ignored by config, mainDocUrl: $insterUrl"
                    )
                    return null
                }
            }

            ResourceType.WEB_ASSETS -> {
                // 全量处理webAssets是否响应
                if (currentConfig?.ignoreAllWebAssetsConfig() == true) {
                    Logger.d(
                        tag,
                        "ignore all webAssets cache ignored by config, webAssets: $insterUrl"
                    )
                    return null
                }

                // 单独处理webAssets是否响应
                if (currentConfig?.getAllIgnoreCacheURLs()?.contains(insterUrl) == true) {
                    Logger.d(
                        tag,
                        "ignore current webAssets cache ignored by config, webAssets: $insterUrl"
                    )
                    return null
                }
            }

            else -> {
                Logger.w(tag, "unexpected resource type: $type, resource url $insterUrl, no op")
            }
        }

        // The second argument tells the cache whether the stripped URL is a manifest.
        val clientTypeHeader = ResourceTypeResolver.isManifest(insterUrl)
        return resourceCache2.getResourceContent(insterUrl, clientTypeHeader)
    }

    /**
     * Always adds the manifest suffix, so callers pass page URLs rather than manifest URLs.
     */
    fun manifestPreload(urls: List<String>) {
        manifestPreload(urls, true)
    }

    /**
     * manifest文件预下载
     * @param urls manifest url列表
     * @param needSuffix 是否需要添加后缀
     */
    fun manifestPreload(urls: List<String>, needSuffix: Boolean) {
        // Returns at once, because the work runs in a coroutine. Unlike manifestPreload(), this
        // path checks neither the config nor the download state.
        launchManifestPreload(urls, needSuffix)
    }

    /**
     * 完成静态资源预下载，此方法内部不进行任何操作，需要手动调用
     * [manifestPreload]
     * [manifestPreload(config)]
     */
    override fun preload() {
        // do nothing
    }

    /**
     * 通过linkPages预加载
     * @param pageUrl 当前页面的URL
     */
    fun preloadWithLinkPages(pageUrl: String?) {
        // Uses the same gate as WebView interception, so a page is only expanded when it or a
        // known link page is enabled.
        if (!enabledInManifestPreloadConfig(pageUrl)) {
            return
        }

        // 先解析下pageUrl
        val pageUrlWithoutQuery = pageUrl.acquireUrlWithoutQuery()

        // 遍历缓存的downloadedManifest，找到对应的pageUrl，获取linkPages
        var linkPages: List<String>? = null
        if (GlobalConfigHolder.globalConfig.enableLinkPages == true) {
            linkPages = downloadedManifests.toMap().firstNotNullOfOrNull { (manifestUrl, manifest) ->
                if (!pageUrlWithoutQuery.isNullOrEmpty() && manifestUrl.startsWith(pageUrlWithoutQuery)) {
                    manifest.linkPages
                } else {
                    null
                }
            }
        } else {
            Logger.d(tag, "global config enableLinkPages is false, skip")
        }

        if (linkPages.isNullOrEmpty()) {
            Logger.d(tag, "linkPages is null in pageUrl: $pageUrl, skip")
            return
        }

        Logger.d(tag, "linkPages try start preload, urls: $linkPages")
        // Link pages are treated as page URLs, so each gets the manifest suffix before it is
        // downloaded.
        launchManifestPreload(linkPages, true)
    }

    /**
     * Null is ignored. Adding the same observer twice makes it notified twice, and
     * unRegisterObserver removes one occurrence.
     */
    fun registerObserver(observer: IManifestResourceObserver?) {
        if (observer != null) {
            observers.add(observer)
        }
    }

    fun unRegisterObserver(observer: IManifestResourceObserver?) {
        if (observer != null) {
            observers.remove(observer)
        }
    }

    /**
     * 通过ManifestConfig设置config
     * @param config manifest配置
     */
    fun manifestPreload(config: ManifestPreloadConfig) {
        Logger.d(tag, "manifestPreload start, config: $config")

        // Sets the config before the preload call, so manifestPreload() gates on the new values.
        updateConfig(config)

        manifestPreload()
    }

    /**
     * Only swaps the config; it does not cancel or restart downloads already running. setup is
     * called on the shared cache each time.
     */
    fun updateConfig(config: ManifestPreloadConfig) {
        currentConfig = config

        // 更新urls到文件cache
        resourceCache2.setup(resourceUrls)
    }

    /**
     * Runs only if the config lists the moment. A null or non-positive delay preloads at once;
     * otherwise the call is posted to this thread's Looper, or the main Looper if the thread has
     * none. A delayed run reads currentConfig when it fires, so a config change in between
     * applies.
     */
    private fun handleFireMoment(momentName: BuildInFireMoment) {
        // Check if the fire moment is defined in the config
        if (currentConfig?.isFireMomentInConfig(momentName) != true) {
            return
        }

        // Check if there's a delay for the fire moment
        val delayInMillis = currentConfig?.delayMs(momentName)
        if (delayInMillis == null || delayInMillis <= 0L) {
            // No delay, preload directly
            this.manifestPreload()
            return
        }

        // Ensure there's a valid Looper before creating a Handler
        val currentLooper = Looper.myLooper() ?: Looper.getMainLooper()
        // Create a handler on the current thread's Looper
        Handler(currentLooper).postDelayed({
            manifestPreload()
        }, delayInMillis)
    }

    /**
     * A fresh scope is made on each call and no reference is kept, so this class cannot cancel
     * these jobs.
     */
    private fun launchManifestPreload(urls: List<String>, needSuffix: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            doManifestPreload(urls, needSuffix)
        }
    }

    /**
     * Converts page URLs to manifest URLs when asked, and stops on a null or empty result. Each
     * manifest URL is then marked downloading, before the request, and the success and fail
     * callbacks clear that mark.
     */
    private fun doManifestPreload(
        urlsParam: List<String>?,
        needSuffix: Boolean
    ) {
        Logger.d(tag, "doManifestPreload urls: $urlsParam")

        var urls = urlsParam

        // 添加后缀
        if (needSuffix) {
            urls = toManifestUrls(urls)
        }

        if (urls.isNullOrEmpty()) {
            return
        }

        for (url in urls) {
            ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, true)
        }

        resourceDownloader.downLoadResourceFiles(urls, object : IResourceDownLoaderCallback {
            // Never intercepts, so each manifest is always requested. Freshness comes from the
            // conditional headers added below.
            override fun onSingleResourceShouldInterceptor(url: String): Boolean = false

            // With the global 304 cache on, looks up the cached manifest through getResource,
            // which strips the query. Only a cached 200 with a body supplies validators.
            // Last-Modified is sent as If-Modified-Since and ETag as If-None-Match, with header
            // names matched case-insensitively.
            override fun beforeSingleResourceRequestSend(
                url: String,
                headers: MutableMap<String, String>
            ) {
                if (GlobalConfigHolder.globalConfig.enable304Cache != true) {
                    Logger.d(
                        tag,
                        "304 cache is not enabled, skip assemble 304 request header"
                    )
                    return
                }
                // manifest文件的304直接从缓存容器中拿
                // "Last-Modified", "ETag"
                val webResourceResponse =
                    this@ManifestResourceHandle.getResource(url)
                        ?: return

                if (webResourceResponse.statusCode != HttpURLConnection.HTTP_OK) {
                    return
                }

                if (webResourceResponse.data == null) {
                    return
                }

                for (key in webResourceResponse.responseHeaders.keys) {
                    if (key.equals(
                            "Last-Modified",
                            ignoreCase = true
                        )
                    ) {
                        headers["If-Modified-Since"] =
                            webResourceResponse.responseHeaders.getOrElse(key) { "" }
                    }
                    if (key.equals("ETag", ignoreCase = true)) {
                        headers["If-None-Match"] =
                            webResourceResponse.responseHeaders.getOrElse(key) { "" }
                    }
                }
            }

            // Clears the downloading mark first, so a later manifestPreload() is not blocked even
            // when parsing fails. A null body ends here with FAIL sent to observers.
            override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, false)

                if (httpResponse.data == null) {
                    observers.forEach { observer ->
                        observer.onEachLoadComplete(
                            url,
                            ResourceTypeResolver.resolveType(url),
                            IManifestResourceObserver.CompleteType.FAIL
                        )
                    }
                    return
                }

                // 读取缓存的manifest文件，将304的响应头与缓存内容组合后重新进行一次缓存
                if (GlobalConfigHolder.globalConfig.enable304Cache == true) {
                    val statusCode = httpResponse.statusCode
                    if (statusCode != null && statusCode == HttpURLConnection.HTTP_OK) {
                        assembleAndCacheResponse(url, httpResponse, null, null)
                    } else if (statusCode != null && statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        val originResponse = this@ManifestResourceHandle.getResource(url)
                        val data = FileUtil.readBytes(originResponse?.data, true)
                        httpResponse.data = data

                        httpResponse.headers?.let {
                            for (key in it.keys) {
                                if (key.equals(
                                        "Last-Modified",
                                        ignoreCase = true
                                    )
                                ) {
                                    originResponse?.responseHeaders?.set(
                                        "Last-Modified".lowercase(Locale.ROOT),
                                        httpResponse.headers?.get(key) ?: ""
                                    )
                                }
                                if (key.equals("ETag", ignoreCase = true)) {
                                    originResponse?.responseHeaders?.set(
                                        "ETag".lowercase(Locale.ROOT),
                                        httpResponse.headers?.get(key) ?: ""
                                    )
                                }
                                if (key.equals(
                                        "x-unio-manifest-version",
                                        ignoreCase = true
                                    )
                                ) {
                                    originResponse?.responseHeaders?.set(
                                        "x-unio-manifest-version".lowercase(Locale.ROOT),
                                        httpResponse.headers?.get(key) ?: ""
                                    )
                                }
                            }
                        }

                        // readBytes has consumed the cached stream, so a fresh stream over the
                        // same bytes is attached before saving.
                        originResponse?.data = ByteArrayInputStream(data)

                        resourceCache2.saveResource(url, originResponse, null, "default")
                    }
                }

                val jsonString = httpResponse.data!!.toString(Charsets.UTF_8)

                // The response headers go to the parser along with the decoded body.
                val manifestConfig = ManifestParser.parse(jsonString, httpResponse.headers)

                // A manifest that fails to parse reports both onLoadError and FAIL. It is not
                // stored in downloadedManifests, and none of its resources are fetched.
                if (manifestConfig == null) {
                    Logger.e(
                        tag,
                        "manifestConfig is null, the row string = $jsonString"
                    )
                    observers.forEach { observer ->
                        observer.onLoadError(url, "parse manifestConfig error, url = $url")
                        observer.onEachLoadComplete(
                            url,
                            ResourceTypeResolver.resolveType(url),
                            IManifestResourceObserver.CompleteType.FAIL
                        )
                    }
                    return
                }

                // Statuses other than 200 and 304 send no per-file notification, but resource
                // processing still goes on.
                val completeType = when (httpResponse.statusCode) {
                    HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        IManifestResourceObserver.CompleteType.REMOTE_HTTP_304
                    }

                    HttpURLConnection.HTTP_OK -> {
                        IManifestResourceObserver.CompleteType.REMOTE_HTTP_200
                    }

                    else -> {
                        null
                    }
                }

                completeType?.let {
                    // 通知观察者manifest.json文件下载完成
                    observers.forEach { observer ->
                        observer.onEachLoadComplete(url, ResourceTypeResolver.resolveType(url), it)
                    }
                }

                // 此时已经被下载了的文件的列表都被记录在了downloadedManifests，这一列表在enableLinkPages时提供能力支持
                downloadedManifests[url] = manifestConfig

                // 从manifestConfig中解析offlineResources
                val offlineResources = manifestConfig.offlineResources

                // When present, this value replaces the cache-control header of every resource
                // saved from this manifest.
                val cacheControl = offlineResources?.cacheControl

                // 从manifestConfig中读取所需要下载的同步文件的文件列表，并进行文件筛选
                var syncResourceUrls = filterDowngradedUrls(offlineResources?.syncResources)

                // 首页判断，如果本地同mainDoc文件相同，则不进行下载，否则需要下载
                syncResourceUrls =
                    excludeExistingMainDocs(syncResourceUrls, manifestConfig.version)

                val asyncResourceUrls = filterDowngradedUrls(offlineResources?.asyncResources)

                Logger.d(
                    tag,
                    "actually need download sync resource urls= $syncResourceUrls"
                )
                Logger.d(
                    tag,
                    "actually need download async resource urls= $asyncResourceUrls"
                )

                // A null list means the manifest had no such section; empty lists are turned away
                // inside the download methods.
                if (syncResourceUrls != null) {
                    downloadSyncResources(url, syncResourceUrls, cacheControl, manifestConfig)
                }

                if (asyncResourceUrls != null) {
                    downloadAsyncResources(url, asyncResourceUrls, cacheControl, manifestConfig)
                }
            }

            // Clears the mark, then reports the failure both as an error and as a FAIL completion.
            override fun onSingleResourceFail(url: String) {
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, false)

                observers.forEach { observer ->
                    observer.onLoadError(url, "download manifest file error, url = $url")
                    observer.onEachLoadComplete(
                        url,
                        ResourceTypeResolver.resolveType(url),
                        IManifestResourceObserver.CompleteType.FAIL
                    )
                }
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * manifest文件预下载
     */
    fun manifestPreload() {
        Logger.d(tag, "currentConfig: $currentConfig")

        if (currentConfig == null) {
            Logger.d(tag, "currentConfig is null, skip all process")
            return
        }

        if (currentConfig?.enable == false) {
            Logger.d(tag, "enable is false, skip all process")
            return
        }

        if (currentConfig?.ignoreAllMainDocConfig() == true && currentConfig?.ignoreAllWebAssetsConfig() == true) {
            return
        }

        val isAnyResourceDownloading = ResourceDownloadStateManager.getInstance(instanceTag).isAnyResourceDownloading()
        if (isAnyResourceDownloading) {
            Logger.w(
                tag,
                "downloading, skip current preload, urls: ${currentConfig?.manifestURLs}"
            )
            return
        }

        manifestPreload(urls = currentConfig?.manifestURLs ?: listOf(), true)
    }

    /**
     * Marks sync downloading under the manifest URL and fires onLoadStart. onFinish clears the
     * mark, syncs the cache's SharedPreferences URL list and fires onLoadFinish. Only sync
     * resources produce these start and finish callbacks.
     */
    private fun downloadSyncResources(
        url: String,
        syncResourceUrls: List<String>,
        cacheControl: String?,
        manifestConfig: ManifestParser
    ) {
        if (syncResourceUrls.isEmpty()) {
            Logger.d(tag, "sync resources is empty, skip")
            return
        }
        ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, isSyncResourceDownloading = true)

        observers.forEach { observer ->
            observer.onLoadStart(url)
        }

        resourceDownloader.downLoadResourceFiles(
            syncResourceUrls,
            object : IResourceDownLoaderCallback {
                // Returning true skips the download. A main document whose cached version differs
                // from the manifest version is always fetched so it gets overwritten. For example,
                // cached version "1" and manifest version "2" gives isExist false. Any other
                // resource is skipped once the cache has an entry for it.
                override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                    // 如果是首页静态资源，需要根据mainDoc的值来检测，不等于的话，则不需要拦截，因为要覆盖
                    if (ResourceManager.instance.resourceCache.isMainDocumentType(url)) {
                        val isExist = resourceCache2.isMainDocumentExistSame(
                            manifestConfig.version ?: "", url)
                        if (!isExist) {
                            Logger.d(tag, "sync resource is main document, still download, url=$url")
                            return false
                        }
                    }
                    val existed =
                        resourceCache2.getResource(url) != null
                    if (existed) {
                        Logger.d(
                            tag,
                            "sync resource existed, don't download, url=$url"
                        )
                    }
                    return existed
                }

                override fun beforeSingleResourceRequestSend(
                    url: String,
                    headers: MutableMap<String, String>
                ) {
                    // SSR headers from the manifest are resolved and added only for main-document
                    // requests, and only while the global enableSSR switch is on.
                    if (ResourceManager.instance.resourceCache.isMainDocumentType(url) &&
                        GlobalConfigHolder.globalConfig.enableSSR == true
                    ) {
                        // 将ssr参数中的header解析后加入请求头
                        manifestConfig.ssrParams?.headers?.let {
                            headers.putAll(HeaderPlaceholderResolver.resolveHeaders(it))
                        }
                    }
                }

                // Exceptions while building or saving the response are logged here and not passed
                // back into the downloader.
                override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                    try {
                        assembleAndCacheResponse(url, httpResponse, cacheControl, manifestConfig)
                    } catch (e: Exception) {
                        Logger.e(
                            tag,
                            "assembleAndCacheResponse error, url = $url",
                            e
                        )
                    }
                }

                // A single failed resource is only logged; observers are not told.
                override fun onSingleResourceFail(url: String) {
                    Logger.d(
                        tag,
                        "sync resource download failed, url=$url"
                    )
                }

                override fun onFinish() {
                    // 恢复默认的下载状态
                    ResourceDownloadStateManager.getInstance(instanceTag)
                        .updateState(url, isSyncResourceDownloading = false)

                    // 更新 sharedPreference 内容
                    resourceCache2.syncSharedPreferenceCurrentResourceUrls()

                    observers.forEach { observer ->
                        observer.onLoadFinish(url)
                    }
                }
            })
    }

    /**
     * Works like the sync path, with no main-doc version check, no SSR headers and no observer
     * callbacks. Its own async-downloading flag is set and cleared under the manifest URL.
     */
    private fun downloadAsyncResources(
        url: String,
        asyncResourceUrls: List<String>,
        cacheControl: String?,
        manifestConfig: ManifestParser
    ) {
        if (asyncResourceUrls.isEmpty()) {
            Logger.d(tag, "async resources is empty, skip")
            return
        }
        ResourceDownloadStateManager.getInstance(instanceTag)
            .updateState(url, isAsyncResourceDownloading = true)
        resourceDownloader.downLoadResourceFiles(
            asyncResourceUrls,
            object : IResourceDownLoaderCallback {
                override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                    // 如果已存在缓存则不再进行下载
                    val existed = resourceCache2.getResource(url) != null
                    if (existed) {
                        Logger.d(
                            tag,
                            "async resource existed, don't download, url=$url"
                        )
                    }
                    return existed
                }

                override fun beforeSingleResourceRequestSend(
                    url: String,
                    headers: MutableMap<String, String>
                ) {
                    // nothing to do
                }

                override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                    try {
                        assembleAndCacheResponse(url, httpResponse, cacheControl, manifestConfig)
                    } catch (e: Exception) {
                        Logger.e(
                            tag,
                            "assembleAndCacheResponse error, url = $url",
                            e
                        )
                    }
                }

                override fun onSingleResourceFail(url: String) {
                    Logger.d(
                        tag,
                        "async resource download failed, url=$url"
                    )
                }

                override fun onFinish() {
                    ResourceDownloadStateManager.getInstance(instanceTag)
                        .updateState(url, isAsyncResourceDownloading = false)

                    // 更新 sharedPreference 内容
                    resourceCache2.syncSharedPreferenceCurrentResourceUrls()
                }
            })
    }

    /**
     * Returns without saving when FileUtil.parseContentType gives an empty mime type or encoding,
     * read from indexes 0 and 1. Header names are lowercased, and the manifest cacheControl
     * overrides cache-control when it is non-empty. The status defaults to 200 "OK" when either
     * part is missing. The value of x-unio-rendering-mode is passed to saveResource as its last
     * argument.
     */
    private fun assembleAndCacheResponse(
        url: String,
        httpResponse: HttpResponse,
        cacheControl: String?,
        manifestConfig: ManifestParser?
    ) {
        val headers = httpResponse.headers
        val contentTypeArray = FileUtil.parseContentType(headers)
        val finalMimeType = contentTypeArray[0]
        val finalEncoding = contentTypeArray[1]

        if (TextUtils.isEmpty(finalMimeType) || TextUtils.isEmpty(finalEncoding)) {
            Logger.d(
                tag,
                "the url: $url header's mimeType: $finalMimeType or contentEncoding: $finalEncoding is empty,skip"
            )
            return
        }

        // 根据原始响应值，重新组合一个response
        val inputStream = ByteArrayInputStream(httpResponse.data)
        val response =
            WebResourceResponse(finalMimeType, finalEncoding, inputStream)
        // After lowercasing, headers that differ only in case collapse into one key.
        val responseHeaders =
            httpResponse.headers?.mapKeys { it.key.lowercase(Locale.ROOT) }?.toMutableMap()
        if (!TextUtils.isEmpty(cacheControl)) {
            responseHeaders?.set("cache-control", cacheControl!!)
            Logger.d(
                tag,
                "the url: $url has reset cache control from manifest.json, cacheControl: $cacheControl"
            )
        }
        response.responseHeaders = responseHeaders
        val statusCode1 = httpResponse.statusCode
        val reasonPhrase1 = httpResponse.reasonPhrase
        if (statusCode1 != null && reasonPhrase1 != null) {
            // Android's WebResourceResponse throws IllegalArgumentException for 3xx codes, codes
            // outside 100–599 or an empty reason phrase. The sync and async callers catch that.
            response.setStatusCodeAndReasonPhrase(statusCode1, reasonPhrase1)
        } else {
            response.setStatusCodeAndReasonPhrase(200, "OK")
        }
        resourceCache2.saveResource(
            url, response, manifestConfig,
            responseHeaders?.get("x-unio-rendering-mode")
        )
    }

    private fun toManifestUrls(inputUrls: List<String>?): List<String>? {
        if (inputUrls.isNullOrEmpty()) {
            return null
        }

        val urls = mutableListOf<String>()
        for (u in inputUrls) {
            if (TextUtils.isEmpty(u)) {
                continue
            }

            try {
                val validUrl = u.acquireUrlWithoutQuery()
                val paths = URL(validUrl).path
                val lastPath = paths.substring(paths.lastIndexOf('/') + 1)

                if (lastPath.contains(".")) {
                    urls.add("$validUrl.manifest.json")
                } else {
                    urls.add("$validUrl/manifest.json")
                }
            } catch (e: Exception) {
                Logger.e(tag, "h5 Url is not valid, url= $u", e)
                observers.forEach { observer ->
                    observer.onLoadError(u, "h5 Url is not valid, url = $u")
                }
            }
        }
        return urls.toList()
    }

    /**
     * 此处过滤掉了webAssets和mainDocs的降级配置
     * @param syncResourceUrls List<String>?
     * @return List<String>?
     */
    private fun filterDowngradedUrls(syncResourceUrls: List<String>?): List<String>? {
        if (syncResourceUrls == null) {
            return null
        }
        val mainDocUrls = mutableListOf<String>()
        // 过滤掉在 htmlConfig 中的降级配置
        for (url in syncResourceUrls) {
            val disableURLs =
                ManifestResourceDowngrade.removeCacheConfig?.htmlConfig?.disableURLs
            if (disableURLs != null && disableURLs.contains(url)) {
                continue
            }
            mainDocUrls.add(url)
        }

        val webAssetsUrls = mutableListOf<String>()
        // 过滤掉在 webAssetsConfig 中的降级配置
        for (url in mainDocUrls) {
            val disableURLs =
                ManifestResourceDowngrade.removeCacheConfig?.webAssetsConfig?.disableURLs
            if (disableURLs != null && disableURLs.contains(url)) {
                continue
            }
            webAssetsUrls.add(url)
        }

        val mainDocUrls2 = mutableListOf<String>()
        // 判断 htmlConfig 的降级配置总开关
        for (url in webAssetsUrls) {
            val htmlConfigDisableAll =
                ManifestResourceDowngrade.removeCacheConfig?.htmlConfig?.disableAll == true
            if (htmlConfigDisableAll && ResourceManager.instance.resourceCache.isMainDocumentType(
                    url
                )
            ) continue
            mainDocUrls2.add(url)
        }

        val webAssetsUrls2 = mutableListOf<String>()
        // 判断 webAssetsConfig 的降级配置总开关
        for (url in mainDocUrls2) {
            val webAssetsConfigDisableAll =
                ManifestResourceDowngrade.removeCacheConfig?.webAssetsConfig?.disableAll == true
            if (webAssetsConfigDisableAll && ResourceTypeResolver.isWebAssets(url)) continue
            webAssetsUrls2.add(url)
        }
        return webAssetsUrls2
    }

    /**
     * 根据工具类的能力，筛选出不需要下载的首页
     * 判断逻辑：
     * 1、取syncResourceUrls第一个作为首页
     * 2、首页如果在本地存在且版本相同，则不进行下载
     * 3、其他情况返回原始数据
     * @param syncResourceUrls List<String>?
     * @param version String?
     * @return List<String>?
     */
    private fun excludeExistingMainDocs(
        syncResourceUrls: List<String>?,
        version: String?
    ): List<String>? {
        // Only the first URL counts as the home document. It is dropped, along with any duplicates
        // of it, when it is a main-document type and the cache holds the same version; a null
        // version is compared as "". For example, ["index.html", "a.js"] with index.html cached at
        // the manifest version gives ["a.js"]. Null input returns null.
        if (syncResourceUrls == null) {
            return null
        }

        val doc = syncResourceUrls.firstOrNull()
        val result = mutableListOf<String>()

        for (url in syncResourceUrls) {
            // 如果是doc，判断版本是否相同，相同的话就不加入下载列表中
            if (doc == url &&
                ResourceManager.instance.resourceCache.isMainDocumentType(url) &&
                resourceCache2.isMainDocumentExistSame(version ?: "", url)
            ) {
                continue
            }
            result.add(url)
        }

        return result
    }


}
