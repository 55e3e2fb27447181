/*
 * Lets the user enter or pick a destination number and a transfer amount, check them on the
 * device, and then ask the view model for a credit check before going on to payment confirmation.
 * render inflates the layout, injects dependencies, wires the views and then observes
 * transferCheckCreditState. A tap on the next button runs the local checks and, if they pass,
 * calls transferCheckCredit. The observer then either opens PaymentConfirmationActivity or shows
 * an error, and it sends an analytics event in both cases. Contact picking shares one result
 * launcher, whose callback runs whatever handler is stored in onResult at the time the result
 * arrives.
 */
package com.dortedex.net.features.transferBalance.ui.activities

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.TransferBalanceAnalytics
import com.dortedex.core.enums.AlertType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.ValueConverter as NumberExtensions
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.transferBalance.models.TransferBalanceDataModel
import com.dortedex.net.features.transferBalance.ui.adapter.NominalAdapter
import com.dortedex.net.features.transferBalance.viewModels.TransferBalanceViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.moengage.core.internal.utils.CoreUtils
import permission.PermissionChecker as PermissionHelper
import com.dortedex.net.features.transferBalance.helpers.isValidNumber
import decoration.WindowDecorationHelper.setupWindowDecoration
import confirmation.TransferConfirmationGenerator
import app.mapping.ContactPhoneReader as ContactHelper
import com.dortedex.net.databinding.TransferBalanceBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.core.Resource
import tracking.MedalliaTracker
import validation.LoginValidator

class TransferBalanceActivity : CoreActivity() {
    private val binding by lazy { TransferBalanceBinding.inflate(layoutInflater) }
    /**
     * Registered when the activity is constructed, because androidx requires result launchers to
     * be registered before the activity is started. The callback forwards to the current onResult,
     * so a result that arrives while onResult is null is dropped.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult?.invoke(it) }

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily, and viewModelFactory is a lateinit field that is only filled by inject in
     * render. Any access to the view model before injection would throw.
     */
    private val viewModel: TransferBalanceViewModel by viewModels { viewModelFactory }

    // Handler for the result of the activity currently launched through the launcher
    private var onResult: ((ActivityResult?) -> Unit)? = null

    /**
     * The steps must stay in this order: injection has to come before initView, because the view
     * setup reads prefs and the view model.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        viewComponent.inject(this@TransferBalanceActivity)
        initView()
        initObserver()
    }

    private fun initView() {
        loadWindowDecorationView()
        loadToolbarView()
        loadCurrentBalanceView()
        loadContactView()
        loadNominalRecyclerView()
        loadNominalView()
        loadAlertInformationView()
        loadButtonView()
        maskingPiiData()
    }

    /**
     * A successful check with null data counts as a credit cost of zero. An Empty result sends the
     * user to the login screen instead of showing an error.
     */
    private fun initObserver() {
        viewModel.transferCheckCreditState.observe(this@TransferBalanceActivity) {
            when (it) {
                is Resource.Success -> handleSuccessCheckCreditState(NumberExtensions.orZero(it.data))
                is Resource.Error -> handleErrorCheckCreditState(it.message)
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Empty -> Utils.moveToLogin(this@TransferBalanceActivity)
                else -> {}
            }
        }
    }

    /**
     * The parameter is the credit cost returned by the check, and eligibility is checked again
     * with that cost added. For example, a nominal of 5000 with a cost of 500 against a balance of
     * 10000 gives 5500 < 10000, so the confirmation page opens. The analytics event is sent in
     * both branches, with the last flag true when the user is not eligible.
     */
    private fun handleSuccessCheckCreditState(it: Int) {
        showDialogLoading(false)

        val isEligible = isEligibleSendCredit(it)
        val nominal = NumberExtensions.orZero(binding.nominalEt.text.toString().toIntOrNull())

        if (isEligible) {
            val destinationNumber = Utils.normalizeToLocal(binding.phoneNumberEt.text.toString()) ?: ""
            openConfirmationPage(TransferBalanceDataModel(destinationNumber, it, nominal))
        } else {
            val notEligibleMessage = getString(R.string.pulsa_tidak_cukup)
            showErrorMessage(notEligibleMessage)
        }

        val msisdn = Utils.normalizeToLocal(prefs.msisdn ?: "")
        // The user's number is hashed before it goes to analytics. When the hash is null, an empty
        // string is sent.
        val anonMsisdn = CryptoTool.hashWithSalt(msisdn) ?: ""
        val deviceId = Utils.getDeviceId(this@TransferBalanceActivity)
        val page = this@TransferBalanceActivity.javaClass.name
        TransferBalanceAnalytics.trackFirebaseTransferBalanceNextPage(nominal, anonMsisdn, deviceId, page, !isEligible)
    }

    /**
     * The failure path always reports the analytics flag as true, whatever the message says.
     */
    private fun handleErrorCheckCreditState(message: String?) {
        showDialogLoading(false)
        showErrorMessage(message)

        val nominal = NumberExtensions.orZero(binding.nominalEt.text.toString().toIntOrNull())
        val msisdn = Utils.normalizeToLocal(prefs.msisdn ?: "")
        val anonMsisdn = CryptoTool.hashWithSalt(msisdn) ?: ""
        val deviceId = Utils.getDeviceId(this@TransferBalanceActivity)
        val page = this@TransferBalanceActivity.javaClass.name
        TransferBalanceAnalytics.trackFirebaseTransferBalanceNextPage(nominal, anonMsisdn, deviceId, page, true)
    }

    private fun loadWindowDecorationView() = setupWindowDecoration(this@TransferBalanceActivity)

    private fun loadToolbarView() = binding.toolbar.run {
        setToolbarTitle(getString(R.string.title_transfer_balance))
        setOnBackClickListener { finish() }
    }

    private fun loadCurrentBalanceView() {
        val extraBalance = prefs.extraBalance ?: ""
        // An empty or missing stored balance is shown as "0".
        val label = getString(R.string.text_current_balance, extraBalance.ifEmpty { "0" })
        binding.currentBalanceTv.text = label
    }

    private fun loadContactView() = binding.contactIv.setOnClickListener {
        chooseContact()
    }

    /**
     * The contact picker opens only when state is exactly true. A false or null state does
     * nothing.
     */
    private fun chooseContact() = PermissionHelper.requestPermission(this) { state, _ ->
        if (state == true) openContactPage()
    }

    private fun openContactPage() {
        // The handler must be set before launching, because the launcher callback goes through
        // onResult.
        onResult = ::handleContactResult
        launcher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
    }

    private fun loadNominalRecyclerView() = binding.nominalRv.run {
        // A null selection is ignored. Otherwise the chosen nominal text replaces whatever is in
        // the amount field.
        fun clickListener(nominal: String?) {
            if (nominal != null) binding.nominalEt.setText(nominal)
        }

        adapter = NominalAdapter(this@TransferBalanceActivity, viewModel.getListNominal(), ::clickListener)
    }

    /**
     * Each click on the amount field builds a new adapter from a fresh getListNominal result.
     */
    private fun loadNominalView() = binding.nominalEt.setOnClickListener {
        loadNominalRecyclerView()
    }

    private fun loadAlertInformationView() = binding.informationAlertCv.showIconAlert(
        icon = R.drawable.ic_alert_grey,
        text = getString(R.string.alert_information_transfer_balance),
        type = AlertType.GREY_INFO
    )

    private fun loadButtonView() = binding.nextBtn.run {
        setupButton(text = getString(R.string.lanjut)) {
            val number = binding.phoneNumberEt.text.toString()
            val nominal = NumberExtensions.orZero(binding.nominalEt.text.toString().toIntOrNull())
            handleButtonOnClick(number, nominal)
        }
    }

    /**
     * Masking is skipped when the tracker is disabled. A failure is only logged, so the screen
     * still loads.
     */
    private fun maskingPiiData() {

        if (MedalliaTracker.isEnabled().not()) {
            return
        }

        try {
            MedalliaTracker.mask(this, listOf(binding.phoneNumberEt))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its message and stops. Here
     * eligibility is checked with a cost of zero, and the real credit cost is added later in
     * handleSuccessCheckCreditState.
     */
    private fun handleButtonOnClick(number: String, nominal: Int) {
        if (number.isBlank()) {
            val msg = getString(R.string.message_error_target_empty)
            showErrorMessage(msg)
        } else if (LoginValidator.isCanSendOTP(number).not()) {
            val msg = getString(R.string.message_error_number_invalid)
            showErrorMessage(msg)
        } else if (nominal <= 0) {
            val msg = getString(R.string.message_error_denom_tf_balance_empty)
            showErrorMessage(msg)
        } else if (isEligibleSendCredit().not()) {
            val msg = getString(R.string.pulsa_tidak_cukup)
            showErrorMessage(msg)
        } else {
            viewModel.transferCheckCredit(number, nominal)
        }
    }

    private fun handleContactResult(result: ActivityResult?) {
        // A cancelled pick leaves the phone field as it was.
        if (result?.resultCode == RESULT_OK) {
            val data = result.data
            val contactInfo = data?.data
            val phoneNumber = ContactHelper.getPhoneNumberFromContact(contactInfo, contentResolver)
            val normalizePhoneNumber = Utils.normalizeToLocal(phoneNumber)
            binding.phoneNumberEt.setText(normalizePhoneNumber)
        }
    }

    /**
     * Dots in the stored balance are stripped before parsing, so "10.000" becomes 10000, and a
     * missing or unparsable balance counts as zero. The test is strict: a nominal of 10000 with a
     * cost of 0 against a balance of 10000 is not eligible. The raw input must also pass
     * isValidNumber.
     */
    private fun isEligibleSendCredit(creditCost: Int = 0): Boolean {
        val inputNominal = binding.nominalEt.text.toString().toIntOrNull()
        val nominal = NumberExtensions.orZero(inputNominal)
        val totalTransaction = nominal + creditCost
        val currentBalance = NumberExtensions.orZero(prefs.extraBalance?.replace(".", "").orEmpty().toIntOrNull())
        val purePrice = inputNominal.isValidNumber()

        return totalTransaction < currentBalance && purePrice
    }

    /**
     * A null message is shown as empty text in the popup.
     */
    private fun showErrorMessage(message: String?) {
        try {
            val layout: View = binding.root
            Utils.showNotificationPopup(
                applicationContext = this@TransferBalanceActivity,
                viewContainer = layout,
                msg = message.orEmpty(),
                img = resources.getResourceEntryName(R.drawable.ic_delete_notif_error_credit),
                type = Consta.errorAlertType()
            )
        } catch (e: Exception) {
            // If the popup cannot be shown, the message is passed to CoreUtils.showToast instead.
            CoreUtils.showToast(this@TransferBalanceActivity, message)
        }
    }

    /**
     * The model is turned into a description and sent with it in a PCDataModel under the extras
     * "type" and "data". This activity is not finished, so pressing back returns to it.
     */
    private fun openConfirmationPage(balance: TransferBalanceDataModel) {
        val transactionInfo = TransferConfirmationGenerator.generateTransferBalanceConfirmation(balance)
        val data = PCDataModel(
            description = transactionInfo,
            transferBalance = balance
        )

        val intent = Intent(
            this@TransferBalanceActivity,
            PaymentConfirmationActivity::class.java
        ).apply {
            putExtra("type", TransactionType.TRANSFER_BALANCE.type)
            putExtra("data", data)
        }

        startActivity(intent)
    }
}
