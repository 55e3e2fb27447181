/*
 * Data holder for one item's position, title, URL and show flag.
 */
package app.axis

import com.google.gson.annotations.SerializedName

data class AxisSnk(
    val position: String,
    val title: String,
    val url: String,
    @SerializedName("is_show")
    val isShow: Boolean
)
