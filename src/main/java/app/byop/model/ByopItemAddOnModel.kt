/*
 * Holds one add-on entry: its display fields, the apps it includes, and a selection flag.
 */
package app.byop.model

import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel

/**
 * isSelected is the only var, and it is part of equals and hashCode, so toggling it changes
 * equality.
 */
data class ByopItemAddOnModel(
    val name: String,
    val icon: String,
    val desc: String,
    val type: String,
    val appsIncluded: List<ByopAddOnAppsModel> = arrayListOf(),
    val category: String = "",
    val ribbonImage: String = "",
    var isSelected: Boolean = false
)
