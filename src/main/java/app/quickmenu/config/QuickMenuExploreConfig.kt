/*
 * Holds a versioned menu configuration parsed with Gson; either menu list may be null when absent.
 */
package app.quickmenu.config

import com.google.gson.annotations.SerializedName

data class QuickMenuExploreConfig(
    val version: Int,
    @SerializedName("minimum_required_menu")
    val minimumRequiredMenu: Int,
    @SerializedName("quick_menu")
    val quickMenu: List<QuickMenuEntry>? = null,

    @SerializedName("explore_menu")
    val exploreMenu: List<ExploreMenuConfig>? = null
)
