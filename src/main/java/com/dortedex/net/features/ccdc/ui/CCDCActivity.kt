/*
 * Collects credit or debit card details for a payment, turns them into a card token through the
 * view model, and then starts one of several payment calls. When the user taps pay, onCheck reads
 * and validates the fields, splits the expiry into month and a four-digit year, and asks
 * CCDCViewModel to create a token for the formatted total price. When the token arrives,
 * handleSuccessToken either creates an order transaction or picks a payment call from the package
 * type. Each result LiveData shows or hides the loading dialog, shows errors, sends the user to
 * login on Resource.Empty, or opens the receipt screen with the returned id.
 */
package com.dortedex.net.features.ccdc.ui

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import tracking.MedalliaTracker as ZalbetiaTracker
import card.CardGenerator
import cardform.CardFormData
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.ccdc.models.local.CCDCDataModel
import com.dortedex.net.features.ccdc.viewModels.CCDCViewModel
import com.dortedex.net.features.ccdc.views.CvvInfoDialog
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.moengage.core.internal.utils.showToast
import com.dortedex.net.databinding.ActivityCcdcBinding
import decoration.WindowDecorationHelper
import com.dortedex.net.core.Resource
import textwatcher.SdkInstance
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The viewModel delegate is lazy and needs viewModelFactory, so nothing may touch viewModel before
 * render has injected the activity.
 */
class CCDCActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by lazy { ActivityCcdcBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<CCDCViewModel> { viewModelFactory }

    /**
     * Injection must come after setContentView and before initView, because initView registers
     * observers and passes extras to viewModel, and the factory is a lateinit field.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        viewComponent.inject(this@CCDCActivity)

        initView()
    }

    /**
     * Observers are registered before handleExtra so they are in place when data reaches the view
     * model, and setView reads viewModel.data only after the intent extras have been passed on.
     */
    private fun initView() {
        WindowDecorationHelper.decorate(this)
        initOnBackPressed()
        renderView()
        initListener()
        registerObserver()
        handleExtra()
        setView()
        maskingPiiData()
    }

    /**
     * One confirmation dialog is built up front and reused on every back press; its primary button
     * closes the screen and its secondary button only dismisses the dialog.
     */
    private fun initOnBackPressed() {
        val dialog = CustomAlertDialog.newInstance(
            src = R.drawable.ic_delete_circle,
            strTitle = getString(R.string.cancel_transaction_dialog_title),
            strDescription = getString(R.string.cancel_transaction_dialog_description),
            strBtnPrimary = getString(R.string.cancel_transaction_dialog_positive_button),
            strBtnText = getString(R.string.cancel_transaction_dialog_negative_button),
            strBtnPrimaryStyle = ButtonType.NO_OUTLINE
        )

        dialog.setOnPrimaryBtnClickListener {
            finish()
        }
        dialog.setOnSecondaryBtnClickListener {
            dialog.dismiss()
        }

        addBackPressedAction {
            dialog.show(supportFragmentManager, CCDCActivity::class.java.simpleName)
        }
    }

    private fun initListener() {
        binding.apply {
            // Card number: groups of 4 digits, moves on to the holder field when full
            cardNumberEt.addTextChangedListener(
                SdkInstance(
                    editText = cardNumberEt,
                    charDivider = 4,
                    nextEditText = cardHolderEt,
                    maxLength = 19
                )
            )

            // Expiration date as MM/YY, moves on to the CVV field when full
            expiredEt.addTextChangedListener(
                SdkInstance(
                    editText = expiredEt,
                    charDivider = 2,
                    splitter = '/',
                    nextEditText = cvvEt,
                    maxLength = 5
                )
            )
        }
    }

    private fun registerObserver() {
        observeCCDCTokenState()
        observeCCDCState()
        observeCCDCTopUpBalanceState()
        observeCreateTrxDataState()
    }

    /**
     * Unlike the other result observers, this one hides the loading dialog for any state it does
     * not list. On success it passes the returned id, not a referenceId, to the receipt screen.
     */
    private fun observeCreateTrxDataState() = viewModel.apply {
        createOrderTrxDataState.observe(this@CCDCActivity) {
            when (it) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> openReceiptActivity(it.data?.id.orEmpty())
                is Resource.Error -> showErrorMessage(it.throwable.message)
                is Resource.Empty -> handleUnauthorizedState()
                else -> showDialogLoading(false)
            }
        }
    }

    /**
     * States not listed are ignored, so the loading dialog stays as it is.
     */
    private fun observeCCDCState() = viewModel.apply {
        responseCCDCState.observe(this@CCDCActivity) {
            when (it) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> openReceiptActivity(it.data?.referenceId.orEmpty())
                is Resource.Error -> showErrorMessage(it.throwable.message)
                is Resource.Empty -> handleUnauthorizedState()
                else -> {}
            }
        }
    }

    private fun observeCCDCTopUpBalanceState() = viewModel.apply {
        responseCCDCBalanceState.observe(this@CCDCActivity) {
            when (it) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> openReceiptActivity(it.data?.referenceId.orEmpty())
                is Resource.Error -> showErrorMessage(it.throwable.message)
                is Resource.Empty -> handleUnauthorizedState()
                else -> {}
            }
        }
    }

    /**
     * Resource.Empty is treated as a lost session: the loading dialog is hidden and the user is
     * sent to login.
     */
    private fun handleUnauthorizedState() {
        showDialogLoading(false)
        Utils.moveToLogin(this)
    }

    /**
     * A token response starts the next step of the payment through handleSuccessToken. A null
     * response or id becomes an empty token, which is still passed on.
     */
    private fun observeCCDCTokenState() = viewModel.apply {
        loadingToken.observe(this@CCDCActivity) {
            showDialogLoading(PriceFormatter.isTrue(it))
        }

        throwableToken.observe(this@CCDCActivity) {
            showErrorMessage(it.orEmpty())
        }

        responseToken.observe(this@CCDCActivity) {
            handleSuccessToken(it?.id.orEmpty())
        }
    }

    /**
     * The extras are read under the keys "data" and "phone_number". A missing phone number becomes
     * an empty string.
     */
    private fun handleExtra() {
        val data = intent.getExtraCompat("data", CCDCDataModel::class.java)
        val number = intent.getStringExtra("phone_number").orEmpty()
        viewModel.handleExtra(number, data)
    }

    /**
     * Masking is done only when the tracker reports it is enabled. Any exception is logged and
     * ignored, so the screen still works, but the fields stay unmasked.
     */
    private fun maskingPiiData() {
        if (!ZalbetiaTracker.isEnabled()) return

        try {
            ZalbetiaTracker.maskViews(
                activity = this,
                views = with(binding) {
                    listOf(
                        cardHolderEt,
                        cardNumberEt,
                        expiredEt,
                        cvvEt
                    )
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view model decides between the order-transaction API and the older per-type payment
     * calls.
     */
    private fun handleSuccessToken(token: String) {
        if (viewModel.isUsingOrderTrxApi()) {
            createOrderTrx(token)
        } else {
            proceedPayment(token)
        }
    }

    /**
     * If there is no data or total price, the price text is set to null.
     */
    private fun setView() {
        binding.apply {
            val price = viewModel.data?.totalPrice
            totalPriceTv.text = price?.let { Utils.formatRupiahPrefixed(it) }
        }
    }

    private fun renderView() {
        binding.apply {
            setUpToolbar()
            setButtonView()
            closeBtn.setOnClickListener {
                finish()
            }
            confirmBtn.setOnClickListener { }
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.apply {
            setToolbarTitle(this@CCDCActivity.getString(R.string.informasi_kartu))
            setLeftIcon(
                onClick = {
                    this@CCDCActivity.dispatchBackPressed()
                }
            )
        }
    }

    private fun setButtonView() {
        binding.apply {
            confirmBtn.setup(
                type = ButtonType.PRIMARY_ROUNDED,
                text = getString(R.string.action_pay),
                onClick = {
                    onCheck()
                }
            )
            cvvInfoBtn.setOnClickListener {
                setCvvDialog()
            }
        }
    }

    /**
     * The order of the branches matters: a balance top-up type wins over the isMccm flag, and
     * isMccm is checked before the BYOP and game-token types. Any other type falls through to the
     * package payment. Only the top-up, MCCM and package calls receive the token.
     */
    private fun proceedPayment(token: String?) = with(viewModel) {
        val type = data?.regPackage?.type.orEmpty()
        val topUpType = type.equals(Consta.BALANCE, ignoreCase = true) || type.equals(Consta.BALANCE_NEW, ignoreCase = true)
        when {
            topUpType -> topUpBalanceCCDC(token.orEmpty())
            data?.regPackage?.isMccm == true -> mccmPaymentCCDC(token.orEmpty(), "")
            type.equals("BYOP", ignoreCase = true) -> byopPaymentCCDC()
            type.equals(ServiceType.GAME_TOKEN.type, ignoreCase = true) -> zenvaVikPaymentCCDC()
            else -> packagePaymentCCDC(token.orEmpty(), "")
        }
    }

    /**
     * The amount comes from the same totalPrice string shown in totalPriceTv, after
     * convertToAmount strips its formatting.
     */
    private fun generateCardToken(
        cardNumber: String,
        cardExpMonth: String,
        cardExpYear: String,
        cardCvn: String
    ) = with(viewModel) {
        val card = CardGenerator.generateCardInfo(cardNumber, cardExpMonth, cardExpYear, cardCvn)
        createToken(card, convertToAmount(data?.totalPrice))
    }

    /**
     * Spaces and the slash added while typing are removed before validation. For example, "1234
     * 5678 9012 3456" becomes 16 digits, and "12/27" becomes "1227", which is then split into
     * month "12" and year "27".
     */
    private fun onCheck() {
        binding.apply {
            val cardNumber = cardNumberEt.text?.toString()?.replace(" ", "").orEmpty()
            val cardName = cardHolderEt.text?.toString().orEmpty()
            val cardMonthYear = expiredEt.text?.toString()?.replace("/", "").orEmpty()
            val cardCvv = cvvEt.text?.toString().orEmpty()
            val cardFormData = CardFormData(cardNumber, cardName, cardMonthYear, cardCvv)

            if (!validateInput(cardFormData)) return

            val cardExpMonth = cardFormData.expiration.substring(0, 2)
            val year = getExpirationCardFullYear(cardFormData.expiration.substring(2, 4))
            generateCardToken(cardFormData.number, cardExpMonth, year, cardFormData.cvv)
        }
    }

    /**
     * Checks run in field order and stop at the first failure, so only one error is shown at a
     * time. Card number length must be exactly 16, the holder name at least 3 characters, the
     * expiry exactly 4 characters and the CVV exactly 3. Only lengths are checked, not whether the
     * characters are digits.
     */
    private fun validateInput(data: CardFormData): Boolean {
        when {
            data.number.isEmpty() -> {
                showErrorMessage(getString(R.string.error_input_card_number_empty))
                return false
            }
            data.number.length != CARD_NUMBER_LENGTH -> {
                showErrorMessage(getString(R.string.error_input_card_number_data))
                return false
            }
            data.holder.isEmpty() -> {
                showErrorMessage(getString(R.string.error_input_card_holder_empty))
                return false
            }
            data.holder.length < MIN_CARD_HOLDER_NAME_LENGTH -> {
                showErrorMessage(getString(R.string.error_input_card_holder_data))
                return false
            }
            data.expiration.isEmpty() -> {
                showErrorMessage(getString(R.string.error_input_card_exp_empty))
                return false
            }
            data.expiration.length != EXPIRED_LENGTH -> {
                showErrorMessage(getString(R.string.error_input_card_exp_data))
                return false
            }
            data.cvv.isEmpty() -> {
                showErrorMessage(getString(R.string.error_input_card_cvv_empty))
                return false
            }
            data.cvv.length != CVV_LENGTH -> {
                showErrorMessage(getString(R.string.error_input_card_cvv_empty))
                return false
            }
        }
        return true
    }

    /**
     * The loading dialog is always hidden first, even when the message is null or blank and
     * nothing is shown. If the popup throws, the same message is shown as a toast.
     */
    private fun showErrorMessage(message: String?) {
        showDialogLoading(false)
        if (!message.isNullOrBlank() && message.isNotEmpty()) {
            try {
                Utils.showNotificationPopup(
                    this,
                    binding.root,
                    message,
                    resources.getResourceEntryName(R.drawable.rekgetsalse),
                    Consta.warning
                )
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this, message)
            }
        }
    }

    /**
     * The regex removes every 'R', 'p' and '.' character, so "Rp150.000" becomes "150000". Any
     * other non-digit character makes toIntOrNull return null, and that null is passed to
     * PriceFormatter.toAmount.
     */
    private fun convertToAmount(price: String?) =
        PriceFormatter.toAmount(price?.replace("[Rp.]".toRegex(), "")?.toIntOrNull())

    // Two-digit years below the current one are placed in the next century
    private fun getExpirationCardFullYear(year: String): String {
        // The year argument must be digits, because toInt throws otherwise. For example, if the
        // current year ends in 30 and its century is 20, "29" gives "2129" and "31" gives "2031".
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val thisYear2 = thisYear % 100
        val thisCentury = thisYear / 100

        return if (year.toInt() < thisYear2) {
            "${thisCentury + 1}$year"
        } else {
            "$thisCentury$year"
        }
    }

    /**
     * The loading dialog is hidden before the receipt screen opens. This activity is not finished
     * here, so it stays on the back stack.
     */
    private fun openReceiptActivity(referenceId: String) {
        showDialogLoading(false)
        val intent = Intent(this, OrderReceiptActivity::class.java)
        intent.putExtra("reference_id", referenceId)
        startActivity(intent)
    }

    private fun setCvvDialog() {
        val dialog = CvvInfoDialog()
        dialog.show(supportFragmentManager, CCDCActivity::class.java.simpleName)
    }

    private fun createOrderTrx(token: String) = viewModel.createOrderTrx(token)

    /**
     * EXPIRED_LENGTH counts MMYY digits after the slash is removed. CARD_NUMBER_LENGTH and
     * CVV_LENGTH are exact lengths, and MIN_CARD_HOLDER_NAME_LENGTH is a minimum.
     */
    companion object {
        private const val EMPTY = 0
        private const val EXPIRED_LENGTH = 4
        private const val CARD_NUMBER_LENGTH = 16
        private const val MIN_CARD_HOLDER_NAME_LENGTH = 3
        private const val CVV_LENGTH = 3
    }
}
