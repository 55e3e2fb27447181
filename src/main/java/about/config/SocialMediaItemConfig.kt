/*
 * One item of the socmed list, read by Gson: a key, an icon and a link, each optional.
 */
package about.config

import com.google.gson.annotations.SerializedName

data class SocialMediaItemConfig(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("link")
    val link: String? = null
)
