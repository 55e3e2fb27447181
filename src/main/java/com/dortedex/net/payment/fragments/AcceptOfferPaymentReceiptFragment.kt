package com.dortedex.net.payment.fragments

import android.view.View
import com.dortedex.net.databinding.FragmentReceiptBinding
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dynatrace.android.callback.Callback
import com.google.gson.Gson
import javax.inject.Inject
import com.dortedex.net.PaymentReceiptFragmentArgs
import navigation.startDestination as navigate

/**
 * Accept Offer — Payment Receipt Fragment.
 *
 * Reads the package, type, phone number and description from the navigation
 * arguments and binds the package data to the receipt view.
 */
class AcceptOfferPaymentReceiptFragment : BaseBindingFragment<FragmentReceiptBinding>(
    FragmentReceiptBinding::inflate
) {

    // =========================================================================
    // 1. Fields
    // =========================================================================

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /** Package from nav args. */
    private lateinit var paketData: Package

    /** Payment type string from nav args. */
    private var paymentType: String = ""

    /** Phone number from nav args. */
    private var phoneNumber: String = ""

    /** Description from nav args. */
    private var description: String = ""

    private val gson = Gson()

    // =========================================================================
    // 2. Initialization
    // =========================================================================

    override fun onActivityCreated() {
        // Reassigns the helper here, so bindPackageData below reads the MSISDN through this
        // instance whatever injection supplied.
        prefs = SharedPreferencesHelper(requireContext())

        // Extract nav args directly.
        val args = PaymentReceiptFragmentArgs.fromBundle(requireArguments())
        paymentType = args.type
        phoneNumber = args.phoneNum

        // Fall back to an empty package when none was passed.
        paketData = args.packageData ?: Package()
        description = args.desc

        // Show the current date in the receipt.
        binding?.tvDate?.text = Utils.formatNow("dd MMM yyyy | HH:mm")

        // Must run after paketData is assigned, since reading a lateinit before assignment throws.
        bindPackageData(paketData)
    }

    // =========================================================================
    // 3. View Binding
    // =========================================================================

    /**
     * Binds the formatted package data to the receipt views.
     */
    private fun bindPackageData(pPackage: Package?) {
        binding?.apply {
            // Only a price of exactly 0 takes the free branch. That branch sets the price text
            // alone and leaves the name and phone views as laid out.
            if (pPackage?.price == 0) {
                // Free item — show localized "free" label.
                tvPrice.text = getString(R.string.en_label_free)
            } else {
                // Format currency in Indonesian locale.
                tvPrice.text = Utils.formatCurrency(pPackage?.price?.toDouble()!!, "id")
                // Package name and volume summary line.
                tvPackageName.text = "${pPackage?.name} ${pPackage?.volume}"
                // Phone number the transaction was applied to.
                tvPhoneNumber.text = prefs.getMsisdn()
            }
        }
    }

    // =========================================================================
    // 4. Listeners
    // =========================================================================

    override fun initListener() {
        binding?.btnBackToHome?.setOnClickListener(this)
        binding?.btnClose?.setOnClickListener(this)
    }

    // =========================================================================
    // 5. Event Handler
    // =========================================================================

    override fun onClick(v: View?) {
        // ENTER and EXIT are paired through finally, so EXIT runs even when navigation throws.
        Callback.onClick_ENTER(v)
        try {
            // The branches compare the clicked view against the binding's current buttons. A click
            // from any other view does nothing.
            when (v) {
                binding?.btnBackToHome -> {
                    // Return to home (Beranda).
                    navigate(AcceptOfferPaymentReceiptFragmentDirections.actionAcceptOfferReceiptFragmentToActionBeranda())
                }

                // The purchase-flow flag is cleared before navigating, and it is cleared even when
                // there is no destination to open.
                binding?.btnClose -> {
                    // Exit flow: reset the flag, then open the Compass destination (the transaction history).
                    Consta.setPurchaseFlowActive(false)
                    // When compass or its destination is null, the fragment stays where it is.
                    compass?.openHistory()?.let {
                        requireActivity().navigate(it)
                    }
                }
            }
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
