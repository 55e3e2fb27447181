/*
 * Holds integer cache and quota timing settings that Gson reads from snake_case JSON keys, each
 * defaulting to 0 when its key is absent.
 */
package app.home.banner

import com.google.gson.annotations.SerializedName

/**
 * clearCacheQuota is filled from the transaction_limit key, so the property name does not match
 * its JSON name.
 */
data class CacheConfigTime(
    @SerializedName("home_app_banner")
    val homeBannerPromo: Int = 0,
    @SerializedName("lock_unlock")
    val lockUnlock: Int = 0,

    @SerializedName("transaction_limit")
    val clearCacheQuota: Int = 0,

    @SerializedName("show_quota_flush_interval")
    val showQuotaFlushInterval: Int = 0,
    @SerializedName("hit_quota_flush_cooldown")
    val hitQuotaFlushCooldown: Int = 0,

    @SerializedName("playground_ribbon_cache_interval")
    val playgroundRibbonCacheInterval: Int = 0,
    @SerializedName("real_network_5g_cache_interval")
    val realNetwork5gCacheInterval: Int = 0
)
