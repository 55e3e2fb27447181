/*
 * Installs an on-demand Play feature module that holds the mini-game runtime, loads the module's
 * API object by reflection once it is installed, and forwards host calls to it. Each pass-through
 * method reads wxaApi and returns false or null, or reports a failure, when the module is not
 * loaded. init stores InitParams and calls createApi. openMiniGame, openGameList and
 * downloadModule either use the installed module or queue PendingListener entries and start a
 * download, either with the loading page or silently. Session updates go through
 * createInstallListener into the handle methods, which reset the download flags, send reports and
 * post callbacks on the main thread. The queued listeners are drained with createApi's result,
 * either directly or through notifyDownloadFinishedOnClose.
 */
package com.tencent.minigame_bridge

import android.app.Activity
import android.app.Application
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.tencent.minigame.wrapper.extendcommon.CheckAndLoginListener
import com.tencent.minigame.wrapper.extendcommon.ClearMiniGameCacheType
import com.tencent.minigame.wrapper.extendcommon.GetAuthCodeCallback
import com.tencent.minigame.wrapper.extendcommon.IMiniGameApiInterface
import com.tencent.minigame.wrapper.extendcommon.InitResultListener
import com.tencent.minigame.wrapper.extendcommon.LaunchGameListener
import com.tencent.minigame.wrapper.extendcommon.LaunchGameResult
import com.tencent.minigame.wrapper.extendcommon.MiniGameBuilder
import com.tencent.minigame.wrapper.extendcommon.MiniGameLaunchRecord
import com.tencent.minigame.wrapper.extendcommon.MiniGameOfflineDataCallback
import com.tencent.minigame.wrapper.extendcommon.MiniGameProfileModel
import com.tencent.minigame.wrapper.extendcommon.MiniGameVersionType
import com.tencent.minigame.wrapper.extendcommon.OpenGameListListener
import com.tencent.minigame.wrapper.extendcommon.gamelist.GameListLaunchConfig
import com.tencent.minigame.wrapper.extendcommon.report.ReportConfig
import java.util.Collections
import java.util.EnumSet

/**
 * A process-wide singleton that holds the loaded API, the split install manager, the download
 * flags and the pending init queue, so every caller shares one download session and one API
 * instance.
 */
object WxaApiManager {

    /**
     * States pushed to downloadListener: FAILED from the cancel, failure and start-failure paths;
     * DOWNLOAD_COMPLETED after the DOWNLOADED status; INSTALL_COMPLETED when the module is found
     * already installed, or after an install with no loading page attached.
     */
    enum class DownloadState {
        INSTALL_COMPLETED,
        DOWNLOAD_COMPLETED,
        FAILED,
        IN_PROGRESS,
    }

    /** 下载进度监听器，外部可实现以接收状态和进度变化 */
    interface DownloadListener {
        /**
         * 下载状态变化
         *
         * @param state 当前状态
         */
        fun onStateChanged(state: DownloadState) {}

        /**
         * 下载进度变化
         *
         * @param progress 0-100
         * @param statusText 状态描述文本
         */
        fun onProgressChanged(progress: Int, statusText: String) {}
    }

    // SDK 级别的进度监听器
    @Volatile
    var downloadListener: DownloadListener? = null

    /** 错误码常量 */
    const val ERROR_CREATE_API_FAILED = -1

    /** 错误码常量 */
    const val ERROR_LAUNCH_EXCEPTION = -1

    /** 错误码常量 */
    const val ERROR_PLUGIN_NOT_LOADED = -1

    private const val TAG = "WxaApiManager"

    /**
     * Bound to the main looper, so every listener callback posted through it runs on the UI thread
     * whatever thread the install callback or the caller used, and runs in the order it was
     * posted.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    // 待 init 回调从 createApi 回来
    private val pendingInitListeners = Collections.synchronizedList(mutableListOf<PendingListener>())

    /**
     * Set into downloadUiListener by the loading page. While it is non-null, install completion
     * only calls onInstalled, and the failure handlers leave the pending queue for
     * notifyDownloadFinishedOnClose instead of draining it.
     */
    interface DownloadUiListener {


        /** 安装完成 */
        fun onInstalled()

        /** 进度变化 */
        fun onProgress(progress: Int, statusText: String)

        /** 安装+init 成功后是否进行launch */
        fun onLaunched(success: Boolean)

        /** 下载完成 */
        fun onDownloadCompleted() {}
    }

    /**
     * Becomes true only after the provider proxy's createProvider call, so createProviderOnce does
     * that work once per process. A missing provider or a wrong provider type leaves it false, and
     * the next main-process createApi tries again.
     */
    private var createProvider = false

    /**
     * Set by openDownloadActivity and startDownload. Cleared on INSTALLED, FAILED, CANCELED, on a
     * start failure, or when startDownload finds the module already installed. While it is true,
     * openMiniGame and downloadModule only queue their listeners and join the running session.
     */
    @Volatile
    internal var isDownloading: Boolean = false

    /**
     * True only for a download begun by startSilentDownload. The first caller that wants a UI
     * clears it and opens the loading page in attach mode, so a silent session is upgraded to a
     * visible one at most once.
     */
    @Volatile
    internal var isSilentDownloading: Boolean = false

    // 缓存的下载进度，供随时弹出的 Loading 页快速展示
    @Volatile
    internal var cachedDownloadProgress: Int = 0

    // Loading 页监听器（仅 Loading 页使用）
    @Volatile
    internal var downloadUiListener: DownloadUiListener? = null

    // 缓存的 init 参数，小游戏按需下载场景二次 init 时复用
    @Volatile
    private var initParams: InitParams? = null

    /**
     * Created lazily by whichever entry point runs first, using that call's context. Every use
     * goes through a null-safe call.
     */
    private var splitInstallManager: SplitInstallManager? = null
    /**
     * Assigned as soon as the reflected INSTANCE is cast, before the module's own init is called.
     * It is cleared again if that init reports failure or throws, so a later createApi retries.
     */
    private var wxaApi: IMiniGameApiInterface? = null

    /**
     * 校验能否进行登录并获取授权码
     *
     * @param getAuthCode 获取授权码回调
     * @param listener 检查登录结果监听器
     */
    fun checkAndLogin(getAuthCode: GetAuthCodeCallback, listener: CheckAndLoginListener?) {
        // Copied into a local because the shared var cannot be smart-cast; the null check and the
        // call then use the same reference.
        val api = wxaApi
        if (api == null) {
            listener?.onResult(false, "Plugin not loaded")
            return
        }
        // Exceptions thrown by the module become a false result for the listener and a log entry;
        // they do not reach the host.
        try {
            api.checkAndLogin(getAuthCode, listener)
        } catch (e: Exception) {
            listener?.onResult(false, e.message)
            Log.e(TAG, "checkAndLogin error", e)
        }
    }

    /**
     * 清除授权信息
     *
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun clearAuth(): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        // Unlike checkAndLogin, any exception thrown by the module here propagates to the caller.
        api.clearAuth()
        Log.i(TAG, "clearAuth")
        return true
    }

    /**
     * 清除所有类型的小游戏缓存
     *
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun clearCache(): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        // Every constant of ClearMiniGameCacheType is passed in one call; this method offers no
        // way to select single types.
        val types = EnumSet.allOf(ClearMiniGameCacheType::class.java)
        api.clearCache(types)
        Log.i(TAG, "clearCache: types=$types")
        return true
    }

    /**
     * 关闭小游戏
     *
     * @param gameAppId 小游戏 appId
     * @param allowBackgroundRunning 是否允许后台运行
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun closeGame(gameAppId: String, allowBackgroundRunning: Boolean): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        api.closeGame(gameAppId, allowBackgroundRunning)
        Log.i(TAG, "closeGame: appId=$gameAppId, allowBackgroundRunning=$allowBackgroundRunning")
        return true
    }

    /**
     * 延迟安装微信小游戏模块
     */
    fun deferredInstall(context: Context) {
        // A deferred install only asks Play to fetch the module at a later time of its choosing.
        // No listener is registered, so isDownloading and the pending queue are not touched.
        val moduleName = MiniGameBridgeConfig.getPluginModuleName(context)
        if (splitInstallManager == null) {
            splitInstallManager = SplitInstallManagerFactory.create(context)
        }
        PluginDownloadLoadingReport(PluginDownloadLoadingReport.Action.DEFER_INSTALL_START).report()
        splitInstallManager?.deferredInstall(listOf(moduleName))
        Log.i(TAG, "deferredInstall: moduleName=$moduleName")
    }

    /**
     * 下载并安装库包，需要先确保微信小游戏已经init
     *
     * @param url 资源包地址
     * @param md5 资源包校验码
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun downloadWxaCommLib(url: String, md5: String): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        api.downloadWxaCommLib(url, md5)
        Log.i(TAG, "downloadWxaCommLib: url=$url, md5=$md5")
        return true
    }

    /**
     * 请求微信小游戏生成离线数据，需要先确保微信小游戏已经init
     *
     * @param context 应用上下文
     * @param callback 回调对象
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun extractWxaOfflineData(context: Context, callback: MiniGameOfflineDataCallback): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        api.extractWxaOfflineData(context, callback)
        Log.i(TAG, "extractWxaOfflineData")
        return true
    }

    /**
     * 返回本地小游戏启动记录
     *
     * @param order 排序方式
     * @param reverse 是否倒序
     * @return 类型为MiniGameLaunchRecord的列表，模块未安装时返回 null
     */
    fun getMiniGameAppLaunchRecord(order: Boolean, reverse: Boolean): List<MiniGameLaunchRecord>? {
        val api = wxaApi
        // Yields null, not an empty list, when the module is not loaded; the log then shows size
        // 0.
        val result = api?.getMiniGameAppLaunchRecord(order, reverse)
        Log.i(
            TAG,
            "getMiniGameAppLaunchRecord: order=$order, reverse=$reverse, size=${result?.size ?: 0}"
        )
        return result
    }

    /**
     * 返回微信小游戏 SDK 的版本号
     *
     * @return 版本号字符串，模块未安装时返回 null
     */
    fun getSDKVersion(): String? {
        val api = wxaApi
        val version = api?.getSDKVersion()
        Log.i(TAG, "SDK Version: $version")
        return version
    }

    /**
     * 获取当前 API 的分离安装模式
     *
     * @param context 应用上下文
     * @return "Not Installed"=未安装, "Normal Mode"=正常模式(opt apk),
     *         "Compatibility Mode"=兼容模式(verified apk)
     */
    fun getSplitModel(context: Context): String {
        if (splitInstallManager == null) {
            splitInstallManager = SplitInstallManagerFactory.create(context)
        }
        val moduleName = MiniGameBridgeConfig.getPluginModuleName(context)

        // A null manager or a null installedModules compares unequal to true, so either case
        // counts as not installed.
        val isModuleInstalled = splitInstallManager?.installedModules?.contains(moduleName) == true
        if (!isModuleInstalled) {
            return "Not Installed"
        }
        val classLoader = context.applicationContext.classLoader
        // The mode is read from the application class loader's string form. Text containing
        // "verified-splits" gives Compatibility Mode; anything else gives Normal Mode.
        val mode = if (classLoader.toString().contains("verified-splits")) {
            "Compatibility Mode"
        } else {
            "Normal Mode"
        }
        return mode
    }

    /** 获取 TDI 用户ID，模块未安装时返回 null */
    fun getTdiUserId(): String? {
        val api = wxaApi
        val tdiUserId = api?.getTdiUserId()
        Log.i(TAG, "TdiUserId: $tdiUserId")
        return tdiUserId
    }

    /**
     * 返回微信小游戏 WMPF SDK的版本号
     *
     * @return 版本号字符串，模块未安装时返回 null
     */
    fun getWMPFSDKVersion(): String? {
        val api = wxaApi
        val versionSDK = api?.getMiniGameCoreVersion()
        Log.i(TAG, "WMFPSDKVersion: $versionSDK")
        return versionSDK
    }

    /** 保存初始化参数并尝试创建 API */
    fun init(
        context: Application,
        builder: MiniGameBuilder,
        listener: InitResultListener? = null
    ) {
        Log.i(TAG, "init: params stored, waiting for createApi()")
        // Stored first so that createApi, and every later createApi after a download, can reuse
        // this context and builder. A repeated init replaces the parameters, but once wxaApi
        // exists createApi returns early and the new builder is never passed to the module.
        initParams = InitParams(context, builder)

        if (splitInstallManager == null) {
            splitInstallManager = SplitInstallManagerFactory.create(context)
        }

        // 注册 info 事件公参
        ReportConfig.init(context, builder.hostAppId)
        // These report parameters are registered on every init, even when the module is missing
        // and createApi then fails.
        ReportConfig.setDfmSdkVersion("1.0.2")

        // 立即尝试初始化 API
        createApi(listener)
    }

    /**
     * 检查模块是否已安装
     *
     * @param context 应用上下文
     * @return true 表示模块已安装，false 表示未安装
     */
    fun isModuleInstalled(context: Context): Boolean {
        val moduleName = MiniGameBridgeConfig.getPluginModuleName(context)

        if (splitInstallManager == null) {
            splitInstallManager = SplitInstallManagerFactory.create(context)
        }

        // Only the installed-modules list is checked here; wxaApi may still be null even when this
        // returns true.
        val isInstalled = splitInstallManager?.installedModules?.contains(moduleName) == true

        // 首次上报：模块安装成功
        if (isInstalled) {
            // Side effect of the check: the first time a module is seen installed,
            // CHECK_FIRST_SUCCESS is reported once. The flag is kept in SharedPreferences under a
            // key per module name, so it survives restarts.
            val sp = context.applicationContext.getSharedPreferences("plugin_download_report", Context.MODE_PRIVATE)
            val key = "check_first_success_reported_$moduleName"
            if (!sp.getBoolean(key, false)) {
                sp.edit().putBoolean(key, true).apply()
                PluginDownloadLoadingReport(PluginDownloadLoadingReport.Action.CHECK_FIRST_SUCCESS).report()
            }
        }

        return isInstalled
    }

    /**
     * 处理宿主跳转小游戏
     *
     * @param appId 小游戏源 id
     * @param hostExtraData 游戏内 extraData
     * @param getAuthCode 获取授权信息回调[GetAuthCodeCallback]
     * @param listener 微信小游戏启动回调
     */
    fun launchGame(
        appId: String,
        hostExtraData: Map<String, Any>?,
        getAuthCode: GetAuthCodeCallback,
        showLaunchLoading: Boolean = true,
        listener: LaunchGameListener? = null,
    ) {
        // Without a loaded API, this fails at once with ERROR_PLUGIN_NOT_LOADED. Unlike
        // openMiniGame, it never starts a download.
        val api = wxaApi
        if (api == null) {
            listener?.onLaunchResult(
                LaunchGameResult(appId, ERROR_PLUGIN_NOT_LOADED, "Plugin not loaded")
            )
            return
        }
        try {
            api.launchGame(
                appId,
                hostExtraData,
                getAuthCode,
                showLaunchLoading,
                listener ?: object : LaunchGameListener {
                    // The module always receives a non-null listener; this no-op is passed when
                    // the caller gives none.
                    override fun onLaunchResult(result: LaunchGameResult) {
                        // no-op
                    }
                }
            )
        } catch (e: Exception) {
            listener?.onLaunchResult(
                LaunchGameResult(appId, ERROR_LAUNCH_EXCEPTION, e.message)
            )
            Log.e(TAG, "launchGame error", e)
        }
    }

    fun openGameList(activity: Activity, config: GameListLaunchConfig, listener: OpenGameListListener? = null) {
        // When installed, the game-list entry is launched by reflection right away, without
        // needing wxaApi. Otherwise a visible download runs, and this listener is queued as
        // non-launch, so closing the page does not cancel it through failAndRemoveLaunchListeners.
        if (isModuleInstalled(activity)) {
            launchGameListEntry(activity, config, listener)
        } else {
            downloadModule(activity, true, object : InitResultListener {
                override fun onResult(success: Boolean, message: String?) {
                    if (success) {
                        launchGameListEntry(activity, config, listener)
                    } else {
                        listener?.onResult(false, message)
                    }
                }
            })
        }
    }

    fun openMiniGame(context: Context, appId: String, getAuthCode: GetAuthCodeCallback) {
        openMiniGame(context, appId, null, getAuthCode)
    }

    fun openMiniGame(context: Context, appId: String, hostExtraData: Map<String, Any>?, getAuthCode: GetAuthCodeCallback) {
        openMiniGame(context, appId, hostExtraData, getAuthCode, null)
    }

    /**
     * 打开微信小游戏，若模块未安装会自动下载
     *
     * @param context 应用上下文
     * @param appId 小游戏源 id
     * @param hostExtraData 宿主传给游戏的额外数据
     * @param getAuthCode 获取授权信息
     * @param callback 微信小游戏启动回调
     */
    fun openMiniGame(
        context: Context,
        appId: String,
        hostExtraData: Map<String, Any>?,
        getAuthCode: GetAuthCodeCallback,
        callback: LaunchGameListener?
    ) {
        // The installed path calls launchGame directly, not createApi. If init was never called or
        // failed, the caller gets ERROR_PLUGIN_NOT_LOADED.
        if (isModuleInstalled(context)) {
            launchGame(appId, hostExtraData, getAuthCode, listener = callback)
        } else {
            // Wraps the caller's callback so the loading page first learns the launch outcome. A
            // result code of 0 counts as success; any other code counts as failure.
            val launchListener = object : LaunchGameListener {
                override fun onLaunchResult(result: LaunchGameResult) {
                    notifyLaunch(result.code == 0)
                    callback?.onLaunchResult(result)
                }
            }

            // Queued with isLaunch true. On success it launches with showLaunchLoading false,
            // since the loading page is already showing. On failure, onLaunched(false) is posted
            // only when a page is attached; the caller always gets ERROR_CREATE_API_FAILED with
            // the init message.
            val initResultListener = object : InitResultListener {
                override fun onResult(success: Boolean, message: String?) {
                    if (success) {
                        launchGame(appId, hostExtraData, getAuthCode, showLaunchLoading = false, listener = launchListener)
                    } else {
                        if (downloadUiListener != null) {
                            // 有 UI，通过 onLaunched(false) 通知
                            notifyLaunch(false)
                        }
                        callback?.onLaunchResult(
                            LaunchGameResult(
                                appId,
                                ERROR_CREATE_API_FAILED,
                                "createApi failed: $message"
                            )
                        )
                    }
                }
            }
            // When a session is already running, this call joins it instead of starting another.
            // If that session was silent, it becomes visible by opening the loading page in attach
            // mode.
            if (isDownloading) {
                Log.i(
                    TAG,
                    "openMiniGame: download in progress, append listener, isSilentDownloading=$isSilentDownloading"
                )
                pendingInitListeners.add(PendingListener(initResultListener, true))
                if (isSilentDownloading) {
                    Log.d(TAG, "openMiniGame: silent->loading, attach UI")
                    isSilentDownloading = false
                    attachLoadingActivity(context)
                }
            } else {
                // 未安装，无下载进行中：启动下载流程（带 loading 框）
                Log.i(TAG, "openMiniGame: plugin not ready, start downloading module first")
                // This queues the launch listener, sets isDownloading and starts the loading
                // activity; this method does not call startDownload itself.
                openDownloadActivity(context, initResultListener, true)
            }
        }
    }

    /**
     * 预加载多个小游戏
     * @param appIds 需要预加载的小游戏 AppId 列表
     * @param needPreloadProcessEnv 是否要预加载进程环境
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun preloadMiniGame(appIds: List<String>, needPreloadProcessEnv: Boolean = true): Boolean {
        val pluginApi = wxaApi
        if (pluginApi == null) {
            Log.w(TAG, "preloadMiniGame: plugin not loaded, skip")
            return false
        }
        pluginApi.preload(appIds, needPreloadProcessEnv)
        Log.i(TAG, "preloadMiniGame: appIds=$appIds, needPreloadProcessEnv=$needPreloadProcessEnv")
        return true
    }
    /**
     * @param appId 小游戏源 id
     * @return 返回对象 MiniGameProfileModel
     * */
    fun queryProfileForAppId(appId: String): MiniGameProfileModel? {
        val api = wxaApi
        val result = api?.queryProfileForAppId(appId)
        Log.i(TAG, "queryProfileForAppId: appId=$appId, result=$result")
        return result
    }

    /**
     * 重新加载小游戏
     *
     * @param gameAppId 小游戏 appId
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun reloadGame(gameAppId: String): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        api.reloadGame(gameAppId)
        Log.i(TAG, "reloadGame: appId=$gameAppId")
        return true
    }

    /**
     * 请求上传 [startTime, endTime] 区间的日志文件，需要先确保微信小游戏已经init
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param listener 上传结果回调（可为 null）
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun requestUploadLogFiles(startTime: Int, endTime: Int, listener: ((Boolean) -> Unit)?): Boolean {
        val api = wxaApi
        if (api == null) {
            listener?.invoke(false)
            return false
        }
        api.requestUploadLogFiles(startTime, endTime, listener)
        Log.i(TAG, "requestUploadLogFiles: startTime=$startTime, endTime=$endTime")
        return true
    }

    /**
     * 设置微信小游戏容器显示区域占比，需要先确保微信小游戏已经init
     *
     * @param ratio 区域显示占比
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun setMiniGameContainerDisplayArea(ratio: Float): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        api.setMiniGameContainerDisplayArea(ratio)
        Log.i(TAG, "setMiniGameContainerDisplayArea: ratio=$ratio")
        return true
    }

    /**
     * 切换微信小游戏环境
     *
     * @param isTestEnv 是否是测试环境
     * @return 是否执行成功（模块未安装时返回 false）
     */
    fun switchMiniGameEnv(isTestEnv: Boolean): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        api.switchMiniGameEnv(isTestEnv)
        Log.i(TAG, "switchMiniGameEnv: isTestEnv=$isTestEnv")
        return true
    }

    fun switchMiniGameVersionType(versionType: MiniGameVersionType): Boolean {
        val api = wxaApi
        if (api == null) {
            return false
        }
        api.switchMiniGameVersionType(versionType)
        Log.i(TAG, "switchMiniGameVersionType: versionType=$versionType")
        return true
    }

    private fun createApi(listener: InitResultListener?) {
        // Once an API exists, success is reported at once and the module's init is not run again,
        // even when this is reached from a later download path.
        if (wxaApi != null) {
            listener?.onResult(true, null)
            return
        }
        val params = initParams
        // Nothing can be created before init, because the context and builder come only from
        // InitParams.
        if (params == null) {
            Log.w(TAG, "createApi: init() has not been called yet")
            listener?.onResult(false, "init() has not been called yet")
            return
        }
        val context = params.context
        if (splitInstallManager == null) {
            splitInstallManager = SplitInstallManagerFactory.create(context)
        }
        // 模块未安装时直接返回失败
        val moduleName = MiniGameBridgeConfig.getPluginModuleName(context)
        val installedModules = splitInstallManager?.installedModules
        // A null installedModules skips this check, and creation is attempted anyway; the class
        // lookup below then decides the result.
        if (installedModules != null && !installedModules.contains(moduleName)) {
            Log.w(TAG, "createApi: wmpf未安装，moduleName=$moduleName")
            listener?.onResult(false, "wmpf module not installed: $moduleName")
            return
        }
        Log.d(TAG, "createApi: init api")
        // 预加载公共 .so 依赖
        ProcessUtils.loadLibrary(context, "c++_shared")
        ProcessUtils.loadLibrary(context, "wechatxlog")
        ProcessUtils.loadLibrary(context, "crypto")
        ProcessUtils.loadLibrary(context, "ssl")
        ProcessUtils.loadLibrary(context, "owl")
        ProcessUtils.loadLibrary(context, "zidl2")
        ProcessUtils.loadLibrary(context, "mmkv")
        // 打印所有路径
        ProcessUtils.printAllPaths(context)
        val currentProcessName = ProcessUtils.safeGetProcessName(context)
        val hostProcessName = context.packageName
        // A process whose name differs from the package name is treated as a mini-game process.
        // For example, "com.example.host:wxa" against package "com.example.host" skips provider
        // creation; only the main process creates the provider.
        val isMiniGameProcess = currentProcessName != hostProcessName
        if (!isMiniGameProcess) {
            Log.i(TAG,"createApi: main process createProviderOnce")
            createProviderOnce(context)
        }
        try {
            // The API is read from the static INSTANCE field of a Kotlin object resolved by name.
            // A missing class, a missing field or a failed cast falls into the catch block, which
            // clears wxaApi and reports false.
            val apiClassName = "com.tencent.wagameglobal.MiniGameApi"
            val apiClass = Class.forName(apiClassName)
            val apiInstance = apiClass.getField("INSTANCE").get(null) as IMiniGameApiInterface
            wxaApi = apiInstance

            apiInstance.init(params.builder, object : InitResultListener {
                override fun onResult(success: Boolean, message: String?) {
                    // Clearing the reference on failure makes the next createApi try again instead
                    // of returning early with success.
                    if (!success) wxaApi = null
                    listener?.onResult(success, message)
                }
            })
            Log.i(TAG, "createApi: init success")
        } catch (e: Exception) {
            wxaApi = null
            Log.e(TAG, "createApi: init error", e)
            listener?.onResult(false, e.message)
        }
    }

    /**
     * The start time is passed as a lambda because startDownload sets it only after this listener
     * exists. Each update reads the current value, and costMs stays 0 while the start time is
     * still 0.
     */
    private fun createInstallListener(
        context: Context,
        getInstallStartTime: () -> Long
    ): SplitInstallStateUpdatedListener {
        return object : SplitInstallStateUpdatedListener {
            override fun onStateUpdate(state: SplitInstallSessionState) {
                Log.i(TAG, "SplitInstall onStateUpdate: $state")
                val installStartMs = getInstallStartTime()
                val costMs =
                    if (installStartMs > 0) System.currentTimeMillis() - installStartMs else 0L
                // Only INSTALLED, FAILED and CANCELED unregister this listener. Statuses not
                // handled here, such as CANCELING or UNKNOWN, are ignored.
                when (state.status()) {
                    SplitInstallSessionStatus.PENDING -> {
                        notifyProgress(0, "Pending download...")
                    }

                    SplitInstallSessionStatus.DOWNLOADING -> {
                        handleDownloading(state)
                    }

                    SplitInstallSessionStatus.DOWNLOADED -> {
                        handleDownloaded(state, costMs)
                    }

                    SplitInstallSessionStatus.INSTALLING -> {
                        notifyProgress(100, "Installing...")
                    }

                    SplitInstallSessionStatus.INSTALLED -> {
                        handleInstalled(context, state, costMs)
                        splitInstallManager?.unregisterListener(this)
                    }

                    SplitInstallSessionStatus.FAILED -> {
                        handleFailed(state, costMs)
                        splitInstallManager?.unregisterListener(this)
                    }

                    SplitInstallSessionStatus.CANCELED -> {
                        handleCanceled(state, costMs)
                        splitInstallManager?.unregisterListener(this)
                    }

                    SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                        handleRequiresConfirmation(state)
                    }
                }
            }
        }
    }

    /**
     * Finds the app's own provider by the authority "<package>.wxa_critical_content". It asks the
     * provider to create its backing store only when the provider is local and is a
     * StandaloneCriticalDataProviderProxy. The client is closed in finally on every path.
     */
    private fun createProviderOnce(context: Context) {
        if (createProvider) return
        Log.i(TAG, "createProviderOnce start")
        val providerClient: ContentProviderClient? = context.contentResolver
            .acquireContentProviderClient("${context.packageName}.wxa_critical_content")
        try {
            if (providerClient != null) {
                val provider = providerClient.localContentProvider
                if (provider is StandaloneCriticalDataProviderProxy) {
                    provider.createProvider()
                    createProvider = true
                    Log.i(TAG, "createProviderOnce createProvider true")
                } else {
                    Log.e(TAG, "createProviderOnce createProvider failed")
                }
            }
        } finally {
            providerClient?.close()
        }
    }

    /**
     * 下载并安装小游戏模块，已安装时直接初始化 API
     *
     * @param context 应用上下文
     * @param showLoading 是否显示下载 loading 界面
     * @param listener init 结果回调（可为 null）
     */
    @JvmStatic
    @JvmOverloads
    fun downloadModule(
        context: Context,
        showLoading: Boolean = true,
        listener: InitResultListener? = null,
    ) {
        // There are three paths. If the module is installed, the API is created and the queue
        // drained on the main thread. If a download is running, the listener is only queued.
        // Otherwise a visible or silent download is started.
        val moduleName = MiniGameBridgeConfig.getPluginModuleName(context)
        if (splitInstallManager == null) {
            splitInstallManager = SplitInstallManagerFactory.create(context)
        }
        val isModuleInstalled = splitInstallManager?.installedModules?.contains(moduleName) == true
        if (isModuleInstalled) {
            Log.d(TAG, "Module '$moduleName' already installed, skip download UI")
            // The listener is queued inside the posted block, and createApi's result drains the
            // whole queue, so listeners left by earlier flows are answered here too.
            handler.post {
                listener?.let { pendingInitListeners.add(PendingListener(it, false)) }
                downloadListener?.onProgressChanged(100, "$moduleName module already installed")
                downloadListener?.onStateChanged(DownloadState.INSTALL_COMPLETED)
                createApi(object : InitResultListener {
                    override fun onResult(success: Boolean, message: String?) {
                        val snapshot = pendingInitListeners.toList()
                        pendingInitListeners.clear()
                        snapshot.forEach { it.listener.onResult(success, message) }
                    }
                })
            }
            return
        }
        if (isDownloading) {
            Log.i(
                TAG,
                "downloadModule already in progress showLoading=$showLoading, isSilentDownloading=$isSilentDownloading"
            )
            listener?.let { pendingInitListeners.add(PendingListener(it, false)) }
            // A visible request that joins a silent session upgrades it to a visible one. A silent
            // request that joins any running session only queues its listener.
            if (showLoading && isSilentDownloading) {
                // 静默->loading 切换：打开 loading 页
                Log.d(TAG, "downloadModule: silent->loading, attach UI")
                isSilentDownloading = false
                attachLoadingActivity(context)
            }
            return
        }
        if (showLoading) {
            // 需要 loading UI：启动 DownloadLoadingActivity
            openDownloadActivity(context, listener, false)
        } else {
            // 静默模式：注册监听器但不启动 UI Activity
            Log.i(TAG, "downloadModule: silent download, no UI")
            // If downloadUiListener is still null when a final status arrives, handleInstalled or
            // the failure handlers drain this queue themselves.
            listener?.let { pendingInitListeners.add(PendingListener(it, false)) }
            startSilentDownload(context)
        }
    }

    /**
     * Both flags are cleared first, so the next open or download call starts a new session instead
     * of queuing behind this one.
     */
    private fun handleCanceled(state: SplitInstallSessionState, costMs: Long) {
        isDownloading = false
        isSilentDownloading = false
        PluginDownloadLoadingReport(
            PluginDownloadLoadingReport.Action.DFM_CANCEL,
            costTimeMs = costMs,
            dfmSessionId = state.sessionId()
        ).report()

        // Queued listeners are failed only when no loading page is attached; with a page, the
        // queue is left for notifyDownloadFinishedOnClose.
        handler.post {
            downloadListener?.onStateChanged(DownloadState.FAILED)
            if (downloadUiListener == null) {
                val snapshot = pendingInitListeners.toList()
                pendingInitListeners.clear()
                snapshot.forEach { it.listener.onResult(false, "Download canceled") }
            }
        }
        // The progress value is ERROR_PLUGIN_NOT_LOADED, so both listeners receive a negative
        // progress to mark the failure.
        notifyProgress(ERROR_PLUGIN_NOT_LOADED, "Download canceled: sessionId=${state.sessionId()}")
    }

    private fun handleDownloaded(state: SplitInstallSessionState, costMs: Long) {
        PluginDownloadLoadingReport(
            PluginDownloadLoadingReport.Action.DOWNLOAD_COMPLETE,
            costTimeMs = costMs,
            dfmSessionId = state.sessionId()
        ).report()

        // Progress shows 100 here, before the install step; INSTALLING also reports 100.
        notifyProgress(100, "Download complete, preparing to install...")
        handler.post {
            downloadListener?.onStateChanged(DownloadState.DOWNLOAD_COMPLETED)
        }
    }

    private fun handleDownloading(state: SplitInstallSessionState) {
        val total = state.totalBytesToDownload()
        val downloaded = state.bytesDownloaded()
        if (total > 0) {
            // The math is done in Long before the cast. For example, 3145728 of 10485760 bytes
            // gives 30, shown as "Downloading: 3072KB/10240KB". When the total is 0 or unknown,
            // the update is skipped.
            val progress = (downloaded * 100 / total).toInt()
            val downloadedKB = (downloaded / 1024).toInt()
            val totalKB = (total / 1024).toInt()
            cachedDownloadProgress = progress.coerceIn(0, 100)
            notifyProgress(progress.coerceIn(0, 100), "Downloading: ${downloadedKB}KB/${totalKB}KB")
        }
    }

    private fun handleFailed(state: SplitInstallSessionState, costMs: Long) {
        isDownloading = false
        isSilentDownloading = false
        PluginDownloadLoadingReport(
            PluginDownloadLoadingReport.Action.DOWNLOAD_FAIL,
            costTimeMs = costMs,
            errorCode = state.errorCode(),
            dfmSessionId = state.sessionId()
        ).report()

        handler.post {
            downloadListener?.onStateChanged(DownloadState.FAILED)
            if (downloadUiListener == null) {
                val snapshot = pendingInitListeners.toList()
                pendingInitListeners.clear()
                // The message carries Play's numeric error code from the session state.
                snapshot.forEach { it.listener.onResult(false, "Download failed: ${state.errorCode()}") }
            }
        }
        notifyProgress(ERROR_PLUGIN_NOT_LOADED, "Download failed: ${state.errorCode()}")
    }

    /**
     * 安装完成后，当前是处于loading窗口还是点击后进入
     */
    private fun handleInstalled(context: Context, state: SplitInstallSessionState, costMs: Long) {
        // The flags are cleared and the progress cache set to 100, so a loading page attached
        // later shows completion.
        isDownloading = false
        isSilentDownloading = false
        cachedDownloadProgress = 100
        // updateAppInfo and SplitCompat.install make the new split usable in this process. They
        // are posted before the createApi post below on the same handler, so they run first.
        handler.post {
            SplitInstallHelper.updateAppInfo(context)
            SplitCompat.install(context)
        }
        PluginDownloadLoadingReport(
            PluginDownloadLoadingReport.Action.INSTALL_COMPLETE,
            costTimeMs = costMs,
            dfmSessionId = state.sessionId()
        ).report()

        notifyProgress(100, "Installation complete")
        // 当前是否有UI界面，此处的UI界面为loading窗口
        if (downloadUiListener != null) {
            notifyInstalled()
        } else {
            handler.post {
                Log.d(TAG, "INSTALLED: activity already closed, invoke pendingInitListeners directly")
                downloadListener?.onStateChanged(DownloadState.INSTALL_COMPLETED)

                createApi(object : InitResultListener {
                    override fun onResult(success: Boolean, message: String?) {
                        val snapshot = pendingInitListeners.toList()
                        pendingInitListeners.clear()
                        snapshot.forEach { it.listener.onResult(success, message) }
                        handler.post {
                            // initParams is read at this point. If init() was never called, the
                            // application context of the install listener is used instead.
                            if (success) {
                                // The toast appears only when createApi succeeded.
                                Toast.makeText(initParams?.context ?: context.applicationContext, R.string.download_loading_toast_completed, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })
            }
        }
    }

    private fun handleRequiresConfirmation(state: SplitInstallSessionState) {
        PluginDownloadLoadingReport(
            PluginDownloadLoadingReport.Action.GP_CONFIRM_DIALOG_SHOW,
            dfmSessionId = state.sessionId()
        ).report()

        // The confirmation status only resets progress to 0 and reports the dialog. No
        // confirmation flow is started here, and the listener stays registered.
        notifyProgress(
            0,
            "Requires user confirmation"
        )
    }

    private fun handleStartInstallFailure(
        e: Exception,
        listener: SplitInstallStateUpdatedListener
    ) {
        // Reached when the startInstall task itself fails, so no final session status will
        // unregister the listener. It is removed at the end of this method.
        isDownloading = false
        isSilentDownloading = false

        val errorMsg = e.message ?: "Unknown error"
        PluginDownloadLoadingReport(
            PluginDownloadLoadingReport.Action.START_INSTALL_FAIL
        ).report()
        notifyProgress(
            ERROR_PLUGIN_NOT_LOADED,
            "Failed to start download: $errorMsg"
        )
        Log.e(TAG, "Download failed", e)
        handler.post {
            downloadListener?.onStateChanged(DownloadState.FAILED)
            if (downloadUiListener == null) {
                // As in the other failure paths, queued listeners are failed only while no loading
                // page is attached.
                if (pendingInitListeners.isNotEmpty()) {
                    val snapshot = pendingInitListeners.toList()
                    pendingInitListeners.clear()
                    snapshot.forEach {
                        it.listener.onResult(
                            false,
                            "Failed to start download: $errorMsg"
                        )
                    }
                }
            }
        }
        splitInstallManager?.unregisterListener(listener)
    }

    private fun launchGameListEntry(
        activity: Activity,
        config: GameListLaunchConfig,
        listener: OpenGameListListener? = null
    ) {
        // Calls launch(Activity, GameListLaunchConfig) on the entry object's INSTANCE by
        // reflection. Success is reported as soon as invoke returns; any reflection error, or an
        // exception thrown by launch, becomes a false result.
        try {
            val entryClass = Class.forName("com.tencent.wagameglobal.extendGameList.GameListEntry")
            val entryInstance = entryClass.getField("INSTANCE").get(null)
            val launchMethod = entryClass.getMethod("launch", Activity::class.java, GameListLaunchConfig::class.java)
            launchMethod.invoke(entryInstance, activity, config)
            listener?.onResult(true, null)
        } catch (e: Exception) {
            Log.e(TAG, "launchGameListEntry failed", e)
            listener?.onResult(false, e.message)
        }
    }

    /**
     * Posted so the page's onDownloadCompleted runs on the main thread after the drain that
     * triggered it.
     */
    private fun notifyDownloadCompleted() {
        handler.post {
            downloadUiListener?.onDownloadCompleted()
        }
    }

    /**
     * Activity 关闭后通知下载和init结果（创建 API 并通知外部 init 完成）
     */
    internal fun notifyDownloadFinishedOnClose(success: Boolean, errMsg: String? = null) {
        // Runs when the loading page closes. On success, createApi runs and the queue is drained;
        // the page then gets onDownloadCompleted only if no launch listener was queued, because no
        // launch will follow. On failure, the queue is drained with errMsg or a default message.
        handler.post {
            Log.d(TAG, "notifyDownloadFinishedOnClose: success=$success, errMsg=$errMsg")
            if (success) {
                createApi(object : InitResultListener {
                    override fun onResult(success: Boolean, message: String?) {
                        val snapshot = pendingInitListeners.toList()
                        pendingInitListeners.clear()
                        snapshot.forEach { it.listener.onResult(success, message) }
                        // 没有启动监听时，通知 UI 下载完成
                        if (!snapshot.any { it.isLaunch }) {
                            notifyDownloadCompleted()
                        }
                    }
                })
            } else {
                val snapshot = pendingInitListeners.toList()
                pendingInitListeners.clear()
                snapshot.forEach { it.listener.onResult(false, errMsg ?: "Module download failed") }
            }
        }
    }

    private fun notifyInstalled() {
        handler.post {
            downloadUiListener?.onInstalled()
        }
    }

    /**
     * Reports the launch outcome to the loading page only; downloadListener is not told.
     */
    private fun notifyLaunch(success: Boolean) {
        handler.post {
            downloadUiListener?.onLaunched(success)
        }
    }

    /**
     * Both listeners get the same values, including -1 on failure, posted in call order.
     */
    private fun notifyProgress(progress: Int, statusText: String) {
        handler.post {
            downloadUiListener?.onProgress(progress, statusText)
            downloadListener?.onProgressChanged(progress, statusText)
        }
    }

    /**
     * dispatchLaunchAtInit becomes the PendingListener's isLaunch flag, which decides whether
     * closing the page cancels it. isDownloading is set before the activity starts, so callers
     * arriving meanwhile join this session.
     */
    private fun openDownloadActivity(
        context: Context,
        initResultListener: InitResultListener?,
        dispatchLaunchAtInit: Boolean
    ) {
        initResultListener?.let {
            pendingInitListeners.add(PendingListener(it, dispatchLaunchAtInit))
        }
        isDownloading = true
        val intent = Intent(context, DownloadLoadingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The guard keeps a silent download from starting on top of a running one. The progress cache
     * is reset so a page attached later starts from 0.
     */
    private fun startSilentDownload(context: Context) {
        if (isDownloading) {
            Log.w(TAG, "startSilentDownload: already downloading, skip")
            return
        }
        isSilentDownloading = true
        cachedDownloadProgress = 0
        startDownload(context)
    }

    /**
     * Closing the page fails and removes only the launch-type listeners. Listeners from
     * downloadModule and openGameList stay queued and still receive the final outcome.
     */
    internal fun failAndRemoveLaunchListeners() {
        handler.post {
            val launchRemovals = pendingInitListeners.filter { it.isLaunch }
            pendingInitListeners.removeAll { it.isLaunch }
            launchRemovals.forEach {
                it.listener.onResult(false, "User closed the download page")
            }
        }
    }

    /**
     * loading 窗口挂载
     */
    internal fun attachLoadingActivity(context: Context) {
        // Opens the loading page as a new task, with an extra marking that a download is already
        // running.
        val intent = Intent(context, DownloadLoadingActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("extra_attach_in_progress", true)
        }
        context.startActivity(intent)
    }

    internal fun startDownload(context: Context) {
        val moduleName = MiniGameBridgeConfig.getPluginModuleName(context)
        if (splitInstallManager == null) {
            splitInstallManager = SplitInstallManagerFactory.create(context)
        }
        val isModuleInstalled =
            splitInstallManager?.installedModules?.contains(moduleName) == true
        // An already-installed module skips Play entirely: both flags are cleared and the UI gets
        // 100 and onInstalled, without createApi.
        if (isModuleInstalled) {
            // 模块已安装：不要再走下载/安装，直接把 UI 切到完成态
            isDownloading = false
            isSilentDownloading = false
            notifyProgress(100, "$moduleName module already installed")
            notifyInstalled()
            return
        }

        val request = SplitInstallRequest.newBuilder()
            .addModule(moduleName)
            .build()
        // Captured by the listener's lambda. An update delivered before the assignment below reads
        // 0, and its cost is reported as 0.
        var installStartTime = 0L
        val listener =
            createInstallListener(context) { installStartTime }
        // Set before the listener is registered and before startInstall, so concurrent callers
        // queue instead of starting a second request.
        isDownloading = true
        splitInstallManager?.registerListener(listener)
        installStartTime = System.currentTimeMillis()
        PluginDownloadLoadingReport(PluginDownloadLoadingReport.Action.DOWNLOAD_START).report()
        // The success callback only means Play accepted the request; real progress arrives through
        // the registered listener. A failure unregisters the listener and fails the queue.
        splitInstallManager?.startInstall(request)
            ?.addOnSuccessListener {
                notifyProgress(0, "Waiting for download...")
            }?.addOnFailureListener { e ->
                handleStartInstallFailure(e, listener)
            }
    }

    /**
     * Holds an Application rather than an Activity context, so the stored reference outlives any
     * single screen.
     */
    private data class InitParams(
        val context: Application,
        val builder: MiniGameBuilder
    )

    /**
     * isLaunch marks listeners that launch a game once init is done; failAndRemoveLaunchListeners
     * and notifyDownloadFinishedOnClose both check it.
     */
    private data class PendingListener(
        val listener: InitResultListener,
        val isLaunch: Boolean
    )
}
