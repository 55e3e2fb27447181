/*
 * Package detail entry read by Gson: every field is nullable with a default, and iconImages maps
 * to the payload key icon_images.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class PackageDetail(
    val icon: String? = "",
    @SerializedName("icon_images")
    val iconImages: String? = "",
    val images: List<String>? = ArrayList(),
    val name: String? = "",
    val quota: String? = "",
    val remark: String? = "",
    val url: String? = ""
)
