/*
 * Turns a manifest JSON string, shaped like the example below, into a ManifestParser holding the
 * version, offline resource patterns, link pages and SSR headers. parse returns null when the text
 * is not a JSON object. Missing sections stay null, and empty arrays are treated as missing. SSR
 * headers and the version override from response headers are applied only when
 * GlobalConfigHolder's enableSSR is true.
 */
package com.iap.android.container.resource.manifest

import android.text.TextUtils
import com.iap.android.container.resource.lifecycle.GlobalConfigHolder
import com.iap.android.container.resource.log.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * eg:
 * {
    "version":"1.0.1",
    "offlineResources": {
        "cacheControl": "max-age=2400",
        "sync": [
        "*.html",
        "*.css",
        "/api/material/data.json"
        "/api/user/username"
        ],
        "async": [
        ]
    },
    "linkPages": [
        "/uniq/66666",
        "/uniq/fm9zgk"
    ],
    "ssrParams": {
        "header": {
            "Cookie": "a=b",
            "X-Unio-xxxx": "xxx"
        }
    }
    }
 */
class ManifestParser {
    /**
     * Empty string rather than null when the JSON has no version key, unless the value is replaced
     * from the headers.
     */
    var version: String? = null
    var offlineResources: ManifestParser.OfflineResources? = null
    var linkPages: List<String>? = null // null 表示不存在
    var ssrParams: ManifestParser.SsrParams? = null // null 表示不存在

    class OfflineResources {
        var cacheControl: String? = null // nullable，表示不存在
        var syncResources: List<String>? = null //null表示不存在
        var asyncResources: List<String>? = null //null表示不存在
    }

    class SsrParams {
        var headers: MutableMap<String, String>? = null //null表示不存在
    }

    companion object {

        fun parse(manifestConfig: String, headers: Map<String, String>?): ManifestParser? {
            val manifestObject: JSONObject
            try {
                manifestObject = JSONObject(manifestConfig)
            } catch (e: JSONException) {
                return null
            }
            val manifestConfig = ManifestParser()
            // optString returns "" for a missing key, so version is never null at this point.
            manifestConfig.version = manifestObject.optString("version")
            if (manifestObject.has("offlineResources")) {
                // If the key exists but is not an object, offlineResources is still set, with all
                // of its fields null.
                val offlineResourcesObject = manifestObject.optJSONObject("offlineResources")
                val ret = OfflineResources()
                // "" when the object lacks cacheControl; null only when offlineResources is not an
                // object.
                ret.cacheControl = offlineResourcesObject?.optString("cacheControl")
                val sync: JSONArray? = offlineResourcesObject?.optJSONArray("sync")
                // An empty array leaves syncResources null, the same as a missing key.
                if (sync != null && sync.length() > 0) {
                    val array: MutableList<String> = ArrayList()
                    for (i in 0 until sync.length()) {
                        // Non-string items are converted to text, so the number 5 becomes "5".
                        array.add(sync.optString(i))
                    }
                    ret.syncResources = array
                }
                val async: JSONArray? = offlineResourcesObject?.optJSONArray("async")
                if (async != null && async.length() > 0) {
                    val array: MutableList<String> = ArrayList()
                    for (i in 0 until async.length()) {
                        array.add(async.optString(i))
                    }
                    ret.asyncResources = array
                }
                manifestConfig.offlineResources = ret
            }
            // Link pages are read whether or not SSR is enabled.
            val linksArray = manifestObject.optJSONArray("linkPages")
            linksArray?.apply {
                if (this.length() > 0) {
                    val array: MutableList<String> = ArrayList()
                    for (i in 0 until this.length()) {
                        array.add(this.optString(i))
                    }
                    manifestConfig.linkPages = array
                }
            }

            // When enableSSR is null or false, the SSR headers and the version override below are
            // both skipped.
            if (GlobalConfigHolder.globalConfig?.enableSSR == true) {
                if (manifestObject.has("ssrParams")) {
                    val ssrParams = manifestObject.optJSONObject("ssrParams")
                    // SsrParams is created whenever the key exists, but headers stays null unless
                    // "header" is an object with at least one key.
                    manifestConfig.ssrParams = SsrParams()
                    val header: JSONObject? = ssrParams?.optJSONObject("header")
                    var keys: Iterator<String>? = header?.keys()
                    if (header != null && keys != null && keys.hasNext()) {
                        if (manifestConfig.ssrParams != null) {
                            // LinkedHashMap keeps the header order from the manifest.
                            manifestConfig.ssrParams?.headers = LinkedHashMap<String, String>()
                        }
                        while (keys!!.hasNext()) {
                            val key = keys.next()
                            // getString converts non-string values to text, so 1 becomes "1".
                            manifestConfig.ssrParams?.headers!!.set(key, header.getString(key))
                        }
                    }
                }

                // 用 header 里的 x-unio-manifest-version 替换 version
                Logger.d("ManifestConfig", "version = ${manifestConfig.version}")
                Logger.d(
                    "ManifestConfig",
                    "X_UNIO_MANIFEST_VERSION = ${headers?.get("x-unio-manifest-version")}"
                )
                // The lookup is an exact Map get, so the key must be the lowercase
                // "x-unio-manifest-version". For example, manifest "1.0.1" with header "1.0.2"
                // yields version "1.0.2".
                if (!TextUtils.isEmpty(headers?.get("x-unio-manifest-version"))) {
                    manifestConfig.version = headers?.get("x-unio-manifest-version")
                    Logger.d("ManifestConfig", "replace version to  X_UNIO_MANIFEST_VERSION")
                }
            }

            return manifestConfig
        }

    }
}
