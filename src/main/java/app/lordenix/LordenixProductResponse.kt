/*
 * Gson reads one product entry into this shape, with @SerializedName binding snake_case keys such
 * as service_id and how_to_use. Nested objects carry the SNK, formatted point, about and
 * how-to-use data.
 */
package app.lordenix

import com.google.gson.annotations.SerializedName

/**
 * Only point is non-nullable and has no default; every other field may be null.
 */
data class LordenixProductResponse(
    @SerializedName("service_id") val serviceId: String? = null,

    @SerializedName("price_plan_code")
    val pricePlanCode: String? = null,

    @SerializedName("voucher_type")
    val voucherType: String? = null,
    val name: String? = null,
    val quota: String? = null,
    val validity: String? = null,
    val icon: String? = null,
    val point: Int,
    val status: String? = null,
    val type: String? = null,
    val snk: SnkResponse? = null,
    val formatted: FormattedResponse? = null,

    @SerializedName("about_product")
    val aboutProduct: AboutProductResponse? = null,

    @SerializedName("how_to_use")
    val howToUse: HowToUseResponse? = null,

    @SerializedName("merchant_code")
    val merchantCode: String? = null
)
