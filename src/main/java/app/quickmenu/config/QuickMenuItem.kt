/*
 * Describes one quick menu entry as immutable data: its display name, visibility flags, action
 * target, icon and a QuickMenuState.
 */
package app.quickmenu.config

import com.dortedex.net.features.quickMenu.models.QuickMenuState

/**
 * Every property has a default, so callers pass only the fields that differ; iconUrl alone is
 * nullable.
 */
data class QuickMenuItem(
    val menuKey: String = "",
    val name: String = "",
    val isShow: Boolean = true,
    val tncUrl: String = "",
    val actionId: String = "",
    val actionKey: String = "",
    val actionUrl: String = "",
    val icon: Int = 0,
    val iconUrl: String? = "",
    val categoryKey: String = "",
    val isTrailingMenu: Boolean = false,
    val isMandatoryMenu: Boolean = false,

    // ── Menu state
    val menuState: QuickMenuState = QuickMenuState.NONE

)
