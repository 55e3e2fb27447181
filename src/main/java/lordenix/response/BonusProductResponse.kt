/*
 * Holds a bonus product as parsed from JSON by Gson, with every field nullable, and converts it
 * into a BonusProductModel. The mapper turns each missing text field into an empty string, passes
 * status through ValueConverter's orFalse, and converts each benefit entry with its own mapper.
 */
package lordenix.response

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.google.gson.annotations.SerializedName

data class BonusProductResponse(
    @SerializedName("tnc") val tnc: String? = null,

    @SerializedName("service_id") val serviceId: String? = null,

    @SerializedName("price_plan_code") val pricePlanCode: String? = null,

    @SerializedName("type") val type: String? = null,

    @SerializedName("voucher_type") val voucherType: String? = null,

    @SerializedName("name") val name: String? = null,

    @SerializedName("description") val description: String? = null,

    @SerializedName("quota") val quota: String? = null,

    @SerializedName("validity") val validity: String? = null,

    @SerializedName("icon") val icon: String? = null,

    @SerializedName("status") val status: Boolean? = false,

    @SerializedName("benefits") val benefits: List<BonusProductBenefitResponse>? = arrayListOf(),
) {
    /**
     * Arguments are positional, so their order must match the BonusProductModel constructor; tnc
     * is not passed on.
     */
    fun mapToBonusProductModel(): BonusProductModel {
        return BonusProductModel(
            this.serviceId.orEmpty(),
            this.pricePlanCode.orEmpty(),
            this.type.orEmpty(),
            this.voucherType.orEmpty(),
            this.name.orEmpty(),
            this.description.orEmpty(),
            this.quota.orEmpty(),
            this.validity.orEmpty(),
            this.icon.orEmpty(),
            with(ValueConverter) { this@BonusProductResponse.status.orFalse() },
            this.benefits?.map {
                // A null benefits list becomes an empty list; otherwise each entry is mapped in
                // order into a mutable list.
                it.mapToBonusProductBenefitModel()
            }?.toMutableList() ?: arrayListOf()
        )
    }
}
