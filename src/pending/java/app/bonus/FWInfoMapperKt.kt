package app.bonus

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import kotlin.math.roundToInt

/**
 * with(ValueConverter) brings its conversion extensions into scope but also rebinds this, so
 * response fields must be read through this@toUIModel.
 */
fun FWInfoResponse.toUIModel() = with(ValueConverter) {
    // Null strings become empty. bar is rounded to the nearest whole number, e.g. 42.5 gives 43
    // and 42.4 gives 42.
    FWInfoModel(
        ticketId = this@toUIModel.ticketId.orEmpty(),
        ticketPassId = this@toUIModel.ticketPassId.orEmpty(),
        coin = this@toUIModel.coin.toIntOrZero(),
        status = this@toUIModel.status.orEmpty(),
        bar = this@toUIModel.formatted?.bar?.let { it.toDoubleOrZero().roundToInt() }.toIntOrZero(),
        remainingText = this@toUIModel.formatted?.remainingText.orEmpty(),
        color = this@toUIModel.formatted?.color.orEmpty(),
        informationObneria = this@toUIModel.formatted?.informationObneria.orEmpty(),
        statusText = this@toUIModel.formatted?.statusText.orEmpty(),
        obneriaStart = this@toUIModel.formatted?.obneriaStart.orEmpty(),
    )
}
