/*
 * Holds a bonus entry parsed with Gson, where every field is nullable and snake_case JSON keys are
 * bound through SerializedName. The only behaviour is mapToBonusModel, which turns this wire shape
 * into a BonusModel with no nulls. It fills each missing value with a fallback and sends nested
 * products and the formatted block through their own mappers.
 */
package lordenix.response

import com.dortedex.net.features.lordenix.models.BonusFormattedModel
import com.dortedex.net.features.lordenix.models.BonusModel
import com.google.gson.annotations.SerializedName

data class BonusResponse(
    val title: String? = null,

    val subtitle: String? = null,

    val icon: String? = null,

    val type: String? = null,

    val tnc: String? = null,

    val status: Boolean? = true,

    @SerializedName("next_redeemed_at")
    val nextRedeemedAt: Long? = 0,

    val reason: String? = null,

    @SerializedName("max_redeem")
    val maxRedeem: Int? = 0,

    val point: Int? = 0,

    val deeplink: String? = null,

    @SerializedName("is_gifting")
    val isGifting: Boolean? = false,

    @SerializedName("is_locked")
    val isLocked: Boolean? = false,

    @SerializedName("need_choose_product")
    val needChooseProduct: Boolean? = false,

    @SerializedName("button_text")
    val buttonText: String? = null,

    val products: List<BonusProductResponse>? = arrayListOf(),

    val formatted: BonusFormattedResponse? = null,

    @SerializedName("merchant_code")
    val merchantCode: String? = null
) {
    fun mapToBonusModel(): BonusModel {
        // Null strings become "" and null numbers become 0. Status falls back to true, but
        // isGifting, isLocked and needChooseProduct fall back to false, so a missing status reads
        // as active.
        return BonusModel(
            title = this.title ?: "",
            subtitle = this.subtitle ?: "",
            icon = this.icon ?: "",
            type = this.type ?: "",
            tnc = this.tnc ?: "",
            status = this.status ?: true,
            nextRedeemedAt = this.nextRedeemedAt ?: 0,
            reason = this.reason ?: "",
            maxRedeem = this.maxRedeem ?: 0,
            point = this.point ?: 0,
            deeplink = this.deeplink ?: "",
            isGifting = this.isGifting ?: false,
            isLocked = this.isLocked ?: false,
            needChooseProduct = this.needChooseProduct ?: false,
            buttonText = this.buttonText ?: "",
            products = this.products?.map {
                // A null product list becomes an empty list, and each present product goes through
                // mapToBonusProductModel. A missing formatted block becomes a BonusFormattedModel
                // with two empty strings.
                it.mapToBonusProductModel()
            } ?: arrayListOf(),
            formatted = this.formatted?.mapToBonusFormattedModel() ?: BonusFormattedModel(
                "", ""
            ),
            merchantCode = this.merchantCode ?: ""
        )
    }
}
