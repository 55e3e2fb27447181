/*
 * Shows the detail screen for one product passed in through the "product_detail" extra. It fetches
 * that product's detail and builds a toolbar, input fields, a two-column denomination grid and a
 * Next button from the result. render runs setup in a fixed order: injection, the detail request,
 * tracking, observers and finally the content view. Two view-model states drive the screen: the
 * detail state fills the views or offers a retry dialog, and the user-validation state passes its
 * token to the payment confirmation screen. Next checks maintenance mode and blank fields and
 * sends analytics events. It then either goes straight to confirmation for the "Voucher"
 * integration key or has the view model validate the entered fields first.
 */
package com.dortedex.net.features.zenvaVik.ui.activity

import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import config.MaintenanceConfig
import tracking.MedalliaTracker as ZalbetiaTracker
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.navigateToFirstPage
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.viewmodel.ZenvaVikDetailViewModel
import com.dortedex.net.features.payment.helpers.PaymentConfirmationHelper
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.zenvaVik.adapters.DenominationAdapter
import com.moengage.core.internal.utils.CoreUtils
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.zenvavik.DenominationModel as ZenvaVikDenomination
import app.zenvavik.ZenvaVikDetailResponse as ZenvaVikDetail
import app.zenvavik.FieldModel as ZenvaVikField
import payment.model.ZenvaVikValidResponse as UserValidationResult
import com.dortedex.net.databinding.ZenvaVikDetailBinding
import com.dortedex.net.core.Resource
import analytics.AnalyticsTracker
import network.ApiError

class ZenvaVikDetailActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the msisdn. It is normalized for the confirmation data, and normalized then hashed
     * with salt before it goes into any analytics call.
     */
    @Inject lateinit var prefs: SharedPreferencesHelper

    private val binding by lazy { ZenvaVikDetailBinding.inflate(layoutInflater) }
    /**
     * The factory is read only on the first access to viewModel, so initInjection must run before
     * anything touches viewModel; initApi is the first user.
     */
    private val viewModel by viewModels<ZenvaVikDetailViewModel> { viewModelFactory }

    // Arguments
    private val dataArgs by lazy { intent.extras?.get("product_detail") as? GTDetailModel
        ?: throw IllegalArgumentException("Couldn't find extra with key \"product_detail\" from type ${GTDetailModel::class.java.canonicalName}") }

    // Vars
    private var startTimeOnMillis: Long = 0L

    /**
     * Each step relies on the one before: injection fills viewModelFactory and prefs, initApi
     * starts the request, and initTracker sets startTimeOnMillis for every later page view.
     * Observers are registered before the content view is set. The block starts once the lifecycle
     * reaches CREATED and is cancelled when it falls below.
     */
    override fun render(): Job = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            initInjection()
            initApi()
            initTracker()
            initObserver()
            initView()
        }
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initApi() {
        viewModel.getZenvaVikDetail(dataArgs.id)
    }

    private fun initTracker() {
        // This value is sent as quotaTime on every trackPageView call, including later ones from
        // the info dialog and the Next button.
        startTimeOnMillis = System.currentTimeMillis()
        trackPageView("Game_Token")
        AnalyticsTracker.trackEntertainmentScreen()
    }

    private fun initObserver() {
        observeGetZenvaVikDetailState()
        observeGetUserValidationState()
    }

    private fun initView() {
        setContentView(binding.root)

        loadWindowDecorationView()
    }

    private fun observeGetZenvaVikDetailState() {
        // Empty and Unauthorized share the same unauthorized handling with HTTP 401. Idle sends
        // the user back to the first page.
        viewModel.getZenvaVikDetailState.observe(this) { state ->
            when (state) {
                is Resource.Loading -> handleGetZenvaVikLoadingState()
                is Resource.Success -> handleGetZenvaVikSuccessState(state.data)
                is Resource.Empty -> Utils.handleUnauthorized(this, HttpURLConnection.HTTP_UNAUTHORIZED)
                is Resource.Unauthorized -> Utils.handleUnauthorized(this, HttpURLConnection.HTTP_UNAUTHORIZED)
                is Resource.Error -> handleGetZenvaVikErrorState(state.error)
                is Resource.Idle -> navigateToFirstPage(true)
            }
        }
    }

    private fun observeGetUserValidationState() {
        // Loading shows the blocking dialog. Success and Error both close it before they navigate
        // or show a message.
        viewModel.getUserValidationState.observe(this) { state ->
            when (state) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> handleGetUserValidationSuccessState(state.data)
                is Resource.Empty -> Utils.handleUnauthorized(this, HttpURLConnection.HTTP_UNAUTHORIZED)
                is Resource.Unauthorized -> Utils.handleUnauthorized(this, HttpURLConnection.HTTP_UNAUTHORIZED)
                is Resource.Error -> handleErrorState(state.error)
                is Resource.Idle -> navigateToFirstPage(true)
            }
        }
    }

    private fun handleErrorState(error: ApiError) {
        showDialogLoading(false)
        showErrorMessage(error.message)
    }

    private fun handleGetZenvaVikLoadingState() = with (binding.loadingView) {
        startLoading()
        show()
    }

    private fun handleGetZenvaVikStopState() = with (binding.loadingView) {
        stopLoading()
        hide()
    }

    /**
     * The mapped model is stored in the view model before any view is built, and the loader stops
     * before the fields and denominations appear. Null parts of the result become empty strings or
     * lists, so the views still show, only empty.
     */
    private fun handleGetZenvaVikSuccessState(result: ZenvaVikDetail?) {
        setGTData(result)
        loadToolbarView(result?.name.orEmpty())
        handleGetZenvaVikStopState()
        loadInputFieldsView(result?.fields.orEmpty())
        loadDenominationsView(result?.denominations.orEmpty())
        loadTitleCategoryView(result)
        loadButtonView(result)
    }

    private fun handleGetZenvaVikErrorState(error: ApiError) {
        handleGetZenvaVikStopState()
        showThrowableProductCustomDialog(error.message)
    }

    /**
     * A null result or a null token passes an empty token to the confirmation screen.
     */
    private fun handleGetUserValidationSuccessState(result: UserValidationResult?) {
        showDialogLoading(false)
        navigateToBuyConfirm(result?.validationToken.orEmpty())
    }

    private fun setGTData(result: ZenvaVikDetail?) {
        // Only id, name and integration key come from the response; the discount price and
        // flash-sale flag are kept from the launch arguments. If result is null, id becomes the
        // text "null", because toString is called on a nullable value.
        val mapped = GTDetailModel(
            id = result?.id.toString(),
            name = result?.name.orEmpty(),
            integrationKey = result?.integrationKey.orEmpty(),
            discountPrice = PriceFormatter.orZero(dataArgs.discountPrice),
            isFlashSale = PriceFormatter.orFalse(dataArgs.isFlashSale)
        )
        viewModel.setGTDetailModel(mapped)
    }

    private fun loadToolbarView(name: String) = with (binding.toolbar) {
        setToolbarTitle(name)
        setOnBackClickListener {
            finish()
        }
    }

    private fun loadInputFieldsView(fields: List<ZenvaVikField>) = with (binding.inputFieldView) {
        show()
        // The listener gets a field index. getOrNull gives null for an index outside the list, so
        // the dialog then shows an empty header and detail.
        setFieldsView(
            fields = fields,
            errorListener = { index ->
                showFieldInfoDialog(
                    header = fields.getOrNull(index)?.helpHeader.orEmpty(),
                    detail = fields.getOrNull(index)?.helpDetail.orEmpty()
                )
                trackPageView("Game_Token_Info")
            }
        )
        // Masking runs after setFieldsView, so the views exposed by maskableViews are the ones
        // just built from these fields.
        maskingPiiDataZalbetia(maskableViews)
    }

    private fun loadDenominationsView(denominations: List<ZenvaVikDenomination>) = with (binding.rvDenominations) {
        show()
        setHasFixedSize(true)
        // Two columns, filled top to bottom.
        layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        // The tapped item is stored in the view model and Next is enabled. Next therefore stays
        // disabled until the user picks a denomination.
        adapter = DenominationAdapter(denominations) { position ->
            viewModel.updateDetailItemSelectedPosition(denominations[position])
            binding.btnNext.setEnable(true)
        }
    }

    private fun loadTitleCategoryView(detail: ZenvaVikDetail?) = with (binding.tvCategoryTitle) {
        show()
        // equals on a nullable string is case-sensitive and false for null. Only the exact key
        // "Voucher" shows the debit-number label; "voucher" or a missing key show the generic
        // fill-data label.
        text = if (detail?.integrationKey.equals(VOUCHER)) getString(R.string.game_token_fill_debit_number_label) else getString(R.string.game_token_fill_data_label)
    }

    private fun loadButtonView(detail: ZenvaVikDetail?) = with (binding.btnNext) {
        show()
        // The click lambda captures this detail. Next starts disabled and is turned on only by the
        // denomination adapter.
        setupButton(
            text = getString(R.string.lbl_next).uppercase(Locale.ROOT),
            isEnabled = false,
            onClick = { handleNextBtn(detail) }
        )
    }

    private fun handleNextBtn(detail: ZenvaVikDetail?) {
        // A failed check returns before any tracking, so no analytics event is sent for a blocked
        // tap.
        if (!isCanToNextPage()) return

        trackOnNextBtnClicked(detail?.name, detail?.integrationKey)
        processNavigateNextBtn(detail?.integrationKey)
    }

    private fun isCanToNextPage(): Boolean {
        // Maintenance is checked before the fields. In maintenance mode the user is sent to the
        // first page even if every field is filled.
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            navigateToFirstPage(true)
            return false
        }

        with (binding) {
            if (PriceFormatter.isTrue(inputFieldView.isFieldsBlank())) {
                showErrorMessage(getString(R.string.empty_field))
                return false
            }

            return true
        }
    }

    /**
     * The empty default is used by the Voucher path, which skips user validation. Without a
     * selection, an empty ZenvaVikDenomination is sent.
     */
    private fun navigateToBuyConfirm(validationToken: String = "") {
        // A null msisdn is turned into an empty string before normalizing. The field values are
        // read from the input view at the time of the call.
        PaymentConfirmationHelper.navigateToConfirmation(
            context = this,
            transactionType = TransactionType.GAME_TOKEN.type,
            dataModel = PaymentConfirmationHelper.generateBCDataModelOnlyGT(
                msisdn = Utils.normalizeToLocal(prefs.getMsisdn() ?: "").orEmpty(),
                validationToken = validationToken,
                data = viewModel.getPackage(),
                fields = binding.inputFieldView.fieldsData,
                denomination = viewModel.getDenominationSelected() ?: ZenvaVikDenomination()
            )
        )
    }

    private fun processNavigateNextBtn(integrationKey: String?) {
        // Only the Voucher key skips validation. Any other key, including null, goes through
        // getUserValidation, and its Success state later calls navigateToBuyConfirm with the
        // returned token.
        if (integrationKey.equals(VOUCHER)) {
            navigateToBuyConfirm()
        } else {
            viewModel.getUserValidation(binding.inputFieldView.fieldsData)
        }
    }

    private fun trackOnNextBtnClicked(name: String?, integrationKey: String?) {
        val gtCategory = name.orEmpty()
        val denominationSelected = viewModel.getDenominationSelected() ?: ZenvaVikDenomination()
        // The msisdn is hashed with salt before tracking, while the device id is sent as returned
        // by Utils.
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "").orEmpty()).orEmpty()
        val deviceId = Utils.getDeviceId(this)
        // Only this event depends on the key; the page view and the three events below are sent on
        // both paths.
        if (integrationKey.equals(VOUCHER)) {
            AnalyticsTracker.trackNextButtonOnVoucherType(
                gtDenomination = denominationSelected,
                msisdn = msisdn,
                deviceId = deviceId,
                category = gtCategory
            )
        } else {
            AnalyticsTracker.trackNextButtonOnFlashTopUpType(
                gtDenomination = denominationSelected,
                msisdn = msisdn,
                deviceId = deviceId,
                category = gtCategory
            )
        }
        trackPageView("Metode_Aktifasi")
        AnalyticsTracker.trackBuyInProgress(
            category = gtCategory,
            denomination = denominationSelected
        )
        AnalyticsTracker.trackZalbetia()
        AnalyticsTracker.trackDenominationSubmit(
            msisdn = msisdn,
            deviceId = deviceId,
            denomination = denominationSelected
        )
    }

    /**
     * pageTitle is filled with the hashed msisdn, not a page name. Page names travel in lastPage
     * and currentPage, and lastPage defaults to "Game_Token_Detail".
     */
    private fun trackPageView(pageName: String, sourceName: String = "Game_Token_Detail") {
        AnalyticsTracker.trackPageView(
            quotaTime = startTimeOnMillis,
            pageTitle = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "").orEmpty()).orEmpty(),
            deviceId = Utils.getDeviceId(this),
            lastPage = sourceName,
            currentPage = pageName
        )
    }

    private fun showErrorMessage(message: String) {
        try {
            // The popup takes the warning drawable by its resource entry name. Any exception falls
            // back to a toast, so the message is still shown.
            Utils.showNotificationPopup(this, binding.root, message, resources.getResourceEntryName(R.drawable.img_warning), Consta.Companion.getPopupDuration())
        } catch (e: Exception) {
            CoreUtils.showToast(this, message)
        }
    }

    private fun showFieldInfoDialog(header: String, detail: String) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.popup_info_game_token)
        // The dialog can't be cancelled, so only btnPositive closes it. The window then covers the
        // full screen with the blur color behind it.
        dialog.setCancelable(false)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.color.blur)
        }
        dialog.findViewById<AppCompatTextView>(R.id.tv_title)?.text = header
        dialog.findViewById<AppCompatTextView>(R.id.tvMessageDialog)?.text = detail
        dialog.findViewById<ConstraintLayout>(R.id.btnPositive)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun loadWindowDecorationView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Older devices get the same
        // layout flags without dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = (
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                )
        } else {
            window.decorView.systemUiVisibility = (
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                )
        }
    }

    private fun showThrowableProductCustomDialog(message: String = "") {
        // The first callback closes the screen. The second repeats the detail request with the
        // same id, which passes through the Loading state again and shows the loader.
        Utils.showCustomDialog(
            this,
            AxisnetTag.DOUBLE.value,
            getString(R.string.ada_gangguan_lbl),
            message,
            "",
            resources.getResourceEntryName(R.drawable.graphic_warning),
            getString(R.string.kembali),
            getString(R.string.action_error_connection),
            { finish() },
            { viewModel.getZenvaVikDetail(dataArgs.id) })
    }

    private fun maskingPiiDataZalbetia(likeToMask: List<View>) {
        // No masking is attempted when Zalbetia is disabled. Masking failures are logged and
        // swallowed so they never block the screen.
        if(!ZalbetiaTracker.isEnabled()) {
            return
        }
        try {
            ZalbetiaTracker.maskViews(this, likeToMask)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Compared by exact, case-sensitive match against the response's integrationKey.
         */
        private const val VOUCHER = "Voucher"

        /**
         * The extra key must match the one dataArgs reads. A missing extra, or one of another
         * type, makes dataArgs throw IllegalArgumentException when initApi first reads it.
         */
        fun navigateToDetail(context: Context, dataModel: GTDetailModel) {
            val intent = Intent(context, ZenvaVikDetailActivity::class.java).apply {
                putExtra("product_detail", dataModel)
            }
            context.startActivity(intent)
        }
    }

}
