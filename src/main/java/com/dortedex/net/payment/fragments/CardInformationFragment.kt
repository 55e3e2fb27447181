/*
 * Collects card number, expiry, CVV and holder name for a package purchase, turns the card into a
 * token through XenditViewModel, then submits the payment and opens the receipt screen. Pressing
 * the pay button calls createToken. The token arrives on responseToken, whose observer calls
 * submitPayment, which picks one of three payment calls by the navigation argument type. A
 * response on responseCard leads to navigateToReceipt, while token or card errors hide the loading
 * dialog and show a toast. The package, target phone number and type are lateinit fields filled
 * from navigation arguments in onActivityCreated, and submitPayment and navigateToReceipt read
 * them from there.
 */
package com.dortedex.net.payment.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.VaResponse
import com.dortedex.net.payment.viewmodel.XenditViewModel
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.xendit.Models.Card
import utils.AppUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_card_information.*
import com.dortedex.net.payment.fragments.CardInformationFragmentArgs
import com.dortedex.net.payment.fragments.CardInformationFragmentDirections

@Suppress("DEPRECATION")
class CardInformationFragment : BaseFragment() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var xenditViewModel: XenditViewModel

    /**
     * Built from the form only when the pay button passes validation, and used only for the
     * createToken call.
     */
    private lateinit var cardInfo: Card
    private lateinit var packageData: com.dortedex.net.ui.homePage.buyPackage.models.Package
    /**
     * Target phone number, compared with the stored MSISDN when logging whether the buyer is
     * paying for their own number.
     */
    private lateinit var toPhoneNum: String
    /**
     * Selects which payment call submitPayment makes and is forwarded to the receipt screen.
     */
    private lateinit var type: String

    // Named observers
    private val loadingObserver = Observer<Boolean> { isLoading ->
        onLoadingChanged(isLoading)
    }

    /**
     * Moves the flow from tokenization to the payment request once a token arrives.
     */
    private val tokenObserver = Observer<String> { token ->
        submitPayment(token)
    }

    private val tokenErrorObserver = Observer<String?> { errorMsg ->
        showTokenError(errorMsg)
    }

    /**
     * A card payment response sends the user to the receipt screen.
     */
    private val cardResponseObserver = Observer<VaResponse> { response ->
        navigateToReceipt(response)
    }

    private val cardErrorObserver = Observer<String> { errorMsg ->
        showCardError(errorMsg)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_card_information
    }

    override fun initUI() {
    }

    override fun initListener() {
        ivBack.setOnClickListener(this)
        tvPembelianInfo.setOnClickListener(this)
        icInfoCvv.setOnClickListener(this)
        btnBayar.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        tvBarTitle.text = getString(R.string.informasi_kartu)

        // These assignments replace the injected values, and a fresh view model is built each time
        // this method runs.
        prefs = SharedPreferencesHelper(requireContext())
        xenditViewModel = XenditViewModel(requireActivity().application)

        // Fall back to an empty Package when no package was passed
        packageData = CardInformationFragmentArgs.fromBundle(requireArguments()).getPackage() ?: Package()
        // Phone number and type come from the same arguments bundle but, unlike the package, have
        // no fallback.
        toPhoneNum = CardInformationFragmentArgs.fromBundle(requireArguments()).getPhoneNum()
        type = CardInformationFragmentArgs.fromBundle(requireArguments()).getType()

        // Shows the discounted price, the same amount that createToken receives.
        tvTotalPayment.text = AppUtils.formatPrice(
            packageData.price_disc.toDouble(),
            Consta.currencyCode()
        )

        // Observers are bound to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed. The named observer fields keep one instance per fragment.
        xenditViewModel.loadingToken.observe(viewLifecycleOwner, loadingObserver)
        xenditViewModel.responseToken.observe(viewLifecycleOwner, tokenObserver)
        xenditViewModel.throwableToken.observe(viewLifecycleOwner, tokenErrorObserver)
        xenditViewModel.responseCard.observe(viewLifecycleOwner, cardResponseObserver)
        xenditViewModel.throwableCard.observe(viewLifecycleOwner, cardErrorObserver)

        pageView(
            ConstaPageView.cardInformationContentName(),
            ConstaPageView.cardInformationContentType(),
            requireActivity(),
            requireContext()
        )
    }

    override fun onClick(v: View) {
        when (v) {
            // Both the back icon and the purchase info text return to the previous screen.
            ivBack, tvPembelianInfo -> findNavController().navigateUp()
            icInfoCvv -> showCvvInfoDialog(requireContext())
            btnBayar -> {
                if (isFormFilled()) {
                    val expiryDate = etCardExp.text.toString()

                    // Expiry is expected as MMYYYY. For 052022 the month is 05 and the year 2022.
                    // Shorter input stops here with a field error, and characters past the sixth
                    // are ignored by the substrings below.
                    if (expiryDate.length < 6) {
                        etCardExp.error = "Data Kurang Ex.052022"
                        return
                    }

                    cardInfo = Card(
                        etCardNumber.text.toString(),
                        expiryDate.substring(0, 2),
                        expiryDate.substring(2, 6),
                        etCardCvv.text.toString()
                    )

                    // Starts tokenization with the card and the discounted price. The result comes
                    // back later through tokenObserver, not from this call.
                    xenditViewModel.createToken(cardInfo, packageData.price_disc)

                    // firebase logs
                    firebaseHelper.logPaymentAttempt(
                        requireActivity(),
                        CryptoTool.encrypt(AppUtils.sanitize(prefs.getMsisdn() ?: "")) ?: "",
                        (prefs.getMsisdn() ?: "") == toPhoneNum,
                        CryptoTool.encrypt(AppUtils.sanitize(toPhoneNum)) ?: "",
                        packageData.id,
                        packageData.name,
                        if (packageData.price == packageData.price_disc) packageData.price else packageData.price_disc,
                        Consta.paymentSource()
                    )

                    // Logged right after createToken starts, before any token or payment result
                    // has arrived.
                    firebaseHelper.logPaymentResult(
                        requireActivity(),
                        CryptoTool.encrypt(AppUtils.sanitize(prefs.getMsisdn() ?: "")) ?: "",
                        if (packageData.price == packageData.price_disc) packageData.price else packageData.price_disc,
                        Consta.paymentSource()
                    )
                } else {
                    // Shown when any of the four fields is empty. No token is requested in that
                    // case.
                    AppUtils.showEmojiToast(
                        requireContext(),
                        layoutRootCard,
                        getString(R.string.lengkapi_data),
                        resources.getResourceEntryName(R.drawable.emoji_sad),
                        Consta.emojiSadErrorStyle()
                    )
                }
            }
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // Shows the loading dialog on each loadingToken emission. navigateToReceipt,
        // showTokenError and showCardError hide it again.
        showDialogLoading(true)
    }

    private fun submitPayment(token: String) {
        val cardNumber = etCardNumber.text.toString()
        // The form check in onClick keeps the card number non-empty, so first() has a digit to
        // read.
        val cardType = cardNumber.first()
        val second = cardNumber.substring(0, 1)

        when {
            cardType == '5' || cardType == '4' || second == "37" -> {
                // Within this branch the type picks the call: either credit card type goes to
                // paymentCreditCard, either MCCM type goes to paymentMccmCreditCardDebitCard, and
                // any other type goes to paymentPackageCreditCardDebitCard.
                if (type == Consta.creditCardType() || type == Consta.creditCardTypeAlt()) {
                    xenditViewModel.paymentCreditCard(
                        requireContext(),
                        token,
                        packageData.id,
                        toPhoneNum
                    )
                } else if (type == Consta.mccmCreditCardType() || type == Consta.mccmCreditCardTypeAlt()) {
                    // A null or empty MCCM_SERVICE_ID on the package falls back to the default
                    // service id from Consta.
                    val serviceIdMccm = if (packageData.MCCM_SERVICE_ID.isNullOrEmpty())
                        Consta.defaultMccmServiceId()
                    else
                        packageData.MCCM_SERVICE_ID

                    xenditViewModel.paymentMccmCreditCardDebitCard(
                        requireContext(),
                        serviceIdMccm,
                        packageData.id,
                        type,
                        token,
                        toPhoneNum,
                        Consta.mccmPaymentKey()
                    )
                } else {
                    // Empty strings fill the two arguments that this route does not supply.
                    xenditViewModel.paymentPackageCreditCardDebitCard(
                        requireContext(),
                        packageData.id,
                        "",
                        type,
                        token,
                        toPhoneNum,
                        ""
                    )
                }
            }

            else -> {
                // Card numbers not matched above are routed by type through the same three calls.
                if (type == Consta.creditCardType() || type == Consta.creditCardTypeAlt()) {
                    xenditViewModel.paymentCreditCard(
                        requireContext(),
                        token,
                        packageData.id,
                        toPhoneNum
                    )
                } else if (type == Consta.mccmCreditCardType() || type == Consta.mccmCreditCardTypeAlt()) {
                    val serviceIdMccm = if (packageData.MCCM_SERVICE_ID.isNullOrEmpty())
                        Consta.defaultMccmServiceId()
                    else
                        packageData.MCCM_SERVICE_ID

                    xenditViewModel.paymentMccmCreditCardDebitCard(
                        requireContext(),
                        serviceIdMccm,
                        packageData.id,
                        type,
                        token,
                        toPhoneNum,
                        Consta.mccmPaymentKey()
                    )
                } else {
                    xenditViewModel.paymentPackageCreditCardDebitCard(
                        requireContext(),
                        packageData.id,
                        "",
                        type,
                        token,
                        toPhoneNum,
                        ""
                    )
                }
            }
        }
    }

    /**
     * Hides the loading dialog before leaving. It then passes type, package, payment source and
     * phone number to the receipt screen through the generated navigation action.
     */
    private fun navigateToReceipt(response: VaResponse?) {
        showDialogLoading(false)

        val direction = CardInformationFragmentDirections.actionCardInformationFragmentToPaymentReceiptFragment()
        direction.apply {
            setType(this@CardInformationFragment.type)
            setPackageData(this@CardInformationFragment.packageData)
            setPaymentMethod(Consta.paymentSource())
            setPhoneNum(toPhoneNum)
        }
        navigate(direction)
    }

    private fun isFormFilled(): Boolean {
        // toString() never returns null, so isNullOrEmpty only tests for empty text here, and
        // whitespace-only input counts as filled.
        return !etCardNumber.text.toString().isNullOrEmpty() &&
                !etCardExp.text.toString().isNullOrEmpty() &&
                !etCardCvv.text.toString().isNullOrEmpty() &&
                !etPemegangKartu.text.toString().isNullOrEmpty()
    }

    private fun pageView(contentName: String, contentType: String, activity: Activity, context: Context) {
        // Elapsed time is whole seconds since the stored timestamp, by integer division. For
        // example, 12500 ms gives "12".
        val sessionTime = System.currentTimeMillis() - prefs.getLastPageTimestamp()
        val timeSpent = sessionTime / 1000
        firebaseHelper.trackPageView(
            ConstaPageView.pageViewEvent(),
            contentType,
            contentName,
            "$timeSpent",
            activity,
            context
        )
    }

    override fun onPause() {
        super.onPause()
        // Records when this screen was left, under the CardInformation tag.
        prefs.putLongByName(AxisnetTag.CardInformation.value, System.currentTimeMillis())
    }

    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showCvvInfoDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_info_cvv)
        // Not cancelable, so back presses and outside taps do not close it. Only the close layout
        // dismisses it.
        dialog.setCancelable(false)
        dialog.findViewById<ConstraintLayout>(R.id.layoutCloseDialog).setOnClickListener {
            dialog.dismiss()
        }

        val window = dialog.window
        // The window fills the screen with a transparent background, so only the dialog layout is
        // visible over the page.
        window!!.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawableResource(R.color.transparant)

        dialog.show()
    }

    private fun showTokenError(errorMsg: String?) {
        // A null or blank message falls back to the generic payment-failed string.
        val msg = errorMsg ?: ""
        showDialogLoading(false)
        showToast(
            requireContext(),
            msg.ifBlank { getString(R.string.pembayaran_gagal_coba_lagi) }
        )
    }

    private fun showCardError(errorMsg: String) {
        showDialogLoading(false)
        // The error text is shown as given, with no fallback for an empty message.
        showToast(requireContext(), errorMsg)
    }
}
