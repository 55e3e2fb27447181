/*
 * Lets the user pick a payment method and returns the choice to the calling screen as an activity
 * result. render injects dependencies, sets up the tokenization view model and layout, registers
 * observers, loads the "data" extra into PaymentMethodViewModel, then requests the payment
 * methods. The payment-method state moves the screen between loading, content, error and login. On
 * success the view model gets the balance, multi-payment and MeldeRen data before each section is
 * drawn, and then IOU eligibility and connected e-wallets are requested. Every selection ends in
 * onSelectedPaymentMethod; methods flagged as needing a phone number first pass through a bottom
 * sheet.
 */
package com.dortedex.net.features.payment.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.BasicToolbarCV
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.viewModels.PaymentMethodViewModel
import com.dortedex.net.features.payment.views.InputPhoneNumberBottomSheet
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.enums.MethodPaymentEnum
import com.moengage.core.internal.utils.CoreUtils
import navigation.startDestination
import viewutils.ViewVisibilityHelper
import config.MaintenanceConfig
import decoration.WindowDecorationHelper
import models.PaymentMethodInitiateData
import com.dortedex.net.core.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker2
import com.dortedex.net.databinding.ActivityPaymentMethodBinding
import com.dortedex.net.extensions.BooleanExtensions
import com.dortedex.net.extensions.getExtraCompat
import javax.inject.Inject

class PaymentMethodActivity : CoreActivity() {
    /**
     * Filled in by viewComponent.inject inside render; reading it before then throws because it is
     * lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Inflated lazily on first use; render attaches its root with setContentView before any
     * observer can touch the views.
     */
    private val binding: ActivityPaymentMethodBinding by lazy {
        ActivityPaymentMethodBinding.inflate(layoutInflater)
    }

    /**
     * Created on first access through viewModels, so the factory is read only at that point, which
     * in render comes after injection.
     */
    private val paymentMethodViewModel: PaymentMethodViewModel by viewModels<PaymentMethodViewModel>(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Stays null until render assigns it; until then getTokenization does nothing and
     * tokenizationObserver returns early.
     */
    private var tokenizationViewModel: TalnovikViewModel? = null
    private var inputPhoneBottomSheet: InputPhoneNumberBottomSheet? = null

    /**
     * A null balance method or a null isSufficientBalance counts as insufficient, so the
     * eligibility call and the analytics event fire in both cases. The eligibility result comes
     * back through getIouEligibleState.
     */
    private fun checkIfEligibleIOU() {
        val selectedBalance: PaymentMethodModel? = paymentMethodViewModel.getUpdatedBalanceMethod()

        // No need to call IOU API, balance is enough
        if (!BooleanExtensions.orFalse(selectedBalance?.isSufficientBalance)) {
            paymentMethodViewModel.checkIOUEligibility()

            AnalyticsTracker2.trackBuyProductInsufficientBalance(
                Utils.getDeviceId(this),
                paymentMethodViewModel.getUserId(),
                paymentMethodViewModel.getBalance().toString(),
                paymentMethodViewModel.getSelectedPriceInt()
            )
        }
    }

    private fun getIOUData(
        paymentName: String?,
        iouPaymentMethodModel: IouPaymentMethodModel?
    ): IouPaymentMethodModel? {
        // IOU data is only passed on when the method name matches the balance method, ignoring
        // case; any other method clears the view model's IOU data and gets null.
        return if (paymentName.equals(MethodPaymentEnum.BALANCE.method, ignoreCase = true)) {
            iouPaymentMethodModel
        } else {
            paymentMethodViewModel.resetIOUData()
            null
        }
    }

    private fun getPaymentMethod() {
        paymentMethodViewModel.callPaymentMethodAPI()
    }

    /**
     * Shows the loading view, which hides the content; the connected e-wallet observer or its
     * error observer must show the content again.
     */
    private fun getTokenization() {
        tokenizationViewModel?.apply {
            this.getEWallets()
            // show loading
            showLoadingView()
        }
    }

    private fun handleBundle() {
        // The selected package must be stored before renderUI runs, because setTotalView reads the
        // selected price from it.
        val bundle = intent.getExtraCompat("data", PaymentMethodData::class.java)
        paymentMethodViewModel.setSelectedPackage(bundle)
    }

    private fun handleSelectedPaymentMethod(paymentMethod: PaymentMethodModel) {
        // Methods that need a phone number are not returned directly; the bottom sheet supplies
        // the number first.
        if (paymentMethod.isNeedInputPhone) {
            openInputPhoneNumber(paymentMethod)
        } else {
            onSelectedPaymentMethod(paymentMethod)
        }
    }

    private fun hideLoading() {
        binding.loadingCv.stopLoading()
        ViewVisibilityHelper.hide(binding.loadingCv)
    }

    private fun onSelectedPaymentMethod(
        item: PaymentMethodModel?,
        iouDataModel: IouPaymentMethodModel? = null
    ) {
        // A null item does nothing, and the screen stays open.
        item?.let { method ->
            val intent = Intent()
            intent.putExtra("payment_method", method)
            // For the balance method this is iouDataModel; for any other method it is null.
            intent.putExtra("data_iou", getIOUData(method.name, iouDataModel))
            // The caller reads "payment_method" and "data_iou" from this result, and finish
            // returns control to it at once.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun openInputPhoneNumber(item: PaymentMethodModel) {
        inputPhoneBottomSheet =
            InputPhoneNumberBottomSheet.newInstance(paymentMethod = item.name)

        inputPhoneBottomSheet?.apply {
            setOnBtnClickListener { phoneNumber ->
                val newData = item.copy(paymentPhoneNumber = phoneNumber)
                onSelectedPaymentMethod(newData)
                // Dismissal allows state loss because finish has already been called by
                // onSelectedPaymentMethod.
                this.dismissAllowingStateLoss()
            }

            val tag = PaymentMethodActivity::class.java.simpleName
            show(supportFragmentManager, tag)
        }
    }

    private fun openTopUpBalance() {
        AnalyticsTracker2.tracksIsiPulsaInsufficient(
            Utils.getDeviceId(this),
            paymentMethodViewModel.getUserId()
        )

        startDestination(compass.openTopUpBalance())
    }

    private fun paymentObserver() {
        // Loading, Success and Error each map to a view; any other Resource subtype sends the user
        // to login.
        paymentMethodViewModel.getPaymentMethodState().observe(this, { res ->
            if (res is Resource.Loading) {
                showLoadingView()
            } else if (res is Resource.Success) {
                showSuccessView(res.data)
            } else if (res is Resource.Error) {
                showErrorView(res.error.message.ifBlank { getString(R.string.error_message_global) })
            } else {
                showLoginPage()
            }
        })

        // Only success is handled; on any other state the balance view stays as first drawn.
        paymentMethodViewModel.getIouEligibleState().observe(this, { res ->
            if (res is Resource.Success) {
                paymentMethodViewModel.setUpdateIOUData(res.data)
                updateBalanceView()
            }
        })

        // A null value counts as false, so the list is redrawn only on an explicit true.
        paymentMethodViewModel.isNeedUpdateMultiPayment().observe(this, { isNeedUpdate ->
            if (isNeedUpdate == true) {
                updateMultiPaymentView()
            }
        })
    }

    private fun registerObserver() {
        paymentObserver()
        tokenizationObserver()
    }

    private fun renderUI() {
        setWindowDecorationView()
        setToolbarView()
        setTotalView()
    }

    /**
     * Returns the toolbar itself, since apply yields its receiver; the back icon just finishes the
     * activity without a result.
     */
    private fun setToolbarView(): BasicToolbarCV = with(binding) {
        toolbar.apply {
            setToolbarTitle(getString(R.string.lbl_payment_method2))
            setLeftIcon { finish() }
        }
    }

    private fun setTotalView() {
        binding.totalPrice.text = paymentMethodViewModel.getSelectedPrice()
    }

    private fun setWindowDecorationView() {
        WindowDecorationHelper.applyWindowDecoration(this)
    }

    private fun showErrorMessage(message: String) {
        // Blank messages are dropped, so no empty popup or toast appears.
        if (message.isBlank()) return

        try {
            Utils.showNotificationPopup(
                this@PaymentMethodActivity,
                binding.root,
                message,
                resources.getResourceEntryName(R.drawable.ic_bulb),
                Consta.getPopupBackgroundColor()
            )
        } catch (e: Exception) {
            // If the popup cannot be shown, the same message goes through CoreUtils.showToast instead.
            e.printStackTrace()
            CoreUtils.showToast(this@PaymentMethodActivity, message)
        }
    }

    private fun showErrorView(message: String) {
        hideLoading()
        ViewVisibilityHelper.hide(binding.contentCv)
        ViewVisibilityHelper.show(binding.errorCv)

        binding.errorCv.apply {
            setErrorTitle(getString(R.string.title_error_global))
            // A blank message still falls back to the global error text.
            setErrorMessage(message.ifBlank { getString(R.string.error_message_global) })
            // Retry calls getPaymentMethod again; the observer's Loading state then swaps the
            // error view for the loading view.
            setButton(
                errorActionText = getString(R.string.cobalagi),
                errorActionClick = { getPaymentMethod() }
            )
        }
    }

    /**
     * Hides both the error and the content views so only the spinner is visible while loading.
     */
    private fun showLoadingView() {
        ViewVisibilityHelper.hide(binding.errorCv)
        ViewVisibilityHelper.hide(binding.contentCv)
        ViewVisibilityHelper.show(binding.loadingCv)
        binding.loadingCv.startLoading()
    }

    private fun showLoginPage() {
        Utils.moveToLogin(this)
    }

    /**
     * The view model is updated first (balance, multi payments, MeldeRen) so the view updates below
     * read fresh data. The IOU check runs after updateBalanceView and may refresh the balance view
     * again once eligibility arrives.
     */
    private fun showSuccessView(data: PaymentMethodInitiateData?) {
        paymentMethodViewModel.setUpdateBalance(data?.balance)
        paymentMethodViewModel.updateMultiPaymentData(data?.multiPayments)
        paymentMethodViewModel.generateMeldeRenData()

        hideLoading()

        ViewVisibilityHelper.hide(binding.errorCv)
        ViewVisibilityHelper.show(binding.contentCv)

        updateBalanceView()
        updateMeldeRenView()
        updateMultiPaymentView()

        // Runs after the balance view is drawn; if the user is eligible, the observer redraws the
        // balance view with the IOU data.
        checkIfEligibleIOU()

        // Must come last: its loading view hides the content that was just shown, until the
        // e-wallet observers show it again.
        getTokenization()
    }

    private fun tokenizationObserver() {
        // render assigns the tokenization view model before registerObserver, so the early return
        // happens only if this is called earlier.
        val viewModel: TalnovikViewModel = tokenizationViewModel ?: return

        // EWALLET DATA
        viewModel.getConnectedEWallet().observe(this, { eWallets ->
            paymentMethodViewModel.updateTokenizationData(eWallets ?: arrayListOf<TalnovikListResponse>())
            ViewVisibilityHelper.hide(binding.errorCv)
            ViewVisibilityHelper.show(binding.contentCv)

            hideLoading()
        })

        // An e-wallet error does not show the error view; the sections already loaded stay visible
        // without tokenization data.
        viewModel.getErrorConnectedEWallet().observe(this, {
            hideLoading()
            ViewVisibilityHelper.show(binding.contentCv)
        })
    }

    /**
     * Maintenance mode is checked each time the user taps, not when the view is drawn; the
     * labelled return only exits the callback.
     */
    internal fun updateBalanceView() {
        binding.contentCv.setBalanceView(
            data = paymentMethodViewModel.getUpdatedBalanceMethod(),
            onTopUp = {
                if (MaintenanceConfig.isGetBalanceMaintenanceMode()) {
                    showErrorMessage(MaintenanceConfig.getMaintenanceTitle(true))
                    return@setBalanceView
                }

                openTopUpBalance()
            },
            onSelect = { item ->
                if (MaintenanceConfig.isGetBalanceMaintenanceMode()) {
                    showErrorMessage(MaintenanceConfig.getMaintenanceTitle(true))
                    return@setBalanceView
                }

                onSelectedPaymentMethod(item, paymentMethodViewModel.getSelectedIOUData())
            }
        )
    }

    private fun updateMultiPaymentView() {
        binding.contentCv.setMultiPaymentView(
            list = paymentMethodViewModel.getMultiPaymentData().orEmpty(),
            onSelected = { item ->
                item?.let {
                    handleSelectedPaymentMethod(it)
                }
            }
        )
    }

    private fun updateMeldeRenView() {
        binding.contentCv.setMeldeRenView(
            data = paymentMethodViewModel.getUpdatedMeldeRenData(),
            onSelect = { item -> onSelectedPaymentMethod(item) }
        )
    }

    override fun onDestroy() {
        // Stops the loading animation before the activity is torn down.
        binding.loadingCv.stopLoading()
        super.onDestroy()
    }

    /**
     * Order matters here. Injection comes before any use of the factory or the lazy view model.
     * The tokenization view model is set before observers are registered. The bundle is read
     * before the total is drawn. The payment request comes last, so the observers already catch
     * its Loading state.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        // inject dependency injection
        viewComponent.inject(this@PaymentMethodActivity)

        // initialize vm
        tokenizationViewModel = ViewModelProvider(this@PaymentMethodActivity, viewModelFactory)[TalnovikViewModel::class.java]

        // render layout after injected
        setContentView(binding.root)

        // register observer
        registerObserver()

        // handle intent bundle
        handleBundle()

        // render UI
        renderUI()

        // get payment method
        getPaymentMethod()
    }
}
