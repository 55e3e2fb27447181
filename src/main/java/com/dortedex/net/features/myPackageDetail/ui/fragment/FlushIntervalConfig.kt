package com.dortedex.net.features.myPackageDetail.ui.fragment

import app.home.banner.CacheConfigTime
import com.dortedex.net.config.RemoteConfig

/** The quota refresh timings of the remote cache config, given there in seconds, here in milliseconds. */
internal object FlushIntervalConfig {
    private fun config() = RemoteConfig.getObjectByClass("cache_config_in_seconds", CacheConfigTime::class.java)

    val showQuotaFlushInterval: Long
        get() = (config()?.showQuotaFlushInterval ?: 0) * 1000L

    fun geHitQuotaFlushCooldown(): Long = (config()?.hitQuotaFlushCooldown ?: 0) * 1000L
}
