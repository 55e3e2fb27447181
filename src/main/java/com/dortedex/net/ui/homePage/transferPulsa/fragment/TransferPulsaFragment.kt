/*
 * Handles a phone-credit transfer screen: the user types or picks a recipient number, sets an
 * amount with the plus and minus buttons or by typing, and taps transfer. The amount is checked
 * against the stored extra balance and the number is validated, then
 * PaketDetailViewModel.checkCredit is called. Three LiveData observers react to its result:
 * loading shows a dialog, a response opens the payment confirmation screen with the returned
 * charge, and an error shows a red warning popup and logs a rating event. Separately, a
 * remote-config JSON decides whether the Play in-app review flow is requested when the view is
 * created.
 */
package com.dortedex.net.ui.homePage.transferPulsa.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.databinding.FragmentTransferPulsaBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.transferBalance.models.TransferBalanceDataModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.homePage.transferPulsa.models.ResponseCheckCreditModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson

import javax.inject.Inject

import confirmation.TransferConfirmationGenerator
import utils.AppUtils

import app.model2.InAppRatingModel as InAppRatingConfig

class TransferPulsaFragment : BaseBindingFragment<FragmentTransferPulsaBinding>(FragmentTransferPulsaBinding::inflate) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var vm: PaketDetailViewModel

    lateinit var reviewManager: ReviewManager

    private var reviewInfo: ReviewInfo? = null

    private val remoteConfig by lazy { RemoteConfig }

    /**
     * Lower bound enforced only by the minus button; a typed amount can still go below it.
     */
    private val minAmount = 5000

    /**
     * Amount added or removed by each plus or minus tap.
     */
    private val amountStep = 1000

    /**
     * Current amount in rupiah, kept in step with etAmount by its TextWatcher and the plus and
     * minus buttons, and read when checking balance, calling checkCredit, building the
     * confirmation model and logging events.
     */
    private var amount = 5000

    private val homeViewModel: HomeViewModel by activityViewModels()

    private val contactPermissions = arrayOf(android.Manifest.permission.READ_CONTACTS)

    /**
     * Reads the phone field again when the response arrives, so it uses whatever the field holds
     * then; a null from normalizeToLocal becomes an empty number.
     */
    private val creditObserver = Observer<ResponseCheckCreditModel> { response ->
        showDialogLoading(false)
        val fDNumber = Utils.normalizeToLocal(binding?.etPhoneNumber?.text?.toString() ?: "") ?: ""
        val transferBalanceDataModel = TransferBalanceDataModel(
            fDNumber,
            response.charge,
            amount
        )
        openTransferConfirmation(transferBalanceDataModel)
    }

    /**
     * Shows the dialog on every emission whatever the Boolean holds; the dialog is hidden again
     * only by the credit or error observer.
     */
    private val loadingObserver = Observer<Boolean> { showDialogLoading(true) }

    /**
     * The emitted String is the message shown in the popup; a rating event is logged after it.
     */
    private val errorObserver = Observer<String> { throwable ->
        showDialogLoading(false)
        showWarningPopup(requireContext(), requireView(), throwable, resources.getResourceEntryName(R.drawable.emoji_sad), Consta.warningType())
        triggerAppRating(requireActivity())
    }

    override fun setContentView() = R.layout.fragment_transfer_pulsa

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = SharedPreferencesHelper(requireContext())
        // Runs on each view creation, so the review check can repeat when the view is rebuilt.
        checkReviewEligibility()
    }

    private fun checkReviewEligibility() {
        try {
            val ratingConfig = getRatingConfig()
            // The review flow is requested only when the config parses and its update_sb flag is
            // true; the pending flag is cleared straight away, before the asynchronous review
            // request completes.
            if (ratingConfig != null && ratingConfig.update_sb) {
                activateReviewInfo()
                Consta.setAppRatingPending(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces prefs and vm with newly built instances; vm must be assigned before the observers
     * below are attached, because they subscribe to this instance's LiveData.
     */
    override fun onActivityCreated() {
        this.prefs = SharedPreferencesHelper(requireContext())
        this.vm = PaketDetailViewModel(requireActivity().application)
        this.firebaseHelper = FirebaseHelper(requireActivity().application)

        binding?.run {
            // Stays disabled until the phone field holds a non-blank value.
            btnTransfer.isEnabled = false
            etPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Both checks together mean "not blank": for example "   " disables the
                    // button, while " 08" enables it.
                    btnTransfer.isEnabled = s?.toString().orEmpty().isNotEmpty() && !s?.toString().orEmpty().isBlank()
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only ever enables; disabling comes from onTextChanged above.
                    if (s?.toString().orEmpty().isNotEmpty() && !s?.toString().orEmpty().isBlank()) {
                        btnTransfer.isEnabled = true
                    }
                }
            })



            // Grouping commas produced by formatRupiah are swapped for dots here and everywhere
            // the amount is shown.
            etAmount.setText(Utils.formatRupiah(minAmount.toString()).replace(",", "."))

            etAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val str = s?.toString() ?: ""
                    if (str.isNotBlank()) {
                        // The listener removes itself before setText and adds itself back after,
                        // otherwise setText would call afterTextChanged again without end.
                        etAmount.removeTextChangedListener(this)

                        // Dots are stripped first so the text is reformatted from raw digits, for
                        // example "10.0000" becomes "100000" before formatting.
                        val cleanString = Utils.formatRupiah(str.replace(".", ""))

                        // Puts the cursor at the end of the new text when its length is at most
                        // PriceFormatter.toPrice of the current length, and otherwise at the
                        // current length.
                        val savedSelection = if (cleanString.length <= PriceFormatter.toPrice(etAmount?.length())) {
                            cleanString.length
                        } else {
                            etAmount.length()
                        }

                        etAmount.setText(cleanString.replace(",", "."))

                        etAmount.setSelection(savedSelection)

                        etAmount.addTextChangedListener(this)

                        // toIntOrNull yields null when the digits overflow Int or other characters
                        // remain, and that null goes to PriceFormatter.toPrice.
                        amount = PriceFormatter.toPrice(cleanString.replace(",", "").replace(".", "").toIntOrNull())
                    } else {
                        etAmount.removeTextChangedListener(this)
                        etAmount.setText("")
                        etAmount.setSelection(0)
                        etAmount.addTextChangedListener(this)

                        // Clearing the field sets the amount to 0, which passes any balance check
                        // but is rejected by no check here.
                        amount = 0
                    }
                }
            })

            // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
            // and are added again on the next view.
            vm.run {

                loadingValidationBagiPulsa.observe(viewLifecycleOwner, loadingObserver)
                responseValidationBagiPulsa.observe(viewLifecycleOwner, creditObserver)
                throwableValidationBagiPulsa.observe(viewLifecycleOwner, errorObserver)
            }
        }
    }

    private val gson = Gson()

    /**
     * Checks that the fragment is still attached, then asks Play for review info asynchronously;
     * only a successful task stores it and launches the flow.
     */
    private fun activateReviewInfo() {
        try {
            if (!isAdded || activity == null || context == null) return


            try {
                reviewManager = ReviewManagerFactory.create(requireContext())
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    try {
                        if (task.isSuccessful) {
                            reviewInfo = task.result
                            startReviewFlow()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startReviewFlow() {
        try {
            // The callback can run after the fragment detaches, hence the repeated attachment
            // checks.
            if (reviewInfo == null || !isAdded || activity == null || context == null) return


            try {
                val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo!!)
                // The Play review API does not report whether a review was left, so completion in
                // any form is recorded as reviewed, with the current time stored.
                flow.addOnCompleteListener { task ->
                    try {
                        prefs.setAlreadyReview(true)
                        prefs.setStartTimeInAppReview(System.currentTimeMillis())
                        Consta.setAppRatingPending(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun triggerAppRating(activity: Activity) {
        // Logs a SHA-256 hash of the user's stored number, normalised, and the current amount; a
        // missing number or hash falls back to an empty string.
        firebaseHelper.logRatingEvent(activity, CryptoTool.sha256(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "", amount)
    }

    /**
     * Any failure reading or parsing the "in_app_rating_share_balance" value returns null, which
     * checkReviewEligibility treats as no review.
     */
    private fun getRatingConfig(): InAppRatingConfig? {
        return try {
            val config = remoteConfig.getString("in_app_rating_share_balance")
            gson.fromJson(config, InAppRatingConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun isValidNumber(number: String): Boolean {
        return AppUtils.isValidPhoneNumber(number)
    }

    override fun initUI() {

    }

    /**
     * The fragment itself is the listener for every button, and onClick tells them apart by view
     * identity.
     */
    override fun initListener() {
        binding?.run {
            btnContact.setOnClickListener(this@TransferPulsaFragment)
            btnMinus.setOnClickListener(this@TransferPulsaFragment)

            btnPlus.setOnClickListener(this@TransferPulsaFragment)

            btnBack.setOnClickListener(this@TransferPulsaFragment)

            btnTransfer.setOnClickListener(this@TransferPulsaFragment)
            bgTransferPulsa.setOnClickListener(this@TransferPulsaFragment)

        }
    }

    override fun onClick(v: View?) {
        binding?.run {
            when (v) {
                bgTransferPulsa ->  {
                    hideKeyboard(bgTransferPulsa)
                }
                btnContact -> {
                    // From Android M contacts access is a runtime permission; on older versions it
                    // is granted at install, so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(requireActivity(),
                                android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        ) {
                            openContact()
                        } else {
                            requestContactPermission()
                        }
                    } else {
                        openContact()
                    }
                }

                // For example amount 7000 becomes 6000, while 5500 would fall to 4500, below 5000,
                // so a toast is shown and the amount stays.
                btnMinus -> {
                    if (amount - amountStep < minAmount) {
                        Toast.makeText(requireContext(), getString(R.string.minimum_value_required_5000), Toast.LENGTH_SHORT).show()
                    } else {
                        amount -= amountStep
                        etAmount.setText(Utils.formatRupiah(amount.toString()).replace(",", "."))
                    }
                }

                btnPlus -> {
                    // The first and last branches both add one step; the amount is left unchanged
                    // only once it has reached 99,999,900.
                    if (Utils.formatRupiah(amount.toString()).replace(",", ".").length >= 10 && amount < 99999900) {
                        amount += amountStep
                    } else if (amount >= 99999900) {
                        amount *= 1
                    } else {
                        amount += amountStep
                    }

                    // Setting the text fires the amount watcher, which parses amount again from
                    // the formatted text.
                    etAmount.setText(Utils.formatRupiah(amount.toString()).replace(",", "."))
                }

                btnBack -> {
                    findNavController().navigateUp()
                    hideKeyboard(btnBack)
                }

                btnTransfer -> {
                    // Requires a stored extra balance of digits and dot separators; a missing
                    // value throws here, for example "10.000" becomes 10000.
                    val extraBalance = prefs.getExtraBalance()?.replace(".", "")!!

                    // With a balance of 10000, any amount up to 10000 continues to number checks;
                    // larger amounts show the insufficient-credit popup.
                    if (extraBalance.toInt() >= amount) {
                        if (etPhoneNumber.text == null || etPhoneNumber.text.toString().isBlank()) {
                            Toast.makeText(requireContext(), getString(R.string.text_nomor_hp_not_empty), Toast.LENGTH_SHORT).show()
                            triggerAppRating(requireActivity())
                        } else {
                            val fDNumber = Utils.normalizeToLocal(etPhoneNumber.text.toString())
                            if (fDNumber == null || !isValidNumber(fDNumber)) {
                                Toast.makeText(requireActivity(),
                                    getString(R.string.warning_invalid_number), Toast.LENGTH_SHORT).show()
                            } else {
                                // The outcome arrives through the loading, response and error
                                // observers registered in onActivityCreated.
                                vm.checkCredit(requireContext(), fDNumber, amount)
                            }
                        }
                    } else {
                        showWarningPopup(
                            requireContext(),
                            requireView(),
                            getString(R.string.pulsa_tidak_cukup),
                            resources.getResourceEntryName(R.drawable.emoji_sad),
                            Consta.warningType()
                        )
                        triggerAppRating(requireActivity())
                    }

                    // Logged on every tap of the transfer button, whether the checks above passed
                    // or failed.
                    val normalizedPhoneNumber = CryptoTool.sha256(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: ""

                    firebaseHelper.logTransferEvent(requireActivity(), normalizedPhoneNumber, amount)
                }
            }
        }

    }

    /**
     * Opens the system picker for phone entries; request code 98 is matched in onActivityResult.
     */
    private fun openContact() {
        Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        ).also {
            startActivityForResult(
                it,
                98
            )
        }
    }

    private fun requestContactPermission() {
        requestPermissions(contactPermissions, Consta.contactPermissionRequestCode())
    }

    /**
     * Only successful picks with request code 98 are handled; a cancelled pick does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 98) {
                try {
                    val uri: Uri? = data?.data

                    val cols = arrayOf<String>(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.Contacts.DISPLAY_NAME
                    )

                    // Only the number and display name columns are requested; the cursor is closed
                    // in the finally block even when reading fails.
                    val cursor: Cursor? = requireContext().contentResolver.query(uri!!, cols, null, null, null)

                    try {
                        cursor?.moveToFirst()

                        val numberIndex: Int? = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                        var number: String? = cursor?.getString(numberIndex!!)

                        // A null number or a null normalisation result throws here and lands in
                        // the outer catch.
                        val fNumber = Utils.normalizeToLocal(number!!)!!

                        if (isValidNumber(fNumber)) {
                            // Setting the text fires the phone watcher, which enables the transfer
                            // button.
                            binding?.etPhoneNumber?.setText(Utils.normalizeToLocal(number))
                        } else {
                            Toast.makeText(requireActivity(),
                                getString(R.string.warning_invalid_number), Toast.LENGTH_SHORT).show()
                        }
                    } finally {
                        cursor?.close()
                    }
                } catch (e: Exception) {
                    // Unreadable contact picks are ignored
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == Consta.contactPermissionRequestCode()) {
            // Only the first result is read because a single permission was requested; denial
            // leaves the screen unchanged.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContact()
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object

    /**
     * Builds the display information from the transfer model and passes both as one PCDataModel;
     * the "type" extra tells PaymentConfirmationActivity this is a balance transfer.
     */
    private fun openTransferConfirmation(fData: TransferBalanceDataModel) {
        val information = TransferConfirmationGenerator.generateTransferBalanceConfirmation(fData)
        val pCData = PCDataModel(information, transferBalance = fData)

        Intent(requireContext(), PaymentConfirmationActivity::class.java).let {
            it.putExtra("type", TransactionType.TRANSFER_BALANCE.type)
            it.putExtra("data", pCData)
            startActivity(it)
        }
    }

    /**
     * Inflates the warning layout at full width, sets the message, and loads the icon by its
     * drawable entry name; only the warning type turns the background red.
     */
    private fun showWarningPopup(
        context: Context,
        v: View,
        message: String,
        icon: String,
        type: String,
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupWindow: View = inflater.inflate(R.layout.dialog_warning, null)

        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT

        val mPopupNotif = PopupWindow(popupWindow, width, height)

        val warningMessage = popupWindow.findViewById(R.id.warning_message) as AppCompatTextView
        val warningImage = popupWindow.findViewById(R.id.warning_image) as AppCompatImageView
        val btnClose: AppCompatImageView = popupWindow.findViewById(R.id.btn_close)
        val linearLayoutCompat = popupWindow.findViewById(R.id.linearLayoutCompat) as LinearLayoutCompat

        warningMessage.text = message
        Utils.loadDrawableResource(icon, warningImage)

        if (type == Consta.warningType()) {
            linearLayoutCompat.setBackgroundResource(R.color.warning_red)
        }

        btnClose.setOnClickListener {
            dismissPopup(mPopupNotif, it)
        }

        mPopupNotif.elevation = 5.0f
        mPopupNotif.isTouchable = true
        // Being focusable lets the popup take touches and the back key while shown; it is placed
        // at the top of the window, 40 pixels down.
        mPopupNotif.isFocusable = true
        mPopupNotif.showAtLocation(v, Gravity.TOP, 0, 40)
    }

    /**
     * Closes the popup opened by showWarningPopup when its close button is tapped.
     */
    private fun dismissPopup(popUpNotif: PopupWindow, view: View) {
        popUpNotif.dismiss()
    }
}
