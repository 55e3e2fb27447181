/*
 * Gson-parsed highlight banner that groups optional image detail, webview text and an optional
 * position.
 */
package app.home.banner

import com.google.gson.annotations.SerializedName

data class HighlightBanner(
    @SerializedName("banner_detail")
    var bannerDetail: HighlightBannerDetail? = null,
    @SerializedName("min_android_version")
    var minAndroidVersion: String = "",
    var position: Int? = null,
    var webview: HighlightWebView? = null
)
