package product.recommendation

import com.google.gson.annotations.SerializedName

/** One quota of a recommended bundle, as the bucket request and the information rows take it. */
data class ProductDetail(
    var id: String? = null,
    @SerializedName("is_mccm") var isMccm: Boolean? = null,
    var volume: String? = null,
    @SerializedName("volume_unit") var volumeUnit: String? = null,
    var name: String? = null,
    var type: String? = null,
    var icon: String? = null,
    var formatted: ProductDetailFormatted? = null
)
