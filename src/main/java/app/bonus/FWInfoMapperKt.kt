/*
 * Converts the nullable info response into the UI model, replacing each missing string with an
 * empty one and reading the progress-bar and display texts from the nested formatted block.
 */
package app.bonus

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import kotlin.math.roundToInt

/**
 * ValueConverter becomes the implicit receiver here, so response fields are reached through
 * this@toUIModel; a bar of 42.5 rounds to 43, and a null formatted block yields empty texts.
 */
fun FWInfoResponse.toUIModel() = with(ValueConverter) {
    FWInfoModel(
        ticketId = this@toUIModel.ticketId.orEmpty(),
        ticketPassId = this@toUIModel.ticketPassId.orEmpty(),
        coin = toIntOrZero(this@toUIModel.coin),
        status = this@toUIModel.status.orEmpty(),
        progressBarPercent = toIntOrZero(this@toUIModel.formatted?.bar?.roundToInt()),
        progressBarText = this@toUIModel.formatted?.remainingText.orEmpty(),
        progressBarColor = this@toUIModel.formatted?.color.orEmpty(),
        entryPointDateFormatted = this@toUIModel.formatted?.informationObneria.orEmpty(),
        statusTextFormatted = this@toUIModel.formatted?.statusText.orEmpty(),
        obneRiaStartFormatted = this@toUIModel.formatted?.obneriaStart.orEmpty(),
    )
}
