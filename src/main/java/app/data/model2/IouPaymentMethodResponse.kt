/*
 * Describes one IOU payment method as read from JSON and maps it to an IouPaymentMethodModel.
 * Missing text defaults to empty strings, and the numeric amounts pass through ValueConverter. The
 * nested formatted part is mapped by IouPaymentMethodFormattedResponse.
 */
package app.data.model2

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.iou.models.IouPaymentMethodFormattedModel
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.google.gson.annotations.SerializedName

data class IouPaymentMethodResponse(
    var name: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var nominal: Int? = null,
    @SerializedName("admin_fee")
    var adminFee: Int? = null,
    var total: Int? = null,
    var information: String? = null,
    var icon: String? = null,
    var formatted: IouPaymentMethodFormattedResponse? = IouPaymentMethodFormattedResponse()
) {
    /**
     * A null formatted object yields an IouPaymentMethodFormattedModel with three empty strings,
     * the same result its own mapper gives when all fields are null.
     */
    fun mapToIouPaymentMethodModel() =
        IouPaymentMethodModel(
            name = name ?: "",
            title = title ?: "",
            subtitle = subtitle ?: "",
            nominal = ValueConverter.Converter.toIntValue(nominal),
            adminFee = ValueConverter.Converter.toIntValue(adminFee),
            total = ValueConverter.Converter.toIntValue(total),
            information = information ?: "",
            icon = icon ?: "",
            formatted = this.formatted?.mapToIouPaymentMethodFormattedModel()
                ?: IouPaymentMethodFormattedModel("", "", "")
        )
}
