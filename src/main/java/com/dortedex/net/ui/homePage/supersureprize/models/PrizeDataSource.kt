package com.dortedex.net.ui.homePage.supersureprize.models

import android.content.res.Resources
import com.dortedex.net.R

/** The prizes a Supersureprize tier can draw, as shown on the play strip and the raffle levels. */
object PrizeDataSource {
    private val icons = listOf(R.drawable.prize_samsung_s_21, R.drawable.prize_ipad, R.drawable.prize_vario, R.drawable.graphic_internet)
    private val descriptions = listOf(R.string.surprize_r_desc0, R.string.surprize_r_desc1, R.string.surprize_r_desc2, R.string.surprize_r_desc3)

    fun getDataLevelItem(tier: Int, resources: Resources): List<RewardCatalogueModel> = icons.indices.map {
        RewardCatalogueModel(resources.getResourceEntryName(icons[it]), tier, resources.getString(descriptions[it]), resources.getString(descriptions[it]), "", "")
    }
}
