/*
 * Carries the display-ready nominal, admin fee and total strings of a payment method and copies
 * them into an IouPaymentMethodFormattedModel, turning each null into an empty string.
 */
package app.data.model2

import com.dortedex.net.features.iou.models.IouPaymentMethodFormattedModel
import com.google.gson.annotations.SerializedName

data class IouPaymentMethodFormattedResponse(
    var nominal: String? = null,
    @SerializedName("admin_fee")
    var adminFee: String? = null,
    var total: String? = null
) {
    fun mapToIouPaymentMethodFormattedModel() =
        IouPaymentMethodFormattedModel(
            nominal = nominal ?: "",
            adminFee = adminFee ?: "",
            total = total ?: ""
        )
}
