package com.tencent.minigame.wrapper.extendcommon

import android.app.Activity
import android.content.Context
import java.util.EnumSet

/**
 * MiniGame 对外使用的接口
 */
interface IMiniGameApiInterface {

    /**
     * 初始化
     */
    fun init(builder: MiniGameBuilder, listener: InitResultListener?)

    /**
     * 拉起游戏，默认显示启动 loading
     */
    fun launchGame(gameAppId: String, hostExtraData: Map<String, Any>?, getAuthCode: GetAuthCodeCallback, listener: LaunchGameListener) {
        // This default forwards to the five-argument overload with showLaunchLoading set to true,
        // so implementers only write that overload. Callers who want no loading screen call it
        // directly with false.
        launchGame(gameAppId, hostExtraData, getAuthCode, true, listener)
    }

    /**
     * 拉起游戏
     *
     * @param showLaunchLoading 是否显示启动过程的 loading 界面
     */
    fun launchGame(gameAppId: String, hostExtraData: Map<String, Any>?, getAuthCode: GetAuthCodeCallback, showLaunchLoading: Boolean, listener: LaunchGameListener)

    /**
     * 执行预加载操作
     */
    fun preload(gameAppId: List<String>, needPreloadProcessEnv: Boolean = false)

    /**
     * This overload takes separate app id lists for base info and for code. needPreloadProcessEnv
     * defaults to false and listener to null, so callers can pass only the two lists.
     */
    fun preload(baseInfoAppIds: List<String>, codeAppIds: List<String>, needPreloadProcessEnv: Boolean = false, listener: PreloadListener? = null)

    /**
     * 重新拉起当前的游戏
     */
    fun reloadGame(gameAppId: String)

    /**
     * 关闭当前的游戏
     *
     * @param allowBackgroundRunning 是否允许退回后台后继续运行
     */
    fun closeGame(gameAppId: String, allowBackgroundRunning: Boolean)

    /**
     * 切换游戏版本类型
     *
     * @param versionType 版本类型，在 [MiniGameVersionType] 中定义
     */
    fun switchMiniGameVersionType(versionType: MiniGameVersionType)

    /**
     * 切换 MiniGame 服务环境
     */
    fun switchMiniGameEnv(isTestEnv: Boolean)

    /**
     * 执行登录，为拉起游戏做前置准备
     */
    fun checkAndLogin(getAuthCode: GetAuthCodeCallback, listener: CheckAndLoginListener? = null)

    /**
     * APP 主动发起登出
     */
    fun clearAuth()

    /**
     * 获取 SDK 版本号
     */
    fun getSDKVersion(): String

    /**
     * @return TDI ID
     */
    fun getTdiUserId(): String

    /**
     * @return MiniGame 内核版本号
     */
    fun getMiniGameCoreVersion(): String

    /**
     * 根据游戏的 appId 查询游戏对应的 profile 信息
     */
    fun queryProfileForAppId(gameAppId: String): MiniGameProfileModel?

    /**
     * 获取拉起过的游戏记录信息
     */
    fun getMiniGameAppLaunchRecord(order: Boolean, reverse: Boolean): List<MiniGameLaunchRecord>

    /**
     * 调试，发起日志上传
     */
    fun requestUploadLogFiles(startTime: Int, endTime: Int, listener: ((Boolean) -> Unit)? = null)

    /**
     * 调试，清理 MiniGame 产生的缓存
     *
     * @param types 清理类型，在 [ClearMiniGameCacheType] 中枚举
     */
    fun clearCache(types: EnumSet<ClearMiniGameCacheType>)

    /**
     * 调试，下载 wxaCommLib
     */
    fun downloadWxaCommLib(url: String, md5: String)

    /**
     * 调试，提取快游戏调试代码包
     */
    fun extractWxaOfflineData(context: Context, callback: MiniGameOfflineDataCallback)

    /**
     * 调试，拉起快游戏调试面板
     */
    fun startWxaDebugActivity(activity: Activity)

    /**
     * 设置游戏容器的显示区域比例
     */
    fun setMiniGameContainerDisplayArea(ratio: Float)
}
