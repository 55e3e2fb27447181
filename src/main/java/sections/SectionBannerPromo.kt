/*
 * Gson model for a promo banner: image, title, target URL and an is_show flag, each null when
 * absent.
 */
package sections

import com.google.gson.annotations.SerializedName

data class SectionBannerPromo (
    @SerializedName("action_url")
    val actionUrl: String? = null,

    @SerializedName("banner_image")
    val bannerImage: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("is_show")
    val isShow: Boolean? = null
)
