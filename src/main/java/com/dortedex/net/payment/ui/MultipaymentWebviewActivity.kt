/*
 * Shows a payment provider's checkout page in a WebView and turns selected navigations into native
 * actions. initUI reads the intent extras first, because setupWebView uses type and
 * multipaymentUrl to choose what to load: a URL stored in preferences for DANA, the intent's URL
 * otherwise. Every link the page follows passes through handleUrl, which dials tel: numbers once
 * CALL_PHONE is granted, opens the DANA app or its store listing, hands non-web schemes to
 * openExternalLink, or opens the order receipt on a completion URL. openPaymentReceipt picks the
 * transaction id by payment method, and page durations are logged against prefs.danaTime.
 */
package com.dortedex.net.payment.ui

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.dortedex.net.R
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.openExternalLink
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.enums.MethodPaymentEnum
import com.dortedex.net.ui.BaseActivity
import javax.inject.Inject
import com.dortedex.net.databinding.MultipaymentWebviewBinding

class MultipaymentWebviewActivity : BaseActivity() {

    companion object

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    private lateinit var binding: MultipaymentWebviewBinding
    /**
     * Matched in onRequestPermissionsResult so only the result of this activity's CALL_PHONE
     * request triggers dialing.
     */
    private val callPermissionRequestCode = 112
    private val callPermissions = arrayOf(Manifest.permission.CALL_PHONE)

    /**
     * Written by handleUrl from a tel: link and read by dialAndTrack, possibly later once the
     * permission result arrives.
     */
    private var phoneNumber = ""

    /**
     * These hold the intent extras copied by getData; a missing extra leaves an empty string.
     */
    private var paymentMethod = ""
    private var serviceId = ""
    private var type = ""
    private var multipaymentUrl = ""
    private var trxId = ""

    override fun onCreateStuff() {
        binding = MultipaymentWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUI() {
        prefs = SharedPreferencesHelper(this)
        initOnBackPressedHandler()
        // Must precede setupWebView, which reads type and multipaymentUrl to decide what to load.
        getData()
        setupWebView()
    }

    override fun initListener() {
        // Do nothing
    }

    /**
     * System back steps through the WebView history and finishes the activity only when there is
     * nothing to go back to.
     */
    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    private fun getData() {
        intent.apply {
            paymentMethod = getStringExtra("payment_method") ?: ""
            type = getStringExtra("type") ?: ""
            multipaymentUrl = getStringExtra("multipayment_url") ?: ""
            serviceId = getStringExtra("service_id") ?: ""
            trxId = getStringExtra("trx_id") ?: ""
        }
    }

    private fun setupWebView() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.pbWebview.visibility = View.GONE

        // Both branches apply the same settings except safeBrowsingEnabled, which only the
        // O-and-later branch sets.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.O) {
            binding.webView.settings.apply {
                allowFileAccess = false
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                @Suppress("DEPRECATION")
                databaseEnabled = true
                @Suppress("DEPRECATION")
                domStorageEnabled = true
            }
        } else if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            binding.webView.settings.apply {
                safeBrowsingEnabled = false
                allowFileAccess = false
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                @Suppress("DEPRECATION")
                databaseEnabled = true
                @Suppress("DEPRECATION")
                domStorageEnabled = true
            }
        }

        @Suppress("DEPRECATION")
        binding.webView.webViewClient = object: WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Pairs with onPageStarted, which shows the indicator for every navigation.
                binding.loading.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.loading.visibility = View.VISIBLE
                // A substring test, so any URL containing the marker counts as a finished payment;
                // balance types only open the receipt, other types also log the purchase and page
                // duration.
                if (url.toString().contains("go://app.example")) {
                    when(type) {
                        Consta.BALANCE,
                        Consta.balanceNew -> {
                            openPaymentReceipt()
                        }
                        else -> {
                            openPaymentReceipt()
                            try {
                                // The user is identified by a salted hash of the msisdn in local
                                // format, or an empty string if hashing yields null.
                                firebaseHelper.logPurchase(
                                    this@MultipaymentWebviewActivity,
                                    CryptoTool.hashWithSalt(
                                        Utils.normalizeToLocal(prefs.msisdn ?: "")
                                    ) ?: "",
                                    prefs.getResponseCode(200),
                                    prefs.screenName!!,
                                    (System.currentTimeMillis()/1000).toInt(),
                                    Consta.SUCCESS,
                                    prefs.positionPurchase!!
                                )
                                trackPageDuration(
                                    ConstaPageView.dana,
                                    ConstaPageView.paymentReceipt,
                                    this@MultipaymentWebviewActivity,
                                    this@MultipaymentWebviewActivity
                                )
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // Returning true from both overloads means the WebView never navigates on its own;
            // handleUrl decides, and plain web URLs are loaded back into the view with loadUrl.
            // Exceptions are printed and the navigation is still consumed.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    if (view != null) {
                        handleUrl(view, url.orEmpty())
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            @TargetApi(Build.VERSION_CODES.N_MR1)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                try {
                    // A null request URL becomes an empty string, which handleUrl passes to
                    // openExternalLink because it lacks an http prefix.
                    val url = request.url?.toString().orEmpty()
                    handleUrl(view, url)
                } catch(e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }

        binding.webView.webChromeClient = WebChromeClient()
        // Starts with empty history and cache, so canGoBack is false until the page itself
        // navigates.
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        // The type is matched case-insensitively against the DANA method name; if no DANA URL is
        // stored, nothing is loaded.
        if (type.lowercase() == MethodPaymentEnum.DANA.method.lowercase()) {
            prefs.getStringValue(AxisnetTag.DANA_URL.value)?.let {
                binding.webView.loadUrl(it)
            }
        } else {
            binding.webView.loadUrl(multipaymentUrl)
        }
        binding.webView.requestFocus(View.FOCUS_DOWN)
        binding.webView.canGoBack()
        // Consumes back on key-up only when history exists; returning false otherwise lets the key
        // reach the activity's back-pressed action.
        binding.webView.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.action == KeyEvent.ACTION_UP &&
                binding.webView.canGoBack()
            ) {
                binding.webView.goBack()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        trackPageDuration(
            ConstaPageView.paymentConfirm,
            ConstaPageView.paymentReceipt,
            this,
            this
        )
    }

    private fun openReceiptActivity(transId: String) {
        val intent = Intent(this@MultipaymentWebviewActivity, OrderReceiptActivity::class.java)
        intent.putExtra("reference_id", transId)
        startActivity(intent)
    }

    private fun handleUrl(view: WebView, url: String) {
        if (url.contains("tel:")) {
            phoneNumber = url.replace("tel:", "")
            requestCallPermissionAndDial()
        } else if (url.contains("danaid://")) {
            openDanaApp(url)
        } else if (url.contains("intent://link.dana.id/reset-pin")) {
            openDanaApp("danaid://")
        } else if (url.contains("https://play.google.com")) {
            openExternalLink(this, multipaymentUrl, multipaymentUrl)
        } else if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("go://app.example")) {
            openExternalLink(this, url, multipaymentUrl)
        } else if (url.contains("go://app.example") || url.contains("dp.provider.example/receipt")) {
            openPaymentReceipt()
        } else {
            view.loadUrl(url)
        }
    }

    override fun getContext(): Context {
        return this
    }

    // Below Android O the configuration change is only passed on to the framework
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Both paths end in the same super call, so configuration changes reach the framework
        // identically on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O &&
            resources.configuration.uiMode == resources.configuration.uiMode
        ) {
            super.onConfigurationChanged(newConfig)
            return
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Records the moment the screen was left under the Dana tag.
        prefs.putLongByName(
            AxisnetTag.Dana.value, System.currentTimeMillis()
        )
    }

    private fun requestCallPermissionAndDial() {
        if (hasCallPermission()) {
            dialAndTrack()
        } else {
            ActivityCompat.requestPermissions(this, callPermissions, callPermissionRequestCode)
        }
    }

    private fun hasCallPermission(): Boolean {
        // Below Android M the permission is granted at install time, so no runtime check is made.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun dialAndTrack() {
        dialPhone(phoneNumber)
        trackPageDuration(
            ConstaPageView.dana,
            ConstaPageView.getBantuanDana(),
            this,
            this
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, is treated as a denial and
        // shows the error toast.
        if (requestCode == callPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialAndTrack()
            } else {
                showToast(this, getString(R.string.permission_call_error))
            }
        }
    }

    private fun dialPhone(no: String) {
        // ACTION_CALL places the call without the dialer confirming it, which is why CALL_PHONE is
        // checked before reaching here.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$no")
        startActivity(intent)
    }

    private fun openDanaApp(url: String) {
        var openedUrl = url
        if (!Utils.isAppEnabled("id.dana", packageManager)) {
            openedUrl = if (Utils.isPlayStoreInstalled(this)) {
                "market://details?id=id.dana"
            } else {
                "https://play.google.com/store/apps/details?id=id.dana"
            }
        }
        openUri(openedUrl.toUri())
    }

    private fun openUri(uri: Uri) {
        try {
            val danaIntent = Intent()
            danaIntent.action = Intent.ACTION_VIEW
            danaIntent.data = uri
            startActivity(danaIntent)
        } catch (e: ActivityNotFoundException) {
            binding.webView.loadUrl("https://play.google.com/store/apps/details?id=id.dana")
        }
    }

    override fun onClick(v: View?) {
    }

    private fun trackPageDuration(
        referrer: String,
        source: String,
        activity: Activity,
        context: Context
    ) {
        // Whole seconds since prefs.danaTime, truncated by integer division: 95,000 ms minus
        // 20,000 ms gives 75. The referrer and source arguments go to the log; the page name is
        // always ConstaPageView.dana.
        val duration =
            (System.currentTimeMillis() - prefs.danaTime) / 1000
        firebaseHelper.logPageView(
            ConstaPageView.dana, referrer, source, "$duration", activity, context
        )
    }

    private fun openPaymentReceipt() {
        // Each method reads its reference id through a different preference accessor; any other
        // method uses the intent's trx_id.
        val transId = when (paymentMethod) {
            MethodPaymentEnum.DANA.method -> {
                prefs.getStringValue(AxisnetTag.DANA_MERCHANT_TRANS_ID.value) ?: ""
            }
            MethodPaymentEnum.SHOPEEPAY.method,
            MethodPaymentEnum.SPAYLATER.method -> {
                prefs.getStringValue(AxisnetTag.FROM_SHOPEEPAY_REFID.value) ?: ""
            }
            MethodPaymentEnum.KREDIVO.method,
            MethodPaymentEnum.AKULAKU.method -> {
                prefs.readStringByKey(AxisnetTag.FROM_KREDIVO_REFID.value) ?: ""
            }
            MethodPaymentEnum.GOPAY.method,
            MethodPaymentEnum.GOJEK.method -> {
                prefs.getPrefString(AxisnetTag.FROM_GOPAY_REFID.value) ?: ""
            }
            else -> trxId
        }
        // A blank stored id falls back to trxId, e.g. GOPAY with no saved reference opens the
        // receipt for the intent's transaction.
        openReceiptActivity(transId.ifBlank { trxId })
        trackPageDuration(paymentMethod, ConstaPageView.paymentReceipt, this, this)
    }
}
