package dto

import app.bonus.FWBonusesResponse
import app.bonus.FWRedeemBonusResponse
import com.dortedex.net.features.obneria.models.ui.FWBonusModel
import uimodel.FlashWarBonusUi
import uimodel.FlashWarRedeemUi
import kotlin.math.roundToInt

/** Maps the Flash War bonus list response to its UI model; missing texts become empty. */
object FlashWarBonusMapper {
    fun toUIModel(dto: FWBonusesResponse) = FlashWarBonusUi(
        obneRiaEndFormatted = dto.formatted?.endDate.orEmpty(),
        bonusList = dto.bonusList.orEmpty().map {
            FWBonusModel(
                bonusId = it.bonusId.orEmpty(),
                productId = it.productId.orEmpty(),
                bonusName = it.productName.orEmpty(),
                bonusValidity = it.productValidity.orEmpty(),
                progressBarPercent = it.formatted?.bar?.roundToInt() ?: 0,
                progressBarText = it.formatted?.remainingText.orEmpty(),
                progressBarColor = it.formatted?.color.orEmpty(),
                isLocked = it.isLocked == true || it.isOutOfStock == true
            )
        }
    )
}

/** Maps the Flash War redeem response to the texts of the success page. */
object FlashWarRedeemMapper {
    fun toUIModel(dto: FWRedeemBonusResponse) = FlashWarRedeemUi(dto.title.orEmpty(), dto.subtitle.orEmpty())
}
