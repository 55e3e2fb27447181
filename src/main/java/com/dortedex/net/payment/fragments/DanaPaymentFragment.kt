/*
 * Runs a payment page inside a WebView and reacts to the page's navigations. onActivityCreated
 * reads the package, type, product id, payment name and cross-sell data from navigation arguments,
 * configures the WebView, then loads a deeplink URL from the arguments for balance types or a URL
 * stored in preferences otherwise. The WebViewClient routes each navigation: a return URL opens
 * OrderReceiptActivity with a reference id taken from preferences, tel: links dial after a
 * permission check, wallet-app schemes hand off to the external app, URLs containing "error" show
 * a toast, and the rest load in place. Page views carry the seconds elapsed since a timestamp that
 * onPause refreshes, and back presses step through WebView history before navigating up.
 */
package com.dortedex.net.payment.fragments

import android.Manifest
import android.annotation.SuppressLint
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
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.dortedex.net.payment.fragments.DanaPaymentFragmentArgs
import com.dortedex.net.R
import com.dortedex.net.config.OtherAppsPackage
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.openAppDeeplink
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.databinding.ActivityWebviewBinding
import java.net.HttpURLConnection
import javax.inject.Inject

class DanaPaymentFragment :
    BaseBindingFragment<ActivityWebviewBinding>(ActivityWebviewBinding::inflate) {

    /**
     * Injected, but onActivityCreated replaces it with a new instance built from the context
     * before any WebView callback reads it.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * carrying this same value.
     */
    private val callPermissionRequestCode = 112
    private val callPermissions = arrayOf(Manifest.permission.CALL_PHONE)

    private var packageData: Package = Package()
    /**
     * phoneNum comes from the navigation arguments, while phoneNumber holds the number from the
     * last tel: link so dialAndTrack can still read it after the permission result arrives
     * asynchronously.
     */
    private var phoneNum = ""
    private var phoneNumber = ""
    private var crossSellList = ""
    private var type = ""
    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceId: String
    private var paymentName = ""

    companion object {}

    override fun initUI() {}

    override fun initListener() {}

    override fun setContentView(): Int {
        return R.layout.multipayment_webview
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding?.headerView?.visibility = View.GONE


        // A missing package argument falls back to an empty Package so later reads of name and
        // price do not need null checks.
        packageData = DanaPaymentFragmentArgs.fromBundle(requireArguments()).packageData ?: Package()

        phoneNum = DanaPaymentFragmentArgs.fromBundle(requireArguments()).phoneNum

        type = DanaPaymentFragmentArgs.fromBundle(requireArguments()).type
        serviceId = DanaPaymentFragmentArgs.fromBundle(requireArguments()).productId

        paymentName = DanaPaymentFragmentArgs.fromBundle(requireArguments()).paymentName
        crossSellList = DanaPaymentFragmentArgs.fromBundle(requireArguments()).crossSellList

        // The two setting blocks match except for safeBrowsingEnabled, which exists only from API
        // 26, so older devices take the branch without it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding?.webView?.settings?.apply {
                allowFileAccess = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                databaseEnabled = true
                domStorageEnabled = true
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding?.webView?.settings?.apply {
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
                domStorageEnabled = true
            }
        }

        // Every return, dial, app hand-off and error decision for page links is made here, before
        // the WebView loads anything itself.
        binding?.webView?.webViewClient = object : WebViewClient() {

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            @SuppressLint("ObsoleteSdkInt")
            @TargetApi(Build.VERSION_CODES.N_MR1)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                try {
                    val url = request.url?.toString() ?: ""
                    // For balance types the receipt reference depends on paymentName; when it
                    // matches neither shopeepay nor dana, no receipt opens, yet the method still
                    // returns true and the page stays put.
                    if (url.contains(getString(R.string.go_axisnet))) {
                        if (type == Consta.balance || type == Consta.balanceNew) {
                            if (paymentName == Consta.shopeepay) {
                                val orderReference =
                                    prefs.getStringValue(AxisnetTag.FROM_SHOPEEPAY_REFID.value)
                                openOrderReceipt(orderReference ?: "")
                            } else if (paymentName == Consta.dana) {
                                val orderReference =
                                    prefs.getStringValue(AxisnetTag.DANA_MERCHANT_TRANS_ID.value)
                                openOrderReceipt(orderReference ?: "")
                            }
                        } else {
                            // Non-balance purchases always read the reference from
                            // DANA_MERCHANT_TRANS_ID, whatever paymentName holds.
                            val orderReference =
                                prefs.getStringValue(AxisnetTag.DANA_MERCHANT_TRANS_ID.value)


                            openOrderReceipt(orderReference ?: "")

                            // The price sent is price when it equals price_disc, otherwise
                            // price_disc; for example price 50000 and price_disc 45000 sends
                            // 45000.
                            appsFlayerHelper.trackPurchase(
                                packageData.id,
                                type,
                                packageData.name,
                                if (packageData.price == packageData.price_disc) packageData.price else packageData.price_disc,
                            )


                            val pagePath = ConstaPageView.dana
                            val subPage = ConstaPageView.paymentReceipt
                            val activity = requireActivity()
                            val context = requireContext()
                            pageView(pagePath, subPage, activity, context)
                        }
                    } else if (url.contains("tel:")) {
                        // Strips the scheme so dialNumber can add it back, for example
                        // "tel:1500445" becomes "1500445".
                        phoneNumber = url.replace("tel:", "")
                        requestCallPermissionAndDial()
                    } else if (url.contains("danaid://")) {
                        openDanaApp(url)
                    } else if (url.contains("intent://link.dana.id/reset-pin")) {
                        // The reset-pin intent link is not loaded; it is replaced by opening the
                        // wallet app at its bare scheme.
                        openDanaApp("danaid://")
                    } else if (url.contains("error")) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.error_dana_payment),
                            Toast.LENGTH_SHORT,
                        ).show()

                        val pagePath = ConstaPageView.dana
                        val subPage = ConstaPageView.paymentConfirm
                        val activity = requireActivity()
                        val context = requireContext()

                        pageView(pagePath, subPage, activity, context)
                    } else {
                        // Loading manually into the same view keeps ordinary links inside this
                        // WebView instead of handing them to another app.
                        view.loadUrl(request.url.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Returning true for every case means the WebView never loads a URL on its own
                // here; only the explicit loadUrl calls above move the page.
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Paired with onPageStarted, which shows the progress view, so it stays visible
                // only while a page is loading.
                binding?.progressView?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding?.progressView?.visibility = View.VISIBLE
                // Repeats the return-URL handling at page start, so a return URL reached without
                // passing through shouldOverrideUrlLoading, such as one given to loadUrl directly,
                // still opens the receipt.
                if (url.toString().contains("go://axisnet")) {
                    if (type == Consta.balance || type == Consta.balanceNew) {
                        if (paymentName == Consta.shopeepay) {
                            val orderReference =
                                prefs.getStringValue(AxisnetTag.FROM_SHOPEEPAY_REFID.value)
                            openOrderReceipt(orderReference ?: "")
                        } else if (paymentName == Consta.dana) {
                            val orderReference =
                                prefs.getStringValue(AxisnetTag.DANA_MERCHANT_TRANS_ID.value)
                            openOrderReceipt(orderReference ?: "")
                        }
                    } else {
                        val orderReference =
                            prefs.getStringValue(AxisnetTag.DANA_MERCHANT_TRANS_ID.value)


                        openOrderReceipt(orderReference ?: "")


                        // requireActivity and requireContext throw IllegalStateException once the
                        // fragment is detached, which this catch absorbs after the receipt has
                        // already been started.
                        try {
                            appsFlayerHelper.trackPurchase(
                                serviceId,
                                type,
                                packageData.name,
                                if (packageData.price == packageData.price_disc) packageData.price else packageData.price_disc,
                            )

                            val paymentActivity = requireActivity()

                            // The stored msisdn is normalized, then salted and hashed; a null hash
                            // becomes an empty string.
                            val phoneHashed = CryptoTool.hashWithSalt(
                                Utils.normalizeToLocal(
                                    prefs.msisdn ?: "",
                                ),
                            ) ?: ""


                            val responseCode = prefs.getResponseCode(HttpURLConnection.HTTP_OK)

                            val service_name = prefs.screenName!!


                            // Milliseconds divided by 1000 and truncated, for example
                            // 1234567890123 ms becomes 1234567890 seconds.
                            val purchaseTimestampSeconds =
                                (System.currentTimeMillis() / 1000).toInt()

                            val transactionId = prefs.positionPurchase!!

                            firebaseHelper.trackPaymentEvent(
                                paymentActivity,
                                phoneHashed,
                                responseCode,
                                service_name,
                                purchaseTimestampSeconds,
                                Consta.SUCCESS,
                                transactionId,
                            )


                            val pagePath = ConstaPageView.dana
                            val subPage = ConstaPageView.paymentReceipt
                            val activity = requireActivity()
                            val context = requireContext()
                            pageView(pagePath, subPage, activity, context)
                        } catch (e: java.lang.IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        binding?.webView?.webChromeClient = WebChromeClient()
        // Clearing history and cache before the first load makes back navigation begin at this
        // payment page and keeps earlier cached pages from being reused.
        binding?.webView?.clearHistory()
        binding?.webView?.clearCache(true)


        // Balance flows take their start URL from the navigation arguments; other flows read
        // DANA_URL from preferences, and when that is null nothing is loaded.
        if (type == Consta.balance || type == Consta.balanceNew) {
            val deeplinkUrl = DanaPaymentFragmentArgs.fromBundle(requireArguments()).deeplinkUrl
            binding?.webView?.loadUrl(deeplinkUrl)
        } else {
            val strDanaURL = prefs.getStringValue(AxisnetTag.DANA_URL.value)
            if (strDanaURL != null) {
                binding?.webView?.loadUrl(strDanaURL)
            }
        }
        binding?.webView?.requestFocus(View.FOCUS_DOWN)
        binding?.webView?.canGoBack()
        // Handles the hardware back key on release while the WebView has focus, consuming it only
        // when there is history to go back to.
        binding?.webView?.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.action == MotionEvent.ACTION_UP
            ) {
                if (binding?.webView != null && binding?.webView?.canGoBack() == true) {
                    binding?.webView?.goBack()
                    return@OnKeyListener true
                }
            }


            false
        })


        // Registered with viewLifecycleOwner, so the dispatcher drops it when the fragment's view
        // is destroyed; with no WebView history left it navigates up instead.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding?.webView != null && binding?.webView?.canGoBack() == true) {
                    binding?.webView?.goBack()
                } else {


                    this@DanaPaymentFragment.findNavController().navigateUp()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


        // Records the page view for opening the payment screen.
        val page = ConstaPageView.paymentConfirm
        val subPage = ConstaPageView.paymentReceipt
        val activity = requireActivity()
        val context = requireContext()
        pageView(page, subPage, activity, context)
    }

    override fun onClick(view: View?) {}

    /**
     * Dials at once when permission is held; otherwise the request result is handled in
     * onRequestPermissionsResult.
     */
    private fun requestCallPermissionAndDial() {
        if (hasCallPermission()) {
            dialAndTrack()
        } else {
            requestPermissions(callPermissions, callPermissionRequestCode)
        }
    }

    private fun hasCallPermission(): Boolean {
        // Below API 23 permissions are granted at install time, so the check is skipped.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE,
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == callPermissionRequestCode) {
            // Handle call phone permission
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialAndTrack()
            } else {
                Toast.makeText(
                    requireContext(),
                    "The app was not allowed to call.",
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    /**
     * Dials the saved phoneNumber and logs the page view under the help sub-page.
     */
    private fun dialAndTrack() {
        dialNumber(phoneNumber)

        val pagePath = ConstaPageView.dana
        val subPage = ConstaPageView.getBantuanDana()
        val activity = requireActivity()
        val context = requireContext()
        pageView(pagePath, subPage, activity, context)
    }

    private fun openDanaApp(url: String) {
        // The extension receives both the URL and the package id from OtherAppsPackage.DANA; only
        // ActivityNotFoundException is caught here.
        try {
            openAppDeeplink(
                url,
                OtherAppsPackage.DANA.id,
            )
        } catch (e: ActivityNotFoundException) {
            // Dana app is not installed: show its store page instead
            binding?.webView?.loadUrl("https://play.google.com/store/apps/details?id=id.dana")
        }
    }

    private fun dialNumber(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        startActivity(dialIntent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (resources.configuration.uiMode != resources.configuration.uiMode) {
                super.onConfigurationChanged(newConfig)
            }
        } else {
            super.onConfigurationChanged(newConfig)
        }
    }

    /**
     * OrderReceiptActivity receives the reference under the key "reference_id"; an empty string is
     * passed when preferences held none.
     */
    private fun openOrderReceipt(referenceId: String) {
        val intent = Intent(requireContext(), OrderReceiptActivity::class.java)
        intent.putExtra("reference_id", referenceId)
        startActivity(intent)
    }

    /**
     * Elapsed time is whole seconds since prefs.danaTime, for example a difference of 90500 ms
     * gives "90" after integer division.
     */
    private fun pageView(page: String, subPage: String, activity: Activity, context: Context) {
        val timeDana = prefs.danaTime

        val elapsedTime = (System.currentTimeMillis() - timeDana) / 1000


        firebaseHelper.trackPageView(
            ConstaPageView.dana,
            page,
            subPage,
            elapsedTime.toString(),
            activity,
            context,
        )
    }

    override fun onPause() {
        super.onPause()
        // Stores the moment the user leaves this screen under AxisnetTag.Dana.
        prefs.putLongByName(AxisnetTag.Dana.value, System.currentTimeMillis())
    }
}
