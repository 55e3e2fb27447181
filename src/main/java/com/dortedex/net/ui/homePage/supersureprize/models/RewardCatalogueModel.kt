/*
 * A Serializable reward entry with icon, level, name, description, value and category. The copy
 * constructor duplicates all six fields. The three-argument form sets level to 0 and leaves value
 * and category empty.
 */
package com.dortedex.net.ui.homePage.supersureprize.models

import java.io.Serializable

data class RewardCatalogueModel(
    val prizeIcon: String,
    val level: Int,
    val prizeName: String,
    val description: String,
    val prizeValue: String,
    val prizeCategory: String
):Serializable{
    constructor(m: RewardCatalogueModel) : this(
        prizeIcon = m.prizeIcon,
        level = m.level,
        description = m.description,
        prizeName = m.prizeName,
        prizeValue = m.prizeValue,
        prizeCategory = m.prizeCategory
    )
    constructor(prize:String, prizeTitle: String,prizeDescription: String) : this(
        prizeIcon = prize,
        level = 0,
        prizeName = prizeTitle,
        description = prizeDescription,
        prizeValue = "",
        prizeCategory = ""
    )
}
