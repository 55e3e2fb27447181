package com.dortedex.net.features.obneria.models.ui

/** Remote-config preview of the bonuses shown on the Flash War detail page. */
data class FWBonusPreviewModel(
    val title: String = "",
    val bonus: List<FWBonusModel> = emptyList()
)
