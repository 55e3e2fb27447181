/*
 * Converts a PDPResponse into the PDPUIModel used by the UI. The public extension toUIModel reads
 * the nested product object. It replaces missing strings with "", passes flags and numbers through
 * ValueConverter, and builds one sub-model per nested block, with
 * generateListAdditionalInformation building the additional-information section. Most nested
 * blocks stay null when the response lacks them. The formatted model and the
 * additional-information model are always built and fall back to empty values. Nothing is shared
 * between calls, since each call builds fresh objects from its receiver.
 */
package app.model

import app.model.payment.ActionCard
import app.model.payment.InterruptDialogModel
import app.model.payment.ListAdditionalInformationModel
import app.model.payment.PDFormattedModel
import app.model.payment.PDPUIModel
import app.model.payment.SharePayment
import app.model.payment.SnkModel
import app.model.payment.TncDialogModel
import app.zenvavik.FieldModel
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.payment.helpers.PaymentUiMapper
import com.dortedex.net.features.products.enum_.PDPInformationEnum
import payment.model.DenominationsModel
import payment.model.PackageDetailModel
import payment.model.PackageNotesModel
import payment.model.PackageTncModel
import payment.model.PackageTncWordingModel

/**
 * A null data still returns a model, with null actionNotes, additionalInformation and notes and an
 * empty actionCard list.
 */
private fun generateListAdditionalInformation(data: ProductResponse2?): ListAdditionalInformationModel {
    val actionNotes = data?.actionNotes
    // actionNotes goes through PaymentUiMapper only when present; absent notes stay null instead
    // of becoming an empty model.
    val packageActionNotes = actionNotes?.let { actionNotesItem ->
        PaymentUiMapper.mapToUiModel(actionNotesItem)
    }

    val additionalInformation = data?.additionalInformation
    // The model exists only when the block exists; inside it, each missing field becomes "".
    val paymentAdditionalInformation = additionalInformation?.let { additionalInformationItem ->
        AdditionalInformation(icon = additionalInformationItem.icon ?: "",
                              background = additionalInformationItem.background ?: "",
                              title = additionalInformationItem.title ?: "",
                              description = additionalInformationItem.description ?: "")
    }

    val notes = data?.notes
    val packageNotes = notes?.let { notesItem ->
        PackageNotesModel(
            icon = notesItem.icon ?: "",
            title = notesItem.title ?: "",
            description = notesItem.description ?: ""
        )
    }

    // Collects only action-card entries, keeping their order from the response.
    val listAdditionalData = mutableListOf<ActionCard>()

    data?.listAdditionalInformation?.forEach { listAdditionalItem ->
        val additionalInformationData = listAdditionalItem.data

        // The when has no else branch, so entries of any other type are silently dropped.
        when (listAdditionalItem.type) {
            PDPInformationEnum.ACTION_CARD.type-> {
                // noteTextColor falls back to "#" when it is missing or blank, so "  " gives "#"
                // while "#FFFFFF" is kept. Every other missing field becomes "".
                listAdditionalData.add(
                    ActionCard(
                        icon = additionalInformationData?.icon ?: "",
                        title = additionalInformationData?.title ?: "",
                        description = additionalInformationData?.description ?: "",
                        note = additionalInformationData?.note ?: "",
                        noteBackgroundColor = additionalInformationData?.noteBackgroundColor ?: "",
                        noteTextColor = (additionalInformationData?.noteTextColor ?: "").ifBlank { "#" },
                        actionType = additionalInformationData?.actionType ?: "",
                        actionValue = additionalInformationData?.actionValue ?: ""
                    )
                )
            }
        }
    }

    // actionCard is never null, only empty when no action-card entries exist.
    return ListAdditionalInformationModel(actionNotes = packageActionNotes, additionalInformation = paymentAdditionalInformation, notes = packageNotes, actionCard = listAdditionalData)
}

/**
 * Flattens the product object into PDPUIModel. A null product still yields a model with ""
 * strings, converter results for flags and numbers, and null optional blocks.
 */
fun PDPResponse.toUIModel(): PDPUIModel {

    // map { it } copies the background list into a new list; a missing background becomes an empty
    // list.
    val background = background?.map { it } ?: listOf()
    // The local val lets the null checks at the dialogTnc and tnc branches smart-cast product to
    // non-null inside them.
    val product = product
    // Flags go through ValueConverter instead of a plain default, so the same conversion applies
    // to canGift, isMccm, isUnlimited and the coin flag.
    val canGift = ValueConverter.Converter.toBoolean(product?.canGift)
    val denominationId = product?.denominationId ?: ""
    val description = product?.description ?: ""
    val discount = product?.discount ?: ""
    val endpoint = product?.endpoint ?: ""
    val expired = product?.expired ?: ""
    val icon = product?.icon ?: ""
    val id = product?.id ?: ""
    val isMccm = ValueConverter.Converter.toBoolean(product?.isMccm)
    val isUnlimited = ValueConverter.Converter.toBoolean(product?.isUnlimited)
    val locationType = product?.locationType ?: ""
    val name = product?.name ?: ""
    val originalType = product?.originalType ?: ""
    // price, priceDiscount, remaining and remainingPercent are all converted to Int through the
    // same converter.
    val price = ValueConverter.Converter.toInt(product?.price)
    val priceDiscount = ValueConverter.Converter.toInt(product?.priceDiscount)
    val remaining = ValueConverter.Converter.toInt(product?.remaining)
    val remainingPercent = ValueConverter.Converter.toInt(product?.remainingPercent)
    val ribbon = product?.ribbon ?: ""
    val serviceId = product?.serviceId ?: ""
    val type = product?.type ?: ""
    val volume = product?.volume ?: ""
    val volumeBackgroundColor = product?.volumeBackgroundColor ?: ""
    val volumeUnit = product?.volumeUnit ?: ""

    val confirm = product?.confirm

    val packageConfirmation = confirm?.let { confirmItem ->
        PaymentUiMapper.mapToUiModel(confirmItem)
    }

    // Stays null unless the response carries dialogTnc; otherwise isShowTnc is converted and a
    // missing tncType becomes "".
    var tncDialog: TncDialogModel? = null
    if(product?.dialogTnc!=null){
        val dialogTncClone = product.dialogTnc
        val isShowTnc = ValueConverter.Converter.toBoolean(dialogTncClone.isShowTnc)
        val tncType = dialogTncClone.tncType ?: ""
        tncDialog = TncDialogModel(isShowTnc = isShowTnc,
                                   tncType = tncType)
    }

    // null when field is absent, and an empty list when the response sends an empty array. data is
    // passed through without a default.
    var field: List<FieldModel>? = null
    product?.field?.let {
        field = it.map { fieldItem ->
            FieldModel(
                name = fieldItem.name ?: "",
                type = fieldItem.type ?: "",
                displayName = fieldItem.displayName ?: "",
                helpHeader = fieldItem.helpHeader ?: "",
                helpDetail = fieldItem.helpDetail ?: "",
                data = fieldItem.data,
            )
        }
    }

    // Built even when formatted is missing, in which case all four strings are "".
    val formatted = product?.formatted
    val pdFormattedModel = PDFormattedModel(expired = formatted?.expired ?: "",
                                            price = formatted?.price ?: "",
                                            priceDiscount = formatted?.priceDiscount ?: "",
                                            volume = formatted?.volume ?: "")
    // null without tnc. When present, a missing detailTncWording becomes an empty list rather than
    // null.
    var packageTnc: PackageTncModel? = null
    if(product?.tnc!=null){
        val packageTnc1 = product.tnc
        val wording = packageTnc1.wording ?: ""
        val isNeed = ValueConverter.Converter.toBoolean(packageTnc1.isNeed)
        packageTnc = PackageTncModel(
            isNeed = isNeed,
            wording = wording,
            detailTncWording = packageTnc1.detailTncWording?.map {
                // Each wording item keeps its slot; a missing id or wording becomes "".
                PackageTncWordingModel(
                    id = it.id ?: "",
                    wording = it.wording ?: ""
                )
            } ?: listOf()
        )
    }
    // Null when benefits is absent. iconImages, remark and url always stay empty. A missing icon url
    // becomes "" but keeps its slot, so images has one entry per response icon.
    var packageDetail: List<PackageDetailModel>? = null
    product?.benefits?.let {
        // quota joins volume and volumeUnit with a space after dropping blank parts: "10" and "GB"
        // give "10 GB", "10" and "" give "10", and two blanks give "".
        packageDetail = it.map { benefitItem ->
            PackageDetailModel(
                name = benefitItem.name ?: "",
                icon = benefitItem.icon ?: "",
                iconImages = "",
                images = benefitItem.icons?.map { iconItem -> iconItem.url ?: "" } ?: listOf(),
                quota = listOf(benefitItem.volume ?: "", benefitItem.volumeUnit ?: "").filter { it.isNotBlank() }.joinToString(" "),
                remark = "",
                url = ""
            )
        }
    }
    // null when denominations is absent; otherwise each of its seven string fields defaults to "".
    val denominations = product?.denominations?.let {
        DenominationsModel(
            id = it.id ?: "",
            integrationKey = it.integrationKey ?: "",
            bonusKuota = it.bonusKuota ?: "",
            bonusName = it.bonusName ?: "",
            bonusId = it.bonusId ?: "",
            productId = it.productId ?: "",
            displayName = it.displayName ?: "",
        )
    }
    // interruptDialog and snk follow the same rule: null without the block, else missing strings
    // become "".
    val interruptDialog = product?.interruptDialog?.let {
        InterruptDialogModel(
            title = it.title ?: "",
            description = it.description ?: ""
        )
    }
    val snk = product?.snk?.let {
        SnkModel(
            text = it.text ?: "",
            url = it.url ?: "",
        )
    }
    // isShowing goes through the Boolean converter; the three strings default to "".
    val sharePayment = product?.sharePayment?.let {
        SharePayment(
            isShowing = ValueConverter.Converter.toBoolean(it.isShowing),
            url = it.url ?: "",
            icon = it.icon ?: "",
            paymentName = it.paymentName ?: ""
        )
    }
    // messageGift is passed on unchanged and may be null.
    val messageGift = product?.messageGift
    // Receives product even when it is null; the helper then returns an empty
    // additional-information model.
    val listAdditionalInformation = generateListAdditionalInformation(product)
    val isEarnLordenixCoin = ValueConverter.Converter.toBoolean(product?.isEarnLordenixCoin)

    // Every derived value is passed by name, so the argument order does not need to match the
    // constructor's parameter order.
    return PDPUIModel(canGift = canGift,
                      denominationId = denominationId,
                      description = description,
                      discount = discount,
                      endpoint = endpoint,
                      expired = expired,
                      icon = icon,
                      id = id,
                      isMccm = isMccm,
                      isUnlimited = isUnlimited,
                      locationType = locationType,
                      name = name,
                      originalType = originalType,
                      price = price,
                      priceDiscount = priceDiscount,
                      remaining = remaining,
                      remainingPercent = remainingPercent,
                      ribbon = ribbon,
                      serviceId = serviceId,
                      type = type,
                      volume = volume,
                      volumeBackgroundColor = volumeBackgroundColor,
                      volumeUnit = volumeUnit,
                      background = background,
                      confirm = packageConfirmation,
                      dialogTnc = tncDialog,
                      field = field,
                      formatted = pdFormattedModel,
                      tnc = packageTnc,
                      benefits = packageDetail,
                      denominationsModel = denominations,
                      interruptDialog = interruptDialog,
                      snk = snk,
                      sharePayment = sharePayment,
                      messageGift = messageGift,
                      listAdditionalInformationModel = listAdditionalInformation,
                      isEarnLordenixCoin = isEarnLordenixCoin)
}
