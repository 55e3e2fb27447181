/*
 * Maps snake_case JSON keys onto camelCase properties, nesting a DescPromo and a TitlePromo
 * object.
 */
package app.dynamic

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Gson fills fields directly and a missing key leaves that property
 * null.
 */
data class ResponseConfigViewLimitedPromo(
    @SerializedName("btn_buy_color")
    val btnBuyColor: String,

    @SerializedName("desc_promo")
    val descPromo: DescPromo,

    @SerializedName("layout_version")
    val layoutVersion: Int,

    @SerializedName("price_text_color")
    val priceTextColor: String,

    @SerializedName("title_card")
    val titleCard: List<String>,

    @SerializedName("title_promo")
    val titlePromo: TitlePromo
)
