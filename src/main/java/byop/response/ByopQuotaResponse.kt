/*
 * Models one quota entry parsed from JSON by Gson, with snake_case keys mapped through
 * SerializedName onto camelCase properties. Integer prices sit beside a nested ByopQuotaFormatted
 * holding their text forms, while the detail and bonus lists and the ribbons reuse the sibling
 * response types.
 */
package byop.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable except the two disable flags, which default to false.
 */
data class ByopQuotaResponse (
    val id: String? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    val name: String? = null,
    @SerializedName("mccm_name")
    val mccmName: String? = null,
    val price: Int? = null,
    @SerializedName("price_discount")
    val priceDisc: Int? = null,
    @SerializedName("is_mccm")
    val isMccm: Boolean? = null,
    val type : String? = null,
    val volume : String? = null,
    @SerializedName("volume_unit")
    val volumeUnit: String? = null,
    val formatted: ByopQuotaFormatted? = null,
    @SerializedName("detail_product")
    val detailProduct: List<IconNameResponse>? = null,
    @SerializedName("bonus_product")
    val bonusProduct: List<IconNameResponse>? = null,
    val ribbons: List<RibbonResponse>? = null,
    @SerializedName("is_disable_addon")
    val isDisableAddOns: Boolean = false,
    @SerializedName("is_disable_ott")
    val isDisableOtt: Boolean = false
)
