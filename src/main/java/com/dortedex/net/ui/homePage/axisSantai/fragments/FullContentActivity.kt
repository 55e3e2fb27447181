/*
 * Shows one content item in a full-screen page, with a label, a title, a description and an
 * embedded player. onCreate reads the item as a JSON string from the dataContent intent extra and
 * fills the text views. It then passes the item to setupWebView, which wraps the item's URL in an
 * iframe and loads it as inline HTML. CustomViewChromeClient handles the player's fullscreen mode
 * by laying the player view over the whole window in landscape, and hiding it undoes that. The
 * WebView's history is written and read back through the saved-instance bundle.
 */
package com.dortedex.net.ui.homePage.axisSantai.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.dortedex.net.helper.FirebaseHelper

import com.dortedex.net.R
import com.google.gson.Gson

import com.dortedex.net.ui.homePage.axisSantai.models.Data as AxisSantaiContent

@Suppress("DEPRECATION")
class FullContentActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Lay the content out behind the status bar.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions

        setContentView(R.layout.fragment_axis_santai_content)
        // The helper is created only on first creation, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            FirebaseHelper(application)
        }
        run {
            // The `!!` throws when the intent has no extras. If the string is empty, all content
            // setup is skipped, but the close button is still wired.
            val dataContent = intent.extras!!.getString("dataContent").toString()
            if (dataContent.isNotEmpty()) {
                val gson = Gson()
                val mContent = gson.fromJson(dataContent, AxisSantaiContent::class.java)

                // A title of exactly "Live" shows the live badge and hides the generic label. Any
                // other title hides the badge and shows the generic label with the title as its
                // text.
                when (mContent.tittleContent) {
                    "Live" -> {
                        findViewById<AppCompatTextView>(R.id.txtLabelLive).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.txtLabelContent).visibility =
                            View.GONE
                    }
                    else -> {
                        findViewById<AppCompatTextView>(R.id.txtLabelLive).visibility =
                            View.GONE
                        findViewById<AppCompatTextView>(R.id.txtLabelContent).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.txtLabelContent).text =
                            mContent.tittleContent
                    }
                }

                findViewById<AppCompatTextView>(R.id.tvTitleContent).text =
                    mContent.contentName
                // The description view is only overwritten when there is a description, so
                // otherwise it keeps its layout text.
                if (!mContent.desc.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.tvDescContent).text =
                        mContent.desc
                }
                setupWebView(mContent)
            }
            setupCloseButton()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads back the WebView history written by onSaveInstanceState. This runs after onCreate
        // has already loaded the iframe page.
        findViewById<WebView>(R.id.webViewContent).restoreState(savedInstanceState)
    }

    @SuppressLint("ObsoleteSdkInt")
    @Suppress("DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<WebView>(R.id.webViewContent).saveState(outState)
    }

    /**
     * Manages fullscreen video. customView is non-null only while the player is shown fullscreen,
     * and the saved orientation and UI flags let onHideCustomView undo the change.
     */
    private inner class CustomViewChromeClient : WebChromeClient() {
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null
        private var originalOrientation = 0
        private var originalSystemUiVisibility = 0
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // A second show request while a view is already shown closes the current one instead
            // of stacking another on top.
            if (customView != null) {
                onHideCustomView()
                return
            }
            // The current orientation and UI flags are saved before being changed, so that hiding
            // can put them back.
            originalOrientation = requestedOrientation
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            customView = view
            originalSystemUiVisibility = window.decorView.systemUiVisibility
            customViewCallback = callback
            (window.decorView as FrameLayout).addView(
                    customView,
                    FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
        }

        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(customView)
            customView = null
            window.decorView.systemUiVisibility = originalSystemUiVisibility
            requestedOrientation = originalOrientation
            // Tells the WebView that the fullscreen view has been removed, so it can take back its
            // content.
            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
            // This runs after the saved orientation is restored, so the activity always ends in
            // portrait whatever the saved value was.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            // A poster is returned only while a custom view is shown. Otherwise null leaves the
            // WebView's default poster in place.
            return if (customView == null) {
                null
            } else {
                BitmapFactory.decodeResource(applicationContext.resources, 2130837573)
            }
        }
    }

    private fun setupCloseButton() {
        findViewById<AppCompatImageButton>(R.id.btnClose).setOnClickListener {
            finish()
        }
    }

    private fun setupWebView(mContent: AxisSantaiContent) {
        findViewById<WebView>(R.id.webViewContent).webChromeClient =
            CustomViewChromeClient()
        // Sets up the chrome client, a hardware layer and JavaScript and media settings before
        // loading the HTML.
        findViewById<WebView>(R.id.webViewContent).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        with (findViewById<WebView>(R.id.webViewContent).settings) {
            this.javaScriptEnabled = true
            this.allowFileAccess = true
            // Lets embedded video start playing without a tap.
            this.mediaPlaybackRequiresUserGesture = false
            // The WebView will not load insecure content into a secure page.
            this.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            this.setAppCacheEnabled(true)
        }

        // The URL is HTML-escaped before it goes into the src attribute, so quotes or ampersands
        // in it cannot end the attribute early. The frame is full width and 200 pixels high.
        val html = "<iframe width=\"100%\" height=\"200\" src=\"${TextUtils.htmlEncode(mContent.url.toString())}\"" +
                "frameborder=\"0\" allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>"
        findViewById<WebView>(R.id.webViewContent)
            .loadData(html, "text/html", "utf-8")
        findViewById<WebView>(R.id.webViewContent).webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // The loading label shows between page start and page finish. The null check
                    // covers layouts that lack the view.
                    if (findViewById<AppCompatTextView>(R.id.tvLoadingContent) != null) {
                        (findViewById<AppCompatTextView>(R.id.tvLoadingContent)).visibility = View.VISIBLE
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (findViewById<AppCompatTextView>(R.id.tvLoadingContent) != null) {
                        (findViewById<AppCompatTextView>(R.id.tvLoadingContent)).visibility = View.GONE
                    }
                }

                @Suppress("OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // On the older overload, returning false lets the WebView follow the link
                    // itself.
                    return false
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // On API 24 and up the link is loaded into this same view. Both overloads keep
                    // navigation inside this WebView.
                    view.loadUrl(request.url.toString())
                    return true
                }
        }
    }
}
