/*
 * Shows a pay-at-outlet invoice built from the fragment arguments. A new order passed as JSON is
 * used first; otherwise the pending status is converted into the same order model. With neither
 * argument nothing is bound. The buttons open the outlet map or cancel the order, and any cancel
 * reply navigates back.
 */
package com.dortedex.net.ui.homePage.buyPackage.melderen

import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.ui.binding.MelderenPaymentBinding
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenStatusResponse

/**
 * The invoice of an order paid at an outlet (Home's payAtOutlet and meldeRenInvoiceFragment pages): the amount, the
 * code the outlet takes, the outlets near the user, and cancelling the order.
 */
class MeldeRenInvoiceFragment : BaseBindingFragment<MelderenPaymentBinding>(MelderenPaymentBinding::inflate) {

    /**
     * The view model is created on first use, inside onActivityCreated, when the activity is
     * attached and requireActivity succeeds.
     */
    private val meldeRenViewModel by lazy { MeldeRenViewModel(requireActivity().application) }

    /** The new order (payAtOutlet: meldeRenOrder, as JSON) or the pending one Home shows (dataMelderenStatus). */
    private fun order(): MeldeRenOrderResponse? {
        // A blank JSON string counts as absent and falls through to the status argument.
        arguments?.getString("meldeRenOrder")?.takeIf { it.isNotBlank() }?.let { return Utils.fromJsonClass(it, MeldeRenOrderResponse::class.java) }
        val d = (arguments?.getSerializable("dataMelderenStatus") as? MeldeRenStatusResponse)?.data ?: return null
        // The status data's fields are copied into an order so that both sources render through
        // the same code.
        return MeldeRenOrderResponse(d.amount, d.created_at, d.expiredTime, d.msisdn, d.orderCode, d.orderId, d.productName, d.serviceId, d.codeDigit)
    }

    override fun onActivityCreated() {
        val order = order() ?: return
        binding?.run {
            toolbar.setToolbarTitle(getString(R.string.lbl_feature_melderen))
            toolbar.setOnBackClickListener { findNavController().navigateUp() }
            // An amount that does not parse as a number shows as 0.0.
            headerView.setupView(order.amount.toDoubleOrNull() ?: 0.0)
            headerView.setText(getString(R.string.melderen_note))
            melderenData.setView(order)
            titleText.text = getString(R.string.melderen_payment_code, order.codeDigit)
            subtitleText.text = getString(R.string.melderen_pay_before, order.expiredTime)
            primaryButton.setup(text = getString(R.string.cari_toko_terdekat)) {
                startActivity(Intent(requireContext(), MeldeRenMapActivity::class.java))
            }
            secondaryButton.setup(text = getString(R.string.batal)) {
                // The cancel request is sent with the order's id, and its result arrives through
                // the LiveData observed below.
                meldeRenViewModel.cancelMeldeRen(requireContext(), "", order.orderId)
            }
        }
        // Any emitted value navigates up, without checking its content. The observer is tied to
        // the view's lifecycle, so it stops when the view is destroyed.
        meldeRenViewModel.getResponseMeldeRenCancel().observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }
}
