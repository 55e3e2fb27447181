/*
 * Shows a virtual-account payment detail screen for a package and starts the payment request when
 * the pay button is pressed. onActivityCreated reads the navigation arguments, wires one shared
 * set of observers to three families of view-model LiveData, and fills the bank name, price, logo
 * and information list. onClick then sends the request to one of three view-model calls, chosen by
 * the virtual-account type argument, and logs purchase analytics. Whichever call answers,
 * onVaResponse serializes the result and moves to the pay screen, and onVaError shows a toast.
 * State fields are set in onActivityCreated, so click handling relies on that having run first.
 */
package com.dortedex.net.payment.fragments

import adapters.InformationAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.payment.models.ProductPayMethod
import com.dortedex.net.payment.models.VaResponse
import com.dortedex.net.payment.viewmodel.XenditViewModel
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.highlights.fragments.HighlightsWebview
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dortedex.net.R.id as ViewIds
import javax.inject.Inject
import com.dortedex.net.payment.fragments.DetailVaFragmentArgs
import com.dortedex.net.payment.fragments.DetailVaFragmentDirections
import paymentdata.PaymentPageData
import utils.AppUtils

class DetailVaFragment : BaseFragment() {

    // ───── injections ─────
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Reassigned with a direct constructor call in onActivityCreated, so the instance used at
     * runtime is the one built there.
     */
    @Inject
    lateinit var viewModel: XenditViewModel

    /**
     * Scoped to the activity, so payment data set here can be read by the confirm screen after
     * navigating back to it.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    // ───── state ─────
    private lateinit var selectedPackage: Package
    /**
     * The chosen bank channel; its endpoint, name, icon and information list drive both the
     * display and the request.
     */
    private lateinit var payment: Payment
    private lateinit var phoneNumber: String
    /**
     * Compared against the Consta type values in onClick to choose which of the three payment
     * calls is made.
     */
    private lateinit var vaType: String
    /**
     * Only forwarded into PaymentPageData when the user changes the payment method.
     */
    private var isRecurring: Boolean = false
    private lateinit var payMethod: ProductPayMethod

    // ───── observers ─────
    private val responseObserver = Observer<VaResponse> { onVaResponse(it) }
    /**
     * One observer per kind is shared by the default, package and MCCM LiveData, so every request
     * path ends in the same handlers.
     */
    private val loadingObserver = Observer<Boolean> { onVaLoading(it) }
    private val throwableObserver = Observer<String> { onVaError(it) }

    // ───── page-view analytics ─────
    private fun pageView(screen: String, key: String, activity: Activity, ctx: Context) {
        // The elapsed time is whole seconds from integer division, for example 4,500 ms gives "4",
        // and it is passed as a string.
        val start = prefs.getLastPageTimestamp()
        val time = (System.currentTimeMillis() - start) / 1000
        firebaseHelper.logPageView(ConstaPageView.pageViewEvent(), key, screen, "$time", activity, ctx)
    }

    // ───── API callbacks ─────
    private fun onVaResponse(response: VaResponse) {
        // Hides the loading dialog before leaving the screen.
        showDialogLoading(false)
        navigate(
            DetailVaFragmentDirections
                .actionDetailVaFragmentToPayVaFragment().apply {
                    dataPackage = selectedPackage
                    // The response goes to the next screen as a JSON string argument, not as an
                    // object.
                    jsonVa = Gson().toJson(response)
                }
        )
    }

    private fun onVaError(error: String) {
        // Hides the loading dialog before the toast, so the error does not stay behind it.
        showDialogLoading(false)
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
    }

    private fun onVaLoading(isLoading: Boolean) {
        showDialogLoading(true)
    }

    // ───── BaseFragment lifecycle ─────
    override fun setContentView(): Int = R.layout.fragment_detail_va

    override fun initUI() {

    }

    override fun initListener() {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvChangePayment).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTerms).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.btnPay).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.imgBack).setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // Replaces the injected helper, so reads in onPause and onClick use this instance.
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = XenditViewModel(requireActivity().application)

        // ─── get args ───
        vaType = DetailVaFragmentArgs.fromBundle(requireArguments()).type
        isRecurring = DetailVaFragmentArgs.fromBundle(requireArguments()).isRecurring
        // A missing payMethod argument falls back to a default ProductPayMethod instead of staying
        // null.
        payMethod = DetailVaFragmentArgs.fromBundle(requireArguments()).payMethod ?: ProductPayMethod()

        // ─── live-data ───
        viewModel.run {
            // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
            // and are added again when it is recreated.
            responseVa.observe(viewLifecycleOwner, responseObserver)
            loadingVa.observe(viewLifecycleOwner, loadingObserver)
            throwableVa.observe(viewLifecycleOwner, throwableObserver)

            responsePackageVa.observe(viewLifecycleOwner, responseObserver)
            loadingPackageVa.observe(viewLifecycleOwner, loadingObserver)
            throwablePackageVa.observe(viewLifecycleOwner, throwableObserver)

            responseMccmVa.observe(viewLifecycleOwner, responseObserver)
            loadingMccmVa.observe(viewLifecycleOwner, loadingObserver)
            throwableMccmVa.observe(viewLifecycleOwner, throwableObserver)
        }

        // The !! throws if the dataPackage or dataVa argument is missing, so callers must always
        // supply both.
        selectedPackage = DetailVaFragmentArgs.fromBundle(requireArguments()).dataPackage!!
        payment = DetailVaFragmentArgs.fromBundle(requireArguments()).dataVa!!
        phoneNumber = DetailVaFragmentArgs.fromBundle(requireArguments()).phoneNum

        requireView().findViewById<AppCompatTextView>(ViewIds.tvBankName).text = payment.name
        // The terms string is parsed as HTML, so any markup in the resource is shown as styled
        // text.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTerms).text = HtmlCompat.fromHtml(
            getString(R.string.dengan_menekan_tombol_lanjut),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The price is converted to Double and formatted with the currency format from Consta.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvPrice).text =
            AppUtils.formatPrice(selectedPackage.price.toDouble(), Consta.currencyFormat())

        // The bank placeholder is shown while the icon loads or when it cannot be loaded.
        Glide.with(requireContext()).load(payment.icon).placeholder(R.drawable.ic_payment_bank)
            .into(requireView().findViewById<AppCompatImageView>(ViewIds.imgBankLogo))

        // A null or empty information list goes to the run branch and hides the heading instead of
        // setting up an empty list.
        payment.informations?.takeIf { it.isNotEmpty() }?.let {
            requireView().findViewById<RecyclerView>(ViewIds.rvInformation).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = InformationAdapter(payment.informations!!, Consta.paymentChannel())
            }
        } ?: run {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtPaymentInformation).visibility =
                View.GONE
        }

        // ─── analytics ───
        pageView(
            ConstaPageView.detailVaPage(),
            ConstaPageView.detailVaPageClass(),
            requireActivity(),
            requireContext()
        )
    }

    // ───── click handlers ─────
    override fun onClick(view: View?) {
        when {
            // Each branch fetches the view by id again and compares references, so only the four
            // views registered in initListener match.
            view == requireView().findViewById<AppCompatTextView>(ViewIds.tvChangePayment) -> {
                // Sends the default VA type, the phone argument and the current package to the
                // shared HomeViewModel before returning to confirmation.
                homeViewModel.setPaymentPageData(
                    PaymentPageData(
                        virtualAccountType = Consta.vaTypeDefault(),
                        codeNumber = DetailVaFragmentArgs.fromBundle(requireArguments()).phoneNum,
                        dataPackage = selectedPackage,
                        isRecurring = isRecurring,
                        paymentChannel = Consta.paymentChannel()
                    )
                )

                navigate(
                    DetailVaFragmentDirections
                        .actionDetailVaFragmentToPaymentConfirmFragment()
                )
            }
            view == requireView().findViewById<AppCompatTextView>(ViewIds.tvTerms) -> {
                requireActivity().startActivity(
                    Intent(activity, HighlightsWebview::class.java)
                        .putExtra(
                            AxisnetTag.ExtraFrom.value,
                            AxisnetTag.ExtraTermPrivacy.value
                        )
                )
            }
            view == requireView().findViewById<AppCompatButton>(ViewIds.btnPay) -> {
                // Rewrites the endpoint host. For "x.staging.api/trxpackages.staging.y", the text
                // before "api" is "x.staging.", which becomes "x.prod-mig-". The text after
                // "trxpackages." is "staging.y", which becomes "y". Together they give
                // "x.prod-mig-y".
                val endpoint = if (payment.endpoint.contains("staging", true))
                    payment.endpoint.substringBefore("api")
                        .replace(".staging", "") + "prod-mig-"
                else
                    payment.endpoint.substringBefore("api") + "prod-mig-"

                val baseUrl = if (payment.endpoint.contains("staging", true))
                    payment.endpoint.substringAfter("trxpackages.")
                        .replace("staging.", "")
                else
                    payment.endpoint.substringAfter("trxpackages.")

                // The rewritten URL is used only for the default type, and only when
                // statusTestingNewCluster is the string "true". In every other case
                // payment.endpoint is used unchanged.
                val endPointUrl = endpoint + baseUrl
                // The default type goes to the plain VA call. Any type other than default and the
                // two MCCM types goes to the package call, and the two MCCM types go to the MCCM
                // call.
                if (vaType == Consta.vaTypeDefault() && vaType != Consta.vaTypeSecondary()) {
                    viewModel.paymentVirtualAccount(
                        requireContext(),
                        selectedPackage.id,
                        if (AxisnetHelpers().statusTestingNewCluster == "true") endPointUrl else payment.endpoint,
                        phoneNumber
                    )
                } else if (vaType != Consta.vaTypeMccm() && vaType != Consta.vaTypeMccmSecondary()) {
                    viewModel.paymentPackageVirtualAccount(
                        requireContext(),
                        selectedPackage.id,
                        vaType,
                        payment.endpoint,
                        phoneNumber
                    )
                } else {
                    // A null or empty MCCM_SERVICE_ID on the package is replaced by the Consta
                    // default ID.
                    viewModel.paymentMccmVirtualAccount(
                        requireContext(),
                        selectedPackage.MCCM_SERVICE_ID.takeIf { !it.isNullOrEmpty() }
                            ?: Consta.defaultMccmServiceId(),
                        selectedPackage.id,
                        vaType,
                        payment.endpoint,
                        phoneNumber
                    )
                }

                /* ----------------- firebase ----------------- */
                if (!payment.name.isNullOrEmpty()) {
                    // Names containing "BRI" in any letter case log both the purchase detail and
                    // the payment event. Other names log only the payment event.
                    if (payment.name.contains("BRI", true)) {
                        // A missing stored MSISDN becomes an empty string before formatting, and a
                        // null encryption result becomes an empty string.
                        val msisdnEnc = CryptoTool
                            .encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: ""))
                            .orEmpty()
                        // True when the stored number and the target number match after both are
                        // formatted, meaning the buyer is paying for their own line.
                        val selfPurchase =
                            AppUtils.formatMsisdn(prefs.getMsisdn() ?: "") == AppUtils.formatMsisdn(phoneNumber)
                        val payloadEnc = CryptoTool
                            .encrypt(AppUtils.formatMsisdn(phoneNumber))
                            .orEmpty()
                        val clean = Consta.paymentLabelPrefix() + " " + payment.name
                        // Both price arguments pick price when it equals price_disc and price_disc
                        // otherwise, so the value logged always equals price_disc. The package
                        // name is passed twice.
                        firebaseHelper.logPurchaseDetail(
                            requireActivity(),
                            msisdnEnc,
                            selfPurchase,
                            payloadEnc,
                            selectedPackage.name,
                            selectedPackage.name,
                            if (selectedPackage.price == selectedPackage.price_disc) selectedPackage.price
                            else selectedPackage.price_disc,
                            clean
                        )
                        firebaseHelper.logPurchasePayment(
                            requireActivity(),
                            CryptoTool
                                .encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: ""))
                                .orEmpty(),
                            if (selectedPackage.price == selectedPackage.price_disc) selectedPackage.price
                            else selectedPackage.price_disc,
                            clean
                        )
                    } else {
                        firebaseHelper.logPurchasePayment(
                            requireActivity(),
                            CryptoTool
                                .encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: ""))
                                .orEmpty(),
                            if (selectedPackage.price == selectedPackage.price_disc) selectedPackage.price
                            else selectedPackage.price_disc,
                            Consta.paymentLabelPrefix() + " " + payment.name
                        )
                    }
                }
            }

            view == requireView().findViewById<AppCompatImageView>(ViewIds.imgBack) -> {
                // Returns to the previous destination without setting any payment data.
                findNavController().navigateUp()
            }
        }
    }

    // ───── lifecycle ─────
    override fun onPause() {
        super.onPause()
        // Saves the time the user left this screen under the DetailVa tag each time the fragment
        // pauses.
        prefs.savePageTime(AxisnetTag.DetailVa.value, System.currentTimeMillis())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
