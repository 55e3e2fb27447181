/*
 * Holds a banner's link, name and image URL, all nullable and mapped by Gson from snake_case keys.
 */
package app.home.banner

import com.google.gson.annotations.SerializedName

data class HighlightBannerDetail(
    @SerializedName("banner_link")
    var bannerLink: String?=null,
    @SerializedName("banner_name")
    var bannerName: String?=null,
    @SerializedName("image_url")
    var imageUrl: String?=null
)
