/*
 * Turns nullable bonus and voucher responses into UI models, replacing missing text with empty
 * strings and missing lists with empty lists. The two public functions walk down through the
 * definite, level and voucher sections to each bonus item and its products. Only the two top-level
 * sections and an item's single product stay nullable.
 */
package lordenix.bonus

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.lordenix.dashboard.models.LordenixBonusModel
import com.dortedex.net.features.lordenix.dashboard.models.BonusProductModel

fun LordenixBonusesResponse.toUIModel() = LordenixBonusesModel(
        definiteBonus = definiteBonus?.toUIModel(),
        levelBonus = levelBonus?.toUIModel()
)

private fun DefiniteBonusResponse.toUIModel() = DefiniteBonusModel(
        title = title.orEmpty(),
        background = background.orEmpty(),
        bonuses = bonuses?.map {
            it.toUIModel()
        }.orEmpty()
)

private fun LevelBonusResponse.toUIModel() = LevelBonusModel(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        bonuses = bonuses?.map {
            it.toUIModel()
        }.orEmpty()
)

/**
 * formattedPoint comes from the nested formatted object and is empty when that object or its point
 * is missing. It is set apart from point, which is converted from the raw value.
 */
private fun BonusItemResponse.toUIModel() = LordenixBonusModel(
        id = id.orEmpty(),
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        type = type.orEmpty(),
        image = image.orEmpty(),
        isNew = ValueConverter.toSafeBoolean(this@toUIModel.isNew),
        status = status.orEmpty(),
        point = ValueConverter.toSafeInt(point),
        products = products?.map { it.toUIModel() }.orEmpty(),
        product = product?.toUIModel(),
        formattedPoint = formatted?.point.orEmpty()
)

private fun BonusProductResponse.toUIModel() = BonusProductModel(
        icon = icon.orEmpty(),
        name = name.orEmpty(),
        title = title.orEmpty(),
        validity = validity.orEmpty()
)

/**
 * The voucher model is always created; when voucherBonusResponse is null, its title, subtitle and
 * bonuses are all empty.
 */
fun LordenixVoucherResponse.toUIModel() = LordenixVoucherModel(
        voucherBonusModel = VoucherBonusModel(
                title = voucherBonusResponse?.title.orEmpty(),
                subtitle = voucherBonusResponse?.subtitle.orEmpty(),
                bonuses = voucherBonusResponse?.bonuses?.map {
                    it.toUIModel()
                }.orEmpty()
        )
)
