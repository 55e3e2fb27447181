/*
 * Shows a web page whose address comes from LordenixViewModel, with a progress bar while each page
 * loads and a back button that closes the screen. On setup it logs a page-view event whose
 * duration is the whole seconds since the page start time stored in SharedPreferencesHelper. It
 * then applies WebView settings, attaches the clients and loads the address. On pause it stores
 * the current time as the page time for the web-view tag.
 */
package com.dortedex.net.features.lordenix.ui.pointaxis

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.databinding.PointInformationBinding
import viewutils.ViewVisibilityHelper as ViewAnimator

/**
 * Hosts a WebView that shows the point-information page from viewModel.lordenixPointInfo and logs
 * a page view on open.
 */
class PointInformationActivity : BaseActivity() {
    /**
     * Set in onCreateStuff; every later use goes through a safe call, so calls made before
     * inflation do nothing.
     */
    private var binding: PointInformationBinding? = null
    private lateinit var viewModel: LordenixViewModel
    private lateinit var prefs: SharedPreferencesHelper
    /**
     * Assigned in setWebView from viewModel.lordenixPointInfo and read by setWebViewClient when it
     * calls loadUrl.
     */
    private lateinit var url: String

    /**
     * Below API 26 the override reaches super only when this activity's uiMode differs from the
     * application's, so otherwise the override is dropped; from API 26 it always passes through.
     */
    override fun applyOverrideConfiguration(config: Configuration?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (resources.configuration.uiMode != applicationContext.resources.configuration.uiMode) {
                super.applyOverrideConfiguration(config)
            }
        } else {
            super.applyOverrideConfiguration(config)
        }
    }

    override fun onCreateStuff() {
        binding = PointInformationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    override fun initUI() {
        viewModel = LordenixViewModel(application)
        // Must run before manageSettingWebView, since it assigns prefs and url; reversing the
        // calls would read the lateinit url before it is set and throw.
        setWebView()
        manageSettingWebView()
    }

    override fun initListener() {
        binding?.btnBack?.setOnClickListener(this)
    }

    private fun manageSettingWebView() {
        // Both branches apply the same settings, but only the API 26+ branch sets
        // safeBrowsingEnabled, since that property exists only from Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            binding?.webView?.settings?.apply {
                allowFileAccess = true
                builtInZoomControls = false
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding?.webView?.settings?.apply {
                safeBrowsingEnabled = false
                allowFileAccess = true
                builtInZoomControls = false
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }

        // Runs after the settings so that the first loadUrl already uses them.
        setWebViewClient()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.btnBack -> {
                finish()
            }
        }
    }

    private fun pageView(
        view: String,
        action: String,
        description: String,
        activity: Activity,
        context: Context,
    ) {
        val end = System.currentTimeMillis()
        // Elapsed time since the stored start, truncated to whole seconds: a start of 10000 ms and
        // an end of 14500 ms give a diff of 4500 and s = 4, sent as the text "4".
        val diff = end - prefs.getPageStartTime()
        val s = diff / 1000
        firebaseHelper.logPageView(view, action, description, "$s", activity, context)
    }

    private fun setWebView() {
        prefs = SharedPreferencesHelper(this)
        url = viewModel.lordenixPointInfo

        // The same constant is passed as both view and description.
        pageView(
            ConstaPageView.pointInfoPage,
            ConstaPageView.pointInfoAction,
            ConstaPageView.pointInfoPage,
            this,
            this@PointInformationActivity
        )
    }

    private fun setWebViewClient() {
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: String?,
            ): Boolean {
                // Returning false lets this WebView load every navigation itself instead of
                // handing it elsewhere.
                return false
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?,
            ) {
                super.onPageStarted(view, url, favicon)

                // Shown on every page start and hidden on every finish, so redirects toggle the
                // bar once per page.
                binding?.progressBar?.apply {
                    ViewAnimator.show(this)
                }
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                super.onPageFinished(view, url)

                binding?.progressBar?.apply {
                    ViewAnimator.hide(this)
                }
            }
        }
        binding?.webView?.webChromeClient = WebChromeClient()
        binding?.webView?.loadUrl(url)
    }

    override fun onPause() {
        super.onPause()
        // Stores the leave time on each pause under the web-view tag.
        prefs.savePageTime(AxisnetTag.Webview.value, System.currentTimeMillis())
    }

    override fun getContext(): PointInformationActivity = this
}
