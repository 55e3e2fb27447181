/*
 * Keeps web resource responses in two tiers, an in-memory LruCache keyed by URL and a DiskLruCache
 * keyed by the MD5 of the URL, and tracks which URLs are cached and which manifest version each
 * main document came from. saveResource reads the response body into bytes and serializes its
 * metadata as a WebResourceResponse2. When both are non-empty, it stores them as a two-element
 * array in memory and as two disk streams. Every lookup goes through loadCachedResource: memory
 * first, then disk (refilling memory), with an expiry check built from the Date and Cache-Control
 * headers; a failed load drops the URL from tracking and persists that at once. setup restores the
 * URL list and version map from SharedPreferences, and syncSharedPreferenceCurrentResourceUrls
 * writes them back.
 */
package com.iap.android.container.resource.manifest.impl

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.util.LruCache
import android.webkit.WebResourceResponse
import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.disk.DiskLruCache
import com.iap.android.container.resource.disk.IoUtils
import com.iap.android.container.resource.helpers.FileUtil
import com.iap.android.container.resource.helpers.ResourceTypeResolver
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest.ManifestParser
import com.iap.android.container.resource.manifest.WebResourceResponse2
import com.iap.android.container.resource.manifest.model.ResourceResponseContent
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.utils.ResourceType
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.regex.Pattern

/**
 * Null or non-positive capacities fall back to the companion defaults, and an empty path falls
 * back to an IAP_MANIFEST folder under the app files directory.
 */
class ManifestResourceCache(
    context: Context, cacheMemoryCapacity: Int?, cacheDiskCapacity: Int?,
    cacheDiskPath: String?
) : IResourceCache {

    /**
     * memory Cache Size for LruCache
     * default 20M
     */
    private var memoryCacheCapacity: Int? = cacheMemoryCapacity

    /**
     * disk Cache Size for DiskLruCache
     * default 50M
     */
    private var diskCacheCapacity: Int? = cacheDiskCapacity

    /**
     * disk Cache path for DiskLruCache
     */
    private var diskCachePath: String? = cacheDiskPath

    private val TAG = ManifestResourceCache::class.java.simpleName

    /**
     * Substrings tested against a URL with its query and fragment removed; a URL containing any of
     * them is handled as a main document. setup can replace the list.
     */
    private var mainDocumentTypes = listOf(".html")

    //当前已缓存的资源url列表，同步保存到 SharedPreferences
    private var cachedResourceUrls: ConcurrentLinkedQueue<String> = ConcurrentLinkedQueue<String>()

    //保存当前的mainDoc URl与对应的ManifestVersion{url,version}
    private var urlVersionMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * Each value holds two arrays: index 0 is the response body and index 1 is the serialized
     * WebResourceResponse2 metadata.
     */
    private lateinit var memoryCache: LruCache<String, Array<ByteArray>>

    /**
     * Opened in init; if DiskLruCache.open throws there, the property stays uninitialized and any
     * later access throws.
     */
    private lateinit var diskLruCache: DiskLruCache
    private var context: Context = context

    /**
     * Opened on first use, so constructing the cache does not touch SharedPreferences.
     */
    private val sharedPreferencesLazy = lazy {
        context.getSharedPreferences(
            IAP_MANIFEST_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    private val sharedPreferences: SharedPreferences by sharedPreferencesLazy

    /**
     * Capacity defaults are resolved before the caches are built, because the LruCache constructor
     * needs a positive size.
     */
    init {
        // memory
        if (memoryCacheCapacity == null || memoryCacheCapacity!! <= 0) {
            memoryCacheCapacity = DEFAULT_CACHE_MEMORY_MAX_SIZE_BYTES
        }
        Logger.d(TAG, "MemoryLruCache cacheMemoryCapacity = " + memoryCacheCapacity)
        memoryCache =
            object : LruCache<String, Array<ByteArray>>(
                memoryCacheCapacity!!
            ) {
                // Counts both arrays, so the capacity is in bytes: a 30,000-byte body with 2,000
                // bytes of metadata takes 32,000 of the 20 MiB default.
                protected override fun sizeOf(key: String, value: Array<ByteArray>): Int {
                    var size = 0
                    for (b in value) {
                        size += b.size
                    }
                    return size
                }

                // Left empty, so an entry evicted from memory leaves its disk copy untouched and
                // can be read back later.
                protected override fun entryRemoved(
                    evicted: Boolean,
                    key: String, oldValue: Array<ByteArray>, newValue: Array<ByteArray>?
                ) {
                }

                // Returning null makes get() report a miss instead of creating a value, which
                // sends loadCachedResource to the disk tier.
                protected override fun create(key: String): Array<ByteArray>? {
                    return null
                }
            }

        // disk
        if (diskCacheCapacity == null || diskCacheCapacity!! <= 0) {
            diskCacheCapacity = DEFAULT_DISK_CACHE_CAPACITY_BYTES
        }
        // mkdir creates only the final folder level, which is enough because the app files
        // directory already exists.
        if (TextUtils.isEmpty(diskCachePath)) {
            val dir = File(context.filesDir, "IAP_MANIFEST")
            if (!dir.exists()) {
                dir.mkdir()
            }
            diskCachePath = dir.absolutePath
        }
        try {
            // The value count of 2 matches the two streams used per entry: index 0 for the body
            // and index 1 for the metadata.
            diskLruCache = DiskLruCache.open(
                File(diskCachePath!!),
                1,
                2,
                diskCacheCapacity!!
            )
        } catch (e: Throwable) {
            Logger.e(TAG, "init error", e)
        }

    }

    /**
     * Byte totals as computed by sizeOf above.
     */
    val currentMemoryUsage: Int
        get() = memoryCache.size()
    val currentDiskUsage: Long
        get() = diskLruCache.size()
    val memoryCapacity: Int
        get() {

            return memoryCache.maxSize()
        }
    val diskCapacity: Long
        get() = diskLruCache.maxSize

    fun getManifestVersionByUrl(mainDocUrl: String): String? {

        var mainDocUrl = mainDocUrl
        try {
            val originalUri = Uri.parse(mainDocUrl)
            mainDocUrl = originalUri.buildUpon()
                .query(null)
                .fragment(null)
                .build()
                .toString()
        } catch (e: Throwable) {
            Logger.e("StringUtil", "acquireUrlWithoutQuery error", e)
        }

        return urlVersionMap[mainDocUrl]
    }

    /**
     * @param url request Resource Url
     * @return WebResourceResponse, potential nullable
     */
    override fun getResource(url: String?): WebResourceResponse? {
        // Delegates with the expiry check enabled.
        return getResource(url, false)
    }

    /**
     * returns the cached response together with its render mode
     * @param url
     * @param skipCacheExpiredCheck
     * @return ResourceResponseContent
     */
    override fun getResourceContent(
        url: String?,
        skipCacheExpiredCheck: Boolean
    ): ResourceResponseContent? {
        // Each call wraps the bytes in a new ByteArrayInputStream, so returned responses never
        // share a consumed stream. The !! calls require the stored metadata to hold a status code
        // and reason phrase.
        val cachedResource: Pair<WebResourceResponse2, ByteArray>? =
            loadCachedResource(url, skipCacheExpiredCheck)
        if (cachedResource != null) {
            val webResourceResponse: WebResourceResponse2 = cachedResource.first
            val byteBuffer = ByteArrayInputStream(cachedResource.second)
            return ResourceResponseContent(
                WebResourceResponse(
                    webResourceResponse.mimeType, webResourceResponse.contentEncoding
                    ,
                    webResourceResponse.statusCode!!,
                    webResourceResponse.reasonPhrase!!,
                    webResourceResponse.headers, byteBuffer
                ),
                webResourceResponse.renderMode
            )
        }
        return null
    }

    /**
     * 判断本地是否缓存有html 主文档且版本一致。
     *
     * @param needDownloadManifestVersion input manifest version which we hope the interception mainDoc
     * @param mainDocHtmlUrl original url we hope to intercept
     * @return whether mainDoc exist and same
     */
    override fun isMainDocumentExistSame(
        needDownloadManifestVersion: String,
        mainDocHtmlUrl: String
    ): Boolean {
        // The version lookup uses mainDocHtmlUrl as given, without stripping. The getResource call
        // has a side effect: on an expired or unreadable entry it drops the URL from tracking and
        // rewrites the preferences.
        val existedManifestVersion = urlVersionMap[mainDocHtmlUrl]
        val isMainDocResourceExist = getResource(mainDocHtmlUrl) != null

        Logger.d(
            TAG, "isMainDocumentExistSame," +
                    "existedManifestVersion: " + existedManifestVersion + ","
                    + "needDownloadManifestVersion: " + needDownloadManifestVersion + "," +
                    "isMainDocResourceExist: " + isMainDocResourceExist
        )
        // An empty requested version always gives false, and so does an empty stored version,
        // which saveResource writes when no manifest version is known.
        return needDownloadManifestVersion.isNotEmpty()
                && existedManifestVersion == needDownloadManifestVersion
                && isMainDocResourceExist
    }

    /**
     * check whether document which we demand is mainDoc
     **/
    override fun isMainDocumentType(url: String?): Boolean {
        var url: String? = url
        try {
            val originalUri = Uri.parse(url)
            url = originalUri.buildUpon()
                .query(null)
                .fragment(null)
                .build()
                .toString()
        } catch (e: Throwable) {
            Logger.e("StringUtil", "acquireUrlWithoutQuery error", e)
        }

        for (type in mainDocumentTypes) {
            if (url != null && url.contains(type)) {
                return true
            }
        }

        return false
    }

    /**
     * Synchronized with removeResource and storeResource, so a wipe cannot interleave with a disk
     * write or single removal.
     */
    @Synchronized
    override fun removeAllResources() {
        // memory 缓存
        memoryCache.evictAll()

        // disk
        try {
            // 1.清空缓存目录
            IoUtils.deleteContents(diskLruCache.directory)

            // 2.重置缓存大小与条目
            diskLruCache.size = 0
            // Clearing the entry index after deleting the files means later lookups find no
            // entries pointing at deleted files.
            diskLruCache.lruEntries.clear()

            // 3.清空sp存储数据
            cachedResourceUrls.clear()
            urlVersionMap.clear()
            // clear() wipes every key in this preferences file, which includes both persisted
            // lists.
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.apply()

            Logger.d(TAG, "removeAllResources, delete all local resource finish")
        } catch (e: Throwable) {
            Logger.e(TAG, "removeAllResources error", e)
        }
    }

    @Synchronized
    override fun removeResource(url: String?) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // memory 缓存
        memoryCache.remove(url)
        // disk
        val urlKey = FileUtil.md5(url!!)
        try {
            // 如果存在删除该Entry
            val deleteSuccess = diskLruCache.remove(urlKey)
            Logger.d(
                TAG,
                "removeResource delete local resource success: $deleteSuccess, url: $url, mapping to urlKey = $urlKey"
            )
            // Reached only if the disk removal did not throw. This updates in-memory tracking
            // only; callers such as removeResource(ResourceType) persist it afterwards.
            forgetUrl(url)
        } catch (e: Throwable) {
            Logger.e(TAG, "removeResource error", e)
        }
    }

    /**
     * A null renderMode is stored as "default". A null response makes storeResource return without
     * storing, but the URL is still tracked below; a later failed load drops it again.
     */
    override fun saveResource(
        url: String,
        response: WebResourceResponse?,
        manifestParser: ManifestParser?,
        renderMode: String?
    ) {
        storeResource(url, response, renderMode ?: "default")
        val manifestVersion = manifestParser?.version

        // The queue accepts duplicates; saving one URL twice adds it twice, and the set conversion
        // during sync collapses them.
        cachedResourceUrls.add(url)

        // A version is kept only for main documents, and a missing manifest version is stored as
        // an empty string.
        if (isMainDocumentType(url)) {
            urlVersionMap[url] = manifestVersion ?: ""
        }
        Logger.d(
            TAG, "saveResource, url: $url, manifestVersion: ${manifestParser?.version}"
        )
    }

    /**
     * Each persisted list replaces the in-memory one only when its key is present; with no saved
     * data, the current contents stay as they are.
     */
    override fun setup(mainDocumentTypes: List<String>?) {
        if (mainDocumentTypes != null) {
            this.mainDocumentTypes = mainDocumentTypes
        }
        try {
            val urls = sharedPreferences.getStringSet(CACHED_RESOURCE_URLS, null)
            if (urls != null) {
                cachedResourceUrls.clear()
                cachedResourceUrls.addAll(urls)
            }
            val urlVersionMapJsonStr = sharedPreferences.getString(URL_VERSION_MAP, null)
            if (urlVersionMapJsonStr != null) {
                urlVersionMap.clear()
                // A malformed JSON string throws here after the map was cleared, leaving it empty
                // or partly filled; the error is logged.
                val urlVersionMapJson = JSONObject(urlVersionMapJsonStr)
                var iterator: Iterator<String> = urlVersionMapJson.keys()
                while (iterator.hasNext()) {
                    val key: String = iterator.next()
                    val value: String = urlVersionMapJson.getString(key)
                    urlVersionMap[key] = value
                }
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "setupH5Quick error", e)
        }
    }

    /**
     * The two edits are committed separately with apply(), which writes asynchronously.
     */
    override fun syncSharedPreferenceCurrentResourceUrls() {
        try {
            val editor = sharedPreferences.edit()
            editor.putStringSet(CACHED_RESOURCE_URLS, cachedResourceUrls.toSet())
            editor.apply()

            val urlVersionMapJson = JSONObject(urlVersionMap.toMap())
            val editor2 = sharedPreferences.edit()
            editor2.putString(URL_VERSION_MAP, urlVersionMapJson.toString())
            editor2.apply()
        } catch (e: Throwable) {
            Logger.e(TAG, "saveManifestVersionMapForUrls error", e)
        }
    }

    /**
     * storeResource
     *
     * @param url (non NULL)
     * @param response
     */
    @Synchronized
    private fun storeResource(url: String, response: WebResourceResponse?, renderMode: String) {
        // Returns without storing anything for an empty URL or null response.
        if (TextUtils.isEmpty(url) || response == null) {
            return
        }
        val mimeType = response.mimeType
        val encoding = response.encoding
        val headers = response.responseHeaders
        val statusCode = response.statusCode
        val reasonPhrase = response.reasonPhrase
        //webResourceResponse.data 是一个流，为防止多次读取导致流 close，先转换成 byte[]
        val data = FileUtil.readBytes(response.data, true)

        // writeObject needs this object to be Serializable. Otherwise it throws
        // NotSerializableException, an IOException caught below, which leaves headersBytes null
        // and skips both cache writes.
        val webResourceResponse = WebResourceResponse2(
            mimeType, encoding, headers, statusCode, reasonPhrase, renderMode
        )
        // 序列化响应头信息
        var headersBytes: ByteArray? = null
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(webResourceResponse)
            headersBytes = byteArrayOutputStream.toByteArray()
            try {
                byteArrayOutputStream.close()
            } catch (e: IOException) {
                Logger.w("FileUtil", "Take it easy, just cannot close stream:" + e.message)
            }
            try {
                objectOutputStream.close()
            } catch (e: IOException) {
                Logger.w("FileUtil", "Take it easy, just cannot close stream:" + e.message)
            }
        } catch (e: IOException) {
            Logger.e("FileUtil", "object2Byte error, error = $e")
        }
        // 1.先存内存缓存
        if (data != null && data.isNotEmpty() && headersBytes != null && headersBytes.isNotEmpty()) {
            // 通过对象缓存
            val cache = arrayOf(data, headersBytes)
            // Memory is filled before the disk write, so a failed disk write still leaves the
            // memory copy usable until eviction.
            memoryCache.put(url, cache)
            // 2.写入磁盘缓存
            var dataOutputStream: OutputStream? = null
            var headerDataStream: OutputStream? = null
            try {
                val urlKey = FileUtil.md5(url)
                // The editor opens one stream per value index and both are written before the edit
                // is completed.
                val editor = diskLruCache.edit(urlKey, -1L)
                dataOutputStream = editor.newOutputStream(0)
                dataOutputStream.write(data)
                headerDataStream = editor.newOutputStream(1)
                headerDataStream.write(headersBytes)
                // 写入出错时放弃本次编辑并删除该条目，否则提交
                if (editor.committed) {
                    diskLruCache.completeEdit(editor, false)
                    diskLruCache.remove(editor.entry.key)
                } else {
                    diskLruCache.completeEdit(editor, true)
                }
            } catch (e: Throwable) {
                Logger.e(TAG, "saveResource error", e)
            } finally {
                // Both streams are closed whether the disk write succeeded or threw.
                IoUtils.closeQuietly(dataOutputStream)
                IoUtils.closeQuietly(headerDataStream)
            }
        }
    }

    /**
     * Updates in-memory tracking only. The version map entry is removed only for main-document
     * URLs, matching how saveResource added it.
     */
    private fun forgetUrl(url: String?) {
        if (url == null) return
        cachedResourceUrls.remove(url)
        if (isMainDocumentType(url)) {
            urlVersionMap.remove(url)
        }
    }

    /**
     * Main documents are looked up without query and fragment. Other URLs are matched exactly, so
     * "a.js?v=1" and "a.js?v=2" are separate entries.
     */
    private fun loadCachedResource(
        url: String?,
        skipCacheExpiredCheck: Boolean
    ): Pair<WebResourceResponse2, ByteArray>? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val urlWithoutQuery = if (isMainDocumentType(url!!)) {
            try {
                Uri.parse(url).buildUpon().query(null).fragment(null).build().toString()
            } catch (e: Throwable) {
                Logger.e("StringUtil", "acquireUrlWithoutQuery error", e)
                url
            }
        } else {
            url
        }
        // 1.先获取内存缓存
        val cache = memoryCache.get(urlWithoutQuery)
        // The metadata is deserialized on every memory hit. An expired memory entry is not
        // returned; control falls to the disk read, whose stored metadata carries the same
        // headers.
        if (cache != null) {
            val data = cache[0]
            val hds = cache[1]
            val webResourceResponse =
                hds.let {
                    FileUtil.readObject(ByteArrayInputStream(it), false) as WebResourceResponse2?
                }
            if (webResourceResponse != null && (skipCacheExpiredCheck ||
                        !isCacheResourceExpired(urlWithoutQuery, webResourceResponse.headers))
                ) {
                return Pair(webResourceResponse, data)
            }
        }
        // 2.内存为空时再读取磁盘缓存，并回写到内存缓存
        val urlKey = FileUtil.md5(urlWithoutQuery!!)
        Logger.d(TAG, "start getResource from cache, url = $urlWithoutQuery, mapping to urlKey = $urlKey")
        try {
            // A disk miss returns null at once, skipping the forgetUrl and sync steps below.
            val snapShot = diskLruCache.get(urlKey) ?: return null
            val inputStreams = snapShot.streams
            val dataInputStream = inputStreams[0]
            val headerInputStream = inputStreams[1]
            val data = FileUtil.readBytes(dataInputStream, true)
            val headerData = FileUtil.readBytes(headerInputStream, true)
            val webResourceResponse: WebResourceResponse2? =
                FileUtil.readObject(ByteArrayInputStream(headerData), false) as WebResourceResponse2?
            if (data != null && data.isNotEmpty() && headerData != null && headerData.isNotEmpty()) {
                if (webResourceResponse != null && (skipCacheExpiredCheck
                            || !isCacheResourceExpired(urlWithoutQuery, webResourceResponse.headers))
                ) {
                    // The disk hit is copied back into memory so the next lookup avoids disk.
                    val cacheData = arrayOf(data, headerData)
                    memoryCache.put(urlWithoutQuery, cacheData)
                    return Pair(webResourceResponse, data)
                }
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "getResource error", e)
        }
        // Reached when data is empty, metadata cannot be read, the entry is expired, or an
        // exception occurred. The URL is forgotten as passed in, not in its stripped form, and the
        // preferences are rewritten immediately.
        forgetUrl(url)
        syncSharedPreferenceCurrentResourceUrls()
        return null
    }

    /**
     * @param url  original url
     * @param skipCacheExpiredCheck some time maybe we can ignore Cache Expired Check
     *
     * @return  WebResourceResponse  Potential NULL Value
     */
    override fun getResource(url: String?, skipCacheExpiredCheck: Boolean): WebResourceResponse? {
        // Same path as getResourceContent, minus the render mode; statusCode and reasonPhrase must
        // be non-null for the !! calls.
        val cachedResource = loadCachedResource(url, skipCacheExpiredCheck)
        if (cachedResource != null) {
            val webResourceResponse: WebResourceResponse2 = cachedResource.first
            return WebResourceResponse(
                webResourceResponse.mimeType, webResourceResponse.contentEncoding,
                webResourceResponse.statusCode!!,
                webResourceResponse.reasonPhrase!!,
                webResourceResponse.headers, ByteArrayInputStream(cachedResource.second)
            )
        }
        return null
    }

    /**
     * remove specified resource files under specified type
     * 1.traverse a snapshot of cachedResourceUrls
     * 2.filter specified type and call {@param removeResource(url)} to clear memory and disk cache
     * 3.operation {@param syncSharedPreferenceCurrentResourceUrls()} to save the remaining urls
     **/
    override fun removeResource(resourceType: ResourceType) {
        // Iterating a copy lets removeResource(url) change cachedResourceUrls during the loop. The
        // MAIN_DOC test goes through the ResourceManager singleton's cache and its main-document
        // list rather than this instance. Any type other than the two listed removes nothing.
        val cachedResourcesUrls = cachedResourceUrls.toList()
        cachedResourcesUrls.forEach { url ->
            val shouldRemove = when (resourceType) {
                ResourceType.MAIN_DOC -> ResourceManager.instance.resourceCache
                    .isMainDocumentType(url)

                ResourceType.WEB_ASSETS -> ResourceTypeResolver.isWebAssets(url)
                else -> false
            }
            if (shouldRemove) {
                removeResource(url)
                Logger.d(
                    TAG, "remove resource, url: $url, " +
                            "type: $resourceType, removed."
                )
            } else {
                Logger.d(
                    TAG, "remove resource, url: $url, " +
                            "type: $resourceType, ignore."
                )
            }
        }
        // Persists once after the loop, because removeResource(url) does not sync itself.
        syncSharedPreferenceCurrentResourceUrls()
    }

    /**
     * Null or non-positive values are ignored and the current limit stays.
     */
    override fun updateDiskCacheCapacity(cacheDiskCapacity: Int?) {
        if (cacheDiskCapacity != null && cacheDiskCapacity > 0) {
            diskLruCache.maxSize = cacheDiskCapacity.toLong()
        }
    }

    /**
     * LruCache.resize trims at once, so shrinking evicts least-recently-used entries immediately;
     * the disk tier keeps them.
     */
    override fun updateMemoryCacheCapacity(cacheMemoryCapacity: Int?) {
        if (cacheMemoryCapacity != null && cacheMemoryCapacity > 0) {
            memoryCache.resize(cacheMemoryCapacity)
        }
    }

    /**
     * @param headers WebResourceResponseHeaders
     * @param url
     * @return boolean
     */
    private fun isCacheResourceExpired(url: String?, headers: Map<String, String>?): Boolean {
        // Main documents never expire here, and null headers count as expired. Otherwise both a
        // parsable Date header and a max-age value are needed. For example, Date parsed to T ms
        // with max-age=600 gives T + 600,000 ms, and the entry is expired once the current time
        // passes it.
        if (isMainDocumentType(url)) {
            return false
        }
        if (headers == null) {
            return true
        }
        // Header names are lower-cased so "Cache-Control" and "cache-control" are found alike.
        val lowerKeyHeaders: MutableMap<String, String> = LinkedHashMap()
        for ((k, v) in headers) {
            val lowerK = k.lowercase(Locale.ROOT)
            lowerKeyHeaders[lowerK] = v
        }
        val cacheControl: String? = lowerKeyHeaders["cache-control"]
        val responseTime: String? = lowerKeyHeaders["date"]
        try {
            var expiredTime: Long? = null
            expiredTime = responseTime?.let {
                SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z",
                    Locale.US
                ).parse(it)?.time
            }

            // Only the first max-age match is used. A number too large for Long throws
            // NumberFormatException, which is caught and treated as expired.
            val pattern = Pattern.compile("max-age=(\\d+)")
            val matcher = cacheControl?.let { pattern.matcher(it) }

            if (expiredTime != null && matcher != null) {
                if (matcher.find()) {
                    val matchedStr = matcher.group()
                    val maxAge = matchedStr.replace("max-age=", "").toLong()
                    expiredTime += maxAge * 1000
                    val currentTime = System.currentTimeMillis()
                    return expiredTime < currentTime
                }
            }
            // A missing Date, missing Cache-Control, or Cache-Control without max-age all count as
            // expired.
            return true
        } catch (e: Throwable) {
            Logger.e(TAG, "isCacheResourceExpired error", e)
        }
        return true
    }

    /**
     * Both default sizes are in bytes: 20 MiB for memory and 50 MiB for disk.
     */
    companion object {

        /**
         * The preferences file name and the keys under which the URL set and the version map JSON
         * are stored.
         */
        const val IAP_MANIFEST_PREFERENCES = "IAP_MANIFEST_PREFERENCES"
        const val CACHED_RESOURCE_URLS = "manifest_cached_resource_urls"
        const val URL_VERSION_MAP = "manifest_url_version_map"

        /**
         * Default Memory Cache Size if not set
         */
        const val DEFAULT_CACHE_MEMORY_MAX_SIZE_BYTES = 20 * 1024 * 1024

        /**
         * 默认磁盘大小
         */
        const val DEFAULT_DISK_CACHE_CAPACITY_BYTES = 50 * 1024 * 1024
    }
}
