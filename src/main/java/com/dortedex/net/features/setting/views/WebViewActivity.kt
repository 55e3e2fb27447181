/*
 * Shows a web page in a WebView, taking the address and toolbar title from a WebviewModel that
 * launch stores in the Intent under the "faq" key. render sets the content view and then calls
 * initUI, which titles the toolbar, loads the URL, applies the settings and page client, and sends
 * back presses to the page history before the screen closes. The page client shows a progress bar
 * while a page loads and opens an error dialog when a load fails.
 */
package com.dortedex.net.features.setting.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.features.setting.models.WebviewModel
import decoration.WindowDecorationHelper
import java.util.Locale
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivityWebviewsBinding
import viewutils.ViewVisibilityHelper

class WebViewActivity
    : CoreActivity() {

    private val binding by viewBinding(ActivityWebviewsBinding::inflate)
    // Read lazily on first use in initUI; a missing extra, or one of another type, throws, so the
    // activity has to be started with the Intent that launch builds.
    private val data: WebviewModel by lazy {
        intent.extras?.get("faq") as? WebviewModel ?: throw IllegalArgumentException(
            "Couldn't find extra with key \"faq\" from type ${WebviewModel::class.java.canonicalName}"
        )
    }

    companion object {
        /**
         * Only builds the Intent; the caller still has to pass it to startActivity.
         */
        fun launch(context: Context, model: WebviewModel) = Intent(
            context,
            WebViewActivity::class.java
        ).apply {
            putExtra("faq", model)
        }
    }

    @Suppress("DEPRECATION")
    override fun render() = lifecycleScope.launch {
        // The lifecycle drops below CREATED only when the activity is destroyed, so in practice
        // this block runs once for each activity instance.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            setContentView(binding.root)
            initUI(data)
        }
    }

    // The callback is registered with this activity as its lifecycle owner, so the dispatcher
    // removes it when the activity is destroyed.
    private var onBackPressedCallback: OnBackPressedCallback? = null

    private fun backPressedHandler() {
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress()
            }
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)
    }


    private fun initUI(data: WebviewModel) {
        setToolbar(data.toolbar)
        initWebView(data.url)
        backPressedHandler()
        WindowDecorationHelper.decorate(this)
    }

    private fun initWebView(url: String) {
        binding.webView.loadUrl(url)
        webSettingConfig(binding)
        webClientSetting(binding)
    }

    // Shared by the system back gesture and the toolbar's left icon: it steps back through the
    // page history while there is any, and closes the screen once the first page is reached.
    private fun onBackPress() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    private fun setToolbar(title: String) {
        binding.toolbar.apply {
            setToolbarTitle(title)
            setLeftIcon {
                onBackPress()
            }
        }
    }

    private fun showDialogError() {
        val dlg = CustomAlertDialog.newInstance(
            R.drawable.img_error_system_default,
            null,
            getString(R.string.default_dialog_error_title),
            getString(R.string.error_system_title),
            getString(R.string.kembali).uppercase(Locale.ROOT),
        )
        // The dialog's single button closes the whole screen instead of retrying the load.
        dlg.setOnPrimaryBtnClickListener {
            finish()
        }
        // Showing the dialog after the state has been saved would throw, so in that state the
        // dialog is not shown.
        if (!supportFragmentManager.isStateSaved()) {
            dlg.show(supportFragmentManager, "")
        }

    }

    private fun webClientSetting(binding: ActivityWebviewsBinding) {
        binding.webView.webViewClient = object : WebViewClient() {
            // Hides the progress bar that onPageStarted showed, so the bar is visible only while a
            // page is loading.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loadingPb.animate()
                ViewVisibilityHelper.hide(binding.loadingPb)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.loadingPb.animate()
                ViewVisibilityHelper.show(binding.loadingPb)
            }

            // Every error reported through this overload opens the error dialog, whatever the
            // error code.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?,
            ) {
                showDialogError()
            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun webSettingConfig(binding: ActivityWebviewsBinding) {
        // Both branches apply the same settings, except that on API 26 (O) and later safe browsing
        // is also switched off, because that setter exists only from O onward.
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {

                val webSettings = binding.webView.settings
                webSettings.setAllowFileAccess(true)
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = false
                webSettings.domStorageEnabled = true
                webSettings.loadWithOverviewMode = true
                webSettings.useWideViewPort = true
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                webSettings.databaseEnabled = true
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true

            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val webSettings = binding.webView.settings
                webSettings.safeBrowsingEnabled = false
                webSettings.setAllowFileAccess(true)
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = false
                webSettings.domStorageEnabled = true
                webSettings.loadWithOverviewMode = true
                webSettings.useWideViewPort = true
                webSettings.javaScriptEnabled = true
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                webSettings.databaseEnabled = true
                webSettings.domStorageEnabled = true
            }
        }

    }

}
