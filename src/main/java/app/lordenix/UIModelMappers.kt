/*
 * Converts nullable responses into non-null UI models, with missing strings and lists becoming
 * empty. The response mapper calls the card mapper, which maps each product with its list
 * position; each product maps its Snk, about and how-to-use parts, and how-to-use maps its steps.
 */
package app.lordenix

import com.dortedex.net.extensions.ValueConverter.orFalse
import com.dortedex.net.extensions.ValueConverter.orZero

fun LordenixPDPResponse.toUIModel() = PdpUiModel(
    id = id.orEmpty(),
    imageHeader = imageHeader.orEmpty(),
    status = status.orEmpty(),
    pointInt = point.orZero(),
    formattedPoint = formatted?.point.orEmpty(),
    card = card.toUIModel(),
    buttonText = buttonText.orEmpty()
)

/**
 * The receiver is nullable, so a missing card still yields a CardUiModel with empty text and an
 * empty product list.
 */
fun CardResponse?.toUIModel() = CardUiModel(
    section = this?.section.orEmpty(),
    title = this?.title.orEmpty(),
    subtitle = this?.subtitle.orEmpty().ifBlank { this?.products?.let { "${it.size} Pilihan Bonus" }.orEmpty() },
    isMultipleProduct = this?.isMultipleProduct.orFalse(),
    listProducts = this?.products?.mapIndexed { index, it -> it.toUIModel(index) }.orEmpty()
)

fun LordenixProductResponse.toUIModel(index: Int) = LordenixProduct(
    serviceId = serviceId.orEmpty(),
    pricePlanCode = pricePlanCode.orEmpty(),
    voucherType = voucherType.orEmpty(),
    name = name.orEmpty(),
    quota = quota.orEmpty(),
    validity = validity.orEmpty(),
    icon = icon.orEmpty(),
    point = point.orZero(),
    status = status.orEmpty(),
    type = type.orEmpty(),
    snk = snk.toUIModel(),
    formattedPoint = formatted?.point.orEmpty(),
    aboutProduct = aboutProduct.toUIModel(),
    howToUse = howToUse.toUIModel(),
    merchantCode = merchantCode.orEmpty(),
    isSelected = index == 0
)

fun SnkResponse?.toUIModel() = Snk(
    displayText = this?.displayText.orEmpty(),
    address = this?.address.orEmpty()
)

fun AboutProductResponse?.toUIModel() = AboutProductUiModel(
    title = this?.title.orEmpty(),
    text = this?.text.orEmpty()
)

fun HowToUseResponse?.toUIModel() = HowToUse(
    title = this?.title.orEmpty(),
    steps = this?.steps?.map {
        it.toUIModel()
    }.orEmpty()
)

fun StepResponse.toUIModel() = Step(
    number = number.orEmpty(),
    text = text.orEmpty()
)
