/*
 * Shows a loading page that follows a module download run by WxaApiManager, and a retry view when
 * that download fails. onCreate registers this activity as the manager's downloadUiListener. The
 * intent extra then decides whether to start a new download or attach to one already running. The
 * manager drives the page through onProgress, onInstalled, onLaunched and onDownloadCompleted, and
 * a negative progress switches the page to the failure view. In onDestroy, the downloadFinished
 * flag decides whether an unfinished download becomes a silent download or is reported as failed.
 * A connectivity broadcast swaps the slogan text, and each show and close sends a
 * PluginDownloadLoadingReport.
 */
package com.tencent.minigame_bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.animation.ObjectAnimator
import kotlin.math.abs

/**
 * 小游戏模块下载状态过渡页
 *
 * 两种入口：
 * 1. 新建下载（EXTRA_ATTACH_IN_PROGRESS=false）：启动下载
 * 2. 挂载进度（EXTRA_ATTACH_IN_PROGRESS=true）：跟随已在后台进行的下载
 */
class DownloadLoadingActivity : Activity(), WxaApiManager.DownloadUiListener {

    /**
     * renderState switches between these two states, and each state sets the visibility of every
     * status view.
     */
    private enum class UiState { LOADING, FAILED }

    companion object {
        /**
         * 挂载模式标志
         *
         * true 表示页面通过 [WxaApiManager] 单例挂载到已在进行的后台下载进度，而不是新建下载。
         */
        const val EXTRA_ATTACH_IN_PROGRESS = "extra_attach_in_progress"
    }

    // ── 视图（惰性绑定） ───────────────────────────────────────────────────────────

    private val orbitAnimView: OrbitAnimView by lazy { findViewById(R.id.orbit_anim_view) }
    /**
     * Each view resolves through findViewById on first access, so none may be read before
     * setContentView in onCreate. The network receiver and the inset setup both run after that
     * call.
     */
    private val tvSlogan: TextView by lazy { findViewById(R.id.tv_slogan) }
    private val tvErrorMessage: TextView by lazy { findViewById(R.id.tv_error_message) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progress_bar) }
    private val tvProgress: TextView by lazy { findViewById(R.id.tv_progress) }
    private val btnTryAgain: TextView by lazy { findViewById(R.id.btn_try_again) }
    private val btnBack: ImageView by lazy { findViewById(R.id.btn_back) }

    // ── 状态 ──────────────────────────────────────────────────────────────────

    private var isAttachMode: Boolean = false
    /**
     * Set by onInstalled, or by attaching to a download that has already reached 100. onDestroy
     * reads it to skip its hand-off and failure paths, and Try Again resets it.
     */
    private var downloadFinished: Boolean = false
    /**
     * Cancelled before each new animation starts and again in onDestroy, so at most one animator
     * drives the bar.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Always clamped to 0..100, and sent as the progress field in the reports.
     */
    private var currentProgress: Int = 0

    /** 页面创建时间戳（用于计算上报中的 duration） */
    private var pageCreateTimeMs: Long = 0L

    // ── 网络状态广播 ───────────────────────────────────────────────────────────

    private val networkReceiver = object : BroadcastReceiver() {
        // Reacts only to CONNECTIVITY_ACTION, and queries the current active network instead of
        // reading intent extras.
        @Suppress("DEPRECATION")
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // A missing ConnectivityManager or no active network both count as disconnected.
                val isConnected = cm?.activeNetworkInfo?.isConnected == true
                if (isConnected) {
                    tvSlogan.setText(R.string.download_loading_slogan_normal)
                } else {
                    tvSlogan.setText(R.string.download_loading_slogan_no_network)
                }
            }
        }
    }

    // ── 生命周期 ──────────────────────────────────────────────────────────────

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before any lazy view is touched, because the inset and
        // listener setup below access the views.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_loading)
        // 透明化状态栏：布局延伸到状态栏下方，并使用浅色状态栏图标模式
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        applyStatusBarInsetToBackButton()
        // Stamped before any close report can be sent; the close reports compute duration from
        // this value.
        pageCreateTimeMs = System.currentTimeMillis()

        setupListeners()
        registerNetworkReceiver()

        // 注册 UI 回调
        WxaApiManager.downloadUiListener = this

        // A missing extra defaults to false, which starts a new download.
        isAttachMode = intent.getBooleanExtra(EXTRA_ATTACH_IN_PROGRESS, false)

        if (isAttachMode) {
            // 挂载模式：UI 跟随
            attachToOngoingDownload()
        } else {
            // 新建下载：启动真实下载管理器下载
            startRealDownload()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
        unregisterNetworkReceiver()
        // 清除 UI 回调
        val manager = WxaApiManager
        // The listener is cleared first, so the manager no longer holds this destroyed activity as
        // its UI listener.
        manager.downloadUiListener = null
        // Runs only when neither onInstalled nor a completed attach has marked the flow finished.
        if (!downloadFinished) {
            // If the download is still running, the launch listeners are handed to
            // failAndRemoveLaunchListeners, the download listener is told IN_PROGRESS, and the
            // manager is flagged as downloading silently.
            if (manager.isDownloading) {
                // 页面关闭但下载仍在进行：转为静默下载
                manager.failAndRemoveLaunchListeners()
                val listener = manager.downloadListener
                listener?.onStateChanged(WxaApiManager.DownloadState.IN_PROGRESS)
                manager.isSilentDownloading = true
            } else {
                // 下载已失败：通知下载流程以失败结束
                manager.notifyDownloadFinishedOnClose(false, "Module download failed")
            }
        }
    }

    // ── 按键处理 ──────────────────────────────────────────────────────────────

    /**
     * 物理返回键处理：语义等价于点击返回按钮（上报 CLOSE_ACTIVE）
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // If the page time was never set, the duration is 0; otherwise it is the elapsed time
        // since creation, for example 3000 ms after opening.
        PluginDownloadLoadingReport(
            actionId = PluginDownloadLoadingReport.Action.CLOSE_ACTIVE,
            costTimeMs = if (pageCreateTimeMs > 0) System.currentTimeMillis() - pageCreateTimeMs else 0L,
        ).report()
        super.onBackPressed()
    }

    // ── UiListener 接口实现 ───────────────────────────────────────────────────

    /**
     * onProgress 回调：更新 UI
     *
     * - progress >= 0：更新进度条文本
     * - progress < 0：下载失败，切换到 FAILED 状态
     */
    override fun onProgress(progress: Int, statusText: String) {
        // A negative value is the failure signal, so it never reaches updateProgress.
        if (progress < 0) {
            renderState(UiState.FAILED)
        } else {
            // The label uses the raw value while the bar is clamped, so 120 shows "120%" but the
            // bar animates to 100.
            updateProgress(progress, "Loading.. $progress%")
        }
    }

    /**
     * 模块安装完成：标记下载流程完成并通知监听方
     */
    override fun onInstalled() {
        // Marking the flow finished makes onDestroy skip the hand-off and failure paths. This
        // method does not close the page itself.
        downloadFinished = true
        val manager = WxaApiManager
        manager.downloadListener?.onStateChanged(WxaApiManager.DownloadState.INSTALL_COMPLETED)
        manager.notifyDownloadFinishedOnClose(true)
    }

    /**
     * onLaunched 回调：小游戏拉起后关闭页面
     *
     * @param success 小游戏是否成功拉起
     */
    override fun onLaunched(success: Boolean) {
        // The page closes only after the fade-out finishes, with a passive-close report carrying
        // the last clamped progress.
        orbitAnimView.fadeOut {
            // 动画结束后被动关闭页面
            PluginDownloadLoadingReport(
                actionId = PluginDownloadLoadingReport.Action.CLOSE_PASSIVE,
                costTimeMs = if (pageCreateTimeMs > 0) System.currentTimeMillis() - pageCreateTimeMs else 0L,
                progress = currentProgress,
            ).report()
            finish()
            // Disabling the window transition leaves the fade-out as the only visible exit.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * DownloadLoadingActivity UI 层处理下载完成后的 Toast / fadeOut 动画 / finish
     */
    override fun onDownloadCompleted() {
        // Shows the completion toast, then follows the same fade, report and finish path as
        // onLaunched.
        Toast.makeText(this, R.string.download_loading_toast_completed, Toast.LENGTH_SHORT).show()
        orbitAnimView.fadeOut {
            PluginDownloadLoadingReport(
                actionId = PluginDownloadLoadingReport.Action.CLOSE_PASSIVE,
                costTimeMs = if (pageCreateTimeMs > 0) System.currentTimeMillis() - pageCreateTimeMs else 0L,
                progress = currentProgress,
            ).report()
            finish()
            overridePendingTransition(0, 0)
        }
    }

    // ── 核心逻辑 ──────────────────────────────────────────────────────────────

    /**
     * 将返回按钮顶部边距叠加状态栏高度，适配全面屏/刘海屏。
     */
    private fun applyStatusBarInsetToBackButton() {
        // If the back button's layout params carry no margins, the inset is not applied.
        val lp = btnBack.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The base margin is captured once, so repeated inset dispatches do not accumulate: a base
        // of 16 plus an inset of 24 gives 40 every time.
        val baseTopMargin = lp.topMargin
        btnBack.setOnApplyWindowInsetsListener { _, insets ->
            val params = btnBack.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = baseTopMargin + insets.systemWindowInsetTop
            btnBack.layoutParams = params
            insets
        }
        // Requests a dispatch so the listener runs at least once, even if insets were already
        // delivered.
        btnBack.requestApplyInsets()
    }

    /**
     * 挂载模式：直接接入已在后台进行的下载
     */
    private fun attachToOngoingDownload() {
        val manager = WxaApiManager
        // The cached value may fall outside 0..100. currentProgress is clamped before renderState,
        // so the LOADING_SHOW report carries the clamped figure.
        val progress = manager.cachedDownloadProgress
        currentProgress = progress.coerceIn(0, 100)
        renderState(UiState.LOADING)
        updateProgress(progress, "Loading.. $progress%")

        // 下载已结束：已完成则直接关闭页面，否则显示失败状态
        if (!manager.isDownloading) {
            if (progress >= 100) {
                downloadFinished = true
                finish()
            } else {
                renderState(UiState.FAILED)
            }
        }
    }

    /**
     * 启动真实下载：新建下载时调用
     */
    private fun startRealDownload() {
        // Shows the loading view before starting, so progress callbacks arrive on a visible bar.
        renderState(UiState.LOADING)
        WxaApiManager.startDownload(this)
    }

    // ── UI 渲染 ───────────────────────────────────────────────────────────────

    private fun renderState(state: UiState) {
        // Both states send a show report; only LOADING includes the progress.
        when (state) {
            UiState.LOADING -> {
                PluginDownloadLoadingReport(
                    actionId = PluginDownloadLoadingReport.Action.LOADING_SHOW,
                    progress = currentProgress,
                ).report()
                orbitAnimView.startOrbit()
                tvSlogan.visibility = View.VISIBLE
                tvErrorMessage.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                tvProgress.visibility = View.VISIBLE
                btnTryAgain.visibility = View.GONE
            }

            UiState.FAILED -> {
                PluginDownloadLoadingReport(
                    actionId = PluginDownloadLoadingReport.Action.RETRY_PAGE_SHOW,
                ).report()
                orbitAnimView.stopOrbit()
                tvSlogan.visibility = View.GONE
                tvErrorMessage.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                tvProgress.visibility = View.GONE
                btnTryAgain.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 更新进度条（0~100）和百分比文字，带平滑插值动画
     */
    @Suppress("SetTextI18n")
    private fun updateProgress(progress: Int, text: String) {
        // Clamps the value, so -5 becomes 0 and 150 becomes 100.
        currentProgress = progress.coerceIn(0, 100)
        tvProgress.text = text
        animateProgressTo(currentProgress)
    }

    /**
     * 进度条平滑插值动画，避免进度更新跳动造成的视觉断档感
     */
    private fun animateProgressTo(targetProgress: Int) {
        // Skips the animation once the page is closing, so no animator starts on a view that is
        // going away.
        if (isFinishing || isDestroyed) return
        progressAnimator?.cancel()
        val startProgress = progressBar.progress
        // The previous animator is already cancelled here, so an equal target leaves the bar where
        // it stopped.
        if (startProgress == targetProgress) return
        // Allows 8 ms per percent, with a minimum of 8 ms and a maximum of 800 ms: 0→50 takes 400
        // ms, and 0→100 takes 800 ms.
        val duration = (abs(targetProgress - startProgress).coerceAtLeast(1) * 8L).coerceAtMost(800L)
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", startProgress, targetProgress).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            start()
        }
    }

    // ── 事件监听 ──────────────────────────────────────────────────────────────

    private fun setupListeners() {
        // Sends the same active-close report as the hardware back key, then finishes directly.
        btnBack.setOnClickListener {
            PluginDownloadLoadingReport(
                actionId = PluginDownloadLoadingReport.Action.CLOSE_ACTIVE,
                costTimeMs = if (pageCreateTimeMs > 0) System.currentTimeMillis() - pageCreateTimeMs else 0L,
            ).report()
            finish()
        }

        // Clears both flags and starts a new download, which reports LOADING_SHOW again through
        // renderState.
        btnTryAgain.setOnClickListener {
            PluginDownloadLoadingReport(actionId = PluginDownloadLoadingReport.Action.RETRY_BUTTON_CLICK).report()
            // 重置标记，允许重新触发下载
            downloadFinished = false
            isAttachMode = false
            startRealDownload()
        }
    }

    // ── 网络状态监听 ───────────────────────────────────────────────────────────

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun registerNetworkReceiver() {
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Only the no-network text is set here; when connected, the slogan keeps the text from the
        // layout until a broadcast arrives.
        if (cm?.activeNetworkInfo?.isConnected != true) {
            tvSlogan.setText(R.string.download_loading_slogan_no_network)
        }
    }

    private fun unregisterNetworkReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so that case is swallowed.
        try {
            unregisterReceiver(networkReceiver)
        } catch (_: IllegalArgumentException) {
            // 未注册时忽略异常
        }
    }
}
