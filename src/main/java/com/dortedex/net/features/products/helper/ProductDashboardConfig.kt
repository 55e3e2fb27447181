/*
 * Each property is a getter, so every access repeats the RemoteConfigManager lookup. When the
 * lookup yields null, the getter falls back to a default whose show flags are false.
 * SerializedName maps the snake-case JSON keys onto the camel-case properties when Gson parses
 * them.
 */
package com.dortedex.net.features.products.helper

import app.core.RemoteConfigManager
import app.product.ProductPromoConfig
import app.product.ProductRecommendedConfig
import com.google.gson.annotations.SerializedName

/** The buy-package dashboard's sections, read from remote config; a missing key hides its section. */
object ProductDashboardConfig {

    /**
     * Used by both the history and the bundling sections, which need only a show flag.
     */
    data class SectionConfig(@SerializedName("is_show") val isShow: Boolean = false)

    data class BannerConfig(
        @SerializedName("is_show") val isShow: Boolean = false,
        val title: String = "",
        val image: String = "",
        val deeplink: String = ""
    )

    data class HeaderConfig(
        @SerializedName("is_show_tokenization") val isShowTokenization: Boolean = false,
        @SerializedName("is_show_history") val isShowHistory: Boolean = false
    )

    data class FilterConfig(
        @SerializedName("is_show") val isShow: Boolean = false,
        val title: String = "",
        val description: String = ""
    )

    /**
     * isAndroidShow is nullable, so a caller testing it must handle null as well as true and
     * false.
     */
    data class FloatingButtonConfig(
        @SerializedName("is_android_show") val isAndroidShow: Boolean? = false,
        val text: String = "",
        @SerializedName("background_color") val backgroundColor: String = ""
    )

    /**
     * Wraps the remote lookup. A null result here is what makes each property fall back to its
     * default.
     */
    private fun <T> read(key: String, klass: Class<T>): T? = RemoteConfigManager.getObject(key, klass)

    val productBannerConfig get() = read("product_banner_config", BannerConfig::class.java) ?: BannerConfig()
    val productHistory get() = read("product_history_config", SectionConfig::class.java) ?: SectionConfig()
    val productRecommendedConfig
        get() = read("product_recommended_config", ProductRecommendedConfig::class.java) ?: ProductRecommendedConfig(false)
    val productPromoConfig
        get() = read("product_promo_config", ProductPromoConfig::class.java) ?: ProductPromoConfig(false, "", "")
    val productHeaderConfig get() = read("product_header_config", HeaderConfig::class.java) ?: HeaderConfig()
    val productFilterConfig get() = read("product_filter_config", FilterConfig::class.java) ?: FilterConfig()
    /**
     * This property has no fallback, so it is null whenever the lookup is, and callers must check
     * for null.
     */
    val productFloatingButtonConfig get() = read("product_floating_button_config", FloatingButtonConfig::class.java)
    val productBundlingConfig get() = read("product_bundling_config", SectionConfig::class.java) ?: SectionConfig()
}
