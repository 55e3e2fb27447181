/*
 * Holds the resource manifest preload settings and answers the questions the preload code asks
 * about them. delayMs and isFireMomentInConfig look up a BuildInFireMoment's string value in
 * fireMomentConfig, so an absent moment or a null map gives a delay of 0 or false. The nested
 * DowngradeConfig keeps separate ignore-cache rules for main HTML documents and for web assets.
 * getRemoteQuickType and getAllIgnoreCacheURLs both read these rules through
 * ignoreAllMainDocConfig and ignoreAllWebAssetsConfig, where only a disableAll of exactly true
 * means everything is ignored. Every field is mutable and starts as disabled, empty or null.
 */
package com.iap.android.container.resource.manifest.model

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.helpers.ResourceTypeResolver
import com.iap.android.container.resource.log.Logger

/**
 * Manifest model object
 */
class ManifestPreloadConfig {

    companion object {

        /**
         * Log tag shared by isFireMomentInConfig and getAllIgnoreCacheURLs.
         */
        private var TAG = "ManifestPreloadConfig"
    }

    /**
     * Whether to enable the resource manifest policy
     */
    var enable = false

    /**
     * The list of url resource manifest requests
     */
    var manifestURLs: List<String> = emptyList()

    /**
     * Manifest configuration of time points
     */
    var fireMomentConfig: Map<String, Long>? = null

    /**
     * Global cache ignore downgrade config
     */
    var ignoreCacheConfig: DowngradeConfig? = null

    /**
     * Downgrade configuration class
     */
    class DowngradeConfig {

        /**
         * Ignore-cache rules for main documents; null acts as disableAll false with no URLs.
         */
        var htmlConfig: DowngradeDisableConfig? = null

        /**
         * Ignore-cache rules for web assets; null acts the same way as a null htmlConfig.
         */
        var webAssetsConfig: DowngradeDisableConfig? = null

        /**
         * Disable downgrade configuration class
         */
        class DowngradeDisableConfig {

            /**
             * Whether to ignore the cache for all urls
             */
            var disableAll: Boolean? = false

            /**
             * The list of url
             */
            var disableURLs: List<String>? = null

            /**
             * Compares by value, so a null disableAll is not equal to false, even though both read
             * as "not ignoring all".
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ManifestPreloadConfig.DowngradeConfig.DowngradeDisableConfig

                if (disableAll != other.disableAll) return false
                if (disableURLs != other.disableURLs) return false

                return true
            }

            override fun hashCode(): Int {
                // Null fields hash to 0, which stays consistent with equals.
                var result = disableAll?.hashCode() ?: 0
                result = 31 * result + (disableURLs?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "DowngradeDisableConfig(disableAll=$disableAll, disableURLs=$disableURLs)"
            }
        }

        /**
         * Nested configs are compared by value through their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ManifestPreloadConfig.DowngradeConfig

            if (htmlConfig != other.htmlConfig) return false
            if (webAssetsConfig != other.webAssetsConfig) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode extension gives 0 for a null config, so no explicit null
            // check is needed.
            var result = htmlConfig.hashCode()
            result = 31 * result + webAssetsConfig.hashCode()
            return result
        }

        override fun toString(): String {
            return "DowngradeConfig(htmlConfig=$htmlConfig, webAssetsConfig=$webAssetsConfig)"
        }
    }

    /**
     * Get the delay time for the current time point
     */
    fun delayMs(currentFireMoment: BuildInFireMoment?): Long {
        // A null moment means no delay.
        if (currentFireMoment == null) return 0L
        // Looks the moment up by its string, e.g. AppInBackground reads key "appInBackground"; a
        // missing key or a null map yields 0.
        return fireMomentConfig?.get(currentFireMoment.value) ?: 0L
    }

    /**
     * Which resource types still use the cache, i.e. are not ignored as a whole
     */
    fun getRemoteQuickType (): RemoteQuickType {
        // A disabled config reports NONE whatever its ignore settings are.
        if (enable) {
            val ignoreAllMainDocConfig = this.ignoreAllMainDocConfig()
            val ignoreAllWebAssetsConfig =  this.ignoreAllWebAssetsConfig()
            // Example: html disableAll true and webAssetsConfig null give ignoreAllMainDocConfig
            // true and ignoreAllWebAssetsConfig false, so the result is WEB_ASSETS.
            return if (!ignoreAllMainDocConfig && !ignoreAllWebAssetsConfig) {
                RemoteQuickType.ALL
            } else if (!ignoreAllMainDocConfig) {
                RemoteQuickType.HTML
            } else if (!ignoreAllWebAssetsConfig) {
                RemoteQuickType.WEB_ASSETS
            } else {
                RemoteQuickType.NONE
            }
        }
        return RemoteQuickType.NONE
    }

    /**
     * Determine whether the current time point is in the configuration
     */
    fun isFireMomentInConfig(currentFireMoment: BuildInFireMoment?): Boolean {
        // True only when the key exists, even if its delay is 0; delayMs cannot tell that case
        // from a missing key.
        val result =
            if (currentFireMoment != null) {
                fireMomentConfig?.keys?.contains(currentFireMoment.value) == true
            } else false
        Logger.d(
            TAG,
            "isFireMomentInConfig: $result, currentFireMoment: $currentFireMoment, fireMomentConfig: $fireMomentConfig"
        )
        return result
    }

    fun ignoreAllMainDocConfig(): Boolean {
        // Only an explicit true counts; a null config or a null or false disableAll means not
        // ignored.
        return ignoreCacheConfig?.htmlConfig?.disableAll == true
    }

    fun ignoreAllWebAssetsConfig(): Boolean {
        return ignoreCacheConfig?.webAssetsConfig?.disableAll == true
    }

    /**
     * Gets a list of all requested cached ignoreList
     */
    fun getAllIgnoreCacheURLs(): List<String> {
        // Main-document URLs come first, then web assets; duplicates are kept, and the list may be
        // empty.
        val result = mutableListOf<String>()
        // The per-URL list is skipped when all main documents are already ignored; enable is not
        // checked here.
        if (!ignoreAllMainDocConfig()) {
            // Keeps only URLs that ResourceManager's resource cache classifies as main documents;
            // each other URL is logged and dropped.
            val ignoreMainDoc = (ignoreCacheConfig?.htmlConfig?.disableURLs ?: listOf()).filter {
                val isMainDoc = ResourceManager.instance.resourceCache.isMainDocumentType(it)
                if (!isMainDoc) Logger.w(
                    TAG,
                    "getAllIgnoreCacheURLs, expect main document, ignore $it"
                )
                isMainDoc
            }

            result.addAll(ignoreMainDoc)
        }

        if (!ignoreAllWebAssetsConfig()) {
            // Keeps only URLs that ResourceTypeResolver treats as web assets; each other URL is
            // logged and dropped.
            val ignoreAssets = (ignoreCacheConfig?.webAssetsConfig?.disableURLs ?: listOf()).filter {
                val isWebAssets = ResourceTypeResolver.isWebAssets(it)
                if (!isWebAssets) Logger.w(
                    TAG,
                    "getAllIgnoreCacheURLs, expect web assets, ignore $it"
                )
                isWebAssets
            }

            result.addAll(ignoreAssets)
        }
        return result
    }

    /**
     * Equal only when all four top-level fields match by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ManifestPreloadConfig

        if (enable != other.enable) return false
        if (manifestURLs != other.manifestURLs) return false
        if (fireMomentConfig != other.fireMomentConfig) return false
        if (ignoreCacheConfig != other.ignoreCacheConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with multiplier 31, hashing null as 0.
        var result = enable.hashCode()
        result = 31 * result + manifestURLs.hashCode()
        result = 31 * result + (fireMomentConfig?.hashCode() ?: 0)
        result = 31 * result + (ignoreCacheConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ManifestPreloadConfig(enable=$enable, manifestURLs=$manifestURLs, fireMomentConfig=$fireMomentConfig, ignoreCacheConfig=$ignoreCacheConfig)"
    }
}
