/*
 * Cache categories that clearCache can wipe. Callers may pass any combination of them in an
 * EnumSet.
 */
package com.tencent.minigame.wrapper.extendcommon

enum class ClearMiniGameCacheType {
    /**
     * 清理游戏主包及存储数据
     */
    MINI_GAME_FILE_AND_STORAGE,

    /**
     * 清理游戏分包
     */
    MINI_GAME_APP_PACKAGE,

    /**
     * 清理游戏公共缓存
     */
    MINI_GAME_PUBLIC_CACHE,

    /**
     * 清理游戏临时文件
     */
    MINI_GAME_TMP_FILE,
}
