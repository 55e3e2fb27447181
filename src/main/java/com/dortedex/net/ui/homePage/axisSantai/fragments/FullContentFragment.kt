/*
 * Plays one piece of content in an embedded WebView and offers a subscribe action for it.
 * onActivityCreated reads the navigation arguments, parses the JSON content into Data, fills the
 * title, name and description, decides whether the subscription panel shows, loads the video
 * iframe and starts a delayed view report. Tapping subscribe registers three observers on the view
 * model, starts getEntertainmentSub and logs an analytics event. The response observer then
 * filters the returned list by the lowercase type kept in category and opens either a voucher
 * screen or the lifestyle product list. CustomWebChromeClient moves full-screen video into the
 * activity's decor view and back, switching system UI flags and orientation.
 */
package com.dortedex.net.ui.homePage.axisSantai.fragments

import zalbetia.ZalbetiaParams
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.entertainment.ui.activities.VoucherSubscriptionActivity
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.utility.UIHelper
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.dortedex.net.databinding.ActivityRekreaxisWebViewContentBinding
import java.util.Locale
import javax.inject.Inject
import app.fragment.args.FullContentFragmentArgs
import viewutils.ViewVisibilityHelper

/**
 * The binding is reached through safe calls throughout, so each view update is skipped rather than
 * crashing whenever the base class reports no binding.
 */
class FullContentFragment :
    BaseBindingFragment<ActivityRekreaxisWebViewContentBinding>(ActivityRekreaxisWebViewContentBinding::inflate) {

    @Inject
    lateinit var evm: EntertainmentViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Assigned in onActivityCreated before the click listeners are attached. Its type drives both
     * the category filter and the choice of analytics event on subscribe.
     */
    private lateinit var santaiRes: ResponseAxisSantai
    /**
     * Written on each subscribe click before the request is issued, and read by responseObserver
     * to match kategori values.
     */
    private var category: String = ""

    override fun initListener() {
        binding?.ivBack?.setOnClickListener(this)
        binding?.layoutSubscription?.btnSubscribe?.setOnClickListener(this)
    }

    /**
     * Setup runs in a fixed order: layout flags, helper objects, arguments, then views. When
     * dataContent is empty, the content steps are skipped and only the listeners are attached.
     */
    override fun onActivityCreated() {
        requireActivity().window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Both fields are reassigned here, so every later use in this fragment goes through these
        // instances.
        evm = EntertainmentViewModel(requireActivity().application)
        prefs = SharedPreferencesHelper(requireActivity())
        firebaseHelper = FirebaseHelper(requireActivity().application)

        val resultContent = FullContentFragmentArgs.fromBundle(requireArguments()).dataContent
        val santai = FullContentFragmentArgs.fromBundle(requireArguments()).axisRes
        // A missing axisRes becomes a default ResponseAxisSantai, so later reads of type need no
        // null check.
        santaiRes = santai ?: ResponseAxisSantai()
        if (resultContent.isNotEmpty()) {
            // Gson throws on malformed JSON, so a bad dataContent fails here before any view is
            // filled.
            val data = Gson().fromJson(resultContent, Data::class.java)

            // Exact, case-sensitive match: "Live" swaps the title for the live badge, while "live"
            // takes the else branch and shows as plain title text.
            if (data.tittleContent == "Live") {
                binding?.tvLive?.let { ViewVisibilityHelper.instance.show(it) }
                binding?.tvTitle?.let { ViewVisibilityHelper.instance.hide(it) }
            } else {
                binding?.tvLive?.let { ViewVisibilityHelper.instance.hide(it) }
                binding?.tvTitle?.let { ViewVisibilityHelper.instance.show(it) }
                binding?.tvTitle?.text = data.tittleContent
            }
            binding?.tvContentName?.text = data.contentName
            // An empty description leaves whatever text the layout already holds.
            if (data.desc.isNotEmpty()) {
                binding?.tvDesc?.text = data.desc
            }

            bindContent(data)
            loadVideoContent(data)
            // The view report is scheduled only when content was present.
            startRefreshCounter()
        }

        initListener()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.ivBack -> findNavController().popBackStack()
            binding?.layoutSubscription?.btnSubscribe -> {
                // For example, type "Genflix" gives category "genflix", which is later matched
                // against lowercase kategori values.
                category = santaiRes.type.lowercase(Locale.getDefault())

                // These observers are the same instances each time and use the view lifecycle as
                // owner, so LiveData ignores repeated registration on later clicks.
                evm.loadingSubscription.observe(viewLifecycleOwner, loadingObserver)
                evm.responseSubscription.observe(viewLifecycleOwner, responseObserver)
                evm.throwableSubscription.observe(viewLifecycleOwner, throwableObserver)
                // This block runs right after the request starts; the result itself arrives only
                // through the observers registered above.
                evm.getEntertainmentSub().let {
                    var microServiceId = ""
                    val msisdn =
                        Utils.normalizeToLocal(prefs.msisdn ?: "")
                    val hashedMsisdn = CryptoTool.hashWithSalt(
                        msisdn
                    )
                    // If hashing returns null, microServiceId stays empty and is still passed to
                    // the tracker.
                    hashedMsisdn?.let {
                        microServiceId = it
                    }
                    // Matching uppercases the type, so "vidio" and "Vidio" both hit VIDIO. Any
                    // other type logs no event.
                    when (santaiRes.type.uppercase(Locale.getDefault())) {
                        "SUSHIROLL" -> {
                            firebaseHelper.trackSushirollSubscribe(
                                requireActivity(),
                                microServiceId
                            )
                        }
                        "GENFLIX" -> {
                            firebaseHelper.trackGenflixSubscribe(
                                requireActivity(),
                                microServiceId
                            )
                        }
                        "VIDIO" -> {
                            firebaseHelper.trackVidioSubscribe(
                                requireActivity(),
                                microServiceId
                            )
                        }
                        "VIU" -> {
                            firebaseHelper.trackViuSubscribe(
                                requireActivity(),
                                microServiceId
                            )
                        }
                    }
                    // Set on every subscribe click, whatever the type.
                    Consta.setEntertainmentSubscribeClicked(true)
                }
            }
        }
    }

    private val loadingObserver = Observer<Boolean> {
        // Delegates to showDialogLoading from the base class for both true and false values.
        showDialogLoading(it)
    }

    /**
     * Keeps entries whose lowercase kategori contains category and opens the first one. For
     * example, category "viu" matches kategori "VIU Premium". A null response, or no match, falls
     * through to the lifestyle products.
     */
    private val responseObserver = Observer<ResponseEntertainmentSubscription> {
        val listStandEvent: MutableList<Entertainment> = mutableListOf()
        it?.entertainment?.forEach { event ->
            val newEvent = event.kategori.lowercase(Locale.getDefault())

            if (newEvent.contains(category)) {
                listStandEvent.add(event)
            }
        }

        val standEvent = listStandEvent.firstOrNull()

        if (standEvent != null) {
            val intent = Intent(requireContext(), VoucherSubscriptionActivity::class.java)
            intent.putExtra("entertainment_data", standEvent)
            startActivity(intent)
        } else {
            openLifestyleProducts()
        }
    }

    /**
     * Opens the product list preset to the "lifestyle" category through the category_name extra.
     */
    private fun openLifestyleProducts() {
        val intent = Intent(requireContext(), ProductsActivity::class.java)
        intent.putExtra("category_name", "lifestyle")
        startActivity(intent)
    }

    /**
     * Shows the emitted message in an error dialog, passing the warning graphic by its resource
     * entry name rather than its id.
     */
    private val throwableObserver = Observer<String> {
        Utils.showErrorDialog(
            requireActivity(),
            getString(R.string.ada_gangguan_lbl),
            it,
            resources.getResourceEntryName(R.drawable.graphic_warning)
        )
    }

    companion object

    // Reports the content view to Zalbetia once the page has stayed open for three minutes
    private fun startRefreshCounter() {
        // viewLifecycleOwner throws when no view exists; the catch keeps that from crashing and
        // means no report is scheduled.
        try {
            val owner = viewLifecycleOwner
            // 60 × 3 × 1000 = 180000 ms, which is three minutes.
            UIHelper.instance.runAfterDelay((60L * 3 * 1000)) {
                // The owner is captured before the delay, so the check reads this view's
                // lifecycle. If that view is destroyed by the time the delay ends, nothing is
                // reported.
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    reportContentView()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportContentView() {
        // Sends the value currently held by ZalbetiaParams under the View_Content_SelnoVel key.
        ZalbetiaDigital.setCustomParameter("View_Content_SelnoVel", ZalbetiaParams.instance.getValue())
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent(data: Data) {
        // The subscription panel shows only for VOD content, as decided by isVodContent.
        binding?.layoutSubscription?.root?.visibility = if (isVodContent(data)) View.VISIBLE else View.GONE
        binding?.llEmptyState?.let { ViewVisibilityHelper.instance.hide(it) }
        // Wraps the content title between two localized strings, separated by spaces.
        binding?.layoutSubscription?.tvSubscriptionInfo?.text = "${getString(R.string.mekidari_content_subscription_1)} ${data.tittleContent} ${
            getString(R.string.mekidari_content_subscription_2)
        }"
    }

    /**
     * Called only from onPageFinished, so the subscribe button becomes enabled once the first page
     * load completes.
     */
    private fun enableActionButton() {
        binding?.layoutSubscription?.btnSubscribe?.isEnabled = true
    }

    /**
     * Case-insensitive check: "LIVE Match" and any title containing casciscus are not VOD, while
     * "Movie" is.
     */
    private fun isVodContent(data: Data): Boolean {
        return !data.tittleContent.lowercase().contains("casciscus") &&
                !data.tittleContent.lowercase().contains("live")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadVideoContent(data: Data) {
        with(binding?.webView) {
            this?.run {
                // The custom client handles full-screen video requests from the iframe.
                webChromeClient = CustomWebChromeClient()
                setLayerType(
                    View.LAYER_TYPE_HARDWARE,
                    null
                )
                settings.apply {
                    javaScriptEnabled = true
                    allowFileAccess = true // Aktifkan akses file jika diperlukan
                    mediaPlaybackRequiresUserGesture =
                        false // Auto-play tanpa interaksi user jika diperlukan
                    // A page loaded over HTTPS is never allowed to pull HTTP resources.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
                // The url is escaped so it cannot break out of the src attribute
                loadData(
                    "<iframe width=\"100%\" height=\"200\" src=\"${TextUtils.htmlEncode(data.url.orEmpty())}\"" + "frameborder=\"0\" allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>",
                    "text/html",
                    "utf-8"
                )
            }
        }

        // Assigned after loadData is issued; its page callbacks drive the loading label and the
        // subscribe button.
        binding?.webView?.webViewClient = object : WebViewClient() {
            // Handling the url web page to be open on webview
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                return false // return false to let the webview load the url itself.
            }

            // This request-based overload loads the URL itself and returns true, so navigation
            // stays inside this WebView.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Handling the url web page to be open on webview
                view.loadUrl(request.url.toString())
                return true // the url has already been loaded into the webview here.
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The null check skips the label update when the binding is gone by the time the
                // callback fires.
                if (binding?.tvLoading != null) {
                    binding?.tvLoading?.let { ViewVisibilityHelper.instance.show(it) }
                }
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                if (binding?.tvLoading != null) {
                    binding?.tvLoading?.let { ViewVisibilityHelper.instance.hide(it) }
                    // Enabling happens only while the binding still exists.
                    enableActionButton()
                }
            }
        }
    }

    /**
     * Inner class, so it can reach requireActivity and the fragment context. It keeps the
     * full-screen view, its callback, and the flags and orientation to restore.
     */
    private inner class CustomWebChromeClient : WebChromeClient() {
        private var customView: View? = null
        private var originalSystemUiVisibility = 0
        private var originalOrientation = 0
        private var customViewCallback: CustomViewCallback? = null
        /**
         * A poster is decoded only while a full-screen view is attached; otherwise null is
         * returned.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (customView == null) {
                null
            } else BitmapFactory.decodeResource(context?.resources, 2130837573)
        }

        @SuppressLint("SourceLockedOrientationActivity")
        override fun onHideCustomView() {
            try {
                (requireActivity().window.decorView as? FrameLayout)?.removeView(customView)
                customView = null
                requireActivity().window?.decorView?.systemUiVisibility =
                    originalSystemUiVisibility
                requireActivity().requestedOrientation = originalOrientation
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // A show request that arrives while a view is already attached closes the current one
            // instead of stacking a second.
            if (customView != null) {
                onHideCustomView()
                return
            }
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            customView = view
            // Flags are saved before being overridden below, so onHideCustomView can put them
            // back.
            originalSystemUiVisibility = requireActivity().window?.decorView?.systemUiVisibility ?: 0
            originalOrientation = requireActivity().requestedOrientation
            customViewCallback = callback
            (requireActivity().window?.decorView as? FrameLayout)?.addView(
                customView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            // Hides the status and navigation bars so the video fills the screen.
            requireActivity().window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }
}
