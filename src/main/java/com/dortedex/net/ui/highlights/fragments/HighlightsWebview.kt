/*
 * Shows a web page inside an activity, choosing its URL and title from the intent's ExtraFrom
 * value and logging a page view for most cases. initUI creates prefs, picks the URL, applies the
 * WebView settings, installs a client that hides the loading view when a page finishes, and then
 * loads the URL if one was found. prefs must be assigned in initUI before pageView or onPause
 * runs, because pageView reads the stored start time and onPause writes the leave time under the
 * Webview tag. The back button closes the activity.
 */
package com.dortedex.net.ui.highlights.fragments

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.databinding.HighlightsWebviewBinding
import viewutils.ViewVisibilityHelper as ViewAnimator

class HighlightsWebview : BaseActivity() {
    /**
     * Inflated on first access, so setContentView and initUI share one binding instance.
     */
    private val binding: HighlightsWebviewBinding by lazy {
        HighlightsWebviewBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initUI; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Logs the time on the page in whole seconds, using integer division, so the value is
     * truncated; if the stored start was 10,999 ms ago, the logged duration is "10".
     */
    private fun pageView(screen: String, source: String, page: String, activity: Activity, context: Context) {
        val end = System.currentTimeMillis()
        val start = (end - prefs.getPageStartTime()) / 1000
        firebaseHelper.logPageView(screen, source, page, "$start", activity, context)
    }

    /**
     * On O and later the override configuration is always applied; below O it is applied only when
     * this activity's uiMode differs from the application's uiMode, and otherwise it is skipped.
     */
    override fun applyOverrideConfiguration(configuration: Configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.applyOverrideConfiguration(configuration)
        } else {
            if (resources.configuration.uiMode != applicationContext.resources.configuration.uiMode) {
                super.applyOverrideConfiguration(configuration)
            }
        }
    }

    override fun initUI() {
        prefs = SharedPreferencesHelper(this)
        binding.title.text = this.getString(R.string.app_name)
        // This value is what loads when ExtraFrom matches no branch of the when below.
        var url: String? = intent.getStringExtra(AxisnetTag.BannerItem.value)
        // The !! throws a NullPointerException if the intent carries no ExtraFrom.
        val extra = intent.getStringExtra(AxisnetTag.ExtraFrom.value)!!
        when (extra) {
            AxisnetTag.ExtraHighligths.value -> {
                url = intent.getStringExtra(AxisnetTag.BannerItem.value)
                binding.title.text = intent.getStringExtra(AxisnetTag.Title.value)
                // The Title extra is used as both screen and page, and each !! throws if it is
                // missing.
                pageView(intent.getStringExtra(AxisnetTag.Title.value)!!, ConstaPageView.highlightsPrevious(), intent.getStringExtra(AxisnetTag.Title.value)!!, this, this@HighlightsWebview)
            }
            AxisnetTag.ExtraSureprize.value -> {
                url = this.getString(R.string.url_supersureprize)
                binding.title.text = this.getString(R.string.lbl_sureprize)
                pageView(intent.getStringExtra(AxisnetTag.Page.value)!!, intent.getStringExtra(AxisnetTag.Previous.value)!!, intent.getStringExtra(AxisnetTag.Page.value)!!, this, this@HighlightsWebview)
            }
            AxisnetTag.ExtraLockUnlock.value -> {
                url = this.getString(R.string.url_lock_unlock)
                binding.title.text = this.getString(R.string.Axisnet)
                pageView(ConstaPageView.lockUnlockPage(), ConstaPageView.lockUnlockPrevious(), ConstaPageView.lockUnlockPage(), this, this@HighlightsWebview)
            }
            // The banner and privacy branches set a URL and title but log no page view.
            AxisnetTag.ExtraBanner.value -> {
                url = intent.getStringExtra(AxisnetTag.BannerItem.value)
                binding.title.text = this.getString(R.string.app_name)
            }
            AxisnetTag.ExtraReload.value -> {
                url = this.getString(R.string.url_reload)
                binding.title.text = this.getString(R.string.app_name)
                pageView(ConstaPageView.reloadPage(), ConstaPageView.reloadPrevious(), ConstaPageView.reloadPage(), this, this@HighlightsWebview)
            }
            AxisnetTag.ExtraTermPrivacy.value -> {
                url = this.getString(R.string.axis_url_privacy_policy)
                binding.title.text = this.getString(R.string.app_name)
            }
            // Playground reuses the lock/unlock URL, title and page-view values.
            AxisnetTag.Playground.value -> {
                url = this.getString(R.string.url_lock_unlock)
                binding.title.text = this.getString(R.string.Axisnet)
                pageView(ConstaPageView.lockUnlockPage(), ConstaPageView.lockUnlockPrevious(), ConstaPageView.lockUnlockPage(), this, this@HighlightsWebview)
            }
        }

        // Both branches apply the same settings, with JavaScript and DOM storage on, file access
        // and zoom controls off and mixed content blocked; only the O-and-later branch also sets
        // safeBrowsingEnabled to false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.webView.settings.allowFileAccess = false
            binding.webView.settings.builtInZoomControls = false
            binding.webView.settings.displayZoomControls = false
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.settings.safeBrowsingEnabled = false
            binding.webView.settings.allowFileAccess = false
            binding.webView.settings.builtInZoomControls = false
            binding.webView.settings.displayZoomControls = false
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the loading indicator after each page finishes, including pages reached by
                // links.
                ViewAnimator.hide(binding.loading)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // On N and later, each requested URL is loaded into this same WebView and true is
            // returned, so navigation stays in the activity.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }

            // On older platforms, returning false lets the WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        }

        binding.webView.webChromeClient = WebChromeClient()
        // A null URL loads nothing, so the loading indicator stays visible.
        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }

    override fun getContext(): HighlightsWebview = this@HighlightsWebview

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun initListener() {
        binding.back.setOnClickListener(this)
    }

    /**
     * Only the back view is handled; clicks from any other view do nothing.
     */
    override fun onClick(v: View?) {
        with(v) {
            when (this@with) {
                binding.back -> {
                    finish()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stores the time the user left, keyed by the Webview tag.
        prefs.savePageTime(AxisnetTag.Webview.value, System.currentTimeMillis())
    }
}
