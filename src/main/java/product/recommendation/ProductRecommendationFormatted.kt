/*
 * Holds the display-ready price, discount, volume and active-period strings of a recommended
 * product, read from snake_case JSON keys through Gson.
 */
package product.recommendation

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON stay null.
 */
data class ProductRecommendationFormatted(
        @SerializedName("active_period")
        var activePeriod:String? = null,
        @SerializedName("final_price")
        var finalPrice:String? = null,
        @SerializedName("final_price_disc")
        var finalPriceDisc:String? = null,
        var price:String? = null,
        @SerializedName("price_disc")
        var priceDisc:String? = null,
        var volume:String? = null,
        @SerializedName("total_volume")
        var totalVolume:String? = null
)
