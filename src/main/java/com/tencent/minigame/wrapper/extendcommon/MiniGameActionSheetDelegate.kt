/*
 * Lets the host app provide preset action-sheet menu items and handle clicks on them, which are
 * matched by cmdId.
 */
package com.tencent.minigame.wrapper.extendcommon

/**
 * 游戏操作页菜单中的预设菜单由 APP 提供
 */
interface MiniGameActionSheetDelegate {

    /**
     * Every field has a default, and iconUrl may be null.
     */
    data class GameMenuItem(
        var cmdId: Int = 0,
        var title: String = "",
        var iconUrl: String? = ""
    )

    /**
     * 获取当前游戏操作页菜单中的预设菜单项
     */
    fun getGameMenuItems(): List<GameMenuItem>?

    /**
     * 源于 [getGameMenuItems] 的菜单项点击事件处理
     */
    fun onGameMenuItemClick(cmdId: Int)
}
