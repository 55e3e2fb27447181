/*
 * Holds one purchasable package as parsed from JSON by Gson, together with its benefits, pricing,
 * dialogs and payment options. Fields whose JSON key differs from the Kotlin name carry
 * @SerializedName with the snake_case key. All other fields are matched by their property name.
 * Nested types from this package and from payment.model are filled in the same pass. Nothing here
 * validates or transforms values, so any rule about which fields must be present belongs to the
 * code that reads the object.
 */
package app.model

import com.google.gson.annotations.SerializedName
import payment.model.Denominations
import payment.model.PackageActionNotes
import payment.model.PackageConfirmation
import payment.model.PackageNotes

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson can build the object and simply leave any key that is absent from the JSON as null. A
 * response that carries only "id" and "price" therefore yields an object where benefits, canBuy
 * and the rest are null. Readers must null-check each field, including the Boolean flags, which
 * are never false by default. Being a data class, equals, hashCode and copy cover every property,
 * and the toString below is the only generated member replaced.
 */
data class ProductResponse2(
    @SerializedName("action_notes") val actionNotes: PackageActionNotes? = null,
    @SerializedName("additional_information") val additionalInformation: AdditionalInformation? = null,
    val benefits: List<Benefit2>? = null,
    @SerializedName("can_buy") val canBuy: Boolean? = null,
    @SerializedName("can_gift") val canGift: Boolean? = null,
    val confirm: PackageConfirmation? = null,
    @SerializedName("denomination_id") val denominationId: String? = null,
    val description: String? = null,
    @SerializedName("dialog_tnc") val dialogTnc: DialogTnc? = null,
    val discount: String? = null,
    val endpoint: String? = null,
    val expired: String? = null,
    val field: List<Field2>? = null,
    val formatted: PDFormattedResponse? = null,
    val icon: String? = null,
    val id: String? = null,
    @SerializedName("is_discount") val isDiscount: Boolean? = null,
    @SerializedName("is_limited_promo") val isLimitedPromo: Boolean? = null,
    @SerializedName("is_mccm") val isMccm: Boolean? = null,
    @SerializedName("is_unlimited") val isUnlimited: Boolean? = null,
    @SerializedName("location_type") val locationType: String? = null,
    val name: String? = null,
    val notes: PackageNotes? = null,
    @SerializedName("original_type") val originalType: String? = null,
    val price: Int? = null,
    @SerializedName("price_discount") val priceDiscount: Int? = null,
    val remaining: Int? = null,
    @SerializedName("remaining_percent") val remainingPercent: Int? = null,
    val ribbon: String? = null,
    @SerializedName("service_id") val serviceId: String? = null,
    val tnc: PackageTnc? = null,
    val type: String? = null,
    val volume: String? = null,
    @SerializedName("volume_background_color") val volumeBackgroundColor: String? = null,
    @SerializedName("volume_unit") val volumeUnit: String? = null,
    val denominations: Denominations? = null,
    @SerializedName("interupt_dialog") val interruptDialog: InterruptDialogResponse? = null,
    val snk: SnkResponse? = null,
    @SerializedName("share_payment") val sharePayment: SharePaymentResponse? = null,
    @SerializedName("message_gift") val messageGift: String? = null,
    @SerializedName("list_additional_information") val listAdditionalInformation: List<ListAdditionalInformationItem>? = null,
    @SerializedName("is_earn_lordenix_coin") val isEarnLordenixCoin: Boolean? = null
) {
    // Printed under the name "ProductResponse" rather than this class's own name
    override fun toString(): String =
        "ProductResponse(actionNotes=$actionNotes, additionalInformation=$additionalInformation, " +
            "benefits=$benefits, canBuy=$canBuy, canGift=$canGift, confirm=$confirm, " +
            "denominationId=$denominationId, description=$description, dialogTnc=$dialogTnc, " +
            "discount=$discount, endpoint=$endpoint, expired=$expired, field=$field, " +
            "formatted=$formatted, icon=$icon, id=$id, isDiscount=$isDiscount, " +
            "isLimitedPromo=$isLimitedPromo, isMccm=$isMccm, isUnlimited=$isUnlimited, " +
            "locationType=$locationType, name=$name, notes=$notes, originalType=$originalType, " +
            "price=$price, priceDiscount=$priceDiscount, remaining=$remaining, " +
            "remainingPercent=$remainingPercent, ribbon=$ribbon, serviceId=$serviceId, " +
            "tnc=$tnc, type=$type, volume=$volume, volumeBackgroundColor=$volumeBackgroundColor, " +
            "volumeUnit=$volumeUnit, denominations=$denominations, interruptDialog=$interruptDialog, " +
            "snk=$snk, sharePayment=$sharePayment, messageGift=$messageGift, " +
            "listAdditionalInformation=$listAdditionalInformation, isEarnLordenixCoin=$isEarnLordenixCoin)"
}
