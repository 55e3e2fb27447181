/*
 * Converts Gson-parsed entertainment responses into UI models, turning each null string or list
 * into an empty one so the UI models hold no nulls. The detail mapper feeds both voucher lists
 * through the same voucher list mapper.
 */
package app.entertainment

import selvanex.EntertainmentDetailUIModel
import selvanex.EntertainmentUIModel
import selvanex.EntertainmentVoucherUIModel

fun EntertainmentResponse.toUIModel(): EntertainmentUIModel {
    return EntertainmentUIModel(
        id = id.orEmpty(),
        groupId = groupId.orEmpty(),
        groupName = groupName.orEmpty(),
        category = category.orEmpty(),
        image = image.orEmpty()
    )
}

fun List<EntertainmentResponse>.toUIModels(): List<EntertainmentUIModel> {
    return map { it.toUIModel() }
}

/**
 * A missing voucher or quota list becomes an empty list, not null.
 */
fun EntertainmentDetailResponse.toDetailUIModel(): EntertainmentDetailUIModel {
    return EntertainmentDetailUIModel(
        promoVoucher = voucher?.toVoucherUIModels().orEmpty(),
        quotaVoucher = voucherQuota?.toVoucherUIModels().orEmpty(),
        category = category.orEmpty()
    )
}

/**
 * Example: a priceDisc of " " and a price of "15.000" give "15.000", because ifBlank also treats
 * whitespace as missing.
 */
fun EntertainmentVoucherResponse.toVoucherUIModel(): EntertainmentVoucherUIModel {
    return EntertainmentVoucherUIModel(
        description = description.orEmpty(),
        // Falls back to the regular price when no discounted price is given
        price = formatted?.priceDisc.orEmpty().ifBlank { formatted?.price.orEmpty() },
        name = name.orEmpty(),
        serviceId = serviceId.orEmpty(),
        volume = volume.orEmpty(),
        volumeBackgrounds = volumeBackground.orEmpty(),
        volumeUnit = volumeUnit.orEmpty()
    )
}

fun List<EntertainmentVoucherResponse>.toVoucherUIModels(): List<EntertainmentVoucherUIModel> {
    return map { it.toVoucherUIModel() }
}
