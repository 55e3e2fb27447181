package com.dortedex.net.payment.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentReceiptBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import com.google.gson.Gson

/**
 * The receipt Home's purchases end on (the single checkout, a built package, a card payment): what
 * was bought, for which number and at what price, from the arguments the paying page hands on.
 */
class PaymentReceiptFragment : BaseBindingFragment<FragmentReceiptBinding>(FragmentReceiptBinding::inflate) {

    override fun onActivityCreated() {
        val args = PaymentReceiptFragmentArgs.fromBundle(requireArguments())
        val cart = runCatching { Gson().fromJson(args.cartData, Array<Cart>::class.java).toList() }.getOrNull().orEmpty()
        val total = args.totalPrice.ifEmpty { args.packageData?.price_disc?.toString().orEmpty() }
        binding?.tvDate?.text = Utils.formatNow("dd MMM yyyy | HH:mm")
        binding?.tvPackageName?.text = cart.joinToString { it.name }.ifEmpty { args.packageData?.name.orEmpty() }
        binding?.tvPrice?.text = if (total.isEmpty()) "" else Utils.formatRupiahPrefixed(total)
        binding?.tvPhoneNumber?.text = args.phoneNumber.ifEmpty { args.phoneNum }.ifEmpty { args.msisdn }
    }

    override fun initListener() {
        binding?.btnBackToHome?.setOnClickListener(this)
        binding?.btnClose?.setOnClickListener(this)
    }

    /** Both buttons leave the receipt for Home. */
    override fun onClick(v: View?) {
        findNavController().navigate(R.id.beranda)
    }
}
