/*
 * Turns the package-detail response into PackageDetailUi through an extension on
 * DetailPaymentMethodMapper, flattening each nullable server section into a display model. Absent
 * sections stay null and absent strings become empty. The confirmation and action notes go through
 * PaymentUiMapper.
 */
package payment.model

import app.zenvavik.FieldModel
import com.dortedex.net.features.payment.helpers.DetailPaymentMethodMapper
import com.dortedex.net.features.payment.helpers.PaymentUiMapper

/** A package's detail page (header, benefits and the notes around them) as it is shown. */
data class PackageDetailUi(
    val header: PackageHeaderModel?,
    val detail: List<PackageDetailModel>,
    val tnc: PackageTncModel?,
    val notes: PackageNotesModel?,
    val confirm: PackageConfirmationModel?,
    val dialogTnc: PackageDialogTnCModel?,
    val actionNotes: PackageActionNotesModel?,
    val denominations: DenominationsModel?,
    val fields: List<FieldModel>
)

/**
 * A null response gives a PackageDetailUi with every section null and with empty detail and fields
 * lists.
 */
fun DetailPaymentMethodMapper.mapToUiModel(data: PackageDetailResponse?): PackageDetailUi = PackageDetailUi(
    header = data?.header?.let {
        /**
         * isCart and isParcel are true only when the server sends true, whereas isBuy is true
         * unless the server sends false, so a missing isBuy counts as true. A missing color
         * becomes an empty array.
         */
        PackageHeaderModel(
            it.serviceId.orEmpty(), it.packageName.orEmpty(), it.totalQuota.orEmpty(), it.duration.orEmpty(),
            it.normalPrice.orEmpty(), it.promoPrice.orEmpty(), it.termAndCondition.orEmpty(), it.isCart == true,
            it.color ?: arrayOf(), it.isParcel == true, it.isBuy != false, it.textWordingCountPackage.orEmpty()
        )
    },
    detail = data?.detail.orEmpty().map {
        // images is passed through as it is, possibly null, unlike the other benefit fields, which
        // fall back to empty strings.
        PackageDetailModel(it.icon.orEmpty(), it.iconImages.orEmpty(), it.images, it.name.orEmpty(), it.quota.orEmpty(), it.remark.orEmpty(), it.url.orEmpty())
    },
    tnc = data?.tnc?.let { tnc ->
        PackageTncModel(tnc.isNeed == true, tnc.wording.orEmpty(), tnc.detailTncWording.orEmpty().map { PackageTncWordingModel(it.id.orEmpty(), it.wording.orEmpty()) })
    },
    notes = data?.notes?.let { PackageNotesModel(it.icon.orEmpty(), it.title.orEmpty(), it.description.orEmpty()) },
    confirm = data?.confirm?.let { PaymentUiMapper.mapToUiModel(it) },
    dialogTnc = data?.dialogTnc?.let { PackageDialogTnCModel(it.isShowTnc == true, it.tncType.orEmpty()) },
    actionNotes = data?.actionNotes?.let { PaymentUiMapper.mapToUiModel(it) },
    denominations = data?.denominations?.let {
        // Every denomination field falls back to an empty string, including the product id and the
        // integration key.
        DenominationsModel(
            it.id.orEmpty(), it.displayName.orEmpty(), it.bonusId.orEmpty(), it.bonusName.orEmpty(),
            it.bonusKuota.orEmpty(), it.productId.orEmpty(), it.integrationKey.orEmpty()
        )
    },
    fields = data?.fieldsZenvaVik.orEmpty()
)
