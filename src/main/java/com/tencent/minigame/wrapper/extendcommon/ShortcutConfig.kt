package com.tencent.minigame.wrapper.extendcommon

/**
 * Configuration for shortcut creation.
 */
data class ShortcutConfig(

    /**
     * Whether shortcut creation is enabled.
     */
    val enabled: Boolean = false,

    /**
     * Class name used as the shortcut target.
     */
    val targetClassName: String = ""
)
