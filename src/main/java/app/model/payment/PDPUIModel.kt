package app.model.payment

import app.zenvavik.FieldModel
import payment.model.DenominationsModel
import payment.model.PackageConfirmationModel
import payment.model.PackageDetailModel
import payment.model.PackageTncModel

/**
 * Every constructor property takes part in the generated equals, hashCode and copy, lists
 * included. Callers must always pass formatted, listAdditionalInformationModel and
 * isEarnLordenixCoin. Omitted nullable sections stay null, and background defaults to a new empty
 * list per instance.
 */
data class PDPUIModel(
    val canGift: Boolean,
    val denominationId: String,
    val description: String,
    val discount: String,
    val endpoint: String,
    val expired: String,
    val icon: String,
    val id: String,
    val isMccm: Boolean,
    val isUnlimited: Boolean,
    val locationType: String,
    val name: String,
    val originalType: String,
    val price: Int,
    val priceDiscount: Int,
    val remaining: Int,
    val remainingPercent: Int,
    val ribbon: String,
    val serviceId: String,
    val type: String,
    val volume: String,
    val volumeBackgroundColor: String,
    val volumeUnit: String,
    val background: List<String> = arrayListOf(),
    val formatted: PDFormattedModel,
    val confirm: PackageConfirmationModel? = null,
    val dialogTnc: TncDialogModel? = null,
    val field: List<FieldModel>? = null,
    val tnc: PackageTncModel? = null,
    val benefits: List<PackageDetailModel>? = null,
    val denominationsModel: DenominationsModel? = null,
    val interruptDialog: InterruptDialogModel? = null,
    val snk: SnkModel? = null,
    val sharePayment: SharePayment? = null,
    val messageGift: String? = null,
    val listAdditionalInformationModel: ListAdditionalInformationModel,
    val isEarnLordenixCoin: Boolean
)
