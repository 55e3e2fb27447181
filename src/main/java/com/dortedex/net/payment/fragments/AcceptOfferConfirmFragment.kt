/*
 * Fragment that confirms acceptance of an offered package. In onActivityCreated it builds its own
 * preferences helper and view model, reads the package and campaign list from the navigation
 * arguments, and fills in the package name, remaining balance, description, price and phone
 * number. Tapping confirm encrypts a JSON payload, calls getAcceptOffer and observes four LiveData
 * streams. A "success" response navigates to the receipt screen with the same package, any other
 * message is toasted, and the loading and error streams drive the loading dialog.
 */
package com.dortedex.net.payment.fragments

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentAcceptOfferConfirmBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.notification.viewModel.NotificationViewModel
import javax.inject.Inject
import com.dortedex.net.payment.fragments.AcceptOfferConfirmFragmentArgs
import responses.AcceptOfferResponse

class AcceptOfferConfirmFragment :
    BaseBindingFragment<FragmentAcceptOfferConfirmBinding>(FragmentAcceptOfferConfirmBinding::inflate) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var notificationViewModel: NotificationViewModel

    lateinit var paketData: Package
    private var campaignIdList: String = ""

    override fun setContentView(): Int {
        return R.layout.fragment_accept_offer_confirm
    }

    override fun onActivityCreated() {
        // These assignments replace whatever was injected into the two fields.
        prefs = SharedPreferencesHelper(requireContext())
        notificationViewModel =
            NotificationViewModel((requireActivity().application))
        // Dots are removed before parsing, e.g. "10.000" becomes "10000", which is then formatted
        // as currency with the "id" locale.
        val extraBalance = prefs.getExtraBalance()?.replace(".", "")
        // A missing packageData argument falls back to a default Package, so later reads of
        // paketData do not fail on null.
        paketData = AcceptOfferConfirmFragmentArgs.fromBundle(requireArguments()).packageData ?: Package()
        campaignIdList = AcceptOfferConfirmFragmentArgs.fromBundle(requireArguments()).type
        binding?.apply {
            header.headerTitle.text = getString(R.string.notification_accept_offer)
            packageName.text = paketData.name
            balanceText.text = "Saldo tersisa ${Utils.formatCurrency(extraBalance!!.toDouble(),"id")}"
            descText.text = paketData.desc
            priceText.text = Utils.formatCurrency(paketData.price.toDouble(), "id")
            msisdnText.text = prefs.getMsisdn()!!
        }

        binding?.confirmButton?.setOnClickListener {
            val payload =
                Utils.encryptWithSaltKey("{\"campaignID\":\"${paketData.id}\", \"campaignIdList\":\"${campaignIdList}\"}")
            prefs.getExtraBalance()!!.replace(".", "").toInt()
            Log.d("CEKACCEPTOFFER", "onClick: ")
            notificationViewModel.getAcceptOffer(
                requireContext(),
                payload ?: "",
                notificationViewModel.prefs.getConstaL3Value()!!
            )
            // Observers are bound to viewLifecycleOwner, so they stop receiving updates once the
            // view is destroyed.
            notificationViewModel.acceptOfferMCCMResponse.observe(
                viewLifecycleOwner,
                acceptOfferObserver
            )
            notificationViewModel.loadingacceptOfferMCCM.observe(
                viewLifecycleOwner,
                loadingObserver
            )
            notificationViewModel.acceptOfferMCCMError.observe(
                viewLifecycleOwner,
                errorObserver
            )
            notificationViewModel.acceptOfferMCCMMessage.observe(
                viewLifecycleOwner,
                messageObserver
            )

        }

    }

    override fun initListener() {

    }

    override fun initUI() {

    }

    override fun onClick(view: View?) {

    }

    private val acceptOfferObserver =
        Observer<AcceptOfferResponse> {
            // Only the exact lowercase string "success" counts as accepted.
            if (it.response.responseMessage == "success") {
                val action =
                    AcceptOfferConfirmFragmentDirections.actionAcceptOfferFragmentToAcceptOfferReceiptFragment()
                // The receipt screen gets the type "MCCM" along with the package's description, id
                // and full data.
                action.setType("MCCM")
                action.setDesc(paketData.desc ?: "")
                action.setPackageId(paketData.id)
                action.setPackageData(paketData)
                findNavController().navigate(action)
            } else {
                Toast.makeText(
                    requireContext(),
                    it.response.responseMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    private val loadingObserver =
        Observer<Boolean> {
            if (it){
                showDialogLoading(true)
            }else{
                showDialogLoading(false)
            }
        }

    private val messageObserver =
        Observer<String> {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

    private val errorObserver =
        Observer<Boolean> {
            // The error stream only closes the loading dialog; the text the user sees comes
            // through messageObserver.
            if (it){
                showDialogLoading(false)
            }
        }

}
