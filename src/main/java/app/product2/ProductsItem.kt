/*
 * Models one product record that Gson decodes from JSON, with @SerializedName mapping snake_case
 * keys to camelCase properties. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves its property null and readers must null-check each one. Nested values
 * use Formatted2 for string forms of volume, price and discount, Ribbon lists for labels and
 * DetailProductItem lists for detail entries. The integer price and priceDiscount sit beside those
 * string forms.
 */
package app.product2

import com.google.gson.annotations.SerializedName

/**
 * Because bonusProduct is List<Any>, Gson fills it with untyped values, such as maps for JSON
 * objects and doubles for numbers, so callers must cast each element.
 */
data class ProductsItem(
    val id: String? = null,
    val name: String? = null,
    val formatted: Formatted2? = null,
    val icon: String? = null,
    val description: String? = null,
    val discount: String? = null,
    val type: String? = null,
    val endpoint: String? = null,
    val expired: String? = null,
    val price: Int? = null,
    val ribbons: List<Ribbon>? = null,
    val ribbon: String? = null,
    val volume: String? = null,
    val remaining: Int? = null,
    @SerializedName("is_limited_promo")
    val isLimitedPromo: Boolean? = null,
    @SerializedName("mccm_name")
    val mccmName: String? = null,
    @SerializedName("remaining_percent")
    val remainingPercent: Int? = null,
    @SerializedName("is_discount")
    val isDiscount: Boolean? = null,
    @SerializedName("volume_unit")
    val volumeUnit: String? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    @SerializedName("detail_product")
    val detailProduct: List<DetailProductItem>? = null,
    @SerializedName("price_discount")
    val priceDiscount: Int? = null,
    @SerializedName("is_disable_addon")
    val isDisableAddon: Boolean? = null,
    @SerializedName("denomination_id")
    val denominationId: String? = null,
    @SerializedName("is_mccm")
    val isMccm: Boolean? = null,
    @SerializedName("is_disable_ott")
    val isDisableOtt: Boolean? = null,
    @SerializedName("is_unlimited")
    val isUnlimited: Boolean? = null,
    @SerializedName("location_type")
    val locationType: String? = null,
    @SerializedName("bonus_product")
    val bonusProduct: List<Any>? = null,
    @SerializedName("volume_background_color")
    val volumeBackgroundColor: String? = null,
    @SerializedName("key_product")
    val keyProduct: String? = null
) {
    // Writes every property in declaration order, and nested formatted, ribbons and detailProduct
    // print through their own toString.
    override fun toString(): String {
        return "ProductsItem(id=$id, name=$name, formatted=$formatted, icon=$icon, description=$description, discount=$discount, type=$type, endpoint=$endpoint, expired=$expired, price=$price, ribbons=$ribbons, ribbon=$ribbon, volume=$volume, remaining=$remaining, isLimitedPromo=$isLimitedPromo, mccmName=$mccmName, remainingPercent=$remainingPercent, isDiscount=$isDiscount, volumeUnit=$volumeUnit, serviceId=$serviceId, detailProduct=$detailProduct, priceDiscount=$priceDiscount, isDisableAddon=$isDisableAddon, denominationId=$denominationId, isMccm=$isMccm, isDisableOtt=$isDisableOtt, isUnlimited=$isUnlimited, locationType=$locationType, bonusProduct=$bonusProduct, volumeBackgroundColor=$volumeBackgroundColor, keyProduct=$keyProduct)"
    }

}
