/*
 * Runs an entertainment screen with two independent sections: a free-quota toggle driven by
 * EntertainmentViewModel, and a favourite-game list driven by ZenvaVikViewModel. onActivityCreated
 * builds the view model and registers LiveData observers before starting the loads. Each observer
 * switches its section between loading, error and success views. A toggle change leaves through
 * changeFreeQuotaStatus and the view model, then returns through the change-status observers,
 * which also drive the tracking. Static fields in Consta carry one-shot deeplink state, and
 * MaintenanceConfig is checked at every entry into the game pages.
 */
package com.dortedex.net.features.entertainment.views.fragments

import android.content.Context
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.databinding.FragmentGameEntertainmentBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.navigateToMaintenance
import com.dortedex.net.features.entertainment.views.SelvaNexBottomSheet
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import javax.inject.Inject
import analytics.AnalyticsTracker
import config.MaintenanceConfig
import dateformat.DateFormatHelper
import helpers.MedalliaParams
import app.analytics5.EventTracker
import models.GameTokenCategoryResponse as ZenvaVikCategoryResponse
import app.model2.CategoryProduct as ZenvaVikProduct
import com.dortedex.net.core.Resource

/**
 * deeplinkZenvaVikName is held here while the favourite-game request is in flight, so the deeplink
 * target can be opened once the list arrives.
 */
class GameEntertainmentFragment :
    BaseBindingFragment<FragmentGameEntertainmentBinding>(FragmentGameEntertainmentBinding::inflate) {

    companion object {
        /**
         * Fallback value for scoMethod in trackActivatedSelvaNex when Consta.typeScoMethod is null
         * or blank.
         */
        const val SOURCE_ENTERTAINMENT = "hiburan"
    }

    /**
     * Set by viewComponent in onAttach; if viewComponent is null this stays uninitialized, and the
     * first read of gameViewModel throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var deeplinkZenvaVikName: String? = null

    /**
     * The delegate is lazy, so the factory is only read at first access, in registerObserver.
     */
    private val gameViewModel: ZenvaVikViewModel by viewModels { viewModelFactory }
    /**
     * Built with the application in onActivityCreated rather than through viewModelFactory, so
     * each call creates a fresh instance; it must be assigned before registerObserver reads it.
     */
    lateinit var viewModel: EntertainmentViewModel

    /**
     * Observers are registered before the loads begin; loadExtras copies the deeplink game name
     * that showGameSuccessView consumes when the favourite list is delivered.
     */
    override fun onActivityCreated() {
        viewModel = EntertainmentViewModel(requireActivity().application)
        registerObserver()
        setGameTitleView()
        loadFreeQuota()
        loadFavouriteGame()
        loadExtras()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects this fragment's fields; with a null viewComponent nothing is injected.
        viewComponent?.inject(this)
    }

    // region freeQuota
    private fun handleDeeplinkToggle(currentStatus: Boolean) {
        // Runs on every successful quota load; currentStatus is the server's status, so an already
        // active toggle is left as it is.
        if (viewModel.prefs.getOptionHiburan() && !currentStatus) {
            // Turn the toggle on as requested by the deeplink
            binding?.b?.setActivateQuota(true)
            // Clear the deeplink flag so it is handled only once
            viewModel.prefs.setSingleCheckoutMccm(false)
        }
    }

    /**
     * The parameter is the toggle value from the success listener, and true requests activation.
     * The inverse is stored so that a successful change result in the isFreeQuotaChangeStatus
     * observer flips it back to the requested state. Activation is sent at once, but deactivation
     * waits for the confirmation popup. The activated/deactivated flags pick the tracking branch
     * in trackStateSelvaNex.
     */
    private fun changeFreeQuotaStatus(currentToggleValue: Boolean) {
        val newValueState = !currentToggleValue
        viewModel.isLastStatusFreeQuota = newValueState
        if (currentToggleValue) {
            viewModel.updateActivatedToggle(true)
            viewModel.setFreeQuota(true)
        } else {
            viewModel.updateDeactivatedToggle(true)
            // The switch keeps the user's new position until the popup resolves: OK sends
            // setFreeQuota(false), and Cancel puts the switch back on through
            // changeFreeQuotaSwitch(true).
            showDeActiveFreeQuotaInterceptPopUp()
        }
    }

    /**
     * A null status is tracked as false but leaves the switch untouched.
     */
    private fun changeFreeQuotaSwitch(status: Boolean?) {
        trackStateSelvaNex(status ?: false)
        if (status != null) {
            binding?.b?.setActivateQuota(status, false)
        }
    }

    /**
     * Prefers the server's preformatted date and falls back to reformatting raw date_unreg from
     * yyyy-MM-dd HH:mm:ss to dd MMMM yyyy HH:mm; when both are absent, the converter receives an
     * empty string.
     */
    private fun getUnregDate(): String = (viewModel.freeQuotaData?.formatted?.date_unreg ?: "").ifBlank {
        DateFormatHelper.convertDate(viewModel.freeQuotaData?.date_unreg ?: "", "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy HH:mm", 1)
    }

    private fun loadExtras() {
        // The flag and name in Consta are reset at once, so a deeplink is consumed by only one
        // fragment instance.
        if (Consta.isDeeplinkZenvaVik) {
            deeplinkZenvaVikName = Consta.deeplinkZenvaVikName
            Consta.isDeeplinkZenvaVik = false
            Consta.deeplinkZenvaVikName = ""
        }
    }

    private fun openAllFreeGamesPopUp() {
        // Missing banners give an empty asset list; the sheet is shown on the child fragment
        // manager with an empty tag.
        val list = viewModel.freeQuotaData?.toggle_banners?.assets ?: emptyList()
        SelvaNexBottomSheet.newInstance(list, viewModel.freeQuotaData?.toggle_banners).show(childFragmentManager, "")
        trackGamePlan()
    }

    private fun registerObserver() {
        viewModel.freeQuotaState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UIState.ERROR -> {
                    val error = viewModel.errFreeQuotaMessage ?: getString(R.string.msg_error_global)
                    setFreeQuotaErrorView(error)
                }

                UIState.SUCCESS -> {
                    // Only status 1 counts as active; null data or any other value means inactive.
                    val status = viewModel.freeQuotaData?.status ?: 0
                    val statusInt = status == 1

                    val wording = viewModel.freeQuotaData?.toggle_banners?.wording ?: getString(R.string.kuota_game_gratis)
                    // Each wording falls back to a string resource when the banner omits it.
                    val wording1 = viewModel.freeQuotaData?.toggle_banners?.wording1 ?: getString(2132017172)
                    val wording2 = viewModel.freeQuotaData?.toggle_banners?.wording2 ?: getString(R.string.lihat_daftar_game)
                    setFreeQuotaSuccessView(wording, wording1, wording2, statusInt)

                    // Picks one of two string resources as the tracking label for the active and
                    // inactive states.
                    val status1 = if (statusInt) {
                        getString(2132019097)
                    } else {
                        getString(2132019096)
                    }
                    trackToggleStatus(status1)

                    // Reported on every success, including reloads after a retry.
                    trackAttributeActiveForeverGames(statusInt)
                }

                // Any other UIState value also shows the loading view.
                UIState.LOADING -> setFreeQuotaLoadingView()
                else -> setFreeQuotaLoadingView()
            }
        }
        viewModel.isLoadingFreeQuotaChangeStatus.observe(viewLifecycleOwner) { loading ->
            showDialogLoading(loading ?: false)
        }
        // Keys that are missing or of the wrong type default to status false, code -1 and message
        // null; a null message resets the switch and tracks, but shows nothing.
        viewModel.errFreeQuotaChangeStatus.observe(viewLifecycleOwner) {
                it?.let {
                    var value =( it["status"] as?  Boolean) ?: false
                    var wording = it["message"]?.toString()
                    var code = (it["code"] as? Int)  ?: -1
                    changeFreeQuotaSwitch(value)
                    showErrorFreeQuotaChangeStatus(value, wording, code)
                }
            }
        // Trace: when activating, the stored value is false, so value true gives true (toast,
        // enable). When deactivating, the stored value is true, so value true gives false. A false
        // or null value returns the stored value unchanged.
        viewModel.isFreeQuotaChangeStatus.observe(viewLifecycleOwner) { value ->
            val currentFreeQuota = viewModel.isLastStatusFreeQuota
            val isFreeQuotaStatus = if (value ?: false) !currentFreeQuota else currentFreeQuota
            if (isFreeQuotaStatus) {
                showToast(requireContext(), "Kuota Forever Play Games Berhasil diambil")
                trackToggleChangeStatus(getString(R.string.enable))
            } else {
                trackToggleChangeStatus(getString(R.string.disable))
            }
            trackStateSelvaNex(isFreeQuotaStatus)
        }
        // Loading is matched by equality, and any other Resource is ignored.
        gameViewModel.responseGameFavorite.observe(viewLifecycleOwner) {
            when(it) {
                is Resource.Error -> showGameErrorView()
                is Resource.Success -> showGameSuccessView(it.data)
                Resource.Loading -> showGameLoadingView()
                else -> {}
            }
        }
    }

    private fun setFreeQuotaErrorView(msg: String? = null) {
        binding?.b?.apply {
            setState(UIState.ERROR)
            // Retry calls loadFreeQuota, which starts the freeQuotaState cycle again.
            setErrorView(getString(R.string.title_error_global), msg, getString(R.string.cobalagi)) { loadFreeQuota() }
        }
    }

    private fun setFreeQuotaLoadingView() {
        binding?.b?.apply {
            setState(UIState.LOADING)
            setLoadingView()
        }
    }

    private fun setFreeQuotaSuccessView(wordingDesc: String? = null, wordingHiperlink: String? = null, wordingTitle: String? = null, currentQuota: Boolean = false) {
        binding?.b?.apply {
            setState(UIState.SUCCESS)
            setSuccessView(wordingDesc, wordingHiperlink, wordingTitle, currentQuota)
            // Re-registered on every success; the first lambda receives the new toggle value and
            // the second opens the banner sheet.
            setSuccessListener({ changeFreeQuotaStatus(it) }) { openAllFreeGamesPopUp() }
            // Runs after the server state is shown, so a pending deeplink can still switch the
            // toggle on.
            handleDeeplinkToggle(currentQuota)
        }
    }

    private fun setGameTitleView() {
        binding?.d?.apply {
            val sourceType = requireActivity().getString(R.string.title_game_top_up)
            setTitle(sourceType)
            // showMaintenanceView later clears this action label.
            setAction(getString(R.string.lihat_semua)) { openGameTopUpPage() }
        }
    }
    // endregion

    // region zenvaVik
    private fun loadFavouriteGame() {
        // Under maintenance this shows the maintenance text in place of the list, while the other
        // two entry points navigate to the maintenance screen.
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            showMaintenanceView()
            return
        }
        gameViewModel.getGameFavorite()
    }

    private fun openZenvaVikDetail(data: ZenvaVikProduct?) {
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            navigateToMaintenance(true)
            return
        }
        data?.let {
            // A null product is ignored; the id is passed as a string.
            val detailModel = GTDetailModel(it.id.toString(), it.name, it.integrationKey, it.discountedPrice, it.isFlashSale)
            ZenvaVikDetailActivity.navigateToDetail(requireContext(), detailModel)
        }
    }

    private fun openGameTopUpPage() {
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            navigateToMaintenance(true)
            return
        }
        // Global flag set before the list activity starts; it is not reset here.
        Consta.isFromZenvaVik = true
        AnalyticsTracker.trackZenvaVikList("Flash To Up")
        startActivity(Intent(requireContext(), ListZenvaVikActivity::class.java))
    }
    // endregion

    // region loadingViewZenvaVik
    private fun showGameErrorView(title: String = "", message: String = "", button: String = "") {
        binding?.c?.apply {
            val mTitle = title.ifBlank { getString(R.string.title_error_global) }
            var mMessage = message.ifBlank { getString(R.string.msg_error_global) }
            // Under maintenance the label is empty whatever button is passed, including the text
            // from showMaintenanceView.
            val mButton = when {
                MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode() -> ""
                button.isBlank() -> getString(R.string.cobalagi)
                else -> button
            }
            // Retry calls loadFavouriteGame, which re-checks maintenance before requesting again.
            setErrorView(mTitle, mMessage, mButton) { loadFavouriteGame() }
        }
    }

    private fun showGameLoadingView() {
        binding?.c?.setLoadingView()
    }

    private fun showGameSuccessView(response: ZenvaVikCategoryResponse?) {
        // A null response still switches to the success state with an empty list.
        val categoryProducts = response?.categoryProducts ?: emptyList()
        binding?.c?.apply {
            setState(UIState.SUCCESS)
            setZenvaVikView(categoryProducts) { openZenvaVikDetail(it) }
        }
        deeplinkZenvaVikName?.apply {
            // Matches without regard to case, so a name "abc" finds "ABC"; only the first match
            // opens, and openZenvaVikDetail re-checks maintenance.
            val index = categoryProducts.indexOfFirst { it.name.equals(this, ignoreCase = true) }
            if (index >= 0 ) openZenvaVikDetail(categoryProducts[index])
            // Cleared even when there is no match, so later reloads never reopen a detail.
            deeplinkZenvaVikName = null
        }
    }

    private fun showMaintenanceView() {
        // Empties the header action so the top-up page cannot be reached from it during
        // maintenance.
        binding?.d?.setAction("")
        showGameErrorView(
            MaintenanceConfig.getMaintenanceTitle(true),
            MaintenanceConfig.getMaintenanceSubtitle(true),
            MaintenanceConfig.getMaintenanceButtonTex(true)
        )
    }
    // endregion

    // region eventFreeQuota
    private fun loadFreeQuota() {
        // The result arrives through the freeQuotaState observer in registerObserver.
        viewModel.getFreeQuota()
    }

    private fun showDeActiveFreeQuotaInterceptPopUp() {
        // Shows both buttons; only OK actually requests the deactivation.
        Utils.showConfirmDialog(
            context = requireContext(),
            idLine = Consta.getDoubleDate(),
            titleLine = getString(R.string.non_aktif_free_quota),
            subTitleLine = getString(R.string.if_non_aktif_free_quota),
            subTitleAdditionLine = Utils.tomorrowDate().orEmpty(),
            resourceEntryIcon = resources.getResourceEntryName(R.drawable.emoji_happy),
            rightButtonTxt = getString(R.string.lbl_ok),
            leftButtonText = getString(R.string.batal),
            onRightButtonPressed = { viewModel.setFreeQuota(false) },
            onLeftButtonPressed = { changeFreeQuotaSwitch(true) },
        )
    }

    /**
     * A null message shows nothing; a true status gives a toast, and a false status gives a popup
     * chosen by code.
     */
    private fun showErrorFreeQuotaChangeStatus(currentToggleStatus: Boolean, message: String?, code: Int) {
        message?.let {
            if (currentToggleStatus)
                showToast(requireContext(), it)
            else
                showErrorFreeQuotaChangeStatusPopUp(code)
        }
    }

    private fun showErrorFreeQuotaChangeStatusPopUp(code: Int) {
        // CODE_ERR_UNLIMITED picks one title and subtitle pair with no extra line; any other code
        // picks the other pair plus the unregistration date.
        val title: String = if (code == EntertainmentViewModel.CODE_ERR_UNLIMITED) {
            getString(2132017759)
        } else {
            getString(2132017315)
        }
        val subTitle: String = if (code == EntertainmentViewModel.CODE_ERR_UNLIMITED) {
            getString(2132017758)
        } else {
            getString(2132017316)
        }
        val subTitleAddition = if (code == EntertainmentViewModel.CODE_ERR_UNLIMITED) { "" } else { getUnregDate() }
        // An empty left label and no-op callbacks make this a dialog with only OK.
        Utils.showConfirmDialog(
            context = requireContext(),
            idLine = Consta.getSingleDate(),
            titleLine = title,
            subTitleLine = subTitle,
            subTitleAdditionLine = subTitleAddition,
            resourceEntryIcon = resources.getResourceEntryName(R.drawable.emoji_happy),
            rightButtonTxt = getString(R.string.lbl_ok),
            leftButtonText = "",
            onRightButtonPressed = {},
            onLeftButtonPressed = {},
        )
    }
    // endregion

    // region tracker
    private fun trackActivatedSelvaNex(isFreeQuotaActivated: Boolean) {
        val category = Consta.getPulsaCaps()
        val expDate = getUnregDate()
        val scoMethod = Consta.typeScoMethod
        // scoMethod falls back to SOURCE_ENTERTAINMENT when Consta.typeScoMethod is null or blank.
        AnalyticsTracker.trackActivateForeverGames(
            packageNameProduct =  category,
            expDate =  expDate,
            status =  isFreeQuotaActivated,
            scoMethod = if (scoMethod.isNullOrBlank().not()) {
                scoMethod
            } else {
                SOURCE_ENTERTAINMENT
            },
        )

        EventTracker.trackEvent(
            "activate_unlimited_gaming",
            MedalliaParams.getEventAttributes(),
        )

        // Resets the global premium-package deeplink state and clears the activated flag once the
        // activation has been tracked.
        Consta.deeplinkPaketPremiumName = ""
        Consta.setIsDeeplinkPaketPremium(false)
        viewModel.updateActivatedToggle(false)
    }

    private fun trackAttributeActiveForeverGames(status: Boolean) {
        // Called on every successful quota load with the server status.
        MoeUserAttributes.setActiveForeverGames(status)
        EventTracker.trackEvent(
            "Active Forever Games",
            mapOf("status" to status),
        )
    }

    private fun trackDeactivatedSelvaNex(isFreeQuotaActivated: Boolean) {
        val category = Consta.getPackageDuration()
        val expDate = getUnregDate()
        // Uses the package duration as the category and also sets the upsell preference to false
        // before clearing the deactivated flag.
        AnalyticsTracker.trackDeactivateForeverGames(category, expDate, isFreeQuotaActivated)
        viewModel.prefs.setUpsell(false)
        viewModel.updateDeactivatedToggle(false)
    }

    private fun trackGamePlan() {
        // The msisdn is normalized and hashed with salt before it is sent; a null msisdn is hashed
        // as an empty string, and a null hash becomes empty.
        val msisdn = viewModel.prefs.getMsisdn() ?: ""
        val itemSelectedHashSalt = CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)) ?: ""
        AnalyticsTracker.trackViewGamePlan(itemSelectedHashSalt, Utils.getDeviceId(requireActivity()))
    }

    private fun trackStateSelvaNex(isFreeQuotaActivated: Boolean) {
        // If both flags are set, activation wins; if neither is set, only the user attribute is
        // updated.
        when {
            viewModel.isToggleActivatedClicked -> trackActivatedSelvaNex(isFreeQuotaActivated)
            viewModel.isToggleDeactivatedClicked -> trackDeactivatedSelvaNex(isFreeQuotaActivated)
        }
        MoeUserAttributes.setActiveForeverGames(isFreeQuotaActivated)
    }

    private fun trackToggleChangeStatus(state: String) {
        // Uses the same hashed identifier and device id as trackGamePlan, plus the enable or
        // disable label.
        val msisdn = viewModel.prefs.getMsisdn() ?: ""
        val itemSelectedHashSalt = CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)) ?: ""
        AnalyticsTracker.trackToggleChangeStatus(itemSelectedHashSalt, Utils.getDeviceId(requireActivity()), state)
    }

    private fun trackToggleStatus(state: String) {
        // Same hashing as trackToggleChangeStatus, sent with the status label chosen in the
        // success branch.
        val msisdn = viewModel.prefs.getMsisdn() ?: ""
        val itemSelectedHashSalt = CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)) ?: ""
        AnalyticsTracker.trackToggleStatus(itemSelectedHashSalt, Utils.getDeviceId(requireActivity()), state)
    }
    // endregion

}
