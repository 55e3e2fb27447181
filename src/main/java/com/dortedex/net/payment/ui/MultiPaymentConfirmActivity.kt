/*
 * Shows the confirmation screen for a multi-payment order and drives the user from payment
 * instructions to a receipt. render builds the view model, reads the MPConfirmModel extra into it,
 * fills the views, then registers observers and the tracker. showPaymentMethodView picks one
 * payment layout (QR, virtual account or app button), and bindPaymentModel adds the status button,
 * method card, countdown and step list. The check-status button asks the view model for the order
 * status, whose result or error LiveData moves the user to a receipt, login or a warning popup.
 * The back button, the toolbar icon and the countdown timeout each open dialogs that can send the
 * user home.
 */
package com.dortedex.net.payment.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.utils.CountDownType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.extensions.openApplication
import com.dortedex.net.features.order.enums.OrderStatusEnum
import app.order.OrderStatusResponse
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.features.payment.helpers.PaymentInformationHelper
import com.dortedex.net.features.payment.models.MPConfirmModel
import com.dortedex.net.features.payment.models.PaymentStep
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.enums.MethodPaymentEnum
import com.dortedex.net.utility.UIHelper
import com.dortedex.net.databinding.ActivityMultiPaymentConfirmBinding
import com.dortedex.core.utils.CountDownUtils
import app.util2.copyToClipboard
import decoration.WindowDecorationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paymentapp.getPaymentAppPackage
import tracker.MultiPaymentTracker
import viewutils.ViewVisibilityHelper
import java.net.HttpURLConnection
import java.util.Locale

/**
 * Every later step reads the order through vm.mpConfirmData, so the screen has nothing to show
 * until initExtras has stored the model.
 */
class MultiPaymentConfirmActivity : CoreActivity() {
    /**
     * Kept so onDestroy can cancel it; otherwise onFinishCountDown could still fire and add a
     * timeout dialog to a destroyed activity.
     */
    private var countDownTimer: CountDownUtils? = null
    /**
     * Stays null until initInjection runs; every use goes through ?. so calls made earlier are
     * skipped.
     */
    private var vm: OrderViewModel? = null
    /**
     * Held so onDestroy can remove it from onBackPressedDispatcher.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * The loading dialog from the latest status check, dismissed by both the status and error
     * handlers; a second tap replaces the reference.
     */
    private var currentDialog: CustomAlertDialog? = null

    /**
     * Inflated lazily on first access, so renderModel can fill views before initView attaches
     * binding.root with setContentView.
     */
    private val binding by lazy { ActivityMultiPaymentConfirmBinding.inflate(layoutInflater) }

    /**
     * The order matters: initInjection must create vm before initExtras stores the model in it,
     * and initTracker reads that stored model.
     */
    override fun render(): Job {
        return launch(Dispatchers.Main) {
            initInjection()
            initExtras()
            initView()
            initObserver()
            initTracker()
        }
    }

    private fun initExtras() {
        // With no extra, nothing is rendered and vm.mpConfirmData stays unset, so the tracker and
        // dialogs fall back to empty strings.
        intent.getParcelableExtraCompat("mp_confirm_model", MPConfirmModel::class.java)?.let { model ->
            vm?.mpConfirmData = model
            renderModel(model)
        }
    }

    private fun renderModel(model: MPConfirmModel) {
        showPaymentMethodView(model)
        bindPaymentModel(model)
        // Runs while the screen is still being built, so a non-blank URL starts the webview or
        // payment app right away.
        openPaymentLinkIfValid(model.multiPaymentUrl, model.paymentMethod)
    }

    private fun openPaymentLinkIfValid(url: String?, method: String) {
        if (!url.isNullOrBlank()) {
            openPaymentLink(method, url)
        }
    }

    private fun bindPaymentModel(model: MPConfirmModel) {
        // Runs after showPaymentMethodView, so for a virtual account with matching instructions
        // the bind in loadPaymentInstructions is the later call on paymentStepsView.
        loadCheckStatusButton(model.referenceId)
        loadPaymentMethod(model)
        loadCountdown(model.expiredCountdown)
        loadPaymentInstructions(model.paymentMethod)
    }

    private fun initObserver() {
        vm?.let {
            it.orderStatusResponse.observe(this, ::statusOrderMultipayment)

            it.errorOrderStatus.observe(this, ::errorOrderStatusPayment)
        }
    }

    /**
     * A null response or any status other than WAITING is treated like SUCCESS and opens the
     * receipt.
     */
    private fun statusOrderMultipayment(orderStatus: OrderStatusResponse?) {
        // An empty string is sent as the receipt's reference_id if no model was stored.
        val refId = vm?.mpConfirmData?.referenceId ?: ""

        when (orderStatus?.status) {
            OrderStatusEnum.SUCCESS.key -> openReceiptActivity(refId)
            OrderStatusEnum.WAITING.key -> {
                // The 2000 ms delay keeps the loading dialog up for a moment before it is replaced
                // by the waiting warning.
                UIHelper.runAfterDelay(2000) {
                    currentDialog?.dismissAllowingStateLoss()
                    showMessage(getString(R.string.message_waiting_payment), Consta.warningType())
                }
            }

            else -> openReceiptActivity(refId)
        }
    }

    private fun errorOrderStatusPayment(error: Pair<Int, String>?) {
        currentDialog?.dismissAllowingStateLoss()
        // An HTTP 401 sends the user to login; every other error code only shows its message as a
        // warning.
        if (error?.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Utils.moveToLogin(this)
        } else {
            showMessage(error?.second.toString(), Consta.warningType())
        }
    }

    private fun openReceiptActivity(id: String) {
        startActivity(
            Intent(this, OrderReceiptActivity::class.java).apply {
                putExtra("reference_id", id)
            }
        )
    }

    private fun showMessage(message: String, type: String) {
        try {
            // The empty string is passed as the popup's fourth argument.
            Utils.showNotificationPopup(
                this,
                binding.root,
                message,
                "",
                type
            )
        } catch (e: Exception) {
            // If the popup cannot be shown, the exception text is shown as a short Toast instead.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }


    private fun initTracker() {
        val data = vm?.mpConfirmData

        // Each field uses orEmpty, so a missing model still sends a call with empty strings.
        // formattedTotal is passed in both the eighth and the tenth position.
        MultiPaymentTracker.trackPaymentConfirmation(
            data?.referenceId.orEmpty(),
            data?.serviceId.orEmpty(),
            data?.paymentMethod.orEmpty(),
            data?.type.orEmpty(),
            data?.productName.orEmpty(),
            data?.productDescription.orEmpty(),
            data?.productExpiry.orEmpty(),
            data?.formattedTotal.orEmpty(),
            data?.phoneNumber.orEmpty(),
            data?.formattedTotal.orEmpty()
        )
    }

    private fun initInjection() {
        vm = OrderViewModel(application)
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        // Registered before any dialog can be opened, so system back shows the cancel dialog
        // instead of finishing the activity.
        registerBackPressHandler()
        loadToolbarView()
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.setupWindowDecoration(this)
    }

    private fun loadCheckStatusButton(refId: String) {
        binding.checkStatusBtn.configure(
            ButtonType.SECONDARY_OUTLINE,
            getString(R.string.confirmation_payment_check_status_btn).uppercase(java.util.Locale.ROOT)
        ) { showCheckPaymentDialog(refId) }
    }

    private fun showCheckPaymentDialog(refId: String) {
        val dialog = CustomAlertDialog.newInstance(
            R.drawable.ic_check_payment,
            strTitle = getResources().getString(R.string.check_title_on_progress_payment),
            strDescription = getResources().getString(R.string.check_desc_on_progress_payment),
            isLoading = true
        )

        // The dialog is not shown once the state is saved, but the status request below is still
        // sent.
        if (!supportFragmentManager.isStateSaved) {
            dialog.show(supportFragmentManager, "DIALOG_CHECK_PAYMENT")
        }

        vm?.getOrderStatus(refId)
        // Stored after the request so the observers can dismiss this dialog when a result or error
        // arrives.
        currentDialog = dialog
    }

    private fun loadDescriptionView(description: String) {
        // FROM_HTML_MODE_LEGACY turns the string resources' HTML markup into styled text.
        binding.descriptionTv.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    private fun loadCountdown(duration: Long?) {
        // Both null and 0 hide the countdown. Any other value, negative ones included, starts the
        // timer.
        when (duration) {
            null -> ViewVisibilityHelper.gone(binding.containerCountdown)
            0L -> ViewVisibilityHelper.gone(binding.containerCountdown)
            else -> startCountDown(duration)
        }
    }

    private fun startCountDown(duration: Long) {
        countDownTimer = CountDownUtils(
            onFinish = ::onFinishCountDown,
            onTick = { _, _, minutes, seconds ->
                binding.countdownTv.text = if (minutes <= 0L) {
                    String.format(
                        getResources().getString(R.string.count_down_format_ss),
                        seconds
                    )
                } else {
                    String.format(
                        getResources().getString(R.string.count_down_format_mm_ss),
                        minutes,
                        seconds
                    )
                }
            }
        ).apply {
            // The FIX_UNIT type is set before start so it takes effect for this run.
            setCountDownType(CountDownType.FIX_UNIT)
            start(duration)
        }
    }

    private fun onFinishCountDown() {
        val cancel = getString(R.string.kembali_ke_home).uppercase(java.util.Locale.ROOT)
        val tryAgain = getString(R.string.action_buy_package_again).uppercase(java.util.Locale.ROOT)

        CustomAlertDialog.newInstance(
            R.drawable.ic_payment_timeout,
            strTitle = getResources().getString(R.string.mp_timeout_payment_title),
            strDescription = getResources().getString(R.string.mp_timeout_payment_desc),
            strBtnPrimary = tryAgain,
            strBtnText = cancel,
            strBtnSecondaryStyle = ButtonType.NO_OUTLINE
        ).apply {
            setOnPrimaryBtnClickListener { buyPackageAgain() }
            setOnSecondaryBtnClickListener { backToHome() }
        }.also {
            // commitAllowingStateLoss lets the timeout dialog appear even when the timer ends
            // after state is saved. The other dialogs here are skipped in that case.
            supportFragmentManager.beginTransaction()
                .add(it, "DIALOG_TIMEOUT_PAYMENT")
                .commitAllowingStateLoss()
        }
    }

    private fun buyPackageAgain() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.BUY_PACKAGE.link)))
        // finish removes this screen so back from the opened link does not return to an expired
        // payment.
        finish()
    }

    private fun backToHome() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.HOME.link)))
        finish()
    }

    private fun loadPaymentMethod(d: MPConfirmModel) {
        binding.paymentMethodCV.apply {
            setIconNext(false)
            setupView()
            setPaymentName(d.paymentMethod)
            loadIcon(d.icon, R.drawable.ic_placeholder_multipayment)
        }
        loadTotalPayment(d)
    }

    private fun loadTotalPayment(d: MPConfirmModel) {
        val title = getString(R.string.total_pembayaran)
        val va = d.virtualAccount

        // The total can only be copied when a virtual account is present.
        binding.totalPaymentCTV.bind(
            title = getString(R.string.total_pembayaran),
            description = d.formattedTotal,
            canCopy = !va.isNullOrBlank()
        ) {
            val formattedMessage = getString(
                R.string.action_copy,
                title.lowercase(java.util.Locale.ROOT)
            )
            // The price string is parsed to an Int before copying, so what lands on the clipboard
            // is the parsed number rather than the formatted text.
            copyAndShowMessage(formattedMessage, Utils.parsePriceToInt(d.formattedTotal).toString())
        }
    }

    private fun showPaymentMethodView(model: MPConfirmModel) {
        // Both SPAYLATER and SHOPEEPAY are matched case-insensitively and share SHOPEEPAY.apps as
        // the app name.
        val isShopeePay = model.paymentMethod.equals(MethodPaymentEnum.SPAYLATER.method, true) ||
            model.paymentMethod.equals(MethodPaymentEnum.SHOPEEPAY.method, true)
        val paymentStep = model.paymentSteps
        val qrCode = model.qrCode

        // The checks run in priority order. For example, a model with both a QR code and a virtual
        // account shows only the QR view.
        when {
            !qrCode.isNullOrBlank() -> {
                showQrisView(
                    qr = model.qrCode.orEmpty(),
                    productName = model.productName.orEmpty(),
                    productPrice = PriceFormatter.parseInt(model.productPrice)
                )
            }

            !model.virtualAccount.isNullOrBlank() -> {
                showVirtualAccountView(model.virtualAccount, paymentStep.orEmpty())
            }

            isShopeePay -> {
                showMultiPaymentAppButton(
                    MethodPaymentEnum.SHOPEEPAY.apps,
                    model.multiPaymentUrl
                )
            }

            model.paymentMethod.equals(MethodPaymentEnum.OVO.method, true) -> {
                // OVO without a URL gets only a description and no primary button. With a URL it
                // behaves like any other app method.
                when {
                    !model.multiPaymentUrl.isNullOrBlank() -> showMultiPaymentAppButton(
                        model.paymentMethod,
                        model.multiPaymentUrl
                    )

                    else -> showOvoDescription()
                }
            }

            else -> {
                // Any other method gets an app button, even with a null URL, which openPaymentLink
                // receives as an empty string and treats as a deep link.
                showMultiPaymentAppButton(
                    model.paymentMethod,
                    model.multiPaymentUrl
                )
            }
        }
    }

    private fun showQrisView(qr: String, productName: String, productPrice: Long) {
        loadDescriptionView(getString(R.string.message_qris_description))
        showQrisImage(qr)
        // The download button is set up only in the QR layout, so captureViewBitmap always reads
        // the QR image view.
        loadPrimaryButton(getString(R.string.action_download_qris).uppercase(java.util.Locale.ROOT)) {
            MultiPaymentTracker.trackDownloadQris(productName, productPrice)
            checkStoragePermissionAndSave()
        }
    }

    private fun showVirtualAccountView(
        virtualAccount: String?,
        paymentsInstructions: List<PaymentStep>
    ) {
        binding.paymentStepsView.bindMultiple(paymentsInstructions)
        loadDescriptionView(getString(R.string.message_payment_va))

        val label = getString(R.string.title_payment_code)

        binding.virtualAccountCTV.apply {
            ViewVisibilityHelper.visible(this)

            bind(
                label,
                virtualAccount.orEmpty(),
                R.style.CopyableTextValue
            ) { value ->
                copyAndShowMessage(getString(R.string.message_copy_code_success), value)
            }
        }
    }

    private fun showQrisImage(qr: String) {
        ViewVisibilityHelper.visible(binding.qrisIv)
        ViewVisibilityHelper.gone(binding.confirmationIv)
        Utils.generateQrCode(qr, binding.qrisIv, resources)
    }

    private fun checkStoragePermissionAndSave() {
        // From API 33 the runtime check for WRITE_EXTERNAL_STORAGE is skipped and the image is
        // saved straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handleSaveToLocal()
            return
        }

        val permission = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Without the permission the save waits for onRequestPermissionsResult. If the user
        // refuses, nothing is saved and no message is shown.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermission()
        } else {
            handleSaveToLocal()
        }
    }

    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code 200 must match the check in onRequestPermissionsResult.
            requestPermissions(
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                200
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                200
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, because the request holds one permission.
        if (requestCode == 200 &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            handleSaveToLocal()
        }
    }

    private fun loadPaymentInstructions(key: String) {
        // The key is lowercased with Locale.ROOT before lookup. An unknown method leaves the step
        // list as it is.
        PaymentInformationHelper
            .getPaymentInformationByKey(key.lowercase(java.util.Locale.ROOT))
            ?.let { paymentInfo ->
                binding.paymentStepsView.bind(
                    paymentInfo.title,
                    paymentInfo.steps
                )
            }
    }

    private fun showMultiPaymentAppButton(appName: String, url: String?) {
        loadDescriptionView(buildPaymentDescription(appName))

        val buttonText = getString(R.string.confirmation_payment_check_apps_btn, appName)
            .uppercase(java.util.Locale.ROOT)

        loadPrimaryButton(buttonText) {
            // A null URL becomes an empty string, which goes to openDeepLink.
            openPaymentLink(appName, url ?: "")
        }
    }

    private fun buildPaymentDescription(appName: String): String =
        getString(R.string.confirmation_payment_desc, appName)

    private fun showOvoDescription() {
        loadDescriptionView(buildPaymentDescription(MethodPaymentEnum.OVO.apps))
    }

    private fun loadPrimaryButton(
        text: String,
        onClick: (() -> Unit)?
    ) {
        binding.primaryBtn.apply {
            ViewVisibilityHelper.visible(this)
            configure(
                ButtonType.PRIMARY_ROUNDED,
                text
            ) { onClick?.invoke() }
        }
    }

    private fun openPaymentLink(method: String, link: String) {
        when {
            // Only the http/https prefix is checked here. The webview reads multiPaymentUrl from
            // the stored model, not the link passed in.
            link.startsWith("http://") || link.startsWith("https://") -> openWebview()
            else -> openDeepLink(method, link)
        }
    }

    private fun openWebview() {
        val d = vm?.mpConfirmData
        val intent = Intent(this, MultipaymentWebviewActivity::class.java).apply {
            putExtra("service_id", d?.serviceId.orEmpty())
            putExtra("type", d?.type.orEmpty())
            putExtra("payment_method", d?.paymentMethod.orEmpty())
            putExtra("multipayment_url", d?.multiPaymentUrl.orEmpty())
            putExtra("trx_id", d?.referenceId.orEmpty())
        }
        startActivity(intent)
    }

    private fun openDeepLink(method: String, deepLink: String) {
        // The target package is looked up from the payment method name.
        openApplication(deepLink, getPaymentAppPackage(method))
    }

    private fun registerBackPressHandler() {
        // Created enabled, so it takes over every system back press until onDestroy removes it.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showCancelPaymentDialog()
            }
        }
        backPressedCallback = callback
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun showCancelPaymentDialog() {
        val data = vm?.mpConfirmData
        // The title, both button labels and the last description case depend on whether a
        // non-blank virtual account exists.
        val descRes = if (!data?.virtualAccount.isNullOrBlank())
            R.string.mp_cancel_payment_title_va
        else
            R.string.mp_cancel_payment_title

        CustomAlertDialog.newInstance(
            R.drawable.ic_cancel_payment,
            strTitle = getResources().getString(descRes),
            strDescription = when {
                // QRIS is checked first and wins even when a virtual account is also set.
                data?.paymentMethod.orEmpty()
                    .equals(MethodPaymentEnum.QRIS.method, true) -> {
                    getResources().getString(R.string.mp_cancel_payment_desc_qris)
                }

                data?.virtualAccount.isNullOrBlank() -> {
                    getResources().getString(R.string.mp_cancel_payment_desc)
                }

                else -> {
                    getResources().getString(R.string.mp_cancel_payment_desc_for_cek_mutation)
                }
            },
            strBtnPrimary = (if (!data?.virtualAccount.isNullOrBlank())
                getResources().getString(R.string.mp_cancel_payment_primary_btn_cancel)
            else
                getResources().getString(R.string.mp_cancel_payment_primary_btn_cancel_learn_more))
                .uppercase(Locale.ROOT),
            strBtnText = if (!data?.virtualAccount.isNullOrBlank())
                getResources().getString(R.string.general_cancel_text)
            else
                getResources().getString(R.string.general_intention_payment_messages),
            strBtnSecondaryStyle = ButtonType.NO_OUTLINE
        ).apply {
            // The primary button leaves the payment by opening the home link and finishing this
            // activity.
            setOnPrimaryBtnClickListener {
                backToHome()
            }
            setOnSecondaryBtnClickListener {
                // The secondary button only closes the dialog and keeps the user on this screen.
                dismiss()
            }
        }.also {
            if (!supportFragmentManager.isStateSaved) {
                it.show(supportFragmentManager, "DIALOG_CANCEL_PAYMENT")
            }
        }
    }

    private fun loadToolbarView() {
        binding.toolbar.setLeftIcon(
            R.drawable.ic_back
        ) {
            showCancelPaymentDialog()
        }
    }

    override fun onDestroy() {
        // Both are released before super.onDestroy so no tick, timeout dialog or back callback
        // outlives the activity.
        countDownTimer?.cancel()
        backPressedCallback?.remove()
        super.onDestroy()
    }

    private fun copyAndShowMessage(messageResId: String, value: String) {
        copyToClipboard(value)
        showMessage(messageResId, Consta.successType())
    }

    private fun handleSaveToLocal() {
        // The bitmap is drawn on the main thread. Only the file write below moves to the IO
        // dispatcher.
        val image = captureViewBitmap(binding.qrisIv)
        // lifecycleScope cancels the job if the activity is destroyed. The success message
        // switches back to Main because it touches views.
        lifecycleScope.launch(Dispatchers.IO) {
            Utils.saveImageAuto(
                this@MultiPaymentConfirmActivity, "payment", image
            )
            withContext(Dispatchers.Main) {
                showMessage(getString(R.string.message_success_download_qris), Consta.successType())
            }
        }
    }

    private fun captureViewBitmap(view: ImageView): Bitmap {
        // The view needs a non-zero measured size, because Bitmap.createBitmap throws for a width
        // or height of 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The view is laid out again at its current bounds so that draw paints it into the bitmap
        // with the same size.
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    companion object
}
