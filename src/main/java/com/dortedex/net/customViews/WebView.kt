/*
 * Hosts a web page in an activity with a title bar, a close button and an optional OK button. The
 * companion launchers put the URL, title and page tags into Intent extras, and initUI reads them
 * back to set up the WebView, load the URL and wire up back navigation. A custom WebViewClient
 * keeps links inside this view, sends intent: links to their browser fallback, shows a loading
 * indicator while a page loads and cancels loads that hit certificate errors. onPause saves a
 * timestamp, and reportTimeSpent subtracts a stored time from the current time to log the seconds
 * spent.
 */
package com.dortedex.net.customViews

import viewutils.ViewVisibilityHelper
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.dortedex.net.R
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.databinding.MultipaymentWebviewBinding

class WebView : BaseActivity() {
    private lateinit var prefs: SharedPreferencesHelper

    /**
     * Lazy because getSystemService can't be called from a property initializer: the activity has
     * no base context until it is attached, so the lookup waits until the first use in initUI.
     */
    private val inputMethodManagerLazy = lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val inputMethodManager by inputMethodManagerLazy

    /**
     * Inflated on first access, which is setContentView in onCreateStuff, because layoutInflater
     * isn't usable while the activity is being constructed.
     */
    private val bindingLazy = lazy { MultipaymentWebviewBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    /**
     * Null when the activity was started without the URL extra; initUI then loads nothing.
     */
    private val urlLazy = lazy { intent.getStringExtra(Consta.url) }
    val url by urlLazy

    companion object {
        /**
         * The "IS_BUTTON_OK_VISIBLE" key must match the literal read in initUI, or the OK button
         * stays hidden.
         */
        fun launchWithOkButton(context: Context, url: String, isButtonOkVisible: Boolean) {
            context.startActivity(
                Intent(context, WebView::class.java)
                    .putExtra(Consta.url, url)
                    .putExtra("IS_BUTTON_OK_VISIBLE", isButtonOkVisible)
            )
        }

        fun launch(act: Activity, url: String, toolbarTitle: String, page: String, previousPage: String) {
            val i = Intent(act, WebView::class.java)
            i.putExtra(Consta.url, url)
            i.putExtra(Consta.toolbarTittle, toolbarTitle)
            i.putExtra(ConstaPageView.page, page)
            // The previous-page extra controls time reporting: initUI calls reportTimeSpent only
            // when it is present, and then the page extra must also be non-null.
            i.putExtra(ConstaPageView.getPreviousPage(), previousPage)
            act.startActivity(i)
        }

        /** Opens [linkString] with [page_title] as the toolbar title; [category] and [url_id] are its page tags. */
        fun openWebView(activity: Activity, linkString: String, url_id: String, category: String, page_title: String) =
            launch(activity, linkString, page_title, category, url_id)

        private fun WebView.onCancelClick(view: View) {
            closeFromCancel(view)
        }

        private fun WebView.onOkClick(view: View) {
            closeFromOk(view)
        }

        /**
         * Consumes only the release of the back key, and only when the WebView has history to go
         * back to. The key-down event and every other key return false, so normal handling still
         * runs.
         */
        private fun WebView.onKeyBackPressed(view: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                    return true
                }
            }
            return false
        }

        private fun WebView.closeFromOk(view: View) {
            finish()
        }

        private fun WebView.closeFromCancel(view: View) {
            finish()
        }

    }

    /**
     * Logs the whole seconds since the stored time. For example, a current time of 125000 ms and a
     * stored 5000 ms give "120". Integer division drops the remainder, so 1999 ms logs "1".
     */
    private fun reportTimeSpent(
        page: String,
        previousPage: String,
        title: String,
        activity: Activity,
        context: Context
    ) {
        val cur = System.currentTimeMillis()
        val spent = (cur - prefs.getWebviewTwoTime()) / 1000
        firebaseHelper.logTimeSpent(page, previousPage, title, "$spent", activity, context )
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun getContext(): WebView {
        return this@WebView
    }

    override fun initUI() {
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.apply {
            // A missing or empty title extra falls back to the app name string.
            titleText.text = intent.getStringExtra(Consta.toolbarTittle).takeIf {
                !it.isNullOrEmpty()
            } ?: getString(R.string.text_app_name_new)

            binding.closeBtn.setOnClickListener { onCancelClick(it) }
            binding.okBtn.setOnClickListener{ onOkClick(it) }
            // The safe call and the false default hide the OK button unless a launcher set the
            // flag to true.
            binding.okBtn.visibility = if (intent?.getBooleanExtra("IS_BUTTON_OK_VISIBLE", false) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // prefs is lateinit, and onPause writes through it, so it is assigned here before the
            // activity can pause.
            prefs = SharedPreferencesHelper(this@WebView)
            firebaseHelper = FirebaseHelper(application)

            // Hides any open keyboard and keeps it hidden. The window pans instead of resizing
            // when input appears.
            inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // Both branches apply the same settings. The O-and-above branch also sets
            // safeBrowsingEnabled, which only exists from API 26.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                binding.webView.settings.apply {
                    allowFileAccess = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    domStorageEnabled = true
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    @Suppress("DEPRECATION")
                    useWideViewPort = true
                    // HTTPS pages won't load HTTP subresources under this mode.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    databaseEnabled = true
                    domStorageEnabled = true
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.webView.settings.apply {
                    safeBrowsingEnabled = false
                    allowFileAccess = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    domStorageEnabled = true
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    @Suppress("DEPRECATION")
                    useWideViewPort = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    databaseEnabled = true
                    domStorageEnabled = true
                }
            }
            // Clears the history and the cache, including disk files, before loading, so canGoBack
            // starts false and the page is fetched fresh.
            binding.webView.clearHistory()
            binding.webView.isScrollbarFadingEnabled = true
            binding.webView.isNestedScrollingEnabled = true
            binding.webView.clearCache(true)
            url?.let { binding.webView.loadUrl(it) }
            binding.webView.requestFocus(View.FOCUS_DOWN)
            binding.webView.canGoBack()

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    view: android.webkit.WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)
                    ViewVisibilityHelper.show(binding.loading)
                }

                // This String overload is used on platforms below API 24. Returning true on every
                // path means the WebView never falls back to its default handling: URLs are either
                // loaded here or sent elsewhere.
                override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                    url?.let {
                        val context: Context = this@WebView
                        // An intent: URL is never loaded in the page. Only its
                        // browser_fallback_url extra is opened, in an external ACTION_VIEW
                        // activity. If there is no fallback, or the parse throws, the tap is
                        // ignored.
                        if (it.startsWith("intent:")) {
                            try {
                                val control = Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
                                val fallbackUrl: String? = control.getStringExtra("browser_fallback_url")
                                if (fallbackUrl != null) {
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data = Uri.parse(fallbackUrl)
                                    context.startActivity(intent)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            view?.loadUrl(it)
                        }
                    }
                    return true
                }

                // Request-based variant used from API 24 onward, with the same intent:/fallback
                // logic as the String overload.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    if (url.startsWith("intent:")) {
                        try {
                            val control = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                            val fallbackUrl = control.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(fallbackUrl)
                                startActivity(intent)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        view.loadUrl(request.url.toString())
                    }
                    return true
                }

                // Tells the user of the certificate error; the page doesn't load
                override fun onReceivedSslError(view: android.webkit.WebView?, handler: SslErrorHandler?, e: SslError?) {
                    try {
                        var message = "SSL Certificate error."
                        // Error codes not listed here keep the generic "SSL Certificate error."
                        // text before the suffix is added.
                        when (e!!.primaryError) {
                            SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
                            SslError.SSL_EXPIRED -> message = "The certificate has expired."
                            SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
                            SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
                        }
                        message += " The page can't be opened."
                        // Without a handler there is nothing to cancel, so the base WebViewClient
                        // handles the error.
                        if (handler == null) {
                            super.onReceivedSslError(view, handler, e)
                            return
                        }
                        try {
                            // Both the OK and CANCEL callbacks call handler.cancel(), so the page
                            // is refused whichever button the user picks.
                            Utils.showCustomDialog(
                                this@WebView,
                                AxisnetTag.DOUBLE.value,
                                "SSL Certificate Error",
                                message,
                                "",
                                resources.getResourceEntryName(R.drawable.graphic_warning),
                                "OK",
                                "CANCEL",
                                { handler.cancel() }
                            ) { handler.cancel() }

                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    } catch (_: PackageManager.NameNotFoundException) {
                        super.onReceivedSslError(view, handler, e)
                    }
                }

                // Pairs with onPageStarted: the loading indicator is shown for each navigation and
                // hidden when it finishes.
                override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    ViewVisibilityHelper.hide(binding.loading)
                }

            }

            // Catches hardware back presses that reach the WebView while it has focus;
            // onKeyBackPressed decides whether the key is consumed.
            binding.webView.setOnKeyListener { v, keyCode, event -> onKeyBackPressed(v, keyCode, event) }

            // Handles the activity-level back action: go back one page while the WebView has
            // history, otherwise close the screen.
            addBackPressedAction {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }

            // The report runs once per initUI and uses whatever time prefs returns. The title
            // logged is the one chosen above, so it may be the app-name fallback.
            intent.getStringExtra(ConstaPageView.getPreviousPage())?.let { previous ->
                reportTimeSpent(
                    getIntent().getStringExtra(ConstaPageView.page)!!,
                    previous,
                    titleText.text.toString(),
                    this@WebView,
                    this@WebView
                )
            }
        }
    }

    /**
     * This replaces the click listener set in initUI. Either listener finishes the activity, so
     * the order in which initUI and initListener run doesn't change what the close button does.
     */
    override fun initListener() {
        binding.apply {
            closeBtn.setOnClickListener(this@WebView)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.closeBtn) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the pause time under the WebviewTwo tag each time the activity pauses, so the
        // value always reflects the latest pause.
        prefs.putLongByName(AxisnetTag.WebviewTwo.value, System.currentTimeMillis())
    }
}
