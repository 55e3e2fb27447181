/*
 * Tracks, for each manifest URL, whether its manifest JSON, sync resources or async resources are
 * downloading, and reports whether any of them is in progress. getInstance keeps one manager per
 * tag, and null and empty tags share one instance. updateState creates an entry on first use and
 * sets only the flags passed as non-null. isAnyResourceDownloading scans a snapshot of the
 * entries, and reset drops them all.
 */
package com.iap.android.container.resource.manifest.impl

import com.iap.android.container.resource.log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The public no-arg constructor leaves managerTag null and does not register the instance.
 */
class ResourceDownloadStateManager() {

    private var managerTag: String? = null

    private constructor(managerTag: String) : this() {
        this.managerTag = managerTag
    }

    companion object {
        /**
         * This plain map is only accessed inside the synchronized getInstance.
         */
        private val instances = mutableMapOf<String, ResourceDownloadStateManager>()

        @Synchronized
        fun getInstance(tag: String? = null) : ResourceDownloadStateManager {
            val keyTag = if (tag.isNullOrEmpty()) "" else tag
            if (instances[keyTag] == null) {
                instances[keyTag] = ResourceDownloadStateManager(keyTag)
            }
            return instances[keyTag]!!
        }
    }

    /**
     * Built on first use, so an instance from the public constructor logs with the tag shown as
     * null.
     */
    private val logTag by lazy {
        "ResourceDownloadStateManager[$managerTag]"
    }

    /**
     * Each flag is read and set on its own, and the three flags are never updated together as one
     * step.
     */
    class DownloadState(
        var isManifestJsonDownloading: AtomicBoolean = AtomicBoolean(false),
        var isSyncResourceDownloading: AtomicBoolean = AtomicBoolean(false),
        var isAsyncResourceDownloading: AtomicBoolean = AtomicBoolean(false)
    ) {

        override fun toString(): String {
            return " DownloadState(isManifestJsonDownloading=$isManifestJsonDownloading," +
                    "isSyncResourceDownloading=$isSyncResourceDownloading, isAsyncResourceDownloading=$isAsyncResourceDownloading)"
        }
    }

    private val states = ConcurrentHashMap<String, DownloadState>()

    fun isAnyResourceDownloading(): Boolean {
        // toMap copies the current entries, and the scan returns true at the first entry with any
        // flag set, logging that entry.
        states.toMap().let { map ->
            if (map.isEmpty()) {
                return false
            }
            map.forEach { entry ->
                val state = entry.value
                val isDownloading = state.isManifestJsonDownloading.get()
                        || state.isSyncResourceDownloading.get()
                        || state.isAsyncResourceDownloading.get()
                if (isDownloading) {
                    Logger.d(logTag, "isAnyResourceDownloading, the downloading info: $entry")
                    return true
                }
            }
        }
        return false
    }

    fun reset() {
        // Entries are removed rather than cleared flag by flag, so a download still running is no
        // longer reported unless it calls updateState again.
        states.clear()
    }

    fun updateState(
        manifestUrl: String,
        isManifestJsonDownloading: Boolean? = null,
        isSyncResourceDownloading: Boolean? = null,
        isAsyncResourceDownloading: Boolean? = null
    ) {
        // For example, updateState(url, isSyncResourceDownloading = true) sets only the sync flag
        // and leaves the other two flags unchanged.
        states.getOrPut(manifestUrl) { DownloadState() }.let { state ->
            isManifestJsonDownloading?.let {
                state.isManifestJsonDownloading.set(it)
            }
            isSyncResourceDownloading?.let {
                state.isSyncResourceDownloading.set(it)
            }
            isAsyncResourceDownloading?.let {
                state.isAsyncResourceDownloading.set(it)
            }
            Logger.d(logTag, "updateState, manifestUrl=$manifestUrl, state=$state")
        }
    }

}
