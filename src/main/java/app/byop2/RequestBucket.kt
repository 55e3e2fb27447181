/*
 * Request body entry for one product, serialized with Gson, where SerializedName gives snake_case
 * JSON keys to the camelCase properties.
 */
package app.byop2

import com.google.gson.annotations.SerializedName

data class RequestBucket(
        var name:String?    = null,
        var price:Int?      = null,
        @SerializedName("price_disc") var priceDisc:Int? = null,
        @SerializedName("product_id") var productId:String? = null,
        var type:String? = null,
        var volume:String? = null,
        @SerializedName("volume_unit") var volumeUnit:String? = null
)
