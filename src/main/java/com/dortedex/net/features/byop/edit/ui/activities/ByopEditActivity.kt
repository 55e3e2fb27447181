package com.dortedex.net.features.byop.edit.ui.activities

import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import predefined.ByopPredefinedDataModel
import cart.ByopCartData
import mapper.toByopMainQuotaData
import mapper.toEditableModel
import productmodels.ByopProduct
import navigation.CompassNavigator
import decoration.WindowDecorationHelper
import com.dortedex.net.databinding.ByopEditBinding
import com.dortedex.net.core.Resource
import network.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.BooleanExtensions.trueOrFalse
import com.dortedex.net.extensions.IntentExtensions
import com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailModel
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnsDataModel
import com.dortedex.net.features.byop.addondetail.models.ByopMainQuotaDataModel
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.features.byop.custom.ui.views.subscription.ByopSubscriptionCV
import com.dortedex.net.features.byop.edit.models.ByopEditDataModel
import com.dortedex.net.features.byop.edit.viewModels.ByopEditViewModel
import app.byop.tracking.ByopTracker
import com.dortedex.net.features.byop.others.models.ByopAddOnDataModel
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.dortedex.net.helper.Utils
import javax.inject.Inject

class ByopEditActivity : CoreActivity() {
    private val binding by lazy { ByopEditBinding.inflate(layoutInflater) }
    /**
     * Resolved lazily on first use, so viewModelFactory must already be injected by then. Any
     * access before initInjection fails on the lateinit.
     */
    private val viewModel by viewModels<ByopEditViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var byopEditExtra: ByopEditDataModel? = null

    private var onResult: ((result: ActivityResult) -> Unit)? = null

    /**
     * Registered at construction, because the result API must be registered before the activity is
     * started. The callback routes through onResult, so each launch can install its own handler.
     * If the activity is recreated, onResult is null again and a returning result is dropped.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onResult?.invoke(result) }

    /**
     * The order matters. Injection must come first because the lazy viewModel reads
     * viewModelFactory on first access. Extras must be read before the predefined request, which
     * is built from them. Observers are attached before that request, so its Loading state drives
     * the UI.
     */
    override fun render() = launch(Dispatchers.Main) {
        initInjection()

        initView()

        initExtras()

        initObserver()

        loadByopPredefinedAPI()
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initView() {
        setContentView(binding.root)

        loadWindowDecorationView()

        loadToolbarView()
    }

    private fun initExtras() {
        IntentExtensions.getExtra(intent, "data", ByopEditDataModel::class.java)?.let { byopEditExtra = it }
    }

    private fun initObserver() {
        observeCurrentByopCartState()
        observeGetByopPredefinedState()
        observeGetByopSubscriptionState()
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.decorate(this)
    }

    private fun loadToolbarView() {
        binding.toolbarCv.apply {
            setToolbarTitle(getString(R.string.title_byop))

            setLeftIcon(icon = R.drawable.ic_arrow_back_rounded) {
                finish()
            }
        }
    }

    private fun loadValidityView(validity: String) {
        binding.validityCv.setValidity(validity)
    }

    /**
     * With no main quota, the main quota view keeps whatever it showed before.
     */
    private fun loadMainQuotaView(mainQuota: ByopQuotaModel?) {
        mainQuota?.let {
            binding.mainQuotaCv.setMainQuota(it)
        }
    }

    private fun loadPredefinedView(data: ByopPredefinedDataModel?) {
        binding.stepCv.setThirdStep()

        binding.nscView.show()

        // A missing validity is shown as an empty string rather than skipped.
        loadValidityView(data?.validity ?: "")

        loadMainQuotaView(data?.mainQuota)

        // The add-ons section is bound only when the main quota does not flag add-ons as disabled.
        // The subscription section follows the same rule with its OTT flag.
        if (!data?.mainQuota?.isDisableAddOns.trueOrFalse) loadAddOnView()

        if (!data?.mainQuota?.isDisableOtt.trueOrFalse) loadByopSubscriptionData()
    }

    private fun updateTotalView(totalItem: Int, totalPayment: Int) {
        // The Int total is passed to the formatter as its digits, e.g. 25000 becomes "25000".
        // Tapping the total proceeds to the summary.
        binding.totalCv.bind(totalItem, Utils.formatRupiah(totalPayment.toString())) {
            handleOnNextClick()
        }
    }

    private fun trackSelectedBYOP() {
        val mainQuota = viewModel.mainQuotaFromCart?.formattedVolume.orEmpty()
        val bundling = viewModel.bundleAddOnsFromCart.joinToString(", ") { it.formattedName }
        val single = viewModel.singleAddOnsFromCart.joinToString(", ") { it.formattedName }
        val ott = bundling
        val others = viewModel.subscriptionFromCart.joinToString(", ") { it.formattedName }
        val validity = viewModel.validityFromCart
        ByopTracker.trackSelectedBYOP(mainQuota, single, ott, others, validity)
    }

    private fun openByopAddOnsPage() {
        val intent = Intent(this@ByopEditActivity, ByopAddOnActivity::class.java)
        intent.putExtra(
            "byop_add_ons", ByopAddOnDataModel(
                validity = viewModel.validityFromCart,
                mainQuotaData = viewModel.mainQuotaFromCart.toByopMainQuotaData(),
                addOnsMaxLimit = viewModel.currentAddOnsLimit,
                selectedAddOnBundle = viewModel.bundleAddOnsFromCart,
                selectedAddOnSingle = viewModel.singleAddOnsFromCart
            )
        )
        // Replaces any earlier handler. The cart changes only on RESULT_OK with a "byop_add_ons"
        // extra. Cancelling, or returning without the extra, leaves bundle and single add-ons
        // untouched.
        onResult = { result ->
            if (result.resultCode == RESULT_OK) {
                val resultData = result.data?.let {
                    IntentExtensions.getExtra(it, "byop_add_ons", ByopAddOnDataModel::class.java)
                }
                resultData?.let {
                    viewModel.updateBundleAddOnsForCart(it.selectedAddOnBundle)
                    viewModel.updateSingleAddOnsForCart(it.selectedAddOnSingle)
                }
            }
        }
        launcher.launch(intent)
    }

    private fun openByopSummary(request: ByopSummaryRequest) {
        CompassNavigator.navigate(this@ByopEditActivity, compass.openByopConfirmation(request))
    }

    private fun loadByopSubscriptionAPI() {
        viewModel.getByopSubscriptionAPI(viewModel.validityFromCart)
    }

/**
     * Loads the Byop subscription data.
     *
     * If there is already subscription data, it is displayed directly.
     * Otherwise, it will call [loadByopSubscriptionAPI] to fetch the data from API.
     */
    private fun loadByopSubscriptionData() {
        binding.subscriptionCv.show()
        // A non-empty cached list is shown without a new request, so the subscription API runs
        // only while the cache is empty.
        if (viewModel.listSubscriptionData.isNotEmpty()) {
            loadSubscriptionView(viewModel.listSubscriptionData)
        } else {
            loadByopSubscriptionAPI()
        }
    }
    /**
     * Missing cart or item fields become empty strings (false for isMccm), so the sheet always
     * gets a fully populated model.
     */
    private fun showByopEditableBottomSheet(data: ByopEditableModel?, type: ByopAddOnType, onChangeListener: ((ByopEditableModel) -> Unit)? = null) {
        val dataQuota = viewModel.mainQuotaFromCart
        val byopMainQuota = ByopMainQuotaDataModel(
            offerId = dataQuota?.id ?: "",
            isMccm = dataQuota?.isMccm.trueOrFalse,
            name = dataQuota?.name ?: "",
            mccmName = dataQuota?.mccmName ?: "",
            productId = dataQuota?.serviceId ?: "",
            type = dataQuota?.type ?: "",
            volume = dataQuota?.volume ?: "",
            volumeUnit = dataQuota?.volumeUnit ?: "",
        )
        val addOnData = ByopAddOnsDataModel(
            selectedServiceId = data?.serviceId ?: "",
            name = data?.name ?: "",
            icon = data?.icon ?: "",
            byopAddOnType = type,
            addOnType = data?.type ?: "",
            keyProduct = data?.keyProduct ?: "",
            appsIncluded = data?.appsIncluded
        )

        val bottomSheet = ByopAddOnDetailBottomSheet.newInstance(
            ByopAddOnDetailModel(
                mainQuotaData = byopMainQuota,
                addOnsData = addOnData,
                validity = viewModel.validityFromCart
            )
        )

        // The listener fires only for a non-null item, but the sheet is dismissed in both cases.
        // State-loss dismissal avoids a crash if the activity state was already saved.
        bottomSheet.setOnItemAdded {
            if (it != null) {
                onChangeListener?.invoke(it)
            }
            bottomSheet.dismissAllowingStateLoss()
        }

        bottomSheet.show(supportFragmentManager, ByopEditActivity::class.java.name)
    }

    private fun deleteSelectedSubscriptionList(data: ByopEditableModel) {
        updateSubscriptionList(data, false) {
            viewModel.deleteItemSubscriptionByType(it.type)
        }
    }

    private fun upsertSelectedSubscriptionList(data: ByopEditableModel) {
        updateSubscriptionList(data, true) {
            viewModel.updateItemSubscription(it)
        }
    }

    private fun updateSubscriptionList(data: ByopEditableModel, selected: Boolean, onUpdate: (ByopEditableModel) -> Unit) {
        // Type match ignores case and flips only the first matching entry. With no match, the view
        // is still refreshed and onUpdate still runs.
        viewModel.listSubscriptionData.firstOrNull { it.type.equals(data.type, true) }?.selected = selected

        // The list view is redrawn from the flag change before the view model is told, so the list
        // is already updated when the cart observer rebinds.
        binding.subscriptionCv.updateSubscriptionListView()

        onUpdate(data)
    }

    private fun loadAddOnView() {
        binding.addOnsCv.bind {
            checkIfAvailableAddProduct {
                openByopAddOnsPage()
            }
        }
    }

/**
     * Loads the list of available subscriptions into [ByopSubscriptionCV].
     *
     * Displays all available [subscriptionList] in the UI
     * For each item, contains a click handler that:
     * 1. Validates product availability via [checkIfAvailableAddProduct]
     * 2. Shows the edit bottom sheet to let user reconfigure the subscription
     * 3. If changes were made, updates the selected subscription via [upsertSelectedSubscriptionList]
     */
    private fun loadSubscriptionView(subscriptionList: List<ByopProduct>) {
        binding.subscriptionCv.bind(
            products = subscriptionList,
            function = {
                checkIfAvailableAddProduct {
                    showByopEditableBottomSheet(data = it.toEditableModel(), type = ByopAddOnType.OTT) { updatedItem -> upsertSelectedSubscriptionList(updatedItem) }
                }
            }
        )
    }

    private fun checkIfAvailableAddProduct(action: (() -> Unit)? = null) {
        // Adding is allowed only while remainingLimit is at least 1. At 0 or below, the limit
        // dialog is shown and action never runs. Edit and delete from the bundle and single add-on
        // views do not pass through this check.
        if (viewModel.remainingLimit > 0) {
            action?.invoke()
        } else {
            showLimitedCartDialog()
        }
    }

    private fun showLimitedCartDialog() {
        CustomAlertDialog.newInstance(
            strTitle = getString(R.string.label_title_limit_edit_cart),
            strDescription = getString(R.string.label_subtitle_limit),
            strBtnPrimary = getString(R.string.label_btn_ok)
        ).apply {
            setOnPrimaryBtnClickListener {
                this.dismissAllowingStateLoss()
            }
            // Shown under the same tag as the add-on bottom sheet.
            show(supportFragmentManager, ByopEditActivity::class.java.name)
        }
    }
    private fun updateAddOnsBundleView(data: List<ByopEditableModel>) {
        binding.addOnsCv.setEPBundleView(
            products = data,
            onClickDelete = {
                viewModel.deleteItemAddOnBundleByType(it.type)
            },
            onClickEdit = {
                showByopEditableBottomSheet(
                    data = it,
                    type = ByopAddOnType.PAKETAN
                ) { updatedAddOns ->
                    viewModel.updateItemAddOnBundle(updatedAddOns)
                }
            }
        )
    }

    private fun updateAddOnsSingleView(data: List<ByopEditableModel>) {
        binding.addOnsCv.setEPSingleView(
            products = data,
            onClickDelete = {
                viewModel.deleteItemAddOnSingleByType(it.type)
            },
            onClickEdit = {
                showByopEditableBottomSheet(
                    data = it,
                    type = ByopAddOnType.SATUAN
                ) { updatedAddOns ->
                    viewModel.updateItemAddOnSingle(updatedAddOns)
                }
            }
        )
    }

    private fun updateSubscriptionView(data: List<ByopEditableModel>) {
        binding.subscriptionCv.setEPSubscriptionView(
            products = data,
            functionDelete = {
                deleteSelectedSubscriptionList(it)
            },
            function = {
                showByopEditableBottomSheet(data = it, type = ByopAddOnType.OTT) { updatedItem ->
                    upsertSelectedSubscriptionList(updatedItem)
                }
            }
        )
    }

    private fun handleOnNextClick() {
        trackSelectedBYOP()
        // Tracking reads the cart before navigation, so it records exactly what the summary
        // request is built from.
        openByopSummary(viewModel.generateByopSummaryRequest())
    }

/**
     * Handles the loading state of the Byop predefined API call.
     *
     * This function hides the main view (nscView), error view (mainErrorCv),
     * and displays the loading view (loadingCv) with a loading animation.
     */
    private fun handleGetByopPredefinedLoading() {
        // Hide the main view
        binding.nscView.hide()
        // Show the loading view and start loading animation
        binding.loadingCv.apply {
            startLoading()
            show()
        }
        // Hide the error view
        binding.mainErrorCv.hide()
    }

/**
     * Handles the success state of the Byop predefined API call.
     *
     * This function stops the loading view, updates the current Byop cart data, and loads the predefined view.
     *
     * @param data The predefined Byop data model containing information about the predefined Byop cart data,
     * therewith the validity, main quota, bundling products, and single products.
     */
    private fun handleGetByopPredefinedSuccess(data: ByopPredefinedDataModel) {
        stopPredefinedLoadingView()
        updateCartData(data)
        loadPredefinedView(data)
    }

    private fun stopPredefinedLoadingView() {
        binding.loadingCv.apply {
            stopLoading()
            hide()
        }
    }

/**
     * Updates the current Byop cart data based on the provided predefined Byop data.
     *
     * This function updates the current Byop cart data with the validity period,
     * main mobile quota (MMQ), bundling add-ons (BA), and single add-ons (SA)
     * extracted from the predefined Byop data.
     *
     * @param data Predefined Byop data containing information about the validity period,
     * MMQ, BA, and SA.
     */
    private fun updateCartData(data: ByopPredefinedDataModel?) {
        // Null product lists become empty lists, so the cart never holds null add-on collections.
        viewModel.updateCurrentByopCartData(
            ByopCartData(
                validity = data?.validity,
                mainQuota = data?.mainQuota,
                addOnBundleQuotas = data?.bundlingProducts.orEmpty(),
                addOnSingleQuotas = data?.singleProducts.orEmpty()
            )
        )
    }

    /**
     * Function to handle error state of the Byop predefined API call.
     * This function is called when the Byop predefined API call fails to retrieve data.
     *
     * This function will hide the main view (NestedScrollView) and loading view (LoadingCV), then show the error view (CustomErrorView).
     *
     * @param error Error data whose message is shown in the error view.
     */
    private fun handleGetByopPredefinedError(error: ApiError) {
        // The error view is drawn only after both the content and the loading views are hidden, so
        // only one of the three is visible.
        binding.nscView.hide()

        stopPredefinedLoadingView()

        binding.mainErrorCv.apply {
            setErrorImage(R.drawable.ic_user_not_found)

            setErrorTitle(context.getString(R.string.title_error_global))

            setErrorMessage(error.message)

            setButton(context.getString(R.string.cobalagi)) {
                // Retry hides the error view first. The request's Loading state then brings the
                // loading view back.
                hide()
                loadByopPredefinedAPI()
            }
            show()
        }
    }

    private fun handleGetByopSubscriptionLoading() {
        binding.subscriptionCv.setLoading()
    }

    private fun handleGetByopSubscriptionSuccess(data: List<ByopProduct>?) {
        // A null result is stored as an empty list. An empty cache makes loadByopSubscriptionData
        // fetch again next time instead of reusing it.
        viewModel.updateListSubscriptionData(data.orEmpty())
        loadSubscriptionView(data.orEmpty())
    }

    private fun handleGetByopSubscriptionError(message: String?) {
        // The retry button re-requests subscriptions for the cart's current validity, not the
        // validity at the first attempt.
        binding.subscriptionCv.setError(message.orEmpty()) {
            loadByopSubscriptionAPI()
        }
    }

    private fun loadByopPredefinedAPI() {
        // Without the "data" extra, categories and validity are sent as empty strings instead of
        // skipping the request.
        viewModel.getByopPredefined(ByopEditDataModel(categories = byopEditExtra?.categories ?: "", validity = byopEditExtra?.validity ?: ""))
    }


/**
     * This function observes changes to the current Byop cart data.
     * Whenever the Byop cart data is updated, the updated data is displayed in the UI.
     *
     * The observer updates the UI elements with the data from the Byop cart data model,
     * therewith the add on bundles view, add on singles view, subscription view, and total view.
     *
     */
    private fun observeCurrentByopCartState() {
        // Every cart emission rebinds all four sections, including the total, so each view
        // reflects the whole cart rather than the last change.
        viewModel.currentByopCartData.observe(this) { byopCartData ->
            updateAddOnsBundleView(byopCartData.addOnBundleQuotas)

            updateAddOnsSingleView(byopCartData.addOnSingleQuotas)

            updateSubscriptionView(byopCartData.subscriptionServices)

            updateTotalView(byopCartData.totalItemCount, byopCartData.totalPrice)
        }
    }

    /**
     * This function observes the state of the Byop Predefined API call.
     *
     * The observer updates the UI elements for the loading, success, error and empty states.
     *
     */
    private fun observeGetByopPredefinedState() {
        // The Empty state is handed to Utils.handleEmptyState. Any other state is ignored and
        // leaves the current views as they are.
        viewModel.getByopPredefinedDataState.observe(this) { state ->
            when (state) {
                is Resource.Loading -> handleGetByopPredefinedLoading()
                is Resource.Success -> handleGetByopPredefinedSuccess(state.data)
                is Resource.Error -> handleGetByopPredefinedError(state.error)
                is Resource.Empty -> Utils.moveToLogin(this)
                else -> {

                }
            }
        }
    }

    private fun observeGetByopSubscriptionState() {
        viewModel.getByopSubscriptionDataState.observe(this) { state ->
            when (state) {
                is Resource.Loading -> handleGetByopSubscriptionLoading()
                is Resource.Success -> handleGetByopSubscriptionSuccess(state.data)
                is Resource.Error -> handleGetByopSubscriptionError(state.error.message)
                is Resource.Empty -> Utils.moveToLogin(this)
                else -> {

                }
            }
        }
    }
}
