/*
 * Shows a web page in a WebView, covered by a loading dialog until the page finishes or fails,
 * with an optional buy button that fetches entertainment subscriptions and opens a matching page.
 * render calls the init steps in a fixed order on the main dispatcher: the view, URL and dialog
 * come first, then the LiveData observers, the tracker, the review request and the preferences.
 * The WebViewClient callbacks and stopLoading share partnerLoadingDialog, which is dismissed once
 * and then cleared. The buy button drives a loop: its click calls the view model, and the
 * observers then show the loading state and route on the response.
 */
package com.dortedex.net.features.selnovel.ui.activities

import viewutils.ViewVisibilityHelper
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.dortedex.core.enums.ButtonSize
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.customViews.PartnerLoadingDialog
import com.dortedex.net.databinding.RekreaxisWebViewBinding
import com.dortedex.net.features.entertainment.ui.activities.VoucherSubscriptionActivity
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.features.selnovel.tracker.SelnovelTracker
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.utility.UIHelper
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import decoration.WindowDecorationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zalbetia.ZalbetiaParams

class SelnovelWebViewActivity : CoreActivity() {

    /**
     * Inflated lazily on first use, which is the setContentView call in initView; the toolbar,
     * WebView and buy button all come from this binding.
     */
    private val binding by lazy { RekreaxisWebViewBinding.inflate(layoutInflater) }

    /**
     * Evaluated on first access during render; a missing extra under "faq", or one of another
     * type, throws IllegalArgumentException. Its toolbar value serves as the title, the category
     * match key and the buy-button switch.
     */
    private val dataExtras: WebviewModel by lazy {
        val value = intent.extras?.get("faq")
        if (value !is WebviewModel) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"faq\" from type " + WebviewModel::class.java.canonicalName
            )
        }
        value
    }

    private val entertainmentViewModel: EntertainmentViewModel by viewModels()

    /**
     * Stays null until initValue runs; loadSubscriptionApi falls back to orEmpty when it or its
     * msisdn is null.
     */
    private var prefs: SharedPreferencesHelper? = null

    /**
     * Cleared after the first dismissal, so a later page-finished or error callback finds null and
     * does nothing.
     */
    private var partnerLoadingDialog: PartnerLoadingDialog? = null

    companion object {
        /**
         * Passed to UIHelper.countDownAction as the wait before the View_Content_SelnoVel
         * parameter is set.
         */
        private const val TIMER_ZALBETIA: Long = 180000
        /**
         * Compared against the lowercased toolbar value to decide whether the buy button stays
         * hidden.
         */
        private const val TYPE_CAS_CIS_CUS = "casciscus"
        private const val TYPE_BLOG = "blog"
        private const val QUERY_LIFESTYLE = "lifestyle"
        /**
         * Matches the WebKit PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID resource name.
         */
        private const val RESOURCE_PROTECTED_MEDIA_ID = "android.webkit.resource.PROTECTED_MEDIA_ID"
    }

    /**
     * initView must run first because it calls setContentView and starts the page load; the
     * observers are attached after it.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        initView(dataExtras)
        initObserver()
        initTracker()
        initRating()
        initValue()
    }

    private fun initView(param: WebviewModel) {
        setContentView(binding.root)
        loadToolbarView(param.toolbar)
        loadWebView(param.url)
        loadLoadingView()
        loadWindowDecorationView()
        loadBuyProductButtonView()
    }

    private fun initObserver() {
        entertainmentViewModel.run {

            // The view model's loading flag opens or closes the loading dialog.
            loadingSubscription.observe(this@SelnovelWebViewActivity) { isLoading ->
                showDialogLoading(isLoading)
            }

            // Each successful subscription response leads to navigation, either to a voucher page
            // or to the lifestyle products page.
            responseSubscription.observe(this@SelnovelWebViewActivity) { response ->
                handleSubscriptionSuccessState(response.entertainment)
            }

            // An API error only clears the loading state and does not navigate.
            trackEntertainmentApiError.observe(this@SelnovelWebViewActivity) {
                showDialogLoading(false)
            }
        }
    }

    private fun initTracker() {
        trackSelnovelZalbetia()
    }

    private fun initRating () {
        UIHelper.requestReviewInfo(this)
    }

    private fun initValue () {
        prefs = SharedPreferencesHelper(this)
    }

    private fun trackSelnovelZalbetia() {
        UIHelper.countDownAction(TIMER_ZALBETIA) {
            ZalbetiaDigital.setCustomParameter("View_Content_SelnoVel", ZalbetiaParams.viewContentValue())
        }
    }

    /**
     * Takes the first entry whose kategori equals the toolbar value while ignoring case, so a
     * toolbar of "Music" matches a kategori of "music". When nothing matches, the lifestyle
     * products page opens instead.
     */
    private fun handleSubscriptionSuccessState(listEntertainment:List<Entertainment>) {
        val entertainment = listEntertainment.find { it.kategori.equals(dataExtras.toolbar, ignoreCase = true) }
        entertainment?.let {
            openVoucherSubscriptionPage(it)
        } ?: kotlin.run { openProductLifeStylePage() }
    }

    private fun openVoucherSubscriptionPage(entertainment: Entertainment) {
        val intent = Intent(this, VoucherSubscriptionActivity::class.java).apply {
            putExtra("entertainment_data", entertainment)
        }
        startActivity(intent)
    }


    private fun openProductLifeStylePage() {
        val intent = Intent(this, ProductsActivity::class.java).apply {
            // QUERY_LIFESTYLE tells ProductsActivity which category to show.
            putExtra("category_name", QUERY_LIFESTYLE)
        }
        startActivity(intent)
    }

    private fun loadToolbarView(title: String) {
        binding.basicToolbar.apply {
            this.setToolbarTitle(title)
            setLeftIcon { finish() }
        }
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.setupWindowDecoration(
            this
        )
    }

    private fun loadWebView(url: String) {
        binding.webView.loadUrl(url)
        webSettingConfig(binding)
        webClientSetting(binding)
    }

    private fun loadLoadingView() {
        partnerLoadingDialog = PartnerLoadingDialog()
        partnerLoadingDialog?.apply {
            // The dialog is shown with an empty fragment tag.
            setLoadingText(this@SelnovelWebViewActivity.getString(R.string.selnovel_loading))
            show(supportFragmentManager, "")
        }
    }

    /**
     * Only requests the data; the result arrives later through the responseSubscription observer.
     * The msisdn is normalized and hashed with a salt before it goes to SelnovelTracker.
     */
    private fun loadSubscriptionApi() {
        entertainmentViewModel.getEntertainmentSub()
        val deviceId = Utils.getDeviceId(this)
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.msisdn.orEmpty())).orEmpty()
        val className = SelnovelWebViewActivity::class.java.simpleName
        SelnovelTracker.trackSelnovelBuy(deviceId,msisdn,dataExtras.toolbar,className)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun webSettingConfig(binding: RekreaxisWebViewBinding) {
        // The two branches match except for safeBrowsingEnabled, a WebSettings property that
        // exists only from API 26 (O). Between them the branches cover every SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val websetting: WebSettings = binding.webView.settings
            websetting.allowFileAccess = true
            websetting.builtInZoomControls = true
            websetting.displayZoomControls = false
            websetting.domStorageEnabled = true
            websetting.loadWithOverviewMode = true
            websetting.useWideViewPort = true
            websetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            websetting.setDatabaseEnabled(true)
            websetting.javaScriptEnabled = true
            websetting.domStorageEnabled = true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val websetting: WebSettings = binding.webView.settings
            websetting.safeBrowsingEnabled = false
            websetting.allowFileAccess = true
            websetting.builtInZoomControls = true
            websetting.displayZoomControls = false
            websetting.domStorageEnabled = true
            websetting.loadWithOverviewMode = true
            websetting.useWideViewPort = true
            websetting.javaScriptEnabled = true
            websetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            websetting.setDatabaseEnabled(true)
            websetting.domStorageEnabled = true
        }
    }

    private fun webClientSetting(binding: RekreaxisWebViewBinding) {
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                // A finished page and a failed load both go through stopLoading, so the dialog
                // closes in either case.
                override fun onPageFinished(view: WebView?, url: String?) {
                    this@SelnovelWebViewActivity.stopLoading()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                }

                // The description and errorCode are not passed on, so the error dialog shows its
                // default text.
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                   this@SelnovelWebViewActivity.stopLoading()
                    showDialogError()
                }
            }

            // History and cache are cleared each time the client is set up, so each open of this
            // activity starts without stored pages.
            clearHistory()
            isScrollbarFadingEnabled = true
            isNestedScrollingEnabled = true
            clearCache(true)
            requestFocus(View.FOCUS_DOWN)
            canGoBack()
            // Page permission requests go to PermissionWebChromeClient.
            webChromeClient = PermissionWebChromeClient()
        }
    }

    /**
     * A blank message falls back to R.string.desc_error_load_page, and the primary button closes
     * the activity.
     */
    private fun showDialogError(messageError: String = "") {
        val dialog = CustomAlertDialog.newInstance(
            src = R.drawable.ic_sad_face,
            strTitle = getString(R.string.label_it_seems_this_page_cant_be_reached),
            strDescription = messageError.ifBlank { getString(R.string.desc_error_load_page) },
            strBtnPrimary = getString(R.string.kembali).uppercase()
        )

        dialog.setOnPrimaryBtnClickListener(::finish)
        // Showing a fragment after onSaveInstanceState throws IllegalStateException, so the dialog
        // is skipped in that state.
        if (!supportFragmentManager.isStateSaved) {
            dialog.show(supportFragmentManager, "")
        }
    }

    private fun loadBuyProductButtonView() {
        // For the "casciscus" and "blog" types the early return skips the show call and the setup,
        // so buyPackageBtnFl keeps the visibility set in the layout.
        if (isButtonBuyHide()) return
        ViewVisibilityHelper.show(binding.buyPackageBtnFl)
        binding.buyPackageBtnCv.setupButton(
            text = getString(R.string.aktifkan_paketnya),
            size = ButtonSize.DEFAULT,
            onClick = { loadSubscriptionApi() })
    }

    /**
     * The toolbar value is lowercased first, so "Blog" or "CASCISCUS" also return true; every
     * other value returns false.
     */
    private fun isButtonBuyHide() =
        when (dataExtras.toolbar.lowercase()) {
            TYPE_CAS_CIS_CUS, TYPE_BLOG -> true
            else -> false
        }


    private fun stopLoading() {
        // Once the activity is finishing or destroyed, the dialog and button are left alone.
        if (!isFinishing && !isDestroyed){
            partnerLoadingDialog?.dismissAllowingStateLoss()
            partnerLoadingDialog = null
            // Turns the buy button on again once the page is done loading.
            binding.buyPackageBtnCv.setEnable(true)
        }
    }

    // Grants the page's protected media requests on the main thread.
    inner class PermissionWebChromeClient : WebChromeClient() {
        /**
         * A null request is ignored.
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            request?.let {
                // The grant is posted to the main looper and covers only the protected media
                // resource, whatever resources the page asked for.
                Handler(Looper.getMainLooper()).post {
                    it.grant(arrayOf(RESOURCE_PROTECTED_MEDIA_ID))
                }
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is still being torn down.
        binding.webView.destroy()
        super.onDestroy()
    }

}
