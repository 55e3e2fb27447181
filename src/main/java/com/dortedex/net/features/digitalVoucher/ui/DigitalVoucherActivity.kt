/*
 * Shows the user's digital vouchers as a list and lets them activate one through a confirmation
 * dialog. render creates the view model, sets up back handling and observers on two LiveData
 * states, and then requests the list. The list state switches between loading, error, empty and
 * list views. The activation state drives a loading dialog and a popup message, and reloads the
 * list on success. A 401 error on either state opens the login screen, and leaving returns
 * RESULT_OK only after a successful activation.
 */
package com.dortedex.net.features.digitalVoucher.ui

import viewutils.ViewVisibilityHelper
import android.content.Intent
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.ConfirmationDialog
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.digitalVoucher.adapters.DigitalVoucherAdapter
import com.dortedex.net.features.digitalVoucher.viewModels.DigitalVoucherViewModel
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.moengage.core.internal.utils.CoreUtils
import decoration.WindowDecorationHelper
import models.DigitalVoucher
import analytics.DigitalVoucherTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.DigitalVoucherBinding
import dialog.LoadingDialog
import javax.inject.Inject

class DigitalVoucherActivity : CoreActivity() {

    private var confirmDialog: ConfirmationDialog? = null
    private val binding by lazy { DigitalVoucherBinding.inflate(layoutInflater) }
    private val dialogLoading by lazy { LoadingDialog(this) }
    /**
     * Set to true after any successful activation and never reset, so openPrevPage reports
     * RESULT_OK to the caller from then on.
     */
    private var isNeedReload = false

    /**
     * Title of the last confirmation dialog, kept so the back handler can tag its tracking event
     * with it.
     */
    private var titleDialog: String = ""

    @Inject lateinit var viewModel: DigitalVoucherViewModel
    /**
     * Name of the voucher last picked in the dialog, read later when the activation success is
     * tracked.
     */
    private var voucherName = ""

    companion object {
        const val SESSION_EXP_CODE = 401
    }

    /**
     * The view model is assigned first because registerObserver reads its LiveData, and observers
     * are attached before getVouchers fires the first request.
     */
    override fun render() = launch(Dispatchers.Main) {
        viewModel = DigitalVoucherViewModel(application)
        initOnBackPressedHandler()
        registerObserver()
        initView()

        DigitalVoucherTracker.trackOpenDigitalVoucher()

        getVouchers()
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            // A back press first closes an open confirmation dialog, and only a press with no
            // dialog showing leaves the screen.
            if (confirmDialog?.dialog?.isShowing == true) {
                DigitalVoucherTracker.trackActionConfirmationPopUp(titleDialog, "Close")
                confirmDialog?.dismissDialog()
            } else {
                openPrevPage()
            }
        }
    }

    private fun initView() {
        setContentView(binding.root)

        WindowDecorationHelper.decorate(this)
        binding.header.titleTv.text = getString(R.string.title_digital_voucher).uppercase()
        binding.header.backBtn.setOnClickListener { dispatchBackPressed() }
        setUpErrorView()
    }

    private fun openPrevPage() {
        setResult(if (isNeedReload) RESULT_OK else RESULT_CANCELED, Intent())
        finish()
    }

    private fun registerObserver() {
        // The 401 check runs first and returns, so an expired session never shows the error view.
        // An empty success sends an empty string to the user attribute. A non-empty list sends the
        // joined names, e.g. "Voucher A, Voucher B". Any state other than ERROR or SUCCESS shows
        // the loading view.
        viewModel.dvState.observe(this, FunctionObserver { state ->
            if (
                state == UIState.ERROR &&
                (viewModel.dvErrorState?.first == SESSION_EXP_CODE)
            ) {
                showLoginPage()
                return@FunctionObserver
            }

            if (state == UIState.ERROR) {
                // With no message this passes "", and showErrorView then returns without changing
                // any view.
                val message = viewModel.dvErrorState?.second ?: ""
                showErrorView(getString(R.string.title_error_global), message)
            } else if (state == UIState.SUCCESS && viewModel.dvData.isEmpty()) {
                MoeUserAttributes.trackDigitalVoucher("")

                showErrorView(
                    getString(R.string.title_empty_digital_voucher),
                    getString(R.string.message_empty_digital_voucher)
                )
            } else if (state == UIState.SUCCESS) {
                val vouchersName = viewModel.dvData.joinToString(", ") { it.name }
                MoeUserAttributes.trackDigitalVoucher(vouchersName)

                showSuccessView()
            } else showLoadingView()
        })

        // Every non-loading branch dismisses the loading dialog first. On success, getVouchers
        // reruns the list request, so dvState cycles again and the list is rebuilt.
        viewModel.activateState.observe(this, FunctionObserver { state ->
            if (
                state == UIState.ERROR &&
                (viewModel.activateErrorState?.first == SESSION_EXP_CODE)
            ) {
                hideActivateLoading()
                showLoginPage()
                return@FunctionObserver
            }

            if (state == UIState.ERROR) {
                hideActivateLoading()
                val message = viewModel.activateErrorState?.second ?: ""
                showSnackBarMessage(message, Consta.errorNotificationTitle(), R.drawable.ic_popup_failed)
            } else if (state == UIState.SUCCESS) {
                hideActivateLoading()
                isNeedReload = true
                showSnackBarMessage(viewModel.activateData, Consta.successNotificationTitle(),  R.drawable.ic_popup_success)
                DigitalVoucherTracker.trackSuccessActivateDigitalVoucher(voucherName)
                getVouchers()
            } else showActivateLoading()
        })
    }

    private fun setUpErrorView() {
        binding.errorCv.apply {
            setErrorImage(R.drawable.ic_opss)
            setErrorTitle(getString(R.string.title_error_global))
            setButton(getString(R.string.cobalagi)) {
                getVouchers()
            }

            // The error view starts hidden, and its retry button reruns the same list request.
            ViewVisibilityHelper.hide(this)
        }
    }

    private fun getVouchers() {
        viewModel.getDigitalVouchers()
    }

    private fun hideActivateLoading() {
        try {
            // Any exception from dismiss is printed and ignored, so hiding an already closed or
            // detached dialog does not crash the screen.
            dialogLoading.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showActivateLoading() {
        try {
            // The dialog is shown only when it is not already visible and the SDK is above N_MR1
            // (API 25), so on API 25 and below activation runs with no loading dialog.
            if (!dialogLoading.isShowing && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                dialogLoading.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showConfirmationDialog(data: DigitalVoucher) {
        voucherName = data.name
        titleDialog = getString(R.string.title_activate_digital_voucher_dialog, data.name)

        DigitalVoucherTracker.trackActivateDigitalVoucher(voucherName)

        // This local value shadows the field, and it is stored into the field at the end so the
        // back handler can check whether it is showing.
        val confirmDialog = ConfirmationDialog.create(
            R.drawable.ic_dv_confirm,
            titleDialog,
            getString(R.string.activate_now_text),
            getString(R.string.no_text),
            getString(R.string.yes_text)
        )
        confirmDialog.setOnPrimaryBtnClickListener {
            DigitalVoucherTracker.trackActionConfirmationPopUp(titleDialog, "Aktifkan")

            confirmDialog.dismissDialog()
            viewModel.activateDigitalVouchers(data.id)
        }
        confirmDialog.setOnSecondaryBtnClickListener {
            DigitalVoucherTracker.trackActionConfirmationPopUp(titleDialog, "Close")

            confirmDialog.dismissDialog()

        }
        // The tertiary button only records a tracking event and does not dismiss the dialog here.
        confirmDialog.setOnTertiaryBtnClickListener {
            DigitalVoucherTracker.trackActionConfirmationPopUp(titleDialog, "Close")
        }
        confirmDialog.show(
            supportFragmentManager,
            ConfirmationDialog::class.java.simpleName
        )

        this.confirmDialog = confirmDialog
    }

    private fun showErrorView(errorTitle: String, errorMessage: String) {
        // A blank message stops everything here, so the loading view keeps running and the error
        // view stays hidden.
        if (errorMessage.isBlank()) return

        binding.loadingCv.stopLoading()
        binding.errorCv.apply {
            setErrorTitle(errorTitle)
            setErrorMessage(errorMessage)
            ViewVisibilityHelper.show(this)
        }

        ViewVisibilityHelper.apply {
            hide(binding.loadingCv)
            hide(binding.voucherRv)
        }
    }

    private fun showLoadingView() {
        binding.loadingCv.startLoading()

        ViewVisibilityHelper.apply {
            show(binding.loadingCv)
            hide(binding.errorCv)
            hide(binding.voucherRv)
        }
    }

    private fun showLoginPage() {
        Intent(this, LoginAuthActivity::class.java).also {
            // NEW_TASK together with CLEAR_TASK empties the current task so the login screen
            // becomes its root, and this activity is not finished explicitly.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(it)
        }
    }

    private fun showSnackBarMessage(
        message: String, title: String, drawable: Int,
    ) {
        // Blank messages are dropped. If the popup throws, CoreUtils.showToast is called with the
        // same message instead.
        if (message.isBlank()) return
        // The popup takes the drawable's resource entry name, e.g. R.drawable.ic_popup_failed
        // becomes "ic_popup_failed".
        try {
            Utils.showNotificationPopup(
                this, binding.root, message,
                resources.getResourceEntryName(drawable), title
            )
        } catch (e: Exception) {
            CoreUtils.showToast(this@DigitalVoucherActivity, message)
        }
    }

    private fun showSuccessView() {
        // A new adapter is built from the current dvData on every success, and tapping an item
        // opens the activation confirmation for that voucher.
        val adapter = DigitalVoucherAdapter(this, viewModel.dvData) {
            showConfirmationDialog(it)
        }

        binding.voucherRv.apply {
            layoutManager = LinearLayoutManager(this@DigitalVoucherActivity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
            ViewVisibilityHelper.show(this)
        }

        ViewVisibilityHelper.apply {
            hide(binding.loadingCv)
            hide(binding.errorCv)
        }

        if (this@DigitalVoucherActivity.viewModel.dvData.isNotEmpty()) {
            DigitalVoucherTracker.trackPackageDigitalVoucher()
        }
    }

    override fun onDestroy() {
        // Loading is stopped before the base teardown so the loading view is not left running
        // after the screen is destroyed.
        binding.loadingCv.stopLoading()
        super.onDestroy()
    }
}
