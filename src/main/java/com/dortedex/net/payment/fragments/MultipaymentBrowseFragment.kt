/*
 * Hosts a payment provider's web checkout in a WebView and turns the provider's receipt redirect
 * into an order status lookup. Navigation arguments are read in onActivityCreated, which sets the
 * logo, loads the checkout page and attaches observers to the order view model. When the WebView
 * is about to open the receipt URL, handleReceiptRedirect cancels that load, stores the
 * transaction id and asks the view model for the order status. The observers then hide the loading
 * dialog and either open the receipt activity with that id or show a toast.
 */
package com.dortedex.net.payment.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.features.order.enums.OrderStatusEnum
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.BrowseDataPayment
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.fragments.PackageFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import kotlinx.android.synthetic.main.fragment_kredivo_browse.*
import utils.AppUtils
import javax.inject.Inject
import com.dortedex.net.BrowseFragmentArgs

class MultipaymentBrowseFragment : BaseFragment() {

    private val remoteConfig by lazy { RemoteConfig }

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var orderVm: OrderViewModel

    /**
     * Source of the mobile and desktop checkout URLs; it becomes an empty BrowseDataPayment when
     * the argument is absent, so setupWebView may find no URL to load.
     */
    private lateinit var browseData: BrowseDataPayment
    lateinit var paymentMethod: String
    private lateinit var selectedPackage: Package
    private var phoneNumber = ""
    private var paymentType = ""
    private var fromNumber = ""
    private var fromPackageType = ""
    /**
     * Written in handleReceiptRedirect and read later by orderStatusObserver, so the receipt opens
     * with the id from the last intercepted redirect; it is empty when the redirect had no trx_id.
     */
    private var referenceId = ""

    /**
     * Reports the time since the timestamp stored in prefs in whole seconds, using integer
     * division, so 4500 ms gives 4.
     */
    private fun sendPaymentTracking(pageName: String, pageType: String, pageLocation: String, activity: Activity, context: Context) {
        val endTime = System.currentTimeMillis()
        val duration = (endTime - prefs.getLastPageTimestamp()) / 1000
        firebaseHelper.trackPageView(pageName, pageType, pageLocation, duration.toString(), activity, context)
    }

    override fun setContentView(): Int = R.layout.fragment_kredivo_browse

    override fun initUI() { }

    override fun initListener() {
        iconClose.setOnClickListener(this)
        tvOut.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // Every field is read from the same bundle, and the nullable arguments fall back to empty
        // model objects instead of failing.
        browseData = BrowseFragmentArgs.fromBundle(requireArguments()).browseData ?: BrowseDataPayment()
        paymentMethod = BrowseFragmentArgs.fromBundle(requireArguments()).method
        paymentType = BrowseFragmentArgs.fromBundle(requireArguments()).type
        phoneNumber = BrowseFragmentArgs.fromBundle(requireArguments()).phoneNum
        fromNumber = BrowseFragmentArgs.fromBundle(requireArguments()).fromNumber
        selectedPackage = BrowseFragmentArgs.fromBundle(requireArguments()).packageData ?: Package()
        fromPackageType = BrowseFragmentArgs.fromBundle(requireArguments()).fromPackageType
        // prefs and orderVm are assigned here, before sendPaymentTracking and the observers below
        // use them, so these steps must stay in this order.
        prefs = SharedPreferencesHelper(requireContext())
        orderVm = OrderViewModel(requireActivity().application)
        // Depends on paymentMethod being set above.
        updatePaymentLogo()
        setupWebView()

        // Enabled from the start and tied to viewLifecycleOwner, so while the view exists a back
        // press shows the confirm dialog instead of leaving the page.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showCloseConfirmDialog()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val properties = PackageFragment.properties
        properties.addAttribute("type", Consta.PM_KREDIVO)
        PackageFragment.properties.addAttribute("kredivo_browse", Consta.PM_KREDIVO)
        var viewName = ConstaPageView.getPageViewNameInstallment()
        val viewPage = ConstaPageView.getPageViewInstallment()
        val loc = ConstaPageView.getPageViewLocationInstallment()

        sendPaymentTracking(viewName, viewPage, loc, requireActivity(), requireContext())

        // getOrderStatus reports through these two LiveData values, and both observers hide the
        // loading dialog that handleReceiptRedirect shows.
        orderVm.orderStatusView.observe(viewLifecycleOwner, orderStatusObserver)

        orderVm.errorOrderStatus.observe(viewLifecycleOwner, errorStatusObserver)
    }

    // Intercepts the receipt redirect and checks the order status instead of loading it
    private fun handleReceiptRedirect(url: String, trxId: String?): Boolean {
        if (url.contains("checkout.example/receipt")) {
            showDialogLoading(true)
            orderVm.getOrderStatus(trxId ?: "")
            // A missing trx_id stores an empty string, which openOrderReceipt still sends as the
            // extra.
            referenceId = trxId ?: ""
            return true
        }
        return false
    }

    private fun updatePaymentLogo() {
        // Any other method leaves the image that the layout defines.
        if (paymentMethod == Consta.PM_KREDIVO) {
            imgKredivo.setImageResource(R.drawable.ic_kredivo)
        } else if (paymentMethod == Consta.PM_AKULAKU) {
            imgKredivo.setImageResource(R.drawable.ic_akulaku)
        }
    }

    private fun setupWebView() {
        // Without a mobile URL nothing loads at first, and a desktop URL is tried only through
        // onReceivedError.
        val mobileUrl = browseData.mobileWebCheckoutUrl
        if (mobileUrl != null) {
            webBrowse.loadUrl(mobileUrl)
        }

        webBrowse.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the text "null", which never matches the receipt check, so
                // the WebView loads the URL as usual.
                val url = request?.url.toString()
                // Opaque URIs such as mailto: are skipped because getQueryParameter throws on
                // them; they give a null trx_id.
                val trxId = request?.url?.takeIf { it.isHierarchical }?.getQueryParameter("trx_id")
                return handleReceiptRedirect(url, trxId)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Falls back to the desktop checkout URL only when the main frame fails, the failing
            // page is not already that URL, and it is set and valid; a thrown
            // exception is logged, not rethrown.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                try {
                    val desktopErrUrl = browseData.desktopWebCheckoutUrl
                    if (request?.isForMainFrame == true && request.url?.toString() != desktopErrUrl &&
                        desktopErrUrl != null && AppUtils.isValidURL(desktopErrUrl)) {
                        webBrowse.loadUrl(desktopErrUrl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // JavaScript and DOM storage are turned on for the checkout page, and the wide viewport
        // with overview mode fits desktop-width pages to the screen.
        webBrowse.settings.javaScriptEnabled = true
        webBrowse.settings.domStorageEnabled = true
        webBrowse.settings.loadWithOverviewMode = true
        webBrowse.settings.useWideViewPort = true
        webBrowse.settings.builtInZoomControls = true
        webBrowse.settings.displayZoomControls = false
    }

    /**
     * Clicks are routed by comparing view identity with the synthetic view references.
     */
    override fun onClick(v: View?) {
        when (v) {
            iconClose -> showCloseConfirmDialog()
            tvOut -> { }
        }
    }

    private fun showCloseConfirmDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_confirm_close_kredivo_browse)
        // Because the dialog cannot be cancelled, back presses and outside touches do nothing, and
        // only its two controls close it.
        dialog.setCancelable(false)
        val txvReturn = dialog.findViewById<AppCompatTextView>(R.id.txvOutKredivo)
        val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancleCloseKredivo)

        // The dialog is dismissed before navigating so it is not left attached to a view that is
        // going away.
        txvReturn.setOnClickListener {
            dialog.dismiss()
            navigateToHome()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }

        // The dialog fills the window over a transparent background.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(R.color.transparant)
        dialog.show()
    }

    private fun navigateToHome() {
        // Goes to the home destination whether or not the checkout has finished.
        findNavController().navigate(R.id.action_beranda)
    }

    /**
     * Any non-null status opens the receipt, whatever its value. A null status shows the message
     * held in errorOrderStatus, or an empty toast if no message is there.
     */
    private val orderStatusObserver = Observer<OrderStatusEnum?> { ose ->
        showDialogLoading(false)
        if (ose == null) {
            showToast(requireContext(), orderVm.errorOrderStatus.value?.second ?: "")
        } else {
            openOrderReceipt(referenceId)
        }
    }

    /**
     * Shows the message part of the error pair and ignores its Int part.
     */
    private val errorStatusObserver = Observer<Pair<Int, String>?> { pair ->
        showDialogLoading(false)
        showToast(requireContext(), pair?.second ?: "")
    }

    private fun openOrderReceipt(referenceId: String) {
        // OrderReceiptActivity receives the id under the "reference_id" extra key.
        val i = Intent(requireContext(), OrderReceiptActivity::class.java)
        i.putExtra("reference_id", referenceId)
        startActivity(i)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
