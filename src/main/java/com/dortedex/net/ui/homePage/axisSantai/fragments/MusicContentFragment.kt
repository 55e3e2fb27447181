/*
 * Shows one music item passed in as a JSON navigation argument: it parses the JSON into Data,
 * loads the item's url in an embedded WebView and fills a subscribe card. During setup it observes
 * the view model's subscription response, requests that response and shows a loading dialog. The
 * dialog closes when the page finishes loading or the fragment pauses. The observer keeps the
 * entries whose kategori contains "joox", gathers their packages and writes the first package's
 * description and price into the terms text. The subscribe button opens
 * VoucherSubscriptionActivity with the first kept entry and logs an analytics event keyed by a
 * hashed msisdn.
 */
package com.dortedex.net.ui.homePage.axisSantai.fragments

import viewutils.ViewVisibilityHelper
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.config.OtherAppsPackage
import com.dortedex.net.customViews.PartnerLoadingDialog
import com.dortedex.net.databinding.ActivitySelnovelWebViewContentBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.openAppDeeplink
import com.dortedex.net.features.entertainment.ui.activities.VoucherSubscriptionActivity
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.EntertainmentPackage
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.google.gson.Gson
import javax.inject.Inject
import app.fragment.args.MusicContentFragmentArgs

class MusicContentFragment : BaseBindingFragment<ActivitySelnovelWebViewContentBinding>(MusicContentFragmentInflater) {

    @Inject
    lateinit var evm: EntertainmentViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private var loadingDialog: PartnerLoadingDialog? = null
    /**
     * Holds only the "joox" entries from the latest subscription response. The observer replaces
     * this list on each emission, and the subscribe button reads its first element.
     */
    var entertainments: MutableList<Entertainment> = mutableListOf()
    /**
     * Holds the packages gathered from every detail of every kept entry. The observer clears and
     * refills this list in place, so outside code can read it but cannot swap it for another list.
     */
    var entertainmentPackages: MutableList<EntertainmentPackage> = mutableListOf()
        private set

    override fun initListener() {
        binding?.btnBack?.setOnClickListener(this)
    }

    /**
     * Builds new helper and view model instances here, which replaces whatever the injected fields
     * held.
     */
    override fun onActivityCreated() {
        // Initialize dependencies
        prefs = SharedPreferencesHelper(requireContext())
        evm = EntertainmentViewModel(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)

        val args = MusicContentFragmentArgs.fromBundle(requireArguments())
        val jsonContent = args.dataContent

        // If dataContent is empty, none of the setup runs: there is no subscription request, no
        // loading dialog and no page load.
        if (jsonContent.isNotEmpty()) {
            val data = Gson().fromJson(jsonContent, Data::class.java)
            // Runs before the UI setup so the loading dialog is already showing when the page
            // starts loading. onPageFinished then closes it.
            setupEntertainment()
            setupUiElements(data)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding?.btnBack) {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        binding?.webViewContent?.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        dismissLoadingDialog()
        super.onPause()
    }

    private fun setupEntertainment() {
        evm.responseSubscription.observe(viewLifecycleOwner, subscriptionObserver)
        evm.getEntertainmentSub()
        showLoadingDialog()
    }

    /**
     * Gives the WebView a fixed height from the _300sdp dimension. It hides the generic
     * description and bottom card and shows the music description block instead.
     */
    private fun setupUiElements(data: Data) = binding?.run {
        webViewContent.layoutParams = webViewContent.layoutParams.apply {
            height = resources.getDimensionPixelSize(R.dimen._300sdp)
        }
        layoutBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_background))
        viewHeader.setBackgroundResource(R.drawable.bg_badge_new)
        ViewVisibilityHelper.hide(viewDescContent)
        ViewVisibilityHelper.hide(inlcBottomCard.root)
        ViewVisibilityHelper.show(viewMusicDesc)

        btnSubscribe.setOnClickListener { handleVoucherClick() }
        tvContentName.text = data.contentName
        // tvDesc is set only when desc is non-null and non-empty. Otherwise the text from the
        // layout stays.
        data.desc?.takeIf { it.isNotEmpty() }?.let { tvDesc.text = data.desc }

        setupWebView(data)
    }

    /**
     * Enables JavaScript and DOM storage, allows media to autoplay without a tap and accepts mixed
     * content in compatibility mode.
     */
    private fun setupWebView(data: Data) {
        binding?.webViewContent?.apply {
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = false
                mediaPlaybackRequiresUserGesture = false
                domStorageEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            setBackgroundColor(Color.BLACK)
            loadUrl(data.url)

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    dismissLoadingDialog()
                }

                // Both overloads delegate to handleUrlRedirection, so links behave the same on
                // older and newer API levels.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return handleUrlRedirection(view, url) ?: true
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return handleUrlRedirection(view, request.url.toString()) ?: true
                }
            }
        }
    }

    private fun handleUrlRedirection(view: WebView?, url: String?): Boolean? {
        url?.let {
            return when {
                it.contains("market://") || it.contains("wemusic://") -> {
                    launchExternalApp(it)
                    true
                }
                else -> {
                    view?.loadUrl(it)
                    true
                }
            }
        }
        return true
    }

    private fun launchExternalApp(url: String) {
        val packageId = OtherAppsPackage.JOOX.id
        openAppDeeplink(url, packageId)
    }

    /**
     * The analytics event is logged whether or not a voucher screen opened. A null msisdn becomes
     * an empty string before it is normalized and hashed with salt.
     */
    private fun handleVoucherClick() {
        if (entertainments.isNotEmpty()) {
            startActivity(
                Intent(requireContext(), VoucherSubscriptionActivity::class.java).apply {
                    putExtra("entertainment_data", entertainments.firstOrNull())
                }
            )
        } else {
            Utils.showErrorDialog(
                requireActivity(),
                getString(R.string.ada_gangguan_lbl),
                getString(R.string.error_message_global),
                resources.getResourceEntryName(R.drawable.graphic_warning)
            )
        }

        firebaseHelper.logMusicSubscribeEvent(
            requireActivity(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty()
        )
    }

    /**
     * Nulling the reference makes repeat calls from onPageFinished and onPause do nothing.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showLoadingDialog() {
        loadingDialog = PartnerLoadingDialog().apply {
            setLoadingText(this@MusicContentFragment.requireContext().getString(R.string.selnovel_loading))
            show(this@MusicContentFragment.childFragmentManager, "")
        }
    }

    /**
     * Matching ignores case. For example, a kategori of "JOOX Premium" lowercases to "joox
     * premium" and is kept, while "Video" is dropped.
     */
    private val subscriptionObserver = object : Observer<ResponseEntertainmentSubscription?> {
        override fun onChanged(value: ResponseEntertainmentSubscription?) {
            entertainments.clear()
            entertainments = value?.entertainment
                ?.filter { it.kategori.lowercase().contains("joox") }
                ?.toMutableList()
                ?: mutableListOf()

            entertainmentPackages.clear()
            entertainments.forEach { entertainment ->
                entertainment.details.forEach { detail ->
                    detail.entertaiment_package?.takeIf { it.isNotEmpty() }?.forEach { entertainmentPackages.add(it) }
                }
            }

            if (entertainmentPackages.isNotEmpty()) {
                // Only the first package feeds the terms text. A missing price falls back to "0"
                // before it is formatted as rupiah.
                val price = entertainmentPackages.firstOrNull()?.price ?: "0"
                val description = entertainmentPackages.firstOrNull()?.description.orEmpty()
                binding?.tvTerms?.text = HtmlCompat.fromHtml(
                    getString(R.string.txt_entertain_term, description, Utils.formatRupiahPrefixed(price)),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }
}
