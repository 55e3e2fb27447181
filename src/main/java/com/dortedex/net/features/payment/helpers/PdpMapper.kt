/*
 * Flattens a PDPResponse into the PackageDetailUiModel the detail page reads. Product fields come
 * from the product block, while background comes from the response itself. Action notes and the
 * confirmation block go through PaymentUiMapper. A null product gives empty strings, zero prices,
 * canGift false and every optional block null, except formatted, which is always present with
 * empty texts.
 */
package com.dortedex.net.features.payment.helpers

import app.model.PDPResponse
import app.model.payment.InterruptDialogModel
import app.model.payment.PDFormattedModel
import app.model.payment.TncDialogModel
import app.zenvavik.FieldModel
import payment.model.DenominationsModel
import payment.model.PackageDetailModel
import payment.model.PackageNotesModel
import payment.model.PackageTncModel
import payment.model.PackageTncWordingModel
import pdp.AdditionalInformationModel
import pdp.PackageDetailUiModel

/** The product-detail reply as the page shows it: missing texts empty, absent blocks null. */
fun PDPResponse.toPackageDetailUiModel(): PackageDetailUiModel {
    // Read once so that every field below comes from the same product object.
    val p = product
    return PackageDetailUiModel(
        id = p?.id.orEmpty(),
        serviceId = p?.serviceId.orEmpty(),
        name = p?.name.orEmpty(),
        type = p?.type.orEmpty(),
        price = p?.price ?: 0,
        priceDiscount = p?.priceDiscount ?: 0,
        canGift = p?.canGift == true,
        background = background.orEmpty(),
        formatted = PDFormattedModel(
            p?.formatted?.expired.orEmpty(), p?.formatted?.price.orEmpty(),
            p?.formatted?.priceDiscount.orEmpty(), p?.formatted?.volume.orEmpty()
        ),
        denominationsModel = p?.denominations?.let {
            // Positional arguments, so this order must match DenominationsModel's constructor: id,
            // displayName, bonusId, bonusName, bonusKuota, productId, integrationKey.
            DenominationsModel(
                it.id.orEmpty(), it.displayName.orEmpty(), it.bonusId.orEmpty(), it.bonusName.orEmpty(),
                it.bonusKuota.orEmpty(), it.productId.orEmpty(), it.integrationKey.orEmpty()
            )
        },
        interruptDialog = p?.interruptDialog?.let { InterruptDialogModel(it.title.orEmpty(), it.description.orEmpty()) },
        dialogTnc = p?.dialogTnc?.let { TncDialogModel(it.isShowTnc == true, it.tncType.orEmpty()) },
        actionNotes = p?.actionNotes?.let { PaymentUiMapper.mapToUiModel(it) },
        additionalInformation = p?.additionalInformation?.let {
            AdditionalInformationModel(it.icon.orEmpty(), it.title.orEmpty(), it.description.orEmpty(), it.background.orEmpty())
        },
        notes = p?.notes?.let { PackageNotesModel(it.icon.orEmpty(), it.title.orEmpty(), it.description.orEmpty()) },
        benefits = p?.benefits?.map {
            // quota joins volume and unit with a space and drops blanks: "5" and "GB" give "5 GB",
            // and a missing unit gives "5". images stays null when the benefit has no icons list.
            // iconImages, remark and url are set empty.
            PackageDetailModel(
                icon = it.icon.orEmpty(),
                iconImages = "",
                images = it.icons?.map { icon -> icon.url.orEmpty() },
                name = it.name.orEmpty(),
                quota = listOf(it.volume.orEmpty(), it.volumeUnit.orEmpty()).filter { s -> s.isNotBlank() }.joinToString(" "),
                remark = "",
                url = ""
            )
        },
        tnc = p?.tnc?.let { tnc ->
            PackageTncModel(
                tnc.isNeed == true, tnc.wording.orEmpty(),
                tnc.detailTncWording?.map { PackageTncWordingModel(it.id.orEmpty(), it.wording.orEmpty()) }.orEmpty()
            )
        },
        confirm = p?.confirm?.let { PaymentUiMapper.mapToUiModel(it) },
        field = p?.field?.map {
            // data is passed through as it is, unlike the text fields, which default to empty.
            FieldModel(it.name.orEmpty(), it.type.orEmpty(), it.displayName.orEmpty(), it.helpHeader.orEmpty(), it.helpDetail.orEmpty(), it.data)
        }
    )
}
