/*
 * Drives a dashboard screen that loads a user's level, coin balance, level-up offer, rewards for a
 * chosen level and an ObneRia entry point, and draws each into its own card view. render calls
 * initView, which shows a maintenance card, goes straight to the level request if the migration
 * check already ran today, or asks for the migration status first; initObserver then subscribes to
 * seven view-model states. A successful level result starts the coin, ObneRia and reward requests,
 * so the level request is the root that most reloads return to. Detail activities start through
 * one shared launcher, and the onResult lambda each opener sets decides what reloads on return.
 * Analytics calls spread through the handlers read the level, join date and source that prefs
 * holds after a level load.
 */
package com.dortedex.net.features.lordenixDashboard.ui.fragments

import lordenix.response.PointLordenixModel as LordenixCoinModel
import lordenix.response.LevelModel as LordenixLevelItem
import lordenix.response.LevelLordenixModel as LordenixLevelModel
import lordenix.response.NextLevelModel as LordenixNextLevelModel
import lordenix.response.ClaimBonusModel
import lordenix.response.LordenixLevelUpModel as LevelUpModel
import analytics.lordenix.LordenixTracker as LordenixAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.enums.LordenixLevel
import com.dortedex.net.ui.homePage.myAxis.fragments.NewLordenixFragment
import com.dortedex.net.features.lordenix.models.BonusLordenixModel
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.RewardClaimParam
import com.dortedex.net.features.lordenix.ui.historypoint.PointHistoryActivity
import com.dortedex.net.features.lordenix.ui.level.LordenixLevelStatusActivity
import com.dortedex.net.features.lordenix.ui.success.LordenixClaimSuccessActivity
import com.dortedex.net.features.lordenixDashboard.ui.activities.LordenixRewardsActivity
import com.dortedex.net.features.lordenixDashboard.viewmodels.LordenixDashboardViewModel
import com.dortedex.net.features.obneria.enum_.FWStatusEnum
import com.dortedex.net.features.obneria.helpers.ObneRiaHelper
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import com.dortedex.net.features.obneria.ui.activities.FWBonusActivity
import com.dortedex.net.features.obneria.ui.activities.FWDetailActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.CustomDialog
import com.dortedex.net.helper.HelperConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.utility.UIHelper
import com.moengage.core.internal.utils.CoreUtils
import network.ApiError
import app.model2.InAppRatingModel as InAppRatingConfig
import com.dortedex.net.databinding.AlifetimeDashboardBinding
import dateformat.DateFormatHelper
import models.FlashWarDialogModel as ObneRiaDialogModel
import tracking.FlashWarTracker as ObneRiaTracker
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import config.MaintenanceConfig
import tracking.MedalliaTracker as ZalbetiaTracker
import com.dortedex.net.core.Resource
import viewutils.ViewVisibilityHelper
import webconfig.AxisWebConfig
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dynatrace.android.agent.Dynatrace

class LordenixDashboardFragment : CoreFragment<AlifetimeDashboardBinding>(AlifetimeDashboardBinding::inflate) {

    companion object {
        /**
         * These result codes are compared with what the flash war and rewards activities return.
         */
        const val RESULT_CODE_RELOAD_FW = 1000001
        const val RESULT_CODE_RELOAD_REWARD = 1000002
        /**
         * Passes no arguments; the screen reads its state from the injected prefs and the view
         * model.
         */
        fun newInstance() = LordenixDashboardFragment()

        /**
         * These values are sent as the pop-up click value in trackLordenixPopUpView.
         */
        private const val POSITIVE_POP_UP = "Positive"
        private const val NEGATIVE_POP_UP = "Negative"
        private const val CANCEL_POP_UP = "Cancel"
    }

    /**
     * Filled in onAttach, so it is only usable from then on; reading it earlier throws because it
     * is lateinit, and every load path and tracker below reads it.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * The viewModels delegate creates the view model on first access with this factory, so
     * viewModel must not be touched before onAttach has injected it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Only checkInAppRating goes through this property; openLordenixHelpPage calls RemoteConfig
     * directly.
     */
    private val remoteConfig by lazy { RemoteConfig }
    private val viewModel by viewModels<LordenixDashboardViewModel> { viewModelFactory }

    /**
     * One slot shared by all launched activities: each opener overwrites it just before launching,
     * so a result is handled by whichever callback was set last. While it is null, results are
     * ignored.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null
    /**
     * Starts false for each fragment instance and is only ever set to true, so it stays set across
     * view recreations while the instance lives.
     */
    private var isOpenLordenixTracked = false
    /**
     * True from a slider move until its delayed reward request starts; reward successes that
     * arrive meanwhile are not drawn, so an older level's response cannot replace the loading card
     * of the newly chosen level.
     */
    private var isRefreshLevel = false
    /**
     * The pending delayed reward request from the last slider move; it is cancelled on each new
     * move so that only the final position within the delay sends a request.
     */
    private var sliderJob: Job? = null

    /**
     * Registered as a field initializer, which the Activity Result API needs to happen before the
     * fragment is created; every result is passed on to the current onResult.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before render, so prefs and viewModelFactory exist before any
        // load, observer or tracker uses them.
        viewComponent?.inject(this)
    }

    /**
     * Runs the three setup steps on the main dispatcher, because each of them touches views, the
     * view lifecycle owner or the activity.
     */
    override fun render() = launch(Dispatchers.Main) {
        initView()
        initObserver()
        initTracker()
    }

    private fun initView() {
        // Maintenance is checked first, so in maintenance mode neither the migration nor the level
        // request is made and the data cards stay hidden.
        if (MaintenanceConfig.isLordenixMaintenanceMode()) {
            loadMaintenanceStatusView()
        } else if (isAlreadyCheckMigration()) {
            loadLordenixLevelApi()
        } else {
            loadMigrationStatusLordenix()
        }
    }

    private fun initObserver() {
        observeMigrationStatusState()
        observeLordenixLevelState()
        observeLordenixCoinState()
        observeLevelUpLordenixState()
        observeLordenixRewardState()
        observeClaimBonusLordenixState()
        observeObneRiaStatusState()
    }

    private fun initTracker() {
        trackPageView()

        // The Dynatrace action is entered and left at once, so it records only that the screen
        // opened, under the fragment's class name.
        LordenixAnalytics.run {
            Dynatrace.enterAction(LordenixDashboardFragment::class.java.simpleName)?.leaveAction()
            trackLoadLordenix()
            trackSProfileSec(
                CryptoTool.hashWithSalt(msisdn = Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(),
                Utils.getDeviceId(requireActivity())
            )
        }
        // trackLevelLordenix calls checkInAppRating again after each level load, so the rating
        // check can run several times in one visit.
        checkInAppRating()
        sendGoalZalbetiaDxa("open_lordenix")
    }

    private fun loadMigrationStatusLordenix() {
        viewModel.getStatusLordenixMigration()
    }

    private fun loadLordenixLevelApi() {
        viewModel.getLordenixLevel()
    }

    private fun isAlreadyCheckMigration(): Boolean {
        val dateMigrationCheck = prefs.getDateMigrationCheck()
        // Missing or empty prefs mean the check has not run. The pattern must match the one
        // handleMigrationStatusSuccess writes with; if the two differ, the strings never match and
        // the migration request runs on every open.
        return !dateMigrationCheck.isNullOrEmpty() && dateMigrationCheck == DateFormatHelper.format(Date(), "dd MMM yyyy")
    }

    /**
     * Shows the maintenance card and hides the level, coin, level-up and reward cards. The ObneRia
     * card is not touched here, and the requests that would show it are never made in this mode.
     */
    private fun loadMaintenanceStatusView() {
        getBinding()?.run {
            maintenanceCv.run {
                ViewVisibilityHelper.visible(this)
                bind(true, false)
                trackMaintenanceMode(true, CryptoTool.hashWithSalt(msisdn = Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(), Utils.getDeviceId(requireActivity()))
            }
            mainContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pink_icon))
            ViewVisibilityHelper.gone(levelLordenixCv)
            ViewVisibilityHelper.gone(coinLordenixCv)
            ViewVisibilityHelper.gone(levelUpLordenixCv)
            ViewVisibilityHelper.gone(rewardCv)
        }
    }

    /**
     * Loading shows nothing because the level card only goes into its loading state once the level
     * request itself starts.
     */
    private fun observeMigrationStatusState() {
        viewModel.getLordenixMigrationStatusState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> handleMigrationStatusSuccess()
                is Resource.Loading -> Unit
                is Resource.Unauthorized -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleMigrationStatusError(it.error)
                else -> Unit
            }
        }
    }

    /**
     * Every observer sends Unauthorized to login and ignores other Resource types.
     */
    private fun observeLordenixLevelState() {
        viewModel.getLordenixLevelState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> handleLordenixLevelSuccess(it.data)
                is Resource.Loading -> handleLordenixLevelLoading()
                is Resource.Unauthorized -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleLordenixLevelError(it.error)
                else -> Unit
            }
        }
    }

    private fun observeLordenixCoinState() {
        viewModel.getLordenixCoinState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> handleLordenixCoinSuccess(it.data)
                is Resource.Loading -> handleLordenixCoinLoading()
                is Resource.Unauthorized -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleLordenixCoinError(it.error)
                else -> Unit
            }
        }
    }

    /**
     * Loading shows a blocking dialog; both the success handler and the error handler hide it
     * again.
     */
    private fun observeLevelUpLordenixState() {
        viewModel.levelUpLordenixState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> handleLevelUpSuccess(it.data)
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Unauthorized -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleLevelUpError(it.error)
                else -> Unit
            }
        }
    }

    private fun observeLordenixRewardState() {
        viewModel.getRewardLordenixState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> handleLordenixRewardSuccess(it.data)
                is Resource.Loading -> handleLordenixRewardLoading()
                is Resource.Unauthorized -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleLordenixRewardError(it.error)
                else -> Unit
            }
        }
    }

    /**
     * Uses the same blocking dialog as the level-up flow, closed by handleClaimBonusSuccess or
     * handleClaimBonusError.
     */
    private fun observeClaimBonusLordenixState() {
        viewModel.claimBonusLordenixState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> handleClaimBonusSuccess(it.data)
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Unauthorized -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleClaimBonusError(it.error)
                else -> Unit
            }
        }
    }

    private fun observeObneRiaStatusState() {
        viewModel.getObneRiaState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> handleObneRiaSuccess(it.data)
                is Resource.Loading -> handleObneRiaLoading()
                is Resource.Unauthorized -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleObneRiaError(it.error)
                else -> Unit
            }
        }
    }

    private fun handleMigrationStatusSuccess() {
        // The date is only stored on success, so after a failed check the request runs again on
        // the next open.
        prefs.setDateMigrationCheck(DateFormatHelper.format(Date(), "dd MMM yyyy"))
        loadLordenixLevelApi()
    }

    /**
     * Reuses the level card to show the error, with a retry that repeats the migration request
     * rather than the level request, and hides the cards that depend on the level.
     */
    private fun handleMigrationStatusError(error: ApiError) {
        getBinding()?.run {
            levelLordenixCv.setErrorView(error.message) {
                loadMigrationStatusLordenix()
            }

            ViewVisibilityHelper.gone(coinLordenixCv)
            ViewVisibilityHelper.gone(levelUpLordenixCv)
            ViewVisibilityHelper.gone(rewardCv)
        }
        trackError(error)
    }

    /**
     * One level success starts three requests: coin and ObneRia here, both keyed by the
     * currentLevel code (empty when null), and rewards inside loadLevelLordenixView.
     */
    private fun handleLordenixLevelSuccess(data: LordenixLevelModel?) {
        data?.currentLevel.orEmpty().let {
            loadLordenixCoinApi(it)
        }

        data?.currentLevel.orEmpty().let {
            loadObneRiaStatusApi(it)
        }

        loadLordenixLevelView(data)
        loadLordenixPrefs(data)
        trackLevelLordenix(data)
    }

    /**
     * The coin and level-up cards are also set to loading, because both are filled from the coin
     * response that follows a level success.
     */
    private fun handleLordenixLevelLoading() {
        getBinding()?.run {
            levelLordenixCv.setLoadingView()
        }

        handleLordenixCoinLoading()
    }

    /**
     * Stops loading and hides the coin, level-up and reward cards, since none of them can load
     * without a level; the ObneRia card keeps its state.
     */
    private fun handleLordenixLevelError(error: ApiError) {
        getBinding()?.run {
            levelLordenixCv.setErrorView(error.message) {
                loadLordenixLevelApi()
            }

            coinLordenixCv.stopLoading()
            ViewVisibilityHelper.gone(coinLordenixCv)

            levelUpLordenixCv.stopLoading()
            ViewVisibilityHelper.gone(levelUpLordenixCv)

            rewardCv.stopLoading()
            ViewVisibilityHelper.gone(rewardCv)
        }
        trackError(error)
    }

    /**
     * A null or inactive coin result hides both the coin and the level-up card; an active one
     * fills both and records the coin for tracking.
     */
    private fun handleLordenixCoinSuccess(data: LordenixCoinModel?) {
        if (data != null && data.isActive) {
            loadLordenixCoinAndLevelUpView(data)
            loadLordenixCoinTracker(data)
        } else {
            getBinding()?.run {
                ViewVisibilityHelper.gone(coinLordenixCv)
                ViewVisibilityHelper.gone(levelUpLordenixCv)
            }
        }
    }

    private fun handleLordenixCoinLoading() {
        getBinding()?.run {
            coinLordenixCv.run {
                ViewVisibilityHelper.visible(this)
                setLoadingView()
            }

            levelUpLordenixCv.run {
                ViewVisibilityHelper.visible(this)
                setLoadingView()
            }
        }
    }

    private fun handleLordenixCoinError(error: ApiError) {
        getBinding()?.coinLordenixCv?.setErrorView(error.message) {
            // The retry reads the level code that loadLordenixPrefs stored on the last level
            // success; it is empty if no level has loaded yet.
            loadLordenixCoinApi(prefs.getLordenixLevelName().orEmpty())
        }
        trackError(error)
    }

    private fun handleLordenixCoinView(coin: LordenixCoinModel) {
        getBinding()?.run {
            coinLordenixCv.run {
                ViewVisibilityHelper.visible(this)
                setSuccessView(coin,
                    onClickHistory = { openLordenixHistoryPage() },
                    onClick = { openLordenixHelpPage() }
                )
            }
        }
    }

    /**
     * An empty next-level string hides the level-up card; otherwise tapping it opens the
     * confirmation dialog for that level.
     */
    private fun handleLordenixLevelUpView(nextLevel: LordenixNextLevelModel) {
        if (nextLevel.level.isNotEmpty()) {
            getBinding()?.run {
                levelUpLordenixCv.run {
                    ViewVisibilityHelper.visible(this)
                    setSuccessView(nextLevel = nextLevel,
                        function = { loadLevelUpDialogView(nextLevel) }
                    )
                }
            }
        } else {
            getBinding()?.run {
                ViewVisibilityHelper.gone(levelUpLordenixCv)
            }
        }
    }

    /**
     * The view is skipped while a slider delay is pending. The claim param is set from the bonus
     * list only while the open event is still untracked and the slider sits on the user's own
     * level, which is the case on the first reward load.
     */
    private fun handleLordenixRewardSuccess(data: BonusLordenixModel?) {
        if (!isRefreshLevel) loadLordenixRewardView(data)

        if (!isOpenLordenixTracked) {
            if (viewModel.getCurrentSliderPosition() == viewModel.getCurrentLevelPosition()) {
                viewModel.updateRewardClaimParam(data?.bonuses.orEmpty())
            }
        }
    }

    /**
     * Shows the reward card in its loading state; also called at once on each slider move, before
     * the delayed request.
     */
    private fun handleLordenixRewardLoading() {
        getBinding()?.run {
            rewardCv.run {
                ViewVisibilityHelper.visible(this)
                setLoadingView()
            }
        }
    }

    /**
     * The retry asks for the slider level stored in the view model, so it repeats the request for
     * the level on screen rather than the user's current level.
     */
    private fun handleLordenixRewardError(error: ApiError) {
        trackError(error)
        getBinding()?.run {
            rewardCv.run {
                ViewVisibilityHelper.visible(this)
                setErrorView(error.message) {
                    loadLordenixRewardApi(viewModel.getCurrentSliderLevel())
                }
            }
        }
    }

    /**
     * Order matters: the first-time flag is read by trackClaimRewardSuccess before it is cleared
     * to false, and the Consta values come from the claim param that loadClaimRewardApi stored.
     */
    private fun handleClaimBonusSuccess(data: ClaimBonusModel?) {
        showDialogLoading(false)
        updateClaimBonusConsta()
        data?.run {
            trackClaimRewardSuccess(this)
            openSuccessClaimPage(this)
            prefs.setLordenixRedeemSuccessFirstTime(false)
        }
    }

    /**
     * Hides the blocking dialog before showing the error popup.
     */
    private fun handleClaimBonusError(error: ApiError) {
        showDialogLoading(false)
        showErrorMessage(error.message)
        trackError(error)
    }

    /**
     * A null body only closes the dialog; otherwise the status page opens and an OK result reloads
     * the level.
     */
    private fun handleLevelUpSuccess(data: LevelUpModel?) {
        showDialogLoading(false)
        data?.run { openSuccessLevelUpPage(this) }
    }

    private fun handleLevelUpError(error: ApiError) {
        showDialogLoading(false)
        showErrorMessage(error.message)
        trackError(error)
    }

    private fun handleObneRiaSuccess(data: FWInfoModel?) {
        if (data == null) return
        loadObneRiaView(data)
    }

    private fun handleObneRiaLoading() {
        getBinding()?.run {
            obneRiaCv.run {
                setLoadingView()
                ViewVisibilityHelper.visible(this)
            }
        }
    }

    /**
     * On error the card is hidden with no retry; only a later ObneRia success shows it again.
     */
    private fun handleObneRiaError(error: ApiError) {
        ObneRiaTracker.trackError(error)
        getBinding()?.run {
            obneRiaCv.run {
                ViewVisibilityHelper.gone(this)
                stopLoadingView()
            }
        }
    }

    /**
     * A status equal to the FLASH_WAR status, ignoring case, opens the bonus page with the ticket
     * id; any other status, including null data, opens the detail page. The entry event is tracked
     * in both cases.
     */
    private fun handleFWEntryPointOnClick(data: FWInfoModel?) {
        if (data?.status.equals(FWStatusEnum.FLASH_WAR.status, ignoreCase = true)) {
            openFWBonusPage(data?.ticketPassId.orEmpty())
        } else {
            openFWDetailPage(data)
        }
        ObneRiaTracker.trackEntryObneRia(data?.status.orEmpty(), prefs.getCurrentUserLevel())
    }

    /**
     * The level match here is case-sensitive, while loadLordenixPrefs ignores case. Example:
     * levels with codes A, B, C and currentLevel "B" give 1; a blank or missing currentLevel, or
     * no match, gives -1.
     */
    private fun loadLordenixLevelView(data: LordenixLevelModel?) {
        val sliderPosition = data?.let { item ->
            val currentLevel = item.currentLevel.takeUnless { it.isNullOrBlank() }
            if (currentLevel != null) {
                item.levels.indexOfFirst { it.level == currentLevel }
            } else {
                -1
            }
        } ?: -1

        // Level position and slider position start equal, so the reward card first shows the
        // user's own level as current.
        viewModel.updateSliderPosition(
            levelPosition = sliderPosition,
            sliderPosition = sliderPosition
        )
        loadLevelLordenixView(data, sliderPosition)
    }

    private fun loadLordenixPrefs(data: LordenixLevelModel?) {
        val matchedLevel = data?.levels?.firstOrNull { it.level.equals(data.currentLevel, ignoreCase = true) }
        // A match with a blank name falls back to the NEWBIE text; no match leaves it null, and an
        // empty string is stored.
        val levelName = matchedLevel?.name?.ifBlank { LordenixLevel.NEWBIE.text }
        prefs.setCurrentUserLevel(levelName.orEmpty())
        prefs.setCurrentUserLevelIcon(matchedLevel?.icon?.toString().orEmpty())
        prefs.setLordenixLevelName(data?.currentLevel.orEmpty())
        prefs.setLordenixJoinDate(data?.joinDate.orEmpty())
    }

    /**
     * The slider callback runs updateViewLevel on each slide; the reward request sent here is
     * always for the user's current level, not for the slider's level.
     */
    private fun loadLevelLordenixView(data: LordenixLevelModel?, currentPosition: Int) {
        getBinding()?.run {
            levelLordenixCv.run {
                ViewVisibilityHelper.visible(this)
                setSuccessView(
                    list = data?.levels.orEmpty(),
                    selectedLevel = currentPosition,
                    onSlider = { level: LordenixLevelItem, position: Int -> updateViewLevel(level, position) }
                )
                scrollToCurrentLevel(currentPosition)
                loadLordenixRewardApi(data?.currentLevel.orEmpty())
            }
        }
    }

    private fun loadLordenixCoinApi(current: String) {
        viewModel.getCoinLordenix(current)
    }

    /**
     * The coin is stored in the view model so that openFWDetailPage can pass the formatted balance
     * later; trackEnterLordenix fires only on the first call per instance.
     */
    private fun loadLordenixCoinTracker(coin: LordenixCoinModel) {
        viewModel.updateCurrentLordenixCoin(coin)
        trackEnterLordenix(coin, viewModel.getCurrentLordenixRewards().orEmpty())
        MoeUserAttributes.trackCoinExpiryDate(coin.formatted.expired)
    }

    private fun loadLordenixCoinAndLevelUpView(coin: LordenixCoinModel) {
        handleLordenixCoinView(coin)
        handleLordenixLevelUpView(coin.nextLevel)
    }

    private fun loadLevelUpLordenixApi() {
        viewModel.levelUpLordenix()
    }

    private fun loadLordenixRewardApi(level: String) {
        viewModel.getRewardLordenix(level)
    }

    private fun loadLordenixRewardView(data: BonusLordenixModel?) {
        // Runs in the view lifecycle scope, so the work is dropped when the view is destroyed; the
        // current level and slider positions let the card tell the user's own level apart from the
        // one being viewed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            getBinding()?.run {
                rewardCv.run {
                    ViewVisibilityHelper.visible(this)
                    setSuccessView(data, viewModel.getCurrentLevelPosition(), viewModel.getCurrentSliderPosition(), this@LordenixDashboardFragment::handleClaimBonusView)
                }
            }
        }
    }

    /**
     * Example: sliding to index 2 and then to index 3 within 500 ms cancels the first job, so only
     * one reward request, for index 3's level, is sent, and the card stays in loading until it
     * returns.
     */
    private fun updateViewLevel(level: LordenixLevelItem, position: Int) {
        isRefreshLevel = true
        handleLordenixRewardLoading()
        sliderJob?.cancel()
        sliderJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            isRefreshLevel = false
            viewModel.updateSliderPosition(sliderLevel = level.level, sliderPosition = position)
            loadLordenixRewardApi(level.level)
        }
    }

    /**
     * The page address comes from the lordenix field of the axis_web_config remote object, or is
     * empty if that config is missing.
     */
    private fun openLordenixHelpPage() {
        val config = RemoteConfig.getObjectByClass("axis_web_config", AxisWebConfig::class.java)
        startActivity(WebViewActivity.launch(requireContext(), WebviewModel(config?.lordenix.orEmpty())))
    }

    private fun openLordenixHistoryPage() {
        startActivity(Intent(requireActivity(), PointHistoryActivity::class.java))
    }

    /**
     * Bonuses whose status is false ignore the click. Titles equal to the localized entertainment
     * or playground strings navigate there; bonuses that need a product choice open the rewards
     * page; all others open the claim dialog, with totalProduct passed on as the dialog's
     * position.
     */
    internal fun handleClaimBonusView(claim: BonusModel, totalProduct: Int) {
        if (!claim.status) return
        if (claim.title == getString(R.string.text_entertainment)) {
            openEntertainmentPage()
        } else if (claim.title == getString(R.string.text_playground)) {
            openPlaygroundPage()
        } else if (claim.needChooseProduct) {
            handleBonusNeedChoose(claim)
        } else {
            showClaimDialogView(claim, totalProduct)
        }
    }

    /**
     * Only the first product is offered; with no products no dialog appears and nothing is
     * tracked.
     */
    private fun showClaimDialogView(data: BonusModel, position: Int) {
        val rewards = data.products.firstOrNull()
        if (rewards == null) return

        val dialog = ClaimLordenixDialog.newInstance(rewards, data.point, rewards.icon).apply {
            onClaimYesClicked = {
                trackClaimPopUpSubmitted(data.type)
                loadClaimRewardApi(
                    RewardClaimParam(
                        data.title,
                        CryptoTool.hashWithSalt(Utils.normalizeToLocal(this@LordenixDashboardFragment.prefs.getMsisdn().orEmpty())).orEmpty(),
                        rewards,
                        position,
                        rewards.type
                    )
                )
            }
            onClaimNoClicked = { trackClaimPopUpRejected(data.type) }
            // getString here is the dialog's own
            onCloseDialogClicked = { trackPopUpClick(getString(R.string.dialog_claim_reward), CANCEL_POP_UP) }
        }
        // The profile and claim events are tracked when the dialog is shown, before the user
        // answers.
        dialog.showDialog(childFragmentManager, ClaimLordenixDialog::class.java.simpleName)
        trackProfileReward(data.type)
        trackClaimReward(data)
    }

    private fun openPlaygroundPage() {
        // The flag is written before navigating, so the playground screen can read it on arrival.
        prefs.setFromTab(false)
        findNavController().navigate(R.id.action_show_mainContainerFragment_to_playgroundFragment)
    }

    private fun handleBonusNeedChoose(claim: BonusModel) {
        trackOpenLordenixReward(claim)
        openRewardsPage(claim)
    }

    /**
     * The param is stored before the request so that updateClaimBonusConsta can read its package
     * description on success; a null product or type is sent as an empty string.
     */
    internal fun loadClaimRewardApi(param: RewardClaimParam) {
        viewModel.updateRewardClaimParam(param)
        viewModel.claimBonusLordenix(param.product?.serviceId.orEmpty(), param.type.orEmpty())
    }

    /**
     * The first callback confirms and sends the level-up request; the second only tracks a
     * Negative click.
     */
    private fun loadLevelUpDialogView(data: LordenixNextLevelModel) {
        CustomDialog.showDialogLordenixLevelUp(data, requireContext(),
            { handleLevelUpSubmitted() },
            { trackPopUpClick(getString(R.string.dialog_level_up), NEGATIVE_POP_UP) }
        )
    }

    private fun handleLevelUpSubmitted() {
        trackPopUpClick(getString(R.string.dialog_level_up), POSITIVE_POP_UP)
        loadLevelUpLordenixApi()
    }

    private fun openSuccessLevelUpPage(item: LevelUpModel) {
        // The previous level is read from prefs now, before the reload triggered by the result
        // overwrites it; "level" and "level_new" carry the same value.
        val intent = Intent(requireContext(), LordenixLevelStatusActivity::class.java).apply {
            putExtra("icon", item.image)
            putExtra("level", item.level)
            putExtra("title", item.title)
            putExtra("subtitle", item.subtitle)
            putExtra("type", item.type)
            putExtra("level_new", item.level)
            putExtra("level_previous", prefs.getCurrentUserLevel())
        }
        onResult = { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                loadLordenixLevelApi()
            }
        }
        launcher.launch(intent)
    }

    private fun openSuccessClaimPage(data: ClaimBonusModel) {
        val intent = Intent(requireContext(), LordenixClaimSuccessActivity::class.java).apply {
            putExtra("icon", data.icon)
            putExtra("service_id", data.transactionId)
            putExtra("title", data.title)
            putExtra("subtitle", data.subtitle)
            putExtra("button", getString(R.string.close))
        }
        // Any result, including a cancel, reloads the level, which refreshes the coin and rewards
        // after a claim.
        onResult = {
            loadLordenixLevelApi()
        }
        launcher.launch(intent)
    }

    private fun openFWDetailPage(data: FWInfoModel?) {
        // The balance sent is the coin stored by loadLordenixCoinTracker, formatted with
        // PriceFormatter.
        val intent = Intent(requireContext(), FWDetailActivity::class.java).apply {
            putExtra("flash_war_data", data)
            putExtra("my_coin", PriceFormatter.format(viewModel.getCurrentLordenixCoin()?.point?.current))
        }
        onResult = { result ->
            if (result?.resultCode == RESULT_CODE_RELOAD_FW) {
                loadLordenixLevelApi()
            }
        }
        launcher.launch(intent)
    }

    /**
     * An unknown status shows an explanation dialog each time this runs, if a description exists
     * for it; the card is bound either way.
     */
    private fun loadObneRiaView(data: FWInfoModel?) {
        val status = data?.status.orEmpty()
        val fwStatusEnum = ObneRiaHelper.getFWDescriptionEnumByStatus(status)
        if (fwStatusEnum == FWStatusEnum.UNKNOWN) {
            ObneRiaHelper.getFWDescriptionByStatus(status)?.let { showFWUnknownDialog(it) }
        }

        getBinding()?.run {
            obneRiaCv.run {
                ViewVisibilityHelper.visible(this)
                bind(
                    status,
                    background = ObneRiaHelper.backgroundColor,
                    formattedDate = data?.entryPointDateFormatted.orEmpty(),
                    obneRiaDialogModel = ObneRiaHelper.getFWDescriptionByStatus(status),
                    descriptionEnum = fwStatusEnum,
                    onClick = { handleFWEntryPointOnClick(data) }
                )
            }
        }
    }

    private fun loadObneRiaStatusApi(current: String) {
        viewModel.getObneRiaState(current)
    }

    private fun showFWUnknownDialog(entryPointModel: ObneRiaDialogModel) {
        val dialog = CustomAlertDialog.newInstance(
            R.drawable.ic_unknown_obneria,
            strTitle = entryPointModel.title,
            strDescription = entryPointModel.subtitle,
            strBtnPrimary = context?.getString(R.string.close)
        )

        // The primary button only closes the dialog; it is shown on the activity's fragment
        // manager.
        dialog.setOnPrimaryBtnClickListener { dialog.dismiss() }
        dialog.show(requireActivity().supportFragmentManager, LordenixDashboardFragment::class.java.name)
    }

    private fun trackClaimReward(bonus: BonusModel) {
        LordenixAnalytics.run {
            trackClaimBonus(
                level = prefs.getLordenixLevelName().orEmpty(),
                joinDate = prefs.getLordenixJoinDate().orEmpty(),
                sourceMenu = prefs.getLordenixSource().orEmpty(),
                benefitType = bonus.title,
                benefitName = bonus.subtitle,
                coin = bonus.point
            )
        }
    }

    private fun trackEnterLordenix(coin: LordenixCoinModel, data: List<BonusModel>) {
        // The open event is tracked once per fragment instance. The same flag also stops
        // handleLordenixRewardSuccess from updating the claim param afterwards.
        if (!isOpenLordenixTracked) {
            LordenixAnalytics.trackOpenLordenix(
                level = prefs.getLordenixLevelName().orEmpty(),
                joinDate = prefs.getLordenixJoinDate().orEmpty(),
                sourceMenu = prefs.getLordenixSource().orEmpty().ifBlank { "bottom" },
                bonuses = data,
                points = PriceFormatter.format(coin.point.current),
                nextPoints = PriceFormatter.format(coin.point.next),
                expired = coin.formatted.expired
            )
            isOpenLordenixTracked = true
            // Later claim events read this source, so they report bottom after the first open.
            prefs.setLordenixSource("bottom")
        }
    }

    private fun trackOpenLordenixReward(item: BonusModel) {
        trackProfileReward(item.type)
        trackClaimReward(item)
        LordenixAnalytics.trackOpenLordenixReward(item.title)
    }

    /**
     * Besides analytics, stores the level name as a redeem source attribute and the level and its
     * since-date as MoEngage user attributes, with empty strings when absent.
     */
    private fun trackLevelLordenix(data: LordenixLevelModel?) {
        LordenixAnalytics.trackProfileLevel(
            CryptoTool.hashWithSalt(msisdn = Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(),
            data?.currentLevel.orEmpty(),
            Utils.getDeviceId(requireActivity())
        )
        NewLordenixFragment.getProperties().addAttribute(
            HelperConfig.redeemSource(),
            prefs.getLordenixLevelName()
        )
        MoeUserAttributes.trackLifetimeLevel(data?.currentLevel ?: "")
        MoeUserAttributes.trackLifetimeLevelSince(data?.levelSinceDate ?: "")
        checkInAppRating()
    }

    internal fun trackPopUpClick(action: String, value: String) {
        LordenixAnalytics.trackLordenixPopUpView(action, value)
    }

    private fun trackPageView() {
        // Seconds since the time stored under the Lordenix_Page key, using integer division: 4500
        // ms gives 4.
        val duration = ((System.currentTimeMillis() - prefs.getLongByName(AxisnetTag.Lordenix_Page.value)) / 1000)
        LordenixAnalytics.trackOnPageView(
            name = ConstaPageView.pageType(),
            previous = ConstaPageView.pageGroup(),
            next = ConstaPageView.pageType(),
            render = duration.toString(),
            pseudoCode = Utils.getDeviceId(requireActivity()),
            userId = CryptoTool.hashWithSalt(msisdn = Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty()
        )
    }

    private fun openFWBonusPage(token: String) {
        val intent = Intent(requireContext(), FWBonusActivity::class.java).apply {
            putExtra("ticket_pass_id", token)
        }
        onResult = { result ->
            if (result?.resultCode == RESULT_CODE_RELOAD_FW) {
                loadObneRiaStatusApi(prefs.getLordenixLevelName().orEmpty())
            }
        }
        launcher.launch(intent)
    }

    private fun openRewardsPage(item: BonusModel) {
        val intent = Intent(requireContext(), LordenixRewardsActivity::class.java).apply {
            putExtra("product_detail", item as Parcelable)
        }
        onResult = { result ->
            if (result?.resultCode == RESULT_CODE_RELOAD_REWARD) {
                loadLordenixLevelApi()
            }
        }
        launcher.launch(intent)
    }

    private fun openEntertainmentPage() {
        prefs.setSourceKuotaForeverGames("lordenix")
        findNavController().navigate(R.id.action_mainContainerFragment_to_entertainmentFragment)
    }

    /**
     * Sets global Consta values from the stored claim param, using an empty string when no param
     * has been stored.
     */
    private fun updateClaimBonusConsta() {
        Consta.setNamePackageClaimNewProfile(viewModel.getRewardClaimParam()?.descPackage.orEmpty())
        Consta.setPackageName(viewModel.getRewardClaimParam()?.descPackage.orEmpty())
        Consta.setToMsisdn(prefs.getMsisdn().orEmpty())
        Consta.setPositionPurchase(true)
        Consta.setIsSuccessClaim(true)
    }

    private fun showErrorMessage(message: String?) {
        // Any exception while showing the popup falls back to a toast with the same message.
        try {
            if (requireActivity().isFinishing && !isAdded && isDetached && isRemoving) return
            getBinding()?.run {
                this.root?.let {
                    Utils.showNotificationPopup(
                        requireContext(), it,
                        message.orEmpty(),
                        resources.getResourceEntryName(R.drawable.ic_x_alert),
                        Consta.warning
                    )
                }
            }
        } catch (ex: Exception) {
            CoreUtils.showToast(requireContext(), message)
        }
    }

    private fun checkInAppRating() {
        // Returns when the fragment has no activity, and prints instead of throwing on any failure
        // while reading the config or requesting a review.
        if (activity == null) return
        try {
            val config = remoteConfig.getObjectByClass("in_app_rating_config", InAppRatingConfig::class.java)
            if (UIHelper.isInActiveSchedule(requireActivity(), config?.lordenix == true, config?.setting)) {
                UIHelper.requestReviewInfo(requireActivity())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun trackClaimRewardSuccess(data: ClaimBonusModel) {
        LordenixAnalytics.run {
            trackClaimBonusSuccess(
                level = prefs.getLordenixLevelName().orEmpty(),
                joinDate = prefs.getLordenixJoinDate().orEmpty(),
                sourceMenu = prefs.getLordenixSource().orEmpty(),
                benefitType = data.title,
                benefitName = data.subtitle,
                isFirstTime = prefs.isLordenixRedeemSuccessFirstTime(),
                coin = data.point,
                cityName = prefs.getCityName().orEmpty()
            )
        }
        sendGoalZalbetiaDxa("klaim_bonus_lordenix_success")
    }

    internal fun trackClaimBonusSubmitted(type: String) {
        val hashedMsisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty()))
        val msisdn = hashedMsisdn.orEmpty()
        val deviceId = Utils.getDeviceId(requireActivity())
        // Types other than the three listed send no event; "active_period", for example, goes to
        // the Perpanjang submit event.
        when (type) {
            "quota_emergency" -> LordenixAnalytics.trackProfileEmergencyProductSubmitted(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "quota_anniversary" -> LordenixAnalytics.trackProfileAnniversaryProductSubmitted(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "active_period" -> LordenixAnalytics.trackProfilePerpanjangProductSubmitted(
                userId = msisdn,
                pseudoCode = deviceId
            )
            else -> { }
        }
    }

    private fun trackClaimBonusCancel(type: String) {
        val hashedMsisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty()))
        val msisdn = hashedMsisdn.orEmpty()
        val deviceId = Utils.getDeviceId(requireActivity())
        // Uses the same three types as trackClaimBonusSubmitted, but "active_period" goes to the
        // Extention cancel event.
        when (type) {
            "quota_emergency" -> LordenixAnalytics.trackProfileEmergencyProductCancel(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "quota_anniversary" -> LordenixAnalytics.trackProfileAnniversaryProductCancel(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "active_period" -> LordenixAnalytics.trackProfileExtentionProductCancel(
                userId = msisdn,
                pseudoCode = deviceId
            )
            else -> { }
        }
    }

    private fun trackClaimPopUpSubmitted(type: String) {
        trackClaimBonusSubmitted(type)
        trackPopUpClick(getString(R.string.dialog_claim_reward), POSITIVE_POP_UP)
    }

    private fun trackClaimPopUpRejected(type: String) {
        trackPopUpClick(getString(R.string.dialog_claim_reward), NEGATIVE_POP_UP)
        trackClaimBonusCancel(type)
    }

    private fun trackProfileReward(type: String?) {
        val hashedMsisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty()))
        val msisdn = hashedMsisdn.orEmpty()
        val deviceId = Utils.getDeviceId(requireActivity())
        // Both "bonus_quota" and "bonus_quota_paid" map to the same app event; unmatched or null
        // types send nothing.
        when (type) {
            "bonus_quota", "bonus_quota_paid" -> LordenixAnalytics.trackProfileApp(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "bonus_subscription_paid" -> LordenixAnalytics.trackProfileBonusAccesPremium(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "quota_anniversary" -> LordenixAnalytics.trackProfileAnniversary(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "active_period" -> LordenixAnalytics.trackProfilePerpanjang(
                userId = msisdn,
                pseudoCode = deviceId
            )
            "quota_emergency" -> LordenixAnalytics.trackProfileEmergency(
                userId = msisdn,
                pseudoCode = deviceId
            )
            else -> { }
        }
    }

    fun trackError(error: ApiError) {
        // The numeric code is formatted with PriceFormatter. Every API error handled on this
        // screen, including level, coin and reward errors, also sends the
        // klaim_bonus_lordenix_failed goal.
        LordenixAnalytics.trackLordenixApiError(error.path, PriceFormatter.format(error.code), error.message)
        sendGoalZalbetiaDxa("klaim_bonus_lordenix_failed")
    }

    private fun sendGoalZalbetiaDxa(tag: String) {
        ZalbetiaTracker.sendGoal(tag)
    }
}
