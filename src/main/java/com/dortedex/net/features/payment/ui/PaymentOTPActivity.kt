/*
 * Runs the OTP step of a payment transfer: it builds the screen, listens for SMS codes, observes
 * view-model state and passes the intent's type and data to the view model. When the view model
 * reports the success page, an OTP is requested, and a successful request starts a one-minute
 * countdown that alone re-enables resending. The next button sends the typed pin for validation,
 * and a successful transfer result opens the receipt screen with the success status. Balance and
 * quota flows share the same two result handlers, and any unrecognised result state sends the user
 * to login.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.order.enums.TrxStatusEnum
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.viewModels.PaymentOtpViewModel
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.splashLogin.viewModel.SmsBroadCastRecieverNew
import decoration.WindowDecorationHelper
import com.dortedex.net.core.Resource
import analytics.TransferBalanceAnalytics
import app.analytics3.IxlaTroTracker as IxlaTroAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.PaymentOtpBinding
import javax.inject.Inject

class PaymentOTPActivity : CoreActivity() {
    companion object {
        /**
         * Countdown length in milliseconds (one minute), ticking every second through
         * setTimerText.
         */
        private const val TIMER = 60000L
    }

    /**
     * Injected in render; it must be set before viewModel is first read, because the delegate asks
     * this factory lazily.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by lazy { PaymentOtpBinding.inflate(layoutInflater) }

    private var timer: CountDownTimer? = null

    private val smsBroadcastReceiver by lazy { SmsBroadCastRecieverNew() }

    /**
     * Gate for the resend link: set true only when the countdown finishes, and cleared whenever an
     * OTP is sent or a countdown starts.
     */
    private var isCanSendOTP = false

    private val viewModel by viewModels<PaymentOtpViewModel>(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Injection has to run before initView, because initView touches viewModel, whose factory
     * comes from the injected field.
     */
    override fun render() = launch(Dispatchers.Main) {
        setContentView(binding.root)
        viewComponent.inject(this@PaymentOTPActivity)
        initView()
    }

    /**
     * Exceptions from unregistering or cancelling are printed so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            smsBroadcastReceiver.unReg(this)
            timer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    /**
     * Observers are attached before the extras reach the view model, so states it emits while
     * handling them are received here.
     */
    private fun initView() {
        renderView()
        registerSMSListener()
        registerObserver()
        handleExtra()
    }

    private fun handleExtra() {
        // A missing type becomes an empty string; data may be null and is passed on as is.
        val type = intent.getStringExtra("type") ?: ""
        val data = intent.getParcelableExtra<PCDataModel>("data")
        viewModel.handleExtra(type, data)
    }

    /**
     * Only the success case triggers the first OTP request, so the error card appears without any
     * code being sent.
     */
    private fun onCheckDefaultView(isShowSuccessPage: Boolean) {
        binding.successCv.isVisible = isShowSuccessPage
        // The error view is shown whenever the success view is hidden
        binding.errorCv.isVisible = !binding.successCv.isVisible

        if (isShowSuccessPage) {
            sendOTP()
        }
    }

    /**
     * Shared by both OTP request states; a Success starts the resend countdown, while any state
     * other than Error, Loading or Success leads to login.
     */
    private fun handleOTPApi(result: Resource<String>) {
        when(result) {
            is Resource.Error -> {
                showDialogLoading(false)
                showErrorMessage(result.message)
            }

            Resource.Loading -> showDialogLoading(true)

            is Resource.Success -> {
                showDialogLoading(false)
                startTimer()
            }

            else -> showLoginPage()
        }
    }

    /**
     * Shared by both transfer states; only a Success navigates, opening the receipt with the
     * SUCCESS key, while an Error keeps the user here with the pin marked red.
     */
    private fun handleTransferApi(result: Resource<String>) {
        when(result) {
            is Resource.Error -> {
                showDialogLoading(false)
                showErrorMessage(result.message)
            }

            Resource.Loading -> showDialogLoading(true)

            is Resource.Success -> {
                showDialogLoading(false)
                openReceiptPage(TrxStatusEnum.SUCCESS.key)
            }

            else -> showLoginPage()
        }
    }

    /**
     * Balance and quota flows each feed one OTP state and one transfer state, so the four
     * observers reuse two handlers.
     */
    private fun registerObserver() = viewModel.run {
        isShowSuccessPage.observe(this@PaymentOTPActivity) { onCheckDefaultView(PriceFormatter.orFalse(it)) }
        otpTransferBalanceState.observe(this@PaymentOTPActivity) { handleOTPApi(it) }
        transferBalanceState.observe(this@PaymentOTPActivity) { handleTransferApi(it) }
        otpIxlaTroState.observe(this@PaymentOTPActivity) { handleOTPApi(it) }
        ixlaTroState.observe(this@PaymentOTPActivity) { handleTransferApi(it) }
    }

    private fun registerSMSListener() {
        smsBroadcastReceiver.apply {
            setListener(object : SmsBroadCastRecieverNew.SmsListener {

                // Filling the pin view fires OtpTextWatcher, which enables the button for six or
                // more characters and clears any error; the code is not validated automatically.
                override fun onSuccess(code: String) {
                    binding.pinView.setText(code)
                }

                override fun onFailure() {}

                override fun onTimeOut() {}
            })
            register(this@PaymentOTPActivity)
        }
    }

    private fun openReceiptPage(status: String) {
        // A blank status neither tracks nor navigates; this screen is not finished after the
        // receipt starts.
        if (status.isBlank()) return

        handleStatusTracker(status)

        val intent = Intent(this, OrderReceiptActivity::class.java).apply {
            putExtra("type", viewModel.transactionType)
            putExtra("data", viewModel.data)
            putExtra("status", status)
        }

        startActivity(intent)
    }

    private fun handleStatusTracker(status: String) {
        // Transaction types other than balance or quota transfer are not tracked.
        when(viewModel.transactionType) {
            TransactionType.TRANSFER_BALANCE.type -> trackTransferBalanceStatus(status)

            TransactionType.TRANSFER_QUOTA.type -> trackIxlaTroStatus(status)
        }
    }

    private fun renderView() {
        setWindowDecorationView()
        setUpToolbar()
        setButtonView()
        setUpErrorView()

        // Taps are ignored until the countdown has finished, for example while it still shows
        // 0:30.
        binding.resendTv.setOnClickListener {
            if (isCanSendOTP) sendOTP()
        }

        binding.pinView.addTextChangedListener(OtpTextWatcher(binding, this))
    }

    /**
     * Public so OtpTextWatcher can call it; it only acts when an error is visible, restoring the
     * default pin colours and hiding the message.
     */
    fun resetErrorMessage() = with(binding) {
        val isError = errorMessageTv.isVisible

        if (isError) {
            pinView.setTextColor(ContextCompat.getColor(this@PaymentOTPActivity, R.color.black_2D2D2D))
            pinView.setLineColor(ContextCompat.getColor(this@PaymentOTPActivity, R.color.black_2D2D2D))
            errorMessageTv.text = ""
            errorMessageTv.isVisible = false
        }
    }

    private fun sendOTP() {
        // Resend is locked at once, so repeated taps cannot fire another request before a new
        // countdown starts.
        isCanSendOTP = false
        resetErrorMessage()
        viewModel.sendOTP()
    }

    private fun setButtonView(isFetching: Boolean = false) {
        binding.nextBtn.configure(
            type = ButtonType.PRIMARY_ROUNDED,
            text = getString(R.string.lanjut),
            isLoading = isFetching
        ) {
            validateOTP()
        }
    }

    private fun setTimerText(second: Long) {
        // Zero or below means the countdown is over, so the resend label replaces the time and
        // resending unlocks.
        if (second <= 0) {
            binding.timerTv.text = getString(R.string.resend_button_otp_label)
            isCanSendOTP = true
        } else {
            isCanSendOTP = false
            // Worked example: 75 seconds gives min 1 and sec 15, shown as 1:15; 9 seconds gives
            // 0:09.
            val min = second / 60
            val sec = second % 60

            val text = getString(R.string.number_otp_pattern, String.format("%d:%02d",min, sec))
            binding.timerTv.text = text
        }
    }

    @Suppress("DEPRECATION")
    private fun setUpErrorView() = with(binding.errorCv) {
        setErrorImage(R.drawable.ic_error_services)
        setErrorTitle(getString(R.string.title_error_global))
        setErrorMessage(getString(R.string.error_message_global))
    }

    private fun setUpToolbar() = with(binding.toolbar) {
        setToolbarTitle(getString(R.string.lbl_otp))

        setLeftIcon(onClick = { finish() })
    }

    private fun setWindowDecorationView() = WindowDecorationHelper.setWindowDecoration(this)

    private fun showErrorMessage(message: String?) {
        // The red colouring and visible message are what resetErrorMessage checks and undoes on
        // the next edit or send.
        binding.pinView.setTextColor(ContextCompat.getColor(this@PaymentOTPActivity, R.color.rgb_E83A3A))
        binding.pinView.setLineColor(ContextCompat.getColor(this@PaymentOTPActivity, R.color.rgb_E83A3A))

        binding.errorMessageTv.apply {
            text = message
            isVisible = true
        }
    }

    private fun showLoginPage() {
        Utils.moveToLogin(this)
    }

    private fun startTimer() {
        isCanSendOTP = false

        // Any earlier countdown is cancelled first, so two timers never update the label together.
        timer?.cancel()
        timer = object : CountDownTimer(TIMER, 1000) {
            override fun onFinish() {
                setTimerText(0)
            }

            override fun onTick(millisecond: Long) {
                // Whole seconds left, truncated: 59400 ms gives 59.
                val second = millisecond / 1000
                setTimerText(second)
            }
        }.start()
    }

    private fun trackConfirmClick() {
        when(viewModel.transactionType) {
            TransactionType.TRANSFER_BALANCE.type -> trackTransferBalanceOTPConfirm()

            TransactionType.TRANSFER_QUOTA.type -> trackIxlaTroValidateOTP()
        }
    }

    private fun trackTransferBalanceOTPConfirm() {
        val model = viewModel.data?.transferBalance

        // Tracking is skipped when the data carries no balance model.
        if (model != null) {
            val token = viewModel.userId
            val adjustId = Utils.getDeviceId(this)
            val className = javaClass.name
            TransferBalanceAnalytics.trackTransferBalanceOTPConfirmClick(model, token, adjustId, className)
        }
    }

    private fun trackTransferBalanceStatus(status: String) {
        val model = viewModel.data?.transferBalance

        if (model != null) {
            val token = viewModel.userId
            val adjustId = Utils.getDeviceId(this)
            val className = javaClass.name
            TransferBalanceAnalytics.trackTransferBalanceStatus(model, token, adjustId, className, status)
        }
    }

    private fun trackIxlaTroStatus(status: String) {
        // Quota status is tracked only for the SUCCESS key, compared ignoring case; other statuses
        // return early.
        if (!TrxStatusEnum.SUCCESS.key.equals(status, true)) return

        val model = viewModel.data?.ixlaTro

        if (model != null) {
            val token = viewModel.userId
            val adjustId = Utils.getDeviceId(this)
            IxlaTroAnalytics.trackFirebaseIxlaTroStatus(
                token,
                adjustId,
                model.packageName,
                model.serviceId,
                model.transferred,
                model.fee,
                model.formattedRemaining(),
                this::class.java.simpleName
            )
        }
    }

    private fun trackIxlaTroValidateOTP() {
        val model = viewModel.data?.ixlaTro

        if (model != null) {
            val token = viewModel.userId
            val adjustId = Utils.getDeviceId(this)
            IxlaTroAnalytics.trackFirebaseIxlaTroValidateOTP(
                token,
                adjustId,
                model.packageName,
                model.serviceId,
                model.transferred,
                model.fee,
                model.formattedRemaining(),
                this::class.java.simpleName
            )
        }
    }

    /**
     * The click is tracked before validation, and an empty or null pin field is sent as an empty
     * string.
     */
    private fun validateOTP() {
        trackConfirmClick()
        val otp = binding.pinView.text?.toString()
        viewModel.validateOTP(otp.orEmpty())
    }
}
