/*
 * Gson model for an upgrade banner, like the promo one plus an is_open_info_page flag; title has
 * no annotation, so default Gson naming reads the title key.
 */
package sections

import com.google.gson.annotations.SerializedName

data class SectionBannerUpgrade (
    @SerializedName("action_url")
    val actionUrl: String? = null,

    @SerializedName("banner_image")
    val bannerImage: String? = null,

    val title: String? = null,

    @SerializedName("is_show")
    val isShow: Boolean? = null,

    @SerializedName("is_open_info_page")
    val isOpenInfoPage: Boolean? = null
)
