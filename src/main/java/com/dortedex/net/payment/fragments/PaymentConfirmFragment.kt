/*
 * Confirms a balance purchase with an OTP. onActivityCreated reads the product, the target number
 * and the ids from the activity-scoped HomeViewModel, shows the name and price, and observes the
 * fragment-scoped PaketDetailViewModel. confirm chooses a listener by Consta.isFromZenvaVik, opens
 * DialogOTP and requests the matching OTP. Errors from the OTP and buy calls become toasts, and a
 * bought package shows its name and closes this screen. refreshConfirmButton and forwardMessage
 * let other code enable the button and show a message.
 */
package com.dortedex.net.payment.fragments

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dortedex.net.customViews.DialogOTP
import com.dortedex.net.databinding.FragmentPaymentConfirmBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.ProductPayMethod
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import utils.AppUtils

/**
 * Confirms a balance purchase, a game token or a package for another number, with the OTP the
 * server sends; the purchase then goes back to the screen that opened this one.
 */
class PaymentConfirmFragment : BaseBindingFragment<FragmentPaymentConfirmBinding>(FragmentPaymentConfirmBinding::inflate) {
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Assigned only in confirm; reading it before the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogOTP: DialogOTP
    val paketDetailViewModel: PaketDetailViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    val inputMethodManager get() = requireContext().getSystemService(InputMethodManager::class.java)

    var paketData = Package()
    var targetNumber = ""
    var packageId = ""
    var gameProductId = ""
    var selectedPayMethod: ProductPayMethod? = null

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        val page = homeViewModel.paymentPageData
        // The package picked in Home wins over the page's own. With neither, an empty Package lets
        // the bindings below run without null checks.
        paketData = homeViewModel.selectedPackage ?: page?.dataPackage ?: Package()
        // A page without a phone falls back to its codeNumber; with no page at all the result is
        // empty.
        targetNumber = page?.phone ?: page?.codeNumber.orEmpty()
        // The page's numeric productId wins; without it the package's own id is used.
        packageId = page?.productId?.toString() ?: paketData.id
        gameProductId = homeViewModel.selectedZenvaVik?.id?.toString().orEmpty()
        binding?.tvPackageName?.text = paketData.name
        // Any commas from formatCurrency become dots, so a returned 10,000 reads Rp10.000.
        binding?.tvPrice?.text = "Rp" + AppUtils.formatCurrency(paketData.price_disc.toString()).replace(",", ".")
        binding?.btnConfirm?.setOnClickListener { confirm() }
        paketDetailViewModel.throwableOtp.observe(viewLifecycleOwner) { showToast(requireContext(), it) }
        paketDetailViewModel.throwableBuy.observe(viewLifecycleOwner) { showToast(requireContext(), it) }
        paketDetailViewModel.responseBuy.observe(viewLifecycleOwner) {
            showToast(requireContext(), it.name)
            // Leaving right after the toast returns the user to the screen that opened this one.
            findNavController().popBackStack()
        }
    }

    private fun confirm() {
        // The flag is read at tap time, and the same flag chooses the OTP request below, so the
        // listener and the request always match.
        val listener = if (Consta.isFromZenvaVik) ZenvaVikOtpListener(this, requireContext()) else BuyOtherOtpListener(this, requireContext())
        dialogOTP = DialogOTP(requireContext(), listener, requireActivity())
        if (Consta.isFromZenvaVik) paketDetailViewModel.getZenvaVikOtp(requireContext()) else paketDetailViewModel.buyPackageOtherOTP(AppUtils.getDeviceId())
        dialogOTP.show()
    }

    fun refreshConfirmButton(isActive: Boolean) {
        binding?.btnConfirm?.isEnabled = isActive
    }

    fun forwardMessage(message: String?) {
        binding?.tvMessage?.text = message
    }
}
