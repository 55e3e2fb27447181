package uimodel

import com.dortedex.net.features.obneria.models.ui.FWBonusModel

/** The bonuses of a Flash War ticket and the formatted end of the war. */
data class FlashWarBonusUi(
    val obneRiaEndFormatted: String = "",
    val bonusList: List<FWBonusModel> = emptyList()
)
