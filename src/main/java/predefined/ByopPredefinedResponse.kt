/*
 * Describes the predefined package reply as Gson reads it, with snake_case JSON names mapped
 * through SerializedName. Every field is nullable with a null default; ByopEditMapper supplies the
 * empty fallbacks.
 */
package predefined

import byop.response.ByopQuotaFormatted
import byop.response.ByopQuotaResponse
import com.google.gson.annotations.SerializedName
import response.ByopAddOnAppResponse

/** A predefined package of one category and validity: its main quota and its add-ons. */
data class ByopPredefinedResponse(
    val validity: String? = null,
    @SerializedName("main_quota")
    val mainQuota: ByopQuotaResponse? = null,
    @SerializedName("bundling_products")
    val bundlingProducts: List<ByopPredefinedProductResponse>? = null,
    @SerializedName("single_products")
    val singleProducts: List<ByopPredefinedProductResponse>? = null
)

/**
 * One add-on product of a predefined package, either bundled or single. price and price_discount
 * are integers, and formatted supplies the price, discount and volume that the edit model shows.
 */
data class ByopPredefinedProductResponse(
    @SerializedName("service_id")
    val serviceId: String? = null,
    val icon: String? = null,
    val type: String? = null,
    val name: String? = null,
    @SerializedName("mccm_name")
    val mccmName: String? = null,
    val volume: String? = null,
    @SerializedName("volume_unit")
    val volumeUnit: String? = null,
    @SerializedName("is_mccm")
    val isMccm: Boolean? = null,
    val price: Int? = null,
    @SerializedName("price_discount")
    val priceDiscount: Int? = null,
    val formatted: ByopQuotaFormatted? = null,
    @SerializedName("key_product")
    val keyProduct: String? = null,
    @SerializedName("apps_included")
    val appsIncluded: List<ByopAddOnAppResponse>? = null
)
