/*
 * Shows a live-chat web page in a WebView, but only loads it once the camera permission (plus
 * storage on Android 10 and older) is granted. render runs the setup steps in order on the main
 * thread: it inflates the binding, injects, reads the URL from the intent, starts the permission
 * request, then configures the WebView, back handling and the close button. Permission callbacks
 * either load the URL or send the user to app settings, and returning from settings runs the
 * permission check again. File-chooser requests from the page are passed to a system content
 * picker, and the pending WebView callback is held in a field until the picker returns.
 */
package com.dortedex.net.ui.help.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.dortedex.net.core.CoreActivity
import androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import permission.PermissionChecker
import app.util2.openAppSettings
import com.dortedex.net.helper.Utils
import kotlinx.coroutines.Job
import com.dortedex.net.databinding.ActivityLiveChatBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveChatActivity : CoreActivity() {

    /**
     * Null until inflateLayout runs; view access here goes through safe calls, so calls made
     * before then do nothing.
     */
    private var binding: ActivityLiveChatBinding? = null
    /**
     * Filled from the "livechat_url" extra and reused when returning from app settings, because
     * the permission check must be given the URL again.
     */
    private var chatUrl: String? = null
    /**
     * Pending WebView file-chooser callback, held only between onShowFileChooser and the picker
     * result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Limits requestCameraPermission to opening app settings once per activity instance.
     */
    private var settingsOpened = false

    companion object

    /**
     * Returning from app settings repeats the permission check, so a permission granted there
     * leads straight to loading the chat.
     */
    private val settingsLauncher = registerForActivityResult(
        StartActivityForResult()
    ) {
        checkCameraPermission(chatUrl ?: "")
    }

    /**
     * GetMultipleContents yields an empty list when the user cancels; that empty array is still
     * delivered, which ends the WebView's pending chooser request.
     */
    private val fileChooserLauncher = registerForActivityResult(
        GetMultipleContents()
    ) { uris ->
        filePathCallback?.onReceiveValue(uris.toTypedArray())
        // Cleared so each callback is answered once and a later picker result cannot reach a stale
        // request.
        filePathCallback = null
    }

    /**
     * Order matters: the binding must exist before the WebView and close button are set up, and
     * chatUrl must be read before the permission check that loads it.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        inflateLayout()
        injectViewComponent()
        readChatUrl()
        checkCameraPermission(chatUrl ?: "")
        setupWebView()
        backPressedHandler()
        bindCloseButton()
    }

    private fun inflateLayout() {
        binding = ActivityLiveChatBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private fun injectViewComponent() = viewComponent.inject(this)

    /**
     * A missing extra is stored as an empty string rather than null.
     */
    private fun readChatUrl() {
        chatUrl = intent.getStringExtra("livechat_url") ?: ""
    }

    private fun setupWebView(): ActivityLiveChatBinding? = binding?.apply {
        // Adjust-pan shifts the window so the focused chat input stays visible above the soft
        // keyboard.
        window?.apply { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) }
        applyWebSettings(this)
        vWebView?.let { configureWebView(it) }
        showLoadingShimmer()
    }

    private fun showLoadingShimmer() {
        // Fills the loading view with six placeholder rows.
        binding?.loadingView?.setShimmerAdapter(6)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun applyWebSettings(b0: ActivityLiveChatBinding) {
        // The two branches differ only in setting safeBrowsingEnabled, a setting that exists from
        // API 26 (O).
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                b0.vWebView.settings.apply {
                    safeBrowsingEnabled = false
                    allowFileAccess = true
                    @Suppress("DEPRECATION")
                    databaseEnabled = true
                    domStorageEnabled = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    javaScriptEnabled = true
                    // An HTTPS chat page will not load any HTTP subresources.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
            }

            else -> {
                b0.vWebView.settings.apply {
                    allowFileAccess = true
                    @Suppress("DEPRECATION")
                    databaseEnabled = true
                    domStorageEnabled = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    javaScriptEnabled = true
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O &&
            resources.configuration.uiMode == resources.configuration.uiMode) {
            super.onConfigurationChanged(newConfig)
            return
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Clearing history and cache means back navigation and cached content start fresh from the
     * chat page.
     */
    private fun configureWebView(webView: WebView) {
        setupChromeClient(webView)
        webView.apply {
            clearHistory()
            isScrollbarFadingEnabled = true
            isNestedScrollingEnabled = true
            clearCache(true)
            requestFocus(View.FOCUS_DOWN)
            canGoBack()
            setupWebViewClient(this)
            setupKeyListener(this)
        }
    }

    private fun setupChromeClient(webView: WebView) {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // Kept so fileChooserLauncher's result handler can answer this request later.
                this@LiveChatActivity.filePathCallback = filePathCallback
                fileChooserLauncher.launch("*/*")
                // Returning true tells the WebView the app will invoke filePathCallback itself.
                return true
            }
        }
    }

    private fun setupWebViewClient(webView: WebView) {
        // ChatWebViewClient drives the loading view and sends http/https links to an external app.
        binding?.let { webView.webViewClient = ChatWebViewClient(it, webView, this) }
    }

    private fun setupKeyListener(webView: WebView) {
        webView.setOnKeyListener { _, keyCode, event ->
            handleKeyBack(webView, keyCode, event)
        }
    }

    /**
     * The listener receives both key down and key up, so acting only on ACTION_UP gives one
     * history step per press; returning false passes the key on to the activity's back handling.
     */
    private fun handleKeyBack(webView: WebView, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack()
            true
        } else false
    }

    /**
     * This callback is enabled for the activity's whole life: it pops WebView history first and
     * closes the activity only when no history remains.
     */
    private fun backPressedHandler() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding?.vWebView?.canGoBack() == true) {
                    binding?.vWebView?.goBack()
                } else {
                    finish()
                }
            }
        }
        backCallback = callback
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun checkCameraPermission(url: String) {
        // For example, API 29 asks for camera and storage, while API 30 asks for camera only.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) requestCameraAndStoragePermission(url)
        else requestCameraPermission(url)
    }

    private fun requestCameraAndStoragePermission(url: String) {
        PermissionChecker.requestCameraAndStorage(this) { isGranted: Boolean, isPermanentlyDenied: Boolean? ->
            when {
                isGranted -> loadChatUrl(url)
                // A denial that is not permanent re-runs the request, so the prompt repeats until
                // the user grants or permanently denies.
                isPermanentlyDenied == true -> openAppSettings(settingsLauncher)
                else -> checkCameraPermission(url)
            }
        }
    }

    private fun requestCameraPermission(url: String) {
        // On this path the first denial goes straight to the app settings.
        PermissionChecker.requestCamera(this) { isGranted: Boolean, _: Boolean? ->
            when {
                isGranted -> loadChatUrl(url)
                // After settings have been opened once, a later denial matches no branch, so
                // nothing is loaded.
                !settingsOpened -> {
                    settingsOpened = true
                    openAppSettings(settingsLauncher)
                }
            }
        }
    }

    private fun loadChatUrl(url: String) {
        // URLs that fail isValidUrl are ignored and nothing is loaded.
        if (Utils.isValidUrl(url)) binding?.vWebView?.loadUrl(url)
    }

    private fun bindCloseButton() {
        binding?.header?.closeButton?.setOnClickListener {
            closeActivity(it)
        }
    }

    /**
     * The view argument is there only to match the click listener's signature.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun closeActivity(view: View) = finish()

    override fun onDestroy() {
        // Stops the shimmer animation before the views are torn down.
        binding?.loadingView?.stopLoading()
        super.onDestroy()
    }

}
