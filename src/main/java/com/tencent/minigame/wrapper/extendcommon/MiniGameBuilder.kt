package com.tencent.minigame.wrapper.extendcommon

import android.app.Application

/**
 * The constructor takes the required ids. The optional settings are mutable properties assigned
 * after construction, and both test-environment flags default to false.
 */
class MiniGameBuilder(
    // Application Context
    val application: Application,

    // APP 侧的 AppId
    val hostAppId: String,

    // MiniGame AppId
    val iLinkAppId: String,

    // MiniGame Scene 场景值
    val iLinkScene: Int,

    // 广告的 AppId
    val adAppId: String,
) {

    /**
     * 广告的 AppKey
     */
    var adAppKey: String? = null

    /**
     * 游戏中个性化及自定义界面的 ViewProvider
     */
    var viewProvider: MiniGameViewProvider? = null

    // 是否使用 MiniGame 测试环境，默认不使用
    var useMiniGameTestEnv: Boolean = false

    // 游戏的 Back 按键拦截
    var miniGameBackInterceptor: BackInterceptor? = null

    /**
     * @see MiniGameActionSheetDelegate
     */
    var gameActionSheetDelegate: MiniGameActionSheetDelegate? = null

    /**
     * 是不是 APP 的测试环境，默认不是
     */
    var isHostTestEnv: Boolean = false

    /**
     * 快捷方式配置
     */
    var shortcutConfig: ShortcutConfig? = null
}
