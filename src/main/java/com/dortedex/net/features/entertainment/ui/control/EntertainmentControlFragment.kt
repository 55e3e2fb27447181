/*
 * Runs the entertainment control screen: a free-quota toggle card, a subscription package card, a
 * favourite game top-up card, a story card and a Selnovel button. onActivityCreated builds the
 * EntertainmentViewModel, registers every LiveData observer, renders the static parts and only
 * then starts the loads, so each result reaches a show or set method that puts its card into
 * loading, success or error state. The toggle flow spans several methods and shares flags on the
 * view model: isLastStatusFreeQuota and the activated or deactivated click markers decide what the
 * change-status observers show and track. For numbers listed as test numbers, most cards are
 * hidden and only the free quota is loaded.
 */
package com.dortedex.net.features.entertainment.ui.control

import com.dortedex.net.features.axistalk.models.AxisTalkModel as AxisTalkStoryData
import analytics.AxisTalkAnalytics
import viewutils.ViewVisibilityHelper
import analytics.AnalyticsTracker2
import com.dortedex.net.core.Resource
import analytics.AnalyticsTracker
import com.dortedex.net.databinding.EntertainmentControlBinding
import dateformat.DateFormatHelper
import helpers.MedalliaParams
import app.analytics5.EventTracker
import models.GameTokenCategoryResponse as ZenvaVikCategoryResponse
import app.model2.CategoryProduct as ZenvaVikProduct
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.NumberExtensions as NumberExt
import com.dortedex.net.extensions.addFragmentBackPressedAction
import com.dortedex.net.features.axistalk.activity.AxisTalkLeaderboardActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkSubmitActivity
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import com.dortedex.net.features.entertainment.views.SelvaNexBottomSheet
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity
import com.dortedex.net.helper.APIHelper
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import com.google.gson.Gson
import javax.inject.Inject
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragmentDirections

/**
 * Clicks on the Selnovel and scroll buttons come back through onClick, because initListener
 * registers this fragment as their listener.
 */
class EntertainmentControlFragment :
    BaseBindingFragment<EntertainmentControlBinding>(EntertainmentControlBinding::inflate) {
    /**
     * Built directly in onActivityCreated rather than through the factory, so any use before that
     * callback throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EntertainmentViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The viewModels delegates are lazy, so the injected factory is first read on first access,
     * which comes after onAttach has run the injection.
     */
    private val axisTalkViewModel: AxisTalkViewModel by viewModels { viewModelFactory }
    private val gameViewModel: ZenvaVikViewModel by viewModels { viewModelFactory }
    private val remoteConfig by lazy { RemoteConfig }
    /**
     * Filled once by loadExtras and cleared by the first successful game load, so a deep-linked
     * game opens at most once per view.
     */
    private var deeplinkZenvaVikName: String? = null
    private var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * Kept as one instance so the same listener object that was added can later be removed.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onCheckScroll() }
    companion object {

        const val SOURCE_ENTERTAINMENT = "hiburan"
        private const val STATUS_VOTING = "voting"
        private const val STATUS_SUBMISSION = "submission"
        private const val PARAM_CATALOGUE_SELNOVEL = "selnovel"
    }

    /**
     * Receives the state the user asked for. isLastStatusFreeQuota stores the opposite, the state
     * before the change, for the isFreeQuotaChangeStatus observer. Turning on calls
     * setFreeQuota(true) at once. Turning off only raises the deactivation marker and asks for
     * confirmation, and setFreeQuota(false) runs only from that dialog.
     */
    private fun changeFreeQuotaStatus(status: Boolean) {
        viewModel.isLastStatusFreeQuota = !status
        if (status) {  // If user active free quota
            viewModel.updateActivatedToggle(true)
            viewModel.setFreeQuota(true)
        } else {
            viewModel.updateDeactivatedToggle(true)
            showDeActiveFreeQuotaInterceptPopUp()
        }
    }

    /**
     * Tracking runs even for a null status and treats it as inactive, but the switch is only moved
     * when a status is present.
     */
    private fun changeFreeQuotaSwitch(status: Boolean?) {
        trackStateSelvaNex(status == true)
        status?.let { binding?.freeQuotaCv?.setActivateQuota(it, false) }
    }

    /**
     * Prefers the preformatted unregistration date. Only when that is blank does it reformat the
     * raw value from "yyyy-MM-dd HH:mm:ss" to "dd MMMM yyyy HH:mm".
     */
    private fun getUnregDate(): String {
        var dateUnreg: String = viewModel.freeQuotaData?.formatted?.date_unreg.orEmpty()

        if (dateUnreg.isBlank()) {
            dateUnreg = DateFormatHelper.formatDate(
                viewModel.freeQuotaData?.date_unreg.orEmpty(), "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy HH:mm", 1
            )
        }
        return dateUnreg
    }

    /**
     * When the stored flag is set and the quota is not active, switch the toggle on
     * and clear the flag.
     */
    private fun handleDeeplinkToggle(status: Boolean) {
        val isCheckout = viewModel.prefs.getOptionHiburan()
        // The also block applies to the result of the safe-call chain, so the stored flag is
        // cleared even when the binding or card is null and nothing was switched.
        if (isCheckout && !status) binding?.freeQuotaCv?.setActivateQuota(true).also { viewModel.prefs.setSingleCheckoutMccm(false) }
    }

    private fun initOnBackPressedHandler() {
        addFragmentBackPressedAction {
            findNavController().popBackStack()
        }
    }

    private fun isTestNumber(): Boolean {
        return try {
            val testNumber = remoteConfig.getString("test_number")
            val msisdn = viewModel.prefs.getMsisdn()
            // This is a substring match against the config string. A null or empty number is never
            // a test number. Any exception counts as a normal number.
            !msisdn.isNullOrEmpty() && testNumber.contains(msisdn)
        } catch (ignored: Exception) {
            false
        }
    }

    private fun loadEntertainment() {
        viewModel.getEntertainmentSub()
    }

    private fun loadExtras() {
        // Copies the global deep-link name into this fragment and resets the global flag and name,
        // so later screens do not act on the same deep link again.
        val constaAccessor = Consta.Companion
        if (constaAccessor.isDeeplinkZenvaVik) {
            deeplinkZenvaVikName = constaAccessor.deeplinkZenvaVikName
            constaAccessor.setIsDeeplinkZenvaVik(false)
            constaAccessor.deeplinkZenvaVikName = ""
        }
    }

    private fun loadFavouriteGame() {
        gameViewModel.getGameFavorite()
    }

    private fun loadFreeQuota() {
        viewModel.getFreeQuota()
    }

    private fun onAxisTalkStatusRedirect(status: String) {
        // Voting opens the leaderboard and submission opens the submit screen with the maximum
        // content length, which may be null. Any other status does nothing.
        if (status == STATUS_VOTING) startActivity(Intent(requireContext(), AxisTalkLeaderboardActivity::class.java))
        else if (status == STATUS_SUBMISSION) {
            val intent = Intent(requireContext(), AxisTalkSubmitActivity::class.java)
            val max = axisTalkViewModel.getAxisTalkStatusData()?.contentMaxCharacter
            startActivity(intent.putExtra("axistalk_submit_max", max))
        }
    }

    /**
     * Measures how far the last child's bottom lies below the visible bottom. For example, a
     * bottom of 2000 with height 800 and scrollY 1000 gives 200, so the button shows; at scrollY
     * 1200 it gives 0 and the button hides. With no children the button keeps its current
     * visibility.
     */
    private fun onCheckScroll() {
        binding?.also {
            val lastIndex = NumberExt.orZero(it.scrollView.childCount)
            if (lastIndex > 0) {
                val scrollDistance = it.scrollView.getChildAt(lastIndex - 1).bottom - (it.scrollView.height + it.scrollView.scrollY)
                it.scrollBtn.isVisible = scrollDistance > 0
            }
        }
    }

    private fun onScrollClick() {
        binding?.also {
            // Scrolls to the content layout's top offset inside the scroll view.
            it.scrollView.smoothScrollTo(0, it.contentLayout.getTop())
        }
    }

    private fun openAllFreeGamesPopUp() {
        // An empty asset list is passed when the data or banners are missing. The banner object
        // itself may still be null.
        val assets = viewModel.freeQuotaData?.toggle_banners?.assets.orEmpty()
        SelvaNexBottomSheet.newInstance(assets, viewModel.freeQuotaData?.toggle_banners).show(childFragmentManager, "")
        trackGamePlan()
    }

    private fun openZenvaVikDetail(data: ZenvaVikProduct?) {
        // Null data opens nothing. The numeric id is passed on as a string.
        data?.also {
            ZenvaVikDetailActivity.navigateToDetail(
                requireContext(), GTDetailModel(it.id.toString(), it.name, it.integrationKey, it.discountedPrice, it.isFlashSale)
            )
        }
    }

    private fun openGameTopUpPage() {
        // The global flag is set before the list screen starts.
        Consta.setFromZenvaVik(true)
        AnalyticsTracker.trackZenvaVikList("Flash To Up")
        startActivity(Intent(requireContext(), ListZenvaVikActivity::class.java))
    }

    private fun openPremiumPage(data: Entertainment?) {
        // Serialises the whole Entertainment item to JSON and passes it as the detail navigation
        // argument. A null item does not navigate.
        data?.also {
            val action = EntertainmentFragmentDirections.actionControlEntertainmentToPremiumSubscription()
            action.detail = Gson().toJson(it)

            navigate(action)
        }
    }

    private fun openSelnovelPage() {
        startActivity(Intent(requireContext(), SelnovelActivity::class.java))
        // Sets the source tag to SOURCE_ENTERTAINMENT after the Selnovel screen is requested.
        Consta.setSourceSelnovel(SOURCE_ENTERTAINMENT)
        trackSelnovelClick()
    }

    private fun openSubscriptionPage(data: Entertainment?) {
        // Uses the same destination and argument as openPremiumPage.
        data?.also {
            val action = EntertainmentFragmentDirections.actionControlEntertainmentToPremiumSubscription()
            action.detail = Gson().toJson(it)

            navigate(action)
        }
    }

    private fun registerObserver() {
        // Only true shows the loading view. The success or error view replaces it later, so false
        // is ignored.
        viewModel.loadingSubscription.observe(viewLifecycleOwner) {
            if (it == true) { showControlLoadingView() }
        }

        // The pair holds the error code first and the message second. Only the message is shown,
        // and a null message falls back to the global error text.
        viewModel.trackEntertainmentApiError.observe(viewLifecycleOwner) {
            trackApiError(it)
            showControlErrorView(it.second)
        }
        viewModel.responseSubscription.observe(viewLifecycleOwner) {
            showControlSuccessView(it)
        }

        viewModel.freeQuotaState.observe(viewLifecycleOwner) {
            when (it) {
                UIState.SUCCESS -> {
                    // A status of 1 means active. Missing data or a null status count as 0, which
                    // is inactive.
                    val isActive = (viewModel.freeQuotaData?.status ?: 0) == 1
                    // Each banner text falls back to a string resource when the server sends none.
                    val desc = viewModel.freeQuotaData?.toggle_banners?.wording ?: getString(R.string.kuota_game_gratis)
                    val wording1 = viewModel.freeQuotaData?.toggle_banners?.wording1 ?: getString(R.string.free_quota_desc_1)
                    val wording2 = viewModel.freeQuotaData?.toggle_banners?.wording2 ?: getString(R.string.lihat_daftar_game)

                    setFreeQuotaSuccessView(desc, wording1, wording2, isActive)

                    // Tracking analytic
                    val status = if (isActive) getString(R.string.activate) else getString(R.string.label_deactivate)
                    // Runs after the success view is set, so the card is already in success state
                    // when the deep-link flag switches it on.
                    handleDeeplinkToggle(isActive)
                    trackToggleStatus(status)
                    trackAttributeActiveForeverGames(isActive)
                }
                UIState.ERROR -> {
                    val errMsg = viewModel.errFreeQuotaMessage ?: getString(R.string.msg_error_global)
                    setFreeQuotaErrorView(errMsg)
                }
                else -> setFreeQuotaLoadingView()
            }
        }

        viewModel.isLoadingFreeQuotaChangeStatus.observe(viewLifecycleOwner) {
            showDialogLoading(it == true)
        }
        viewModel.errFreeQuotaChangeStatus.observe(viewLifecycleOwner) { res ->
            res?.let {
                // Missing or wrongly typed values become false, null and -1. The switch is reset
                // to the reported status before the message is handled.
                val status = res["status"] as? Boolean ?: false
                val message = res["message"]?.toString()
                val errorCode = res["code"] as? Int ?: -1

                changeFreeQuotaSwitch(status)
                showErrorFreeQuotaChangeStatus(status, message, errorCode)
            }
        }
        viewModel.isFreeQuotaChangeStatus.observe(viewLifecycleOwner) {
            // A successful change yields the requested state (the opposite of
            // isLastStatusFreeQuota), and a failed one yields the previous state. For example, if
            // the user turns the toggle on, isLast is false: success gives true, which shows the
            // toast and tracks enable; failure gives false and tracks disable.
            val state = if (it == true) !viewModel.isLastStatusFreeQuota else viewModel.isLastStatusFreeQuota
            if (state) {
                showToast(requireContext(), "Kuota Forever Play Games Berhasil diambil")
                trackToggleChangeStatus(getString(R.string.enable))
            }
            else trackToggleChangeStatus(getString(R.string.disable))

            trackStateSelvaNex(state)
        }

        gameViewModel.responseGameFavorite.observe(viewLifecycleOwner) {
            // Loading is a single object, while Success and Error are classes. Any other Resource
            // value is ignored.
            when (it) {
                Resource.Loading -> showGameLoadingView()
                is Resource.Success -> showGameSuccessView(it.data)
                is Resource.Error -> showGameErrorView()
                else -> {}
            }
        }

        axisTalkViewModel.axisTalkStoryUIState.observe(viewLifecycleOwner) {
            if (it == UIState.SUCCESS) setAxisTalkCv(axisTalkViewModel.axisTalkStoryData)
        }
        // Requested only after its observer is registered, using the Selnovel catalogue parameter.
        axisTalkViewModel.getAxisTalkStories(PARAM_CATALOGUE_SELNOVEL)
    }

    /**
     * Each visibility line reads the remote config again through isTestNumber. For test numbers
     * these four elements are hidden, and the game title is hidden in setGameTitleView.
     */
    private fun renderView() {
        setGameTitleView()
        setFreeQuotaLoadingView()
        binding?.also { b ->
            b.selnovelBtn.isVisible = !isTestNumber()
            b.zenvaVikCv.isVisible = !isTestNumber()
            b.controlCv.isVisible = !isTestNumber()
            b.scrollBtn.isVisible = !isTestNumber()
        }
    }

    /**
     * The card is made visible first. A null storyData returns from the whole method, so the card
     * stays visible but gets no success view. A story click sends the analytics request and the
     * tracker event, then opens the story screen at the clicked position. The status callback
     * redirects by status, and the last callback opens the story screen without a position.
     */
    internal fun setAxisTalkCv(storyData: AxisTalkStoryData?) {
        binding?.axisTalkCv?.apply {
            ViewVisibilityHelper.visible(this)
            setSuccessView(
                storyData ?: return,
                { content, categoryId, theming, interest, position ->
                    axisTalkViewModel.sendAnalytics(AxisTalkAnalytics.getOpenAxisTalkStoryRequest(categoryId, content, theming, interest, "Selnovel"))
                    AxisTalkAnalytics.trackOpenAxisTalkStory(categoryId, content, theming, interest, "Selnovel")
                    val intent = Intent(requireContext(), AxisTalkStoryActivity::class.java).putExtra("extra_position", position)
                    startActivity(intent)
                },
                { status -> onAxisTalkStatusRedirect(status) },
                { startActivity(Intent(requireContext(), AxisTalkStoryActivity::class.java)) }
            )
        }
    }

    private fun setFreeQuotaErrorView(errMessage: String? = null) {
        binding?.freeQuotaCv?.apply {
            setState(UIState.ERROR)
            // Retry reloads the free quota, which passes through the free-quota state observer
            // again.
            setErrorView(getString(R.string.err_opps), errMessage, getString(R.string.try_again)) {
                loadFreeQuota()
            }
        }
    }

    private fun setFreeQuotaLoadingView() {
        binding?.freeQuotaCv?.apply {
            setState(UIState.LOADING)
            setLoadingView()
        }
    }

    private fun setFreeQuotaSuccessView(activatedLabel: String? = null, deactivatedLabel: String? = null, btnLabel: String? = null, status: Boolean = false) {
        binding?.freeQuotaCv?.apply {
            setState(UIState.SUCCESS)
            setSuccessView(activatedLabel, deactivatedLabel, btnLabel, status)
            // Toggle changes go to changeFreeQuotaStatus, and the button opens the free games
            // bottom sheet.
            setSuccessListener({ active -> changeFreeQuotaStatus(active) }) {
                openAllFreeGamesPopUp()
            }
        }
    }

    private fun setGameTitleView() {
        binding?.gameTitle?.apply {
            setTitle(getString(R.string.title_game_top_up))
            setAction(getString(R.string.lihat_semua)) { openGameTopUpPage() }
            isVisible = !isTestNumber()
        }
    }

    private fun showControlErrorView(errMsg: String?) {
        // Retry reloads the subscription list.
        binding?.controlCv?.setErrorView(getString(R.string.err_opps), errMsg ?: getString(R.string.msg_error_global), getString(R.string.try_again)) {
            loadEntertainment()
        }
    }

    private fun showControlLoadingView() {
        binding?.controlCv?.setLoadingView()
    }

    private fun showControlSuccessView(response: ResponseEntertainmentSubscription?) {
        // Splits entries case-insensitively by group name into the video column and the premium
        // column. Entries in neither group are not shown, and a null response gives two empty
        // lists.
        val leftList = response?.entertainment?.filter { "Paket Nonton dan Lainnya".equals(it.group, true) } ?: mutableListOf()
        val rightList = response?.entertainment?.filter { "Paket Premium Lainnya".equals(it.group, true) } ?: mutableListOf()
        binding?.controlCv?.apply {
            setState(UIState.SUCCESS)
            setVideoView(leftList) { data -> openSubscriptionPage(data) }
            setPremiumView(rightList) { data -> openPremiumPage(data) }
        }
    }

    /**
     * Confirm -> deactivate the free quota
     * Cancel -> switch the toggle back on
     */
    private fun showDeActiveFreeQuotaInterceptPopUp() {
        // The cancel action calls changeFreeQuotaSwitch(true), which puts the switch back on and
        // also runs the toggle tracking with an active state.
        val context = requireContext()
        val doubleDateLabel = Consta.getDoubleDate()
        val title = getString(R.string.non_aktif_free_quota)
        val desc = getString(R.string.if_non_aktif_free_quota)
        val newDate = Utils.tomorrowDate().orEmpty()
        val iconName = resources.getResourceEntryName(R.drawable.emoji_happy)
        val yesTxt = getString(R.string.lbl_ok)
        val noTxt = getString(R.string.batal)

        Utils.showConfirmDialog(
            context, doubleDateLabel, title, desc, newDate, iconName, yesTxt, noTxt, { viewModel.setFreeQuota(false) }, { changeFreeQuotaSwitch(true) }
        )
    }

    /**
     * status TRUE -> the message is shown as a toast
     * status FALSE -> an error pop-up is shown, its texts chosen by [code]
     */
    private fun showErrorFreeQuotaChangeStatus(status: Boolean, message: String?, code: Int) {
        // A null message shows nothing, whichever the status is.
        message?.also {
            if (status) showToast(requireContext(), it)
            else showErrorFreeQuotaChangeStatusPopUp(code)
        }
    }

    private fun showErrorFreeQuotaChangeStatusPopUp(code: Int) {
        // CODE_ERR_UNLIMITED selects the mism title and message with an empty second line. Any
        // other code uses the change-status texts plus the unregistration date. The empty cancel
        // label and no-op callbacks leave a dialog whose only action is acknowledgement.
        val isMism = (code == EntertainmentViewModel.CODE_ERR_UNLIMITED)

        val title = if (isMism) getString(R.string.err_title_active_foreverplay_games_mism) else getString(R.string.err_title_change_status_foreverplay_games)
        val msg1 = if (isMism) getString(R.string.err_message_active_foreverplay_games_mism) else getString(R.string.err_title_deactivate_foreverplay_games)
        val msg2 = if (isMism) "" else getUnregDate()

        val context = requireContext()
        val doubleDateLabel = Consta.getSingleDate()
        val iconName = resources.getResourceEntryName(R.drawable.emoji_happy)
        val yesTxt = getString(R.string.lbl_ok)

        Utils.showConfirmDialog(
            context, doubleDateLabel, title, msg1, msg2, iconName, yesTxt, "", {}, {}
        )
    }

    private fun showGameErrorView() {
        binding?.zenvaVikCv?.apply {
            setErrorView(getString(R.string.err_opps), getString(R.string.msg_error_global), getString(R.string.try_again)) {
                loadFavouriteGame()
            }
        }
    }

    private fun showGameLoadingView() {
        binding?.zenvaVikCv?.setLoadingView()
    }

    private fun showGameSuccessView(response: ZenvaVikCategoryResponse?) {
        // A null response or product list gives an empty list.
        val mData = response?.categoryProducts.orEmpty()
        binding?.zenvaVikCv?.apply {
            setState(UIState.SUCCESS)
            setZenvaVikView(mData) { data ->
                openZenvaVikDetail(data)
            }
        }

        deeplinkZenvaVikName?.let { gameName ->
            val dataIdx = mData.indexOfFirst { it.name.equals(gameName, true) }
            if (dataIdx >= 0) openZenvaVikDetail(mData[dataIdx])
            deeplinkZenvaVikName = null
        }
    }

    private fun trackActivatedSelvaNex(status: Boolean) {
        // When typeScoMethod is blank, the source falls back to SOURCE_ENTERTAINMENT. The call
        // then resets the premium deep-link globals and passes false to updateActivatedToggle, the
        // counterpart of the true set in changeFreeQuotaStatus.
        val actualPulsaCaps = Consta.getPulsaCaps()
        val dateUnreg = getUnregDate()
        val sourceScore = Consta.typeScoMethod

        AnalyticsTracker.trackActivateForeverGames(
            actualPulsaCaps, dateUnreg, status, if (sourceScore.isBlank()) SOURCE_ENTERTAINMENT else sourceScore
        )
        EventTracker.trackEvent("activate_unlimited_gaming", MedalliaParams.getParams())

        // Reset DeeplinkPaketPremiumName
        Consta.deeplinkPaketPremiumName = ""
        Consta.setIsDeeplinkPaketPremium(false)
        viewModel.updateActivatedToggle(false)
    }

    private fun trackApiError(response: Pair<Int, String?>) {
        // The last field joins code and message with a bar. For example, code 500 with message
        // "Timeout" gives "500|Timeout", and a null message gives "500|".
        AnalyticsTracker.trackError(
            APIHelper.getClientId(),
            APIHelper.getClientSecret(),
            EntertainmentControlFragment::class.java.simpleName,
            getString(R.string.error),
            response.second.orEmpty(),
            "${response.first}|${response.second.orEmpty()}"
        )
    }

    private fun trackAttributeActiveForeverGames(status: Boolean) {
        MoeUserAttributes.setActiveForeverGames(status)
        EventTracker.trackEvent("Active Forever Games", mapOf("status" to status))
    }

    private fun trackDeactivatedSelvaNex(status: Boolean) {
        // Unlike activation tracking, the first value here is the package duration. The upsell
        // preference is then cleared, and false is passed to updateDeactivatedToggle.
        val actualPulsaCaps = Consta.getPackageDuration()
        val dateUnreg = getUnregDate()
        AnalyticsTracker.trackDeactivateForeverGames(actualPulsaCaps, dateUnreg, status)
        viewModel.prefs.setUpsell(false)
        viewModel.updateDeactivatedToggle(false)
    }

    private fun trackEntertainmentPage() {
        // The number is normalised to local format and hashed with salt before tracking. A null
        // hash is sent as an empty string.
        val msisdn = viewModel.prefs.getMsisdn().orEmpty()
        AnalyticsTracker.trackEntertainment(CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty(), Utils.getDeviceId(requireActivity()), EntertainmentControlFragment::class.java.simpleName)
        EventTracker.trackEvent("visit_hiburan_page", MedalliaParams.getParams())
    }

    private fun trackGamePlan() {
        val msisdn = viewModel.prefs.getMsisdn().orEmpty()
        AnalyticsTracker.trackViewGamePlan(CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty(), Utils.getDeviceId(requireActivity()))
    }

    private fun trackSelnovelClick() {
        val msisdn = viewModel.prefs.getMsisdn().orEmpty()
        AnalyticsTracker.trackSelnovelClick(CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty(), Utils.getDeviceId(requireActivity()))
    }

    private fun trackStateSelvaNex(active: Boolean) {
        // The activation branch wins if both markers are set, and neither runs if neither is set.
        // The user attribute is always updated.
        if (viewModel.isToggleActivatedClicked) trackActivatedSelvaNex(active)
        else if (viewModel.isToggleDeactivatedClicked) trackDeactivatedSelvaNex(active)
        MoeUserAttributes.setActiveForeverGames(active)
    }

    private fun trackToggleChangeStatus(status: String) {
        val msisdn = viewModel.prefs.getMsisdn().orEmpty()
        AnalyticsTracker.trackToggleChangeStatus(CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty(), Utils.getDeviceId(requireActivity()), status)
    }

    private fun trackToggleStatus(status: String) {
        val msisdn = viewModel.prefs.getMsisdn().orEmpty()
        AnalyticsTracker.trackToggleStatus(CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty(), Utils.getDeviceId(requireActivity()), status)
    }

    override fun initListener() {
        initOnBackPressedHandler()
        // The listener is added to the scroll view's current tree observer.
        binding?.scrollView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
        binding?.selnovelBtn?.setOnClickListener(this)
        binding?.scrollBtn?.setOnClickListener(this)
    }

    /**
     * Observers are registered before any load starts, and renderView runs before the loads. Every
     * user loads the free quota. Subscriptions, games, page tracking and deep-link extras are
     * skipped for test numbers.
     */
    override fun onActivityCreated() {
        viewModel = EntertainmentViewModel(requireActivity().application)
        registerObserver()

        renderView()
        loadFreeQuota()
        if (!isTestNumber()) {
            loadEntertainment()
            loadFavouriteGame()
            trackEntertainmentPage()
            loadExtras()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before any access to the viewModels delegates reads
        // viewModelFactory.
        viewComponent?.inject(this)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the bound views. Any other view is ignored.
        when (v) {
            binding?.selnovelBtn -> openSelnovelPage()
            binding?.scrollBtn -> onScrollClick()
        }
    }

    override fun onDestroyView() {
        // Each card is released before super.onDestroyView.
        binding?.freeQuotaCv?.onDestroy()
        binding?.controlCv?.onDestroy()
        binding?.zenvaVikCv?.onDestroy()
        // The view is already detached here, so the window's observer is reached through the decor view.
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        onBackPressedCallback?.isEnabled = false
        onBackPressedCallback?.remove()
        super.onDestroyView()
    }

}
