/*
 * Holds two promo description strings read from the JSON keys "ongoing" and "teaser".
 */
package app.dynamic

import com.google.gson.annotations.SerializedName

data class DescPromo(
    @SerializedName("ongoing")
    val ongoing: String,

    @SerializedName("teaser")
    val teaser: String
)
