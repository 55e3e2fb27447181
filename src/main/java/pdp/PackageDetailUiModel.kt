package pdp

import app.model.payment.InterruptDialogModel
import app.model.payment.PDFormattedModel
import app.model.payment.TncDialogModel
import app.zenvavik.FieldModel
import payment.model.DenominationsModel
import payment.model.PackageActionNotesModel
import payment.model.PackageConfirmationModel
import payment.model.PackageDetailModel
import payment.model.PackageNotesModel
import payment.model.PackageTncModel

/** The product-detail page as it is shown; sections the server leaves out stay null. */
data class PackageDetailUiModel(
    val id: String = "",
    val serviceId: String = "",
    val name: String = "",
    val type: String = "",
    val price: Int = 0,
    val priceDiscount: Int = 0,
    val canGift: Boolean = false,
    val background: List<String> = listOf(),
    val formatted: PDFormattedModel = PDFormattedModel("", "", "", ""),
    val denominationsModel: DenominationsModel? = null,
    val interruptDialog: InterruptDialogModel? = null,
    val dialogTnc: TncDialogModel? = null,
    val actionNotes: PackageActionNotesModel? = null,
    val additionalInformation: AdditionalInformationModel? = null,
    val notes: PackageNotesModel? = null,
    val benefits: List<PackageDetailModel>? = null,
    val tnc: PackageTncModel? = null,
    val confirm: PackageConfirmationModel? = null,
    val field: List<FieldModel>? = null
)

/** The coloured note above the package summary. */
data class AdditionalInformationModel(
    val icon: String = "",
    val title: String = "",
    val description: String = "",
    val background: String = ""
)
