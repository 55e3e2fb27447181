package com.dortedex.net.ui.homePage.supersureprize.models

/** One Supersureprize raffle level: its prize image (drawable name), tier, ticket wording, prizes and level name. */
data class LevelItem(
    val img: String,
    val tier: String,
    val ket: String,
    val item: List<RewardCatalogueModel>,
    val tier_name: String
)
