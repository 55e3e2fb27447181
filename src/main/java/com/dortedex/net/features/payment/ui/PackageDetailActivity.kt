/*
 * Shows the detail page for one package: it reads a PDDataModel from the launch intent, asks the
 * view models for the package detail and auto-repurchase status, and renders header, benefits,
 * notes, terms and input fields from the returned PackageDetailUiModel. render runs injection,
 * view setup, listeners and then observers, in that order, on the main dispatcher. The buy button
 * leads through an interrupt dialog, ZenvaVik validation, a number-picking bottom sheet or a
 * direct jump, and every path that proceeds ends in navigateToConfirmationPage with a BCDataModel
 * built by PaymentConfirmationHelper. The current request model, the UI model and the
 * auto-repurchase eligibility flag live in PackageDetailViewModel, and the favorite key lives in
 * FavoriteViewModel, so the handlers read them from there rather than passing them along. Success
 * handlers also send analytics events.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.customViews.WebView
import com.dortedex.net.extensions.ValueConverter as NullSafetyExt
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.extensions.launchMaintenancePage
import com.dortedex.net.features.autorepurchase.ui.ListBonusPackageBottomSheet
import com.dortedex.net.features.autorepurchase.viewModels.AutoRepurchaseViewModel
import com.dortedex.net.features.favorite.viewmodels.FavoriteViewModel
import com.dortedex.net.features.payment.helpers.BenefitMapper
import com.dortedex.net.features.payment.helpers.PaymentConfirmationHelper
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.viewModels.PackageDetailViewModel
import com.dortedex.net.features.payment.views.ActivationNumberBottomSheet
import com.dortedex.net.features.payment.views.TncDetailDialog
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.DetailPaymentMethod
import app.analytics5.AnalyticsEvents
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.dortedex.net.features.payment.helpers.isShowAutoRepurchaseMenu
import com.dortedex.net.features.payment.helpers.isShowDialog
import com.dortedex.net.features.payment.helpers.setLefImageDrawableFromResource
import com.dortedex.net.features.payment.helpers.toColorHex
import payment.model.RedirectionModel as ActionNoteRedirection
import payment.model.PackageActionNotesModel as ActionNotesModel
import payment.model.PackageDetailModel as BenefitModel
import payment.model.ZenvaVikValidUIModel as ZenvaVikValidUserUi
import com.dortedex.net.payment.models.DataInquiryPayMethod as InquiryPaymentMethodUi
import payment.model.PackageNotesModel as PackageNoteModel
import payment.model.PackageTncModel
import payment.model.PackageConfirmationModel as SubscriptionConfirmModel
import com.dortedex.net.features.payment.adapters.PackageDetailAdapter
import com.dortedex.net.core.Resource
import zenvavik.ZenvaVikContent
import zenvavik.ZenvaVikField
import app.zenvavik.FieldModel as ZenvaVikFieldModel
import viewutils.ViewVisibilityHelper
import config.MaintenanceConfig
import com.dortedex.net.databinding.ActivityPdpBinding
import tracking.MedalliaTracker as ZalbetiaTracker
import pdp.AdditionalInformationModel
import app.model.payment.TncDialogModel as DialogTncModel
import app.model.payment.InterruptDialogModel
import pdp.PackageDetailUiModel
import pdp.PdpRequest
import zalbetia.ZalbetiaParams
import network.ApiError
import com.dortedex.net.features.payment.helpers.AutoRepurchaseConfig
import analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * Every view model and preference access depends on initInjection having run, because the factory
 * and prefs are lateinit and the view models resolve lazily through that factory.
 */
class PackageDetailActivity : CoreActivity() {

    /**
     * Set by initInjection; reading any of the viewModels delegates before that throws
     * UninitializedPropertyAccessException when the lazy delegate first asks for this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the user's MSISDN, the saved TnC query list and tracking values; onPause checks
     * isInitialized because a pause can arrive before render's coroutine has injected it.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * The three view models are created on first access through viewModelFactory and survive
     * configuration changes, so state stored in them outlives the activity instance.
     */
    private val packageDetailViewModel: PackageDetailViewModel by viewModels { viewModelFactory }
    private val favoriteViewModel: FavoriteViewModel by viewModels { viewModelFactory }
    private val autoRepurchaseViewModel: AutoRepurchaseViewModel by viewModels { viewModelFactory }

    /**
     * Rebuilt by subscriptionBuyDialog each time a response carries a confirm block; loadPDPView
     * shows it only when that block has isNextStep set.
     */
    private var subscriptionDialog: CustomAlertDialog? = null
    /**
     * Inflated on first use; initView passes its root to setContentView before any other view
     * access.
     */
    private val binding by lazy { ActivityPdpBinding.inflate(layoutInflater) }

    val remoteConfig: RemoteConfig by lazy {
        RemoteConfig()
    }

    /**
     * packageCategory and packageSubCategory start blank, and trackBuyNow sends its event only
     * when both are non-blank.
     */
    private var packageCategory: String = ""
    private var packageSubCategory: String = ""
    /**
     * Holds the SystemClock.elapsedRealtime value of the last onNextStep call; starting at zero
     * lets the first call pass the one-second debounce.
     */
    private var lastTimeClicked: Long = 0

    private val TAG = PackageDetailActivity::class.java.simpleName

    /**
     * Handler for whatever result comes back through launcher; a caller sets it just before
     * launching, and while it is null results are dropped.
     */
    private var onResult: ((ActivityResult) -> Unit)? = null

    /**
     * Registered during construction because registerForActivityResult must be called before the
     * activity reaches STARTED; the callback forwards to whatever onResult holds at that moment.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onResult?.invoke(it) }

    /**
     * Injection must come first since the later steps read prefs and the view models, and views
     * must be set as content before listeners and observers touch the binding.
     */
    override fun render(): Job {
        return launch(
            context = Dispatchers.Main,
            block = {
                initInjection()
                initView()
                initListener()
                initObserver()
            }
        )
    }

    /**
     * Stores the time the user leaves this page under the DetailPackage key, skipped when
     * injection has not happened yet.
     */
    override fun onPause() {
        if (::prefs.isInitialized) {
            prefs.putLongByName(AxisnetTag.DetailPackage.value, System.currentTimeMillis())
        }
        super.onPause()
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    /**
     * processIntent must run before fetchApi because fetchApi reads the PDDataModel that
     * processIntent stores; without the intent extra no request is made.
     */
    private fun initView() {
        setContentView(binding.root)
        processIntent()
        fetchApi()
        loadWindowDecorationView()
        setFavoriteButtonView()
    }

    /**
     * Maintenance mode replaces the whole page; otherwise both the detail request and the
     * auto-repurchase request use the stored model, and a null model sends neither.
     */
    private fun fetchApi() {
        if (MaintenanceConfig.isProductDetailPageMaintenanceMode()) {
            onMaintenancePage()
        } else {
            packageDetailViewModel.getPDDataModel()?.let {
                loadPDPApi(it)
                loadAutoRepurchaseApi(it.serviceId)
            }
        }
    }

    /**
     * onResult is set to finish before the launch, so any result from the maintenance page closes
     * this screen too.
     */
    private fun onMaintenancePage() {
        onResult = {
            finish()
        }
        launchMaintenancePage(this, true, launcher)
    }

    /**
     * The favorite icon is shown when the request type matches the PACKAGE type, the PACKAGE
     * category type or the SUBSCRIPTION type, each compared ignoring case.
     */
    private fun setFavoriteButtonView() {
        val type = packageDetailViewModel.getPDDataModel()?.type.orEmpty()
        val productType = ServiceType.PACKAGE
        val isFavoriteButtonShown =
            productType.type
                .equals(type, true) || productType.categoryType
                .equals(type, true) || ServiceType.SUBSCRIPTION.type
                .equals(type, true)
        binding.favoriteIv.isVisible = isFavoriteButtonShown
    }

    private fun initListener() {
        with(binding) {
            // The buy button starts enabled and not loading; setButtonEnable and the TnC checkbox
            // may disable it later once the detail arrives.
            buyNowBtnCv.configure(
                text = getString(R.string.beli_sekarang),
                isLoading = false,
                onClick = {
                    handleButtonBuyNow()
                })

            backBtn.setOnClickListener {
                finish()
            }

            favoriteIv.setOnClickListener {
                handleFavoritePackage()
            }
        }
    }

    /**
     * Observers are attached after fetchApi has already started the requests, so they see the
     * results through the view models' observable state.
     */
    private fun initObserver() {
        observePDPState()
        observeGetInquiryState()
        observeFavoriteState()
        observeDeleteFavoriteState()
        observeGetZenvaVikValidationState()
        observeAutoRepurchaseState()
    }

    /**
     * Copies the four request fields from the intent model into a PdpRequest; the response comes
     * back through getPdpState.
     */
    private fun loadPDPApi(it: PDDataModel) {
        packageDetailViewModel.getPDP(
            PdpRequest(
                serviceId = it.serviceId,
                type = it.type,
                denominationId = it.denominationId,
                offerLocation = it.offerLocation
            )
        )
    }

    private fun loadAutoRepurchaseApi(serviceId: String) {
        autoRepurchaseViewModel.getAutoRepurchaseStatus(serviceId)
    }

    /**
     * Lets the layout extend under the status bar while keeping insets stable, which the gradient
     * header relies on to fill the top of the screen.
     */
    private fun loadWindowDecorationView() {
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
    }

    /**
     * Loading shows the spinner, Success continues to confirmation with the returned token, Error
     * shows a warning toast, and any other state only hides the spinner.
     */
    private fun observeGetZenvaVikValidationState() {
        packageDetailViewModel.getZenvaVikValidationState.observe(
            this, {
                when (it) {
                    is Resource.Loading -> {
                        showDialogLoading(true)
                    }

                    is Resource.Success -> {
                        handleZenvaVikValidationSuccessState(it.data)
                    }

                    is Resource.Error -> {
                        handleZenvaVikValidationErrorState(it.error)
                    }

                    else -> {
                        showDialogLoading(false)
                    }
                }
            }
        )
    }

    private fun handleZenvaVikValidationErrorState(it: ApiError) {
        showDialogLoading(false)
        showCustomToast(toastType = true, message = it.message)
    }

    /**
     * A null result still continues, with an empty validation token passed to
     * handleZenvaVikToConfirmation.
     */
    private fun handleZenvaVikValidationSuccessState(zenvaVikValidUser: ZenvaVikValidUserUi?) {
        showDialogLoading(false)
        handleZenvaVikToConfirmation(validationToken = zenvaVikValidUser?.validationToken.orEmpty())
    }

    /**
     * Empty is treated as a lost session and sends the user to login; states not listed are
     * ignored and leave the spinner as it was.
     */
    private fun observeGetInquiryState() {
        packageDetailViewModel.getInquiryState.observe(
            this, {
                when (it) {
                    is Resource.Loading -> {
                        showDialogLoading(true)
                    }

                    is Resource.Success -> {
                        handleInquirySuccessState(it.data)
                    }

                    is Resource.Error -> {
                        handleErrorInquiry(it.error)
                    }

                    is Resource.Empty -> handleUnauthorizedState()

                    else -> {}
                }
            }
        )
    }

    private fun handleUnauthorizedState() {
        showDialogLoading(false)
        Utils.moveToLogin((this))
    }

    private fun handleErrorInquiry(it: ApiError) {
        showDialogLoading(false)
        showCustomToast(toastType = true, message = it.message)
    }

    /**
     * Proceeds only when the inquiry returned a product: the gifting model uses sendTo as the
     * target number; otherwise the not-available dialog opens, and its button closes this page
     * because isFromProductDetail defaults to true.
     */
    private fun handleInquirySuccessState(it: InquiryPaymentMethodUi?) {
        showDialogLoading(false)

        if (it?.product != null) {
            trackBuyProductConfirmed(it.sendTo.orEmpty())
            navigateToConfirmationPage(
                PaymentConfirmationHelper.generateGiftingBCDataModel(
                    packageNumber = it.sendTo,
                    pdDataModel = packageDetailViewModel.getPDDataModel(),
                    pdpUIModel = packageDetailViewModel.getPDPUIModel(),
                    inquiryPaymentUIModel = it
                )
            )
        } else {
            showThrowableProductCustomDialog(MCCM_PRICE_NOT_FOUND)
        }
    }

    /**
     * Same Loading/Success/Error pattern as the other observers; unlisted states only hide the
     * spinner.
     */
    private fun observeFavoriteState() {
        favoriteViewModel.addFavoriteState.observe(
            this, {
                when (it) {
                    is Resource.Loading -> {
                        showDialogLoading(true)
                    }

                    is Resource.Success -> {
                        handleFavoriteSuccessState(it.data.orEmpty())
                    }

                    is Resource.Error -> {
                        handleFavoriteErrorState(it.error)
                    }

                    else -> {
                        showDialogLoading(false)
                    }
                }
            }
        )
    }

    /**
     * On success the icon switches to the filled heart before the toast, and the favorite event is
     * tracked with the current UI model.
     */
    private fun handleFavoriteSuccessState(message: String) {
        binding.favoriteIv.setLefImageDrawableFromResource(com.dortedex.net.R.drawable.ic_favorite_24dp)
        showDialogLoading(false)
        showCustomToast(toastType = false, message = message)
        trackFavoritePackage()
    }

    private fun handleFavoriteErrorState(it: ApiError) {
        showDialogLoading(false)
        showCustomToast(toastType = true, message = it.message)
        // Clears the stored favorite key after a failed add; handleFavoritePackage chooses between
        // add and delete by whether that key is blank.
        favoriteViewModel.clearFavoriteKeyUUID()
    }

    private fun observeDeleteFavoriteState() {
        favoriteViewModel.deleteFavoriteState.observe(
            this, {
                when (it) {
                    is Resource.Loading -> {
                        showDialogLoading(true)
                    }

                    is Resource.Success -> {
                        handleDeleteFavoriteSuccessState(it.data.orEmpty())
                    }

                    is Resource.Error -> {
                        handleDeleteFavoriteErrorState(it.error)
                    }

                    else -> {
                        showDialogLoading(false)
                    }
                }
            }
        )
    }

    /**
     * A successful delete clears the favorite key and restores the outline icon, so the next tap
     * goes to add again.
     */
    private fun handleDeleteFavoriteSuccessState(it: String) {
        showDialogLoading(false)
        showCustomToast(toastType = false, message = it)
        favoriteViewModel.clearFavoriteKeyUUID()
        binding.favoriteIv.setLefImageDrawableFromResource(com.dortedex.net.R.drawable.ic_favorite_border_24dp)
    }

    private fun handleDeleteFavoriteErrorState(it: ApiError) {
        showDialogLoading(false)
        showCustomToast(toastType = true, message = it.message)
    }

    /**
     * Only UIState.SUCCESS is acted on; loading and failure states leave the auto-repurchase card
     * untouched.
     */
    private fun observeAutoRepurchaseState() {
        autoRepurchaseViewModel.autoRepurchaseState.observe(
            this, {
                if (it == UIState.SUCCESS) {
                    handleAutoRepurchaseSuccessState()
                }
            }
        )
    }

    /**
     * Empty is handled as an unauthorized session, as in the inquiry observer; unlisted states are
     * ignored.
     */
    private fun observePDPState() {
        packageDetailViewModel.getPdpState.observe(
            this, {
                when (it) {
                    is Resource.Loading -> {
                        showDialogLoading(true)
                    }

                    is Resource.Success -> {
                        handlePDPSuccessState(it.data)
                    }

                    is Resource.Error -> {
                        handleErrorState(it.error)
                    }

                    is Resource.Empty -> handleUnauthorizedState()
                    else -> {}
                }
            }
        )
    }

    /**
     * HTTP 204 is shown with the fixed price-not-found text, any other code with the server
     * message; isFromProductDetail is false, so the dialog's button leaves the user on this page.
     */
    private fun handleErrorState(it: ApiError) {
        showDialogLoading(false)
        val message = if (it.code == HttpURLConnection.HTTP_NO_CONTENT) MCCM_PRICE_NOT_FOUND else it.message
        AnalyticsTracker.trackError(it)
        showThrowableProductCustomDialog(message = message, isFromProductDetail = false)
    }

    /**
     * The order matters: the stored request model first gets the response id as its serviceId, the
     * UI model is saved before rendering because the view builders and buy handlers read it back
     * from the view model, and tracking runs last.
     */
    private fun handlePDPSuccessState(it: PackageDetailUiModel?) {
        showDialogLoading(false)
        it?.let { pdpUIModel ->
            packageDetailViewModel.getPDDataModel()?.copy(
                serviceId = pdpUIModel.id
            ).let {
                packageDetailViewModel.setPDDataModel(it)
            }

            packageDetailViewModel.updatePDPUIModel(pdpUIModel)

            loadPDPView(pdpUIModel)

            trackPackageDetail(pdpUIModel)
        }
    }

    /**
     * Reads the request model from the "product_detail" extra; a missing extra leaves the view
     * model's current value unchanged.
     */
    private fun processIntent() {
        val currentIntent = intent

        currentIntent.getParcelableExtraCompat("product_detail", PDDataModel::class.java)
            ?.let {
                packageDetailViewModel.setPDDataModel(it)
            }
    }

    /**
     * Each optional section is built only when its field is non-null.
     */
    private fun loadPDPView(it: PackageDetailUiModel) {
        loadHeaderView(it)

        it.dialogTnc?.let { dialogTnc ->
            showTncPage(dialogTnc)
        }

        it.actionNotes?.let { actionNotesModel ->
            setActionNotesView(actionNotesModel)
        }

        it.benefits?.let { benefits ->
            setDetailCard(benefits)
        }

        it.tnc?.let { tncContent ->
            setTnCLayoutView(tncContent)
        }

        it.notes?.let { notes ->
            setPackageNote(notes)
        }

        // The subscription dialog is built whenever a confirm block exists, but here it is shown
        // only when isNextStep is true.
        it.confirm?.let { confirm ->
            subscriptionBuyDialog(confirm)
            if (confirm.isNextStep) {
                subscriptionDialog?.show(supportFragmentManager, VIDEO_SUBSCRIPTION)
            }
        }

        // Runs after setTnCLayoutView and sets the button state again from tnc.isNeed, so a
        // required TnC keeps the button disabled until the checkbox callback enables it.
        setButtonEnable(it)

        setZenvaVikInputView(it.field)

        // check show auto repurchase
        if (packageDetailViewModel.getPDPEligibleAutoRepurchase()) {
            // The eligible flag is set by handleAutoRepurchaseSuccessState; if the auto-repurchase
            // response arrived before this detail response, the card appears here, and if it
            // arrives later, that handler shows the card itself.
            handleAutoRepurchaseView()
        }
    }

    /**
     * Additional information, background gradient and summary are drawn in this order from the
     * same UI model.
     */
    private fun loadHeaderView(it: PackageDetailUiModel) {
        checkAdditionalInformationData(it)
        setPackageColor(it.background)
        loadSummaryView(it)
    }

    private fun loadSummaryView(it: PackageDetailUiModel) {
        with(binding.summaryPackageCv) {
            setName(it.name)
            setVolume(it.formatted.volume)
            // Both prices are passed through toString, so whatever formatting the summary view
            // applies starts from their plain string form.
            setPrice(it.price.toString(), it.priceDiscount.toString())
            setDuration(it.formatted.expired)
        }
    }

    /**
     * The request is built from both the intent model and the loaded UI model, so this relies on
     * the detail response having been saved.
     */
    private fun addFavoritePackage() {
        val pdDataModel = packageDetailViewModel.getPDDataModel()
        val pdpuiModel = packageDetailViewModel.getPDPUIModel()
        val favoriteRequest = favoriteViewModel.generateFavoriteRequest(pdDataModel, pdpuiModel)
        favoriteViewModel.addFavoritePackage(favoriteRequest)
    }

    private fun deleteFavoritePackage() {
        favoriteViewModel.deleteFavoritePackage()
    }

    /**
     * Shows the card at once only when the loaded UI model allows the menu, then records
     * eligibility so a detail response that arrives later also shows it.
     */
    private fun handleAutoRepurchaseSuccessState() {
        if (packageDetailViewModel.getPDPUIModel().isShowAutoRepurchaseMenu()) {
            handleAutoRepurchaseView()
        }
        packageDetailViewModel.setPDPEligibleAutoRepurchase(true)
    }

    /**
     * A blank favorite key means the package is not yet a favorite, so the tap adds; any other key
     * means delete.
     */
    private fun handleFavoritePackage() {
        if (favoriteViewModel.getFavoriteKeyUUID().isBlank()) {
            addFavoritePackage()
        } else {
            deleteFavoritePackage()
        }
    }

    /**
     * Decision order: an active interrupt dialog blocks purchase; otherwise a GAME_TOKEN product
     * goes to the ZenvaVik flow, a giftable product opens the number bottom sheet, and the rest go
     * straight to confirmation.
     */
    private fun handleButtonBuyNow() {
        ZalbetiaTracker.trackEvent("aktifkan_paket")
        val interruptDialog = packageDetailViewModel.getPDPUIModel()?.interruptDialog
        // The dialog is shown only when the model has one and isShowDialog reports true.
        val isShowInterruptDialog = interruptDialog != null && interruptDialog.isShowDialog()
        if (isShowInterruptDialog) {
            interruptDialog?.let {
                setInterruptDialogView(it)
            }
        } else {
            // The product type is uppercased before comparison, so the match is case-sensitive
            // against GAME_TOKEN's type value.
            val productType = packageDetailViewModel.getProductType().uppercase()

            if (productType == ServiceType.GAME_TOKEN.type) {
                handleZenvaVikProduct()
            } else {
                // A null canGift counts as false and skips the bottom sheet.
                if (NullSafetyExt.orFalse(packageDetailViewModel.getPDPUIModel()?.canGift)) {
                    showBottomSheet()
                } else {
                    handleProductToConfirmation()
                }
            }
        }
    }

    /**
     * A denomination whose integrationKey equals "topup", ignoring case, needs server validation
     * of the typed fields first; any other denomination goes to confirmation with an empty token.
     */
    private fun handleZenvaVikProduct() {
        val denomination = packageDetailViewModel.getPDPUIModel()?.denominationsModel
        if (denomination?.integrationKey.equals(VALUE_TOP_UP, true)) {
            handleValidationZenvaVikTopUp()
        } else {
            handleZenvaVikToConfirmation()
        }
    }

    /**
     * A blank packageNumber means buying for the user's own number: the normalized MSISDN replaces
     * it, and a missing MSISDN becomes an empty string before normalization.
     */
    private fun handleProductToConfirmation(packageNumber: String = "") {
        val msisdn = prefs.getMsisdn() ?: ""
        val normalizeMSISDN = Utils.normalizeToLocal(msisdn).orEmpty()

        // Tracking gets the raw argument because trackBuyProductConfirmed applies the same
        // own-number fallback itself.
        trackBuyProductConfirmed(packageNumber)
        navigateToConfirmationPage(
            PaymentConfirmationHelper.generateBCDataModel(
                packageNumber = packageNumber.ifBlank { normalizeMSISDN },
                msisdn = normalizeMSISDN,
                pdDataModel = packageDetailViewModel.getPDDataModel(),
                pdpuiModel = packageDetailViewModel.getPDPUIModel(),
                autoRepurchaseData = autoRepurchaseViewModel.getAutoRepurchaseData(),
            )
        )
    }

    /**
     * Game token purchases always target the user's own number, and the typed field values travel
     * in the confirmation model with the token from validation, empty when none was needed.
     */
    private fun handleZenvaVikToConfirmation(validationToken: String = "") {
        val msisdn = prefs.getMsisdn() ?: ""
        val normalizeMSISDN = Utils.normalizeToLocal(msisdn).orEmpty()

        navigateToConfirmationPage(
            PaymentConfirmationHelper.generateBCDataModelGT(
                packageNumber = normalizeMSISDN,
                pdDataModel = packageDetailViewModel.getPDDataModel(),
                pdpuiModel = packageDetailViewModel.getPDPUIModel(),
                denomination = packageDetailViewModel.getPDPUIModel()?.denominationsModel,
                textFields = binding.zenvaVikInputFieldCv.fieldsData,
                validationToken = validationToken
            )
        )
    }

    /**
     * Looking up the fragment tag keeps repeated taps from stacking a second bottom sheet.
     */
    private fun showBottomSheet() {
        if (supportFragmentManager.findFragmentByTag("activation_number_bottom_sheet") == null) {
            val pdDataModel = packageDetailViewModel.getPDDataModel()

            // The primary-number checkbox is enabled only for MCCM packages; a null isMccm counts
            // as false.
            val isEnableCheckbox = NullSafetyExt.orFalse(pdDataModel?.isMccm)

            val msisdn = prefs.getMsisdn() ?: ""
            val normalizeMSISDN = Utils.normalizeToLocal(msisdn).orEmpty()

            val activationNumberBottomSheet = ActivationNumberBottomSheet.newInstance(
                isEnableCheckbox,
                normalizeMSISDN
            )
            // The sheet is dismissed after navigateToPayment starts, allowing state loss so a save
            // tapped late in the lifecycle does not throw.
            activationNumberBottomSheet.setOnBtnSaveClickListener { numberPhone, isUsePrimaryNumber ->
                navigateToPayment(numberPhone, isUsePrimaryNumber)
                activationNumberBottomSheet.dismissAllowingStateLoss()
            }

            activationNumberBottomSheet.show(supportFragmentManager, "activation_number_bottom_sheet")
        }
    }

    /**
     * Only an MCCM package sent to another number needs a server inquiry, whose result returns
     * through observeGetInquiryState; for example, isMccm true with usePrimaryNumber false calls
     * the inquiry, while isMccm false goes straight to confirmation with the picked number.
     */
    private fun navigateToPayment(packageNumber: String, usePrimaryNumber: Boolean) {
        val pdDataModel = packageDetailViewModel.getPDDataModel()
        val isMCCM = NullSafetyExt.orFalse(pdDataModel?.isMccm)
        if (isMCCM && !usePrimaryNumber) {
            packageDetailViewModel.getInquiryPaymentMethod(
                contentId = pdDataModel?.serviceId.orEmpty(),
                contentType = ServiceType.MCCM.type,
                blitzNumber = Utils.encryptWithSaltKey(Utils.normalizeToLocal(packageNumber))
                    .orEmpty()
            )
        } else {
            handleProductToConfirmation(packageNumber)
        }
    }

    /**
     * Blank fields stop the flow with a toast; otherwise the denomination's productId and id
     * become the family and product codes, each empty when missing, and every field becomes a
     * key/value ZenvaVikField.
     */
    private fun handleValidationZenvaVikTopUp() {
        with(binding.zenvaVikInputFieldCv) {
            if (NullSafetyExt.isTrue(isFieldsBlank())) {
                showCustomToast(message = INPUT_GAME_TOKEN_EMPTY)
            } else {
                packageDetailViewModel.getZenvaVikValidUser(
                    ZenvaVikContent(
                        familyCode = packageDetailViewModel.getPDPUIModel()?.denominationsModel?.productId ?: "",
                        productCode = packageDetailViewModel.getPDPUIModel()?.denominationsModel?.id ?: "",
                        textFields = fieldsData.map {
                            ZenvaVikField(
                                key = it.key,
                                value = it.value
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * A missing tnc block counts as not needed, so the button is enabled; tnc.isNeed true disables
     * it.
     */
    private fun setButtonEnable(it: PackageDetailUiModel) {
        binding.buyNowBtnCv.setEnable(!NullSafetyExt.isTrue(it.tnc?.isNeed))
    }

    /**
     * The input card appears only for a non-empty field list, and its maskable views are masked
     * for ZalbetiaTracker before the fields are bound.
     */
    private fun setZenvaVikInputView(fields: List<ZenvaVikFieldModel>?) {
        if (!fields.isNullOrEmpty()) {
            with(binding.zenvaVikInputFieldCv) {
                ViewVisibilityHelper.show(this)
                maskingPiiDataZalbetia(maskableViews)
                // getOrNull turns an out-of-range index into empty help text, and
                // showCustomDialogInfo then shows nothing when both texts are blank.
                setFieldsView(fields) { index ->
                    showCustomDialogInfo(
                        fields.getOrNull(index)?.helpHeader.orEmpty(),
                        fields.getOrNull(index)?.helpDetail.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * The primary button only closes the dialog; the secondary one opens the not-available dialog,
     * whose button then finishes this page.
     */
    private fun setInterruptDialogView(interrupt: InterruptDialogModel) {
        val title = interrupt.title
        val description = interrupt.description

        val btnPrimary = getString(com.dortedex.net.R.string.text_product_detail_ok)
        val btnSecondary =
            getString(com.dortedex.net.R.string.text_product_detail_interrupt_dialog_change_package)

        CustomAlertDialog.newInstance(
            src = com.dortedex.net.R.drawable.ic_dialog_info,
            strTitle = title,
            strDescription = description,
            strBtnPrimary = btnPrimary,
            strBtnText = btnSecondary,
            strBtnSecondaryStyle = ButtonType.SECONDARY_OUTLINE
        ).apply {
            setOnPrimaryBtnClickListener { dismissAllowingStateLoss() }

            setOnSecondaryBtnClickListener { showThrowableProductCustomDialog(isFromProductDetail = true) }

            show(supportFragmentManager, PackageDetailActivity::class.java.name)
        }
    }

    /**
     * When the TnC is not required nothing is shown; otherwise the button is disabled and later
     * follows the checkbox through onChecked.
     */
    private fun setTnCLayoutView(it: PackageTncModel) {
        if (!it.isNeed) {
            return
        }

        binding.buyNowBtnCv.setEnable(false)

        with(binding.tncCv) {
            ViewVisibilityHelper.show(this)

            bindPackageTnc(it,
                onClickSeeTnc = { moveToTncActivity() },
                onChecked = { isEnable -> binding.buyNowBtnCv.setEnable(isEnable) }
            )

            setClickableText(it) { tncTitle, tncContent ->
                showTncDialog(tncTitle, tncContent)
            }
        }
    }

    /**
     * Opens the TnC link from PaymentDetailNavigator in WebViewActivity, titled with the TnC
     * string resource.
     */
    private fun moveToTncActivity() {
        val param = WebviewModel(
            PaymentDetailNavigator.getVidioTnCLink(),
            getString(R.string.title_tnc)
        )
        startActivity(WebViewActivity.launch(this@PackageDetailActivity, param))
    }

    private fun showTncDialog(tncTitle: String, tncContent: String) {
        TncDetailDialog().apply {
            setDataView(tncTitle, tncContent)
        }.also {
            it.show(supportFragmentManager, TAG)
        }
    }

    /**
     * The action note's link button is wired to handleActionNotesRedirection with the note's
     * redirection data.
     */
    private fun setActionNotesView(it: ActionNotesModel) {
        with(binding.actionNotesCv) {
            if (binding.detailCardCv.visibility != View.VISIBLE) {
                ViewVisibilityHelper.hide(binding.detailCardCv)
            }
            ViewVisibilityHelper.show(this)
            setContent(it.text)
            setBackgroundColor(it.background)
            setIcon(it.icon)
            setActionText(it.actionText) {
                handleActionNotesRedirection(it.redirection)
            }
        }
    }

    /**
     * A "url" key opens the value with ACTION_VIEW, a "tnc" key opens the TnC page for that value,
     * and every other key is ignored.
     */
    private fun handleActionNotesRedirection(redirection: ActionNoteRedirection) {
        when (redirection.key) {
            REDIRECTION_KEY_URL -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(redirection.value)).also(::startActivity)
            }

            REDIRECTION_KEY_TNC -> {
                openTnCPage(redirection.value)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * The transaction type comes from the view model, so every purchase path shares the same
     * confirmation routing.
     */
    private fun navigateToConfirmationPage(bcDataModel: BCDataModel) {
        PaymentConfirmationHelper.navigateToConfirmation(
            this,
            packageDetailViewModel.getTransactionType(),
            bcDataModel
        )
    }

    /**
     * An empty benefit list leaves the card hidden; otherwise the benefits are mapped to
     * DetailPaymentMethod rows with an empty trial badge.
     */
    private fun setDetailCard(benefits: List<BenefitModel>) {
        val detailCardCV = binding.detailCardCv

        if (benefits.isEmpty()) return
        ViewVisibilityHelper.show(detailCardCV)

        val detailPaymentMethods: List<DetailPaymentMethod> = BenefitMapper.toDetailPaymentMethods(benefits)

        detailCardCV.setRecyclerView(
            PackageDetailAdapter(
                detailDatas = detailPaymentMethods,
                fragmentManager = supportFragmentManager,
                trialBadgeString = ""
            )
        )
    }

    private fun setDetailPackageNote(additionalInformationModel: AdditionalInformationModel) {
        with(binding.detailNotesCv) {
            ViewVisibilityHelper.show(this)
            setContent(
                iconUrl = additionalInformationModel.icon,
                title = additionalInformationModel.title,
                description = additionalInformationModel.description,
                backgroundColor = additionalInformationModel.background
            )
        }
    }

    /**
     * Additional information is optional; the detail note card is shown only when it is present.
     */
    private fun checkAdditionalInformationData(it: PackageDetailUiModel) {
        it.additionalInformation?.let {
            setDetailPackageNote(it)
        }
    }

    /**
     * The title is always the fixed not-available text and only the message varies; the single
     * button finishes the activity only when isFromProductDetail is true, as with the default,
     * while handleErrorState passes false to keep the page open.
     */
    private fun showThrowableProductCustomDialog(message: String = "", isFromProductDetail: Boolean = true) {
        val dialogType = Consta.confirmDialogType()
        val titleDialog = PROD_NOT_AVAILABLE
        val messageDialog = message
        // The warning image is passed as a resource entry name rather than an id, as
        // Utils.showCustomDialog takes it here.
        val imgWarning = resources.getResourceEntryName(R.drawable.graphic_warning)
        val positiveText = getString(R.string.check_other_package)

        Utils.showCustomDialog(
            this@PackageDetailActivity,
            dialogType,
            titleDialog,
            messageDialog,
            "",
            imgWarning,
            positiveText,
            "",
            positiveClick = {
                if (isFromProductDetail) {
                    finish()
                }
            },
            negativeClick = {}
        )
    }

    /**
     * Nothing is shown once the activity is finishing; toastType true picks the warning icon and
     * title, false the info pair, both passed by resource entry name.
     */
    private fun showCustomToast(message: String, toastType: Boolean = true) {
        if (!isFinishing) {
            val type = when {
                toastType -> resources.getResourceEntryName(com.dortedex.net.R.drawable.ic_toast_warning)
                else -> resources.getResourceEntryName(com.dortedex.net.R.drawable.ic_toast_info)
            }

            val title = when {
                toastType -> Consta.toastWarningTitle()
                else -> Consta.toastInfoTitle()
            }

            Utils.showNotificationPopup(
                applicationContext = this,
                viewContainer = binding.root,
                msg = message,
                img = type,
                type = title
            )
        }
    }

    /**
     * The help dialog appears when at least one of header or detail has text.
     */
    private fun showCustomDialogInfo(fieldsHeaderHelp: String, fieldsDetailHelp: String) {
        if (fieldsHeaderHelp.isBlank().not() || fieldsDetailHelp.isBlank().not()) {
            Utils.showMessageDialog(
                context = this,
                messageTitle = fieldsHeaderHelp,
                messageInfo = fieldsDetailHelp
            )
        }
    }

    /**
     * The note card is hidden when both title and description are blank, but its content is bound
     * either way with fixed neutral text colors and an info background.
     */
    private fun setPackageNote(packageNoteModel: PackageNoteModel) {
        with(binding.packageNoteCv) {
            visibility =
                if (packageNoteModel.title.isBlank() && packageNoteModel.description.isBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            setMessage(
                message = packageNoteModel.title,
                color = ContextCompat.getColor(
                    this@PackageDetailActivity,
                    com.dortedex.net.R.color.c_neutral_90
                )
            )

            setDescription(
                description = packageNoteModel.description,
                color = ContextCompat.getColor(
                    this@PackageDetailActivity,
                    com.dortedex.net.R.color.c_neutral_70
                )
            )

            setImage(url = packageNoteModel.icon)

            setcolorBackground(
                ContextCompat.getColor(
                    this@PackageDetailActivity,
                    com.dortedex.net.R.color.c_info_90
                )
            )
        }
    }

    /**
     * Blank button labels fall back to string resources, and both labels are uppercased.
     */
    private fun subscriptionBuyDialog(confirm: SubscriptionConfirmModel) {
        val icon = confirm.icon
        val title = confirm.title
        val description = confirm.description
        val textBtnPrimary = confirm.positiveButton.ifBlank {
            getString(R.string.lanjut)
        }.uppercase()
        val textBtnSecondary = confirm.negativeButton.ifBlank {
            getString(R.string.batal)
        }.uppercase()

        val typePrimaryBtn = ButtonType.PRIMARY_ROUNDED
        val typeSecondaryBtn = ButtonType.NO_OUTLINE

        val textCheckbox = confirm.textCheckbox

        subscriptionDialog = CustomAlertDialog.newInstance(
            srcUrl = icon,
            strTitle = title,
            strDescription = description,
            strBtnPrimary = textBtnPrimary,
            strBtnText = textBtnSecondary,
            strBtnPrimaryStyle = typePrimaryBtn,
            strBtnSecondaryStyle = typeSecondaryBtn,
            strCheckBox = textCheckbox
        )

        subscriptionDialog?.apply {
            // The primary button closes the dialog, tracks the buy tap and then calls onNextStep,
            // which opens the number bottom sheet subject to the one-second debounce.
            setOnPrimaryBtnClickListener {
                dismissAllowingStateLoss()
                trackBuyNow()
                onNextStep()
            }
            setOnSecondaryBtnClickListener { dismissAllowingStateLoss() }
        }
    }

    /**
     * The gradient needs at least two entries and uses only the first and last; for ["#111111",
     * "#222222", "#333333"] it runs from #111111 to #333333, and a blank end entry is replaced
     * with DEFAULT_COLOR before conversion.
     */
    private fun setPackageColor(background: List<String>) {
        with(binding) {
            val nonEmptyBg = background.takeIf {
                it.isNotEmpty() && it.size >= 2
            }

            if (nonEmptyBg != null) {
                val firstColor = nonEmptyBg.firstOrNull().orEmpty()
                val lastColor = nonEmptyBg.lastOrNull().orEmpty()

                val defaultColor = DEFAULT_COLOR
                val startColor = firstColor.ifBlank { defaultColor }.toColorHex()
                val endColor = lastColor.ifBlank { defaultColor }.toColorHex()

                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(startColor, endColor)
                )

                summaryPackageCv.setBgColor(gradientDrawable)
                headerBgView.background = gradientDrawable
            } else {
                // With fewer than two colors both the summary card and the header fall back to the
                // default resource from PaymentDetailNavigator.
                val gradientDrawable = PaymentDetailNavigator.getDefaultColor()
                summaryPackageCv.setColor(gradientDrawable)
                headerBgView.setBackgroundResource(gradientDrawable)
            }
        }
    }

    /**
     * The card is shown even without auto-repurchase data; with data it is bound active only when
     * status is true and activated equals 1, so a null activated counts as 0 and binds it
     * inactive.
     */
    private fun handleAutoRepurchaseView() {
        with(binding) {
            ViewVisibilityHelper.show(autoRepurchaseBonusCv)
            autoRepurchaseViewModel.getAutoRepurchaseData()?.let {
                val remoteConfig = AutoRepurchaseConfig.getAutoRepurchaseRC()
                val isEligible = NullSafetyExt.orFalse(it.status) && NullSafetyExt.orZero(it.activated) == 1
                autoRepurchaseBonusCv.bindRepurchase(
                    repurchaseInfo = remoteConfig,
                    isActive = isEligible
                )
            }

            // Tapping the card opens the bonus package list bottom sheet.
            autoRepurchaseBonusCv.setActionListener {
                val displayAutoRepurchase = ListBonusPackageBottomSheet()
                displayAutoRepurchase.show(supportFragmentManager, ListBonusPackageBottomSheet::class.java.simpleName)
            }
        }
    }

    /**
     * Taps less than 1000 ms apart are ignored, and lastTimeClicked updates even on ignored taps:
     * calls at 5000, 5600 and 6700 ms open the sheet on the first and third only, since 6700 −
     * 5600 = 1100.
     */
    internal fun onNextStep() {
        if (SystemClock.elapsedRealtime() - lastTimeClicked > defaultInterval) {
            showBottomSheet()
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
    }

    /**
     * The saved query list lets PaymentDetailNavigator decide whether this TnC type was seen; when
     * the page opens, the type is recorded first so the check can use it next time.
     */
    private fun showTncPage(dialogTnc: DialogTncModel) {
        val listQuerySaved = getListQuerySaved()
        if (PaymentDetailNavigator.isNeedShowDialogTnc(dialogTnc, listQuerySaved)) {
            updateListQuerySaved(dialogTnc.tncType)
            openTnCPage(dialogTnc.tncType)
        }
    }

    /**
     * The saved JSON is parsed as a string list, and a null parse result becomes an empty list.
     */
    private fun getListQuerySaved(): List<String> =
        Utils.fromJsonType(prefs.getQueryTncPackages(), object : TypeToken<List<String>>() {}.type) ?: listOf()

    /**
     * Appends without checking duplicates and keeps at most MAX_TNC_QUERY_PACKAGES entries by
     * dropping the oldest: 9 saved plus 1 new is 10, so the first is removed, leaving 9.
     */
    private fun updateListQuerySaved(newQuery: String) {
        val categoryPackageList = getListQuerySaved().toMutableList()
        categoryPackageList.add(newQuery)

        if (categoryPackageList.size > MAX_TNC_QUERY_PACKAGES) {
            categoryPackageList.removeFirstOrNull()
        }

        val addNewCategory = Gson().toJson(categoryPackageList)
        prefs.setQueryTncPackages(addNewCategory)
    }

    /**
     * The TnC type travels under the "tnc" extra key to LanvaTecActivity.
     */
    private fun openTnCPage(tncType: String) {
        startActivity(
            Intent(this, LanvaTecActivity::class.java).apply {
                putExtra(REDIRECTION_KEY_TNC, tncType)
            }
        )
    }

    private fun openWebView(url: String) {
        WebView.launch(
            act = this,
            url = url,
            toolbarTitle = getString(R.string.Axisnet),
            page = ConstaPageView.getSeeAllBenefit(),
            previousPage = ConstaPageView.getDetailPackage()
        )
    }

    internal fun trackBuyNow() {
        if (packageCategory.isNotBlank() && packageSubCategory.isNotBlank()) {
            AnalyticsTracker.trackBuyNowPackage(
                category = packageCategory,
                subCategory = packageSubCategory
            )
        }
    }

    /**
     * An empty packageNumber is tracked as the user's own number; without a loaded UI model the
     * method returns before any event or custom parameter is sent.
     */
    private fun trackBuyProductConfirmed(packageNumber: String) {
        val userMsisdn = prefs.getMsisdn().orEmpty()
        val msisdn = packageNumber.ifBlank { userMsisdn }
        val pdpUIModel = packageDetailViewModel.getPDPUIModel() ?: return
        val normalizedNumber = Utils.normalizeToLocal(msisdn).orEmpty()
        val normalizedUserMsisdn = Utils.normalizeToLocal(userMsisdn)
        // Both numbers are normalized before comparing, so the same number in different formats
        // still counts as self.
        val isSelf = normalizedNumber == normalizedUserMsisdn
        val isTncChecked = binding.tncCv.tncIsChecked

        // The user's number is sent only salted-hashed, and the target number only encrypted with
        // the salt key.
        AnalyticsTracker.trackBuyProductConfirmed(
            pin = CryptoTool.hashWithSalt(normalizedUserMsisdn).orEmpty(),
            pseudocode = generatePseudocode(),
            isSelfNumber = isSelf,
            msisdn = Utils.encryptWithSaltKey(normalizedNumber).orEmpty(),
            pdpUIModel = pdpUIModel
        )

        AnalyticsTracker.trackPackageDetail(
            pdpUIModel = pdpUIModel,
            pdDataModel = packageDetailViewModel.getPDDataModel(),
            isFavorite = favoriteViewModel.getFavoriteKeyUUID().isNotBlank(),
            isValidNumber = isSelf,
            isTncChecked = isTncChecked
        )

        val pdDataModel = packageDetailViewModel.getPDDataModel()
        // Ramadhan packages get an extra event with a fixed screen name, matched on type ignoring
        // case.
        if (pdDataModel?.type.equals(ServiceType.RAMADHAN.type, true)) {
            trackRamadhanPackage(pdpUIModel, "s_gift_lanjut1")
        }

        // Records in Zalbetia whether this purchase is for the user's own number.
        if (isSelf) {
            ZalbetiaDigital.setCustomParameter(
                ZalbetiaParams.mccmValKey(),
                ZalbetiaParams.valueTrue()
            )
        } else {
            ZalbetiaDigital.setCustomParameter(
                ZalbetiaParams.mccmValKey(),
                ZalbetiaParams.valueFalse()
            )
        }

        if (isTncChecked) {
            AnalyticsTracker.trackCheckedTnCVidio(generateUserId(), generatePseudocode())
        }

        trackPageView()
    }

    /**
     * The device id serves as the pseudocode in every tracking call here.
     */
    private fun generatePseudocode(): String {
        return Utils.getDeviceId(this)
    }

    /**
     * Salted hash of the normalized MSISDN; each step turns null into an empty string.
     */
    private fun generateUserId(): String {
        return CryptoTool.hashWithSalt(
            Utils.normalizeToLocal(prefs.getMsisdn().orEmpty()).orEmpty()
        ).orEmpty()
    }

    /**
     * Sends the favorite event to both trackers and does nothing when no UI model has been loaded.
     */
    private fun trackFavoritePackage() {
        val pdpUI = packageDetailViewModel.getPDPUIModel() ?: return
        AnalyticsTracker.trackFavoriteProduct(
            pseudocode = generatePseudocode(),
            pin = generateUserId(),
            packageName = pdpUI.name,
            packagePrice = pdpUI.priceDiscount,
            isMccm = NullSafetyExt.orFalse(packageDetailViewModel.getPDDataModel()?.isMccm)
        )
        AnalyticsEvents.trackFavoriteProduct(
            pdpUI.name,
            pdpUI.price,
            pdpUI.priceDiscount
        )
    }

    /**
     * Uses the page value stored in prefs with the hashed MSISDN and device id.
     */
    private fun trackPageView() {
        AnalyticsTracker.trackPageView(
            prefs.getDetailPackage(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(),
            Utils.getDeviceId(this)
        )
    }

    /**
     * Sent only when the TnC wording is non-blank; the text itself is not part of the event.
     */
    private fun trackMenuProductLocal(tncType: String) {
        if (tncType.isNotBlank()) {
            AnalyticsTracker.trackMenuProductLocal(generateUserId(), generatePseudocode())
        }
    }

    /**
     * Runs after each successful detail load, with the same Ramadhan check as the purchase
     * tracking but a different screen name.
     */
    private fun trackPackageDetail(pdpuiModel: PackageDetailUiModel) {
        trackMenuProductLocal(pdpuiModel.tnc?.wording.orEmpty())

        trackSDetailPackage(pdpuiModel)

        if (packageDetailViewModel.getPDDataModel()?.type.equals(ServiceType.RAMADHAN.type, true)) {
            trackRamadhanPackage(pdpuiModel, "s_gift_detail")
        }
    }

    private fun trackRamadhanPackage(pdpuiModel: PackageDetailUiModel, screenName: String) {
        AnalyticsTracker.trackRamadhanPackage(
            pseudocode = generatePseudocode(),
            pin = generateUserId(),
            packageName = pdpuiModel.name,
            packageCode = pdpuiModel.serviceId,
            price = pdpuiModel.priceDiscount,
            sourceTrack = screenName
        )
    }

    /**
     * The balance string has its dots removed before parsing, so "1.250" becomes 1250; text that
     * still fails to parse, or a missing balance, is sent as 0.
     */
    private fun trackSDetailPackage(pdpuiModel: PackageDetailUiModel) {
        val lifetimeService = prefs.getLordenixLevelName().orEmpty()
        val extraBalance = prefs.getExtraBalance()?.replace(".", "")?.toIntOrNull()
        AnalyticsTracker.trackSDetailPackage(
            pdpuiModel = pdpuiModel,
            lordeNixLevel = lifetimeService,
            point = NullSafetyExt.orZero(extraBalance)
        )
    }

    companion object {
        /**
         * Debounce window in milliseconds for onNextStep.
         */
        private const val defaultInterval: Int = 1000
        private const val DEFAULT_COLOR = "#6E2C91"
        /**
         * Upper bound on stored TnC query types, enforced in updateListQuerySaved.
         */
        private const val MAX_TNC_QUERY_PACKAGES = 9
        private const val MCCM_PRICE_NOT_FOUND = "Tenang, kamu masih bisa beli paket menarik AXIS lainnya."
        private const val REDIRECTION_KEY_TNC = "tnc"
        private const val REDIRECTION_KEY_URL = "url"
        private const val PROD_NOT_AVAILABLE = "Paket Tidak Tersedia"
        private const val INPUT_GAME_TOKEN_EMPTY = "Silahkan Lengkapi Input Game Token"
        private const val VALUE_TOP_UP = "topup"
        private const val VIDEO_SUBSCRIPTION = "video subscription."
    }

    /**
     * Masking is skipped when ZalbetiaTracker is disabled, and any exception is printed and
     * swallowed so view setup continues.
     */
    private fun maskingPiiDataZalbetia(views: List<View>) {
        if (!ZalbetiaTracker.isEnabled()) return
        try {
            ZalbetiaTracker.maskViews(this, views)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
