/*
 * Shows a piece of selnovel content passed in the launching intent: a WebView with the content URL
 * embedded as a video iframe, label and description texts, and a button to buy more of that
 * content type. render sets the content view, then wires LiveData observers, the back button,
 * tracking, the review prompt and preferences, in that order. Tapping the buy button requests
 * subscription packages from EntertainmentViewModel. The response then opens either the matching
 * voucher page or the lifestyle products list. A nested WebChromeClient moves fullscreen video
 * into the window's decor view and back.
 */
package com.dortedex.net.features.selnovel.ui.activities

import viewutils.ViewVisibilityHelper
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.features.entertainment.ui.activities.VoucherSubscriptionActivity
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.features.selnovel.models.WVContentSelnovelModel
import com.dortedex.net.features.selnovel.tracker.SelnovelTracker
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.utility.UIHelper
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import decoration.WindowDecorationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.RekreaxisWebViewContentBinding
import zalbetia.ZalbetiaParams

class SelnovelWebViewContentActivity : CoreActivity() {

    companion object {
        private const val TIMER_ZALBETIA = 3 * 60 * 1000L
        private const val TYPE_CAS_CIS_CUS = "casciscus"
        private const val TYPE_BLOG = "blog"
        private const val QUERY_LIFESTYLE = "lifestyle"
        private const val TYPE_LIVE = "Live"
    }

    private val binding by lazy { RekreaxisWebViewContentBinding.inflate(layoutInflater) }

    // Content model passed in the intent extras under the "faq" key
    private val dataExtras by lazy {
        // The lazy value is first read by render through initView, so a missing or wrongly typed
        // extra throws there before any view is set.
        val value = intent.extras?.get("faq")
        value as? WVContentSelnovelModel
            ?: throw IllegalArgumentException(
                "Couldn't find extra with key \"faq\" from type " +
                        WVContentSelnovelModel::class.java.canonicalName
            )
    }
    /**
     * Stays null until initValue runs at the end of render; loadSubscriptionApi falls back to an
     * empty phone number while it is null.
     */
    private var prefs: SharedPreferencesHelper? = null

    private val entertainmentViewModel by viewModels<EntertainmentViewModel>()

    /**
     * initView must run first because it calls setContentView; initValue runs last, which is fine
     * because prefs is read only when the buy button is tapped.
     */
    override fun render() = launch(Dispatchers.Main) {
        initView(dataExtras)
        initObserver()
        initListener()
        initTracker()
        initRating()
        initValue()
    }

    /**
     * Matches the package's kategori to the extra's subscriptionType ignoring case, so type
     * "Music" finds a package with kategori "music" and opens its voucher page; with no match, or
     * an empty list, the lifestyle products page opens instead.
     */
    private fun handleSubscriptionSuccessState(data: List<Entertainment>) {
        val subscriptionType = dataExtras.subscriptionType
        val packageData =
            data.find { it.kategori.equals(subscriptionType, ignoreCase = true) }
        if (packageData != null) openVoucherSubscriptionPage(packageData)
        else openProductLifeStylePage()
    }

    private fun initListener() {
        binding.apply {
            btnBack.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * A failed subscription request clears the loading dialog and shows an error; a blank or null
     * message falls back to the default page-load error text.
     */
    private fun initObserver() {
        entertainmentViewModel.loadingSubscription.observe(this) {
            showDialogLoading(it)
        }
        entertainmentViewModel.responseSubscription.observe(this) {
            handleSubscriptionSuccessState(it.entertainment)
        }
        entertainmentViewModel.trackEntertainmentApiError.observe(this) {
            showDialogLoading(false)
            showDialogError(it.second.orEmpty())
        }
    }

    private fun initRating() {
        UIHelper.requestReviewInfo(this)
    }

    private fun initTracker() {
        trackSelnovelZalbetia()
    }

    private fun initValue() {
        prefs = SharedPreferencesHelper(this)
    }

    private fun initView(data: WVContentSelnovelModel) {
        setContentView(binding.root)
        loadWebView(data.url)
        loadWindowsDecorationView()
        loadBuyProductButtonView()
        loadConditionalView(data)
    }

    /**
     * Titles equal to "casciscus" or "blog" in any letter case, e.g. "Blog", hide the buy layout.
     */
    private fun isButtonBuyHide(): Boolean {
        return dataExtras.title.lowercase().equals(TYPE_CAS_CIS_CUS, true) ||
                dataExtras.title.lowercase().equals(TYPE_BLOG, true)
    }

    private fun loadBuyProductButtonView() {
        // Built as the "buy more" string, the content title, then the "package" string, separated
        // by spaces.
        val text =
            "${getString(R.string.title_buy_more)} ${dataExtras.title} ${getString(R.string.title_package)}"
        binding.buyProductLayout.apply {
            root.isVisible = !isButtonBuyHide()
            txtBuyProduct.text = text
            btnBuyProduct.setOnClickListener { loadSubscriptionApi() }
        }
    }

    private fun loadConditionalView(data: WVContentSelnovelModel) {
        binding.apply {
            // Any case of "live" shows the live badge and leaves txtLabel hidden and untouched;
            // other titles are shown as the label text.
            val isLive = data.title.equals(TYPE_LIVE, true)
            txtLabelLive.isVisible = isLive
            txtLabel.isVisible = !isLive
            if (!isLive) txtLabel.text = data.title
            txtContentName.text = data.contentName
            // A null or empty description leaves whatever text the layout already has.
            data.contentDescription?.let {
                if (it.isNotEmpty()) txtContentDescription.text = it
            }
        }
    }

    private fun loadSubscriptionApi() {
        entertainmentViewModel.getEntertainmentSub()

        // The tracking event carries the device id, the local-format phone number hashed with a
        // salt, and the content URL; a null number or failed hash becomes an empty string.
        val deviceId = Utils.getDeviceId(this)
        val phoneNumber = prefs?.msisdn ?: ""
        val phone = Utils.normalizeToLocal(phoneNumber)
        val hashedPhone = CryptoTool.hashWithSalt(phone) ?: ""
        SelnovelTracker.trackSelnovelBuy(
            deviceId, hashedPhone, dataExtras.url, SelnovelWebViewContentActivity::class.java.simpleName
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadVideoInWebView() {
        binding.webView.apply {
            webChromeClient = FullscreenChromeClient()
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                mediaPlaybackRequiresUserGesture = false
                // Pages loaded over HTTPS may not load HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // HTML-encoding the URL escapes quotes and angle brackets so it stays inside the src
            // attribute.
            val src = TextUtils.htmlEncode(dataExtras.url)
            val html = "<iframe " +
                    "width=\"100%\" " +
                    "height=\"200\" " +
                    "src=\"$src\"" +
                    "frameborder=\"0\" " +
                    "allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\" " +
                    "allowfullscreen>" +
                    "</iframe>"
            // Replaces the page requested by loadUrl in loadWebView, since this runs from
            // webSettingConfig after that call.
            loadData(html, "text/html", "utf-8")
        }
    }

    /**
     * The URL is loaded before the client and settings are set; webSettingConfig then loads the
     * iframe page and webClientSetting installs a second FullscreenChromeClient over the first.
     */
    private fun loadWebView(url: String) {
        binding.apply {
            webView.loadUrl(url)
            webSettingConfig(this)
            webClientSetting(this)
        }
    }

    private fun loadWindowsDecorationView() {
        WindowDecorationHelper.applyDecoration(this)
    }

    private fun openProductLifeStylePage() {
        Intent(this, ProductsActivity::class.java).apply {
            putExtra("category_name", QUERY_LIFESTYLE)
            startActivity(this)
        }
    }

    private fun openVoucherSubscriptionPage(data: Entertainment) {
        Intent(this, VoucherSubscriptionActivity::class.java).apply {
            putExtra("entertainment_data", data)
            startActivity(this)
        }
    }

    /**
     * The fragment manager's isStateSaved check keeps the dialog from being committed after the
     * activity state is saved, which would throw; in that case no dialog appears. The primary
     * button closes the activity.
     */
    private fun showDialogError(message: String = "") {
        val dialog = CustomAlertDialog.newInstance(
            src = R.drawable.img_update_failed,
            strTitle = getString(R.string.title_update_failed),
            strDescription = message.ifBlank { getString(R.string.desc_error_load_page) },
            strBtnPrimary = getString(R.string.kembali).uppercase()
        )

        dialog.setOnPrimaryBtnClickListener(::finish)
        if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, "")
    }

    /**
     * Runs on each page finish; it hides the loading label shown in onPageStarted and enables the
     * buy button.
     */
    private fun stopLoading() {
        binding.apply {
            ViewVisibilityHelper.gone(tvLoadingContent)
            buyProductLayout.btnBuyProduct.isEnabled = true
        }
    }

    // Sends the Zalbetia view-content parameter once the timer has elapsed
    private fun trackSelnovelZalbetia() {
        // TIMER_ZALBETIA is 3 * 60 * 1000 = 180000 ms, so the parameter is sent three minutes
        // after render.
        UIHelper.countDownAction(TIMER_ZALBETIA) {
            ZalbetiaDigital.setCustomParameter(
                "View_Content_SelnoVel",
                ZalbetiaParams.getParams()
            )
        }
    }

    private fun webClientSetting(binding: RekreaxisWebViewContentBinding) {
        binding.webView.apply {
            clearHistory()
            isScrollbarFadingEnabled = true
            isNestedScrollingEnabled = true
            clearCache(true)
            requestFocus(View.FOCUS_DOWN)
            canGoBack()
            webChromeClient = FullscreenChromeClient()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun webSettingConfig(binding: RekreaxisWebViewContentBinding) {
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                // On API 24 and up, every navigation is loaded into this same view and reported as
                // handled, so links never open another app or browser.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    view.loadUrl(request.url.toString())
                    return true
                }

                // Older platforms call this overload; returning false lets the WebView load the
                // URL itself.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    ViewVisibilityHelper.show(this@SelnovelWebViewContentActivity.binding.tvLoadingContent)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    stopLoading()
                }
            }
            loadVideoInWebView()
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy so its resources are released while the
     * activity still exists.
     */
    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Holds the fullscreen video view that the page hands over, together with its callback and the
     * orientation to restore.
     */
    private inner class FullscreenChromeClient : WebChromeClient() {
        /**
         * Non-null only while a fullscreen view is attached to the decor view.
         */
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        private var mOriginalOrientation = 0

        /**
         * A second show request while one view is already attached hides the current one instead
         * of adding another. Otherwise the view fills the decor FrameLayout on top of the layout
         * and the screen turns landscape.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            mCustomView = view
            mOriginalOrientation = requestedOrientation
            mCustomViewCallback = callback
            (window?.decorView as? FrameLayout)?.addView(
                mCustomView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

        @SuppressLint("SourceLockedOrientationActivity")
        override fun onHideCustomView() {
            // Steps run in order: the view is detached, the page is told through the callback that
            // fullscreen ended, and the screen ends in portrait. Any exception is only printed, so
            // later steps may be skipped.
            try {
                (window.decorView as? FrameLayout)?.removeView(mCustomView)
                mCustomView = null
                requestedOrientation = mOriginalOrientation
                mCustomViewCallback?.onCustomViewHidden()
                mCustomViewCallback = null
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }

        /**
         * Returns null when no fullscreen view is attached, so the WebView uses its default
         * poster; otherwise the ic_camera drawable is decoded each time.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (mCustomView == null) null else BitmapFactory.decodeResource(
                resources,
                com.dortedex.net.R.drawable.ic_camera
            )
        }
    }
}
