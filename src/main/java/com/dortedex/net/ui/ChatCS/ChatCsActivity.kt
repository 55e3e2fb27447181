/*
 * Shows a customer-chat web page in an in-app WebView and manages its uploads, back navigation,
 * renderer loss and page-view tracking. initUI configures the WebView, loads the URL and installs
 * two clients: a WebChromeClient for the progress bar and file uploads, and a WebViewClient for
 * in-view navigation and renderer loss. An upload starts in onShowFileChooser, which stores the
 * page's callback in fileCallback and launches a chooser; onActivityResult parses the result,
 * delivers it and clears the field. Back presses step through WebView history first, then open a
 * confirmation dialog whose submit button finishes the activity. Page views report seconds elapsed
 * since a timestamp read from prefs, and onPause stores a timestamp under this screen's tag.
 */
package com.dortedex.net.ui.ChatCS

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.view.Window
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.dortedex.net.R
import com.dortedex.net.customViews.LollipopFixedWebView
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity

@SuppressLint(
    "SetJavaScriptEnabled",
    "AddJavascriptInterface",
    "JavascriptInterface",
    "ClickableViewAccessibility"
)
/**
 * Acts as the click listener for the close button registered in initListener, and returns itself
 * from getContext.
 */
class ChatCsActivity : BaseActivity() {
    /**
     * Assigned at the start of initUI; pageView and onPause read it, so calling either before
     * initUI throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferencesHelper
    // Used for callbacks to WebView when attempting to upload a file
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Tags the file-chooser launch; onActivityResult must use this.requestCode because its
     * parameter of the same name shadows this field.
     */
    val requestCode = 100

    /**
     * Reports the time spent since the stored timestamp as whole seconds in string form.
     */
    private fun pageView(
        currentClass: String,
        className: String,
        source: String,
        activity: Activity,
        context: Context
    ) {
        val differentScreen = System.currentTimeMillis()
        val prevScreen = prefs.getLastPageTimestamp()
        val time = differentScreen - prevScreen
        // Integer division truncates: 4,500 ms elapsed gives 4, sent as "4"; any gap under one
        // second gives "0".
        val duration = time / 1000
        firebaseHelper.trackPageView(
            currentClass,
            className,
            source,
            "" + duration,
            activity,
            context
        )
    }

    override fun initUI() {
        prefs = SharedPreferencesHelper(this)
        findViewById<AppCompatTextView>(R.id.tvAppbarLabel).text = getString(R.string.chat_cs)
        findViewById<ProgressBar>(R.id.pbWebView).max = 100
        // The branches differ only in safeBrowsingEnabled, whose setter exists from API 26, so the
        // else-if condition is always true when reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            findViewById<LollipopFixedWebView>(R.id.wvOffnet).settings.apply {
                allowFileAccess = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                // An HTTPS page loaded here cannot pull HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                databaseEnabled = true
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById<LollipopFixedWebView>(R.id.wvOffnet).settings.apply {
                safeBrowsingEnabled = false
                allowFileAccess = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                databaseEnabled = true
            }
        }
        // History and cache are cleared before the load, so each opening starts with an empty back
        // stack, and clearCache(true) also removes disk-cached files.
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).clearHistory()
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).isScrollbarFadingEnabled = true
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).isNestedScrollingEnabled = true
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).clearCache(true)

        findViewById<LollipopFixedWebView>(R.id.wvOffnet).loadUrl(getString(R.string.url_chat_cs))
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).requestFocus(View.FOCUS_DOWN)
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).canGoBack()


        // Set the chrome client to allow file uploads in the WebView before setting the client
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).webChromeClient =
            object : WebChromeClient() {
                // newProgress runs 0 to 100, matching the max set on the bar above.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)

                    // Update the progress bar with the new progress
                    if (findViewById<ProgressBar>(R.id.pbWebView) != null) {
                        findViewById<ProgressBar>(R.id.pbWebView).progress = newProgress
                    }
                }

                // Returning true promises the WebView that the callback will be invoked later;
                // returning false tells it no chooser was shown.
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // Cancel any pending callback before storing the new one
                    if (fileCallback != null) {
                        // Delivering null cancels the earlier request, so that page input is not
                        // left waiting on a result that will never arrive.
                        fileCallback!!.onReceiveValue(null)
                        fileCallback = null
                    }
                    fileCallback = filePathCallback
                    val intent = fileChooserParams.createIntent()
                    try {
                        startActivityForResult(intent, requestCode)
                    } catch (e: ActivityNotFoundException) {
                        // No result will come back, so the callback is dropped to keep
                        // onActivityResult from delivering to it.
                        fileCallback = null
                        Toast.makeText(
                            this@ChatCsActivity,
                            getString(R.string.cannot_open_file_chooser),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                    return true
                }
            }

        // Bind the WebViewClient so that all navigation happens within the WebView
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).webViewClient = object : WebViewClient() {

            // The bar is hidden when a page finishes and shown again by onPageStarted, so it
            // toggles on every navigation.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (findViewById<ProgressBar>(R.id.pbWebView) != null) {
                    findViewById<ProgressBar>(R.id.pbWebView).visibility = View.GONE
                }
            }

            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                if (findViewById<ProgressBar>(R.id.pbWebView) != null) {
                    findViewById<ProgressBar>(R.id.pbWebView).visibility = View.VISIBLE
                }
            }


            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Used from API 24: the URL is reloaded into this same view, and returning true
                // stops the WebView from also loading it, so links never leave the app.
                view.loadUrl(request.url.toString())
                return true
            }

            // Pre-API 24 variant: false lets the WebView load the URL itself, which also keeps
            // navigation inside the view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return false
            }

            // Holds the view present when the client is built; it is nulled after destruction, so
            // a second renderer-loss callback does not remove or destroy it again.
            private var webView: WebView? = findViewById<LollipopFixedWebView>(R.id.wvOffnet)

            // this callback is invoked when the renderer process is gone
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
                // didCrash false means the system reclaimed memory; the view is taken out of the
                // vWebView container and destroyed, and returning true keeps the app process
                // alive.
                if (!detail.didCrash()) {
// The render process was killed by the system to reclaim memory
// The view is cleaned up in this case
                    Log.e(
                        "CHAT_CS_ACTIVITY",
                        "System killed the WebView rendering process to reclaim memory. Recreating..."
                    )
                    webView?.let {
                        val layout = findViewById<View>(R.id.vWebView) as ViewGroup
                        layout.removeView(it)
                        it.destroy()
                        webView = null
                    }
                    return true // App shouldn't crash

                } else {
// The process did actually crash
                    Log.e("CHAT_CS_ACTIVITY", "The WebView rendering process crashed!")
                    // Returning false after a real crash lets the system kill the app process.
                    return false
                }
            }

        }

        val mContext = this
        // Handles only the ACTION_UP of the back key so one press steps back once; it returns
        // false otherwise, leaving the key to the activity.
        findViewById<LollipopFixedWebView>(R.id.wvOffnet).setOnKeyListener(OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action != KeyEvent.ACTION_UP) return@OnKeyListener false
                if (findViewById<LollipopFixedWebView>(R.id.wvOffnet).canGoBack()) {
                    findViewById<LollipopFixedWebView>(R.id.wvOffnet).goBack()
                    return@OnKeyListener true
                }
            }
            false
        })

        // Always enabled; the safe call below covers the case where the WebView was removed after
        // renderer loss and findViewById returns null, which falls through to the dialog.
        onBackPressedDispatcher.addCallback(
            this, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (findViewById<LollipopFixedWebView?>(R.id.wvOffnet)?.canGoBack() == true) {
                        findViewById<LollipopFixedWebView>(R.id.wvOffnet).goBack()
                    } else {
                        showChatDialog(mContext, this@ChatCsActivity)
                    }
                }
            })

        // On opening, the chat page is the current class and the earlier page the class name;
        // showChatDialog reverses this on exit.
        val currentClass = ConstaPageView.getChatCsPage()
        val className = ConstaPageView.getPreviousPage()
        val source = ConstaPageView.getChatCsPage()
        pageView(currentClass, className, source, this, this)
    }

    /**
     * parseResult turns the chooser's result into an array of Uris, or null when the user cancels,
     * and that value goes to the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == this.requestCode) {
            // Results arriving with no pending upload are ignored.
            if (fileCallback == null) return

            fileCallback!!.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            fileCallback = null
        }
    }

    /**
     * Matches by identity against the close button, looked up again on every click.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<AppCompatImageView>(R.id.btnClose) -> {
                showChatDialog(this, this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Records when the user left this screen under the ChatCs tag.
        prefs.setPageTimestamp(AxisnetTag.ChatCs.value, System.currentTimeMillis())
    }

    /**
     * Uses the context passed in for the dialog and the given activity for tracking, while
     * finish() always ends this activity.
     */
    fun showChatDialog(context: Context, activity: Activity) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_chat_cs)
        dialog.findViewById<AppCompatButton>(R.id.btnSubmitDialog)
            .setOnClickListener {
                dialog.dismiss()
                // The activity finishes before the page view is sent, so the report uses prefs and
                // firebaseHelper from a finishing activity.
                finish()
                val currentClass = ConstaPageView.getChatCsPage()
                val className = ConstaPageView.getChatCsPage()
                val source = ConstaPageView.getPreviousPage()
                pageView(currentClass, className, source, activity, context)
            }
        dialog.findViewById<AppCompatTextView>(R.id.tvDismissDialog)
            .setOnClickListener {
                dialog.dismiss()
            }
        // Back presses and outside touches do not close the dialog; only its two buttons do.
        dialog.setCancelable(false)
        val window: Window = dialog.window!!
        // A transparent window background leaves only the dialog layout's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener(this)
    }

    override fun onCreateStuff() {
        // Supplies the layout that holds wvOffnet, pbWebView, btnClose and the vWebView container
        // used elsewhere.
        setContentView(R.layout.activity_webview_cs)
    }

    override fun getContext(): Context = this

}
