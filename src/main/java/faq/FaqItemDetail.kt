/*
 * Holds one FAQ entry read by Gson; each field is nullable and defaults to zero, empty or false.
 */
package faq

import com.google.gson.annotations.SerializedName

data class FaqItemDetail(
    @SerializedName("position")
    val position: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("url")
    val url: String? = "",
    @SerializedName("is_show")
    val isShow: Boolean? = false,
)
