/*
 * Runs the screen that lists the user's quota packages, with a promo banner strip, a city
 * information card and a reload banner. render sets things up in a fixed order: it builds the
 * PromoViewModel, decides whether the reload banner shows, attaches every LiveData observer, then
 * fires the quota, city and banner requests and logs screen analytics. Results come back through
 * observers on the activity-scoped MyPackageViewModel and RefundViewModel and into handle*
 * methods. Those methods update the bound custom views, show toasts or dialogs, and reload the
 * quota list after most changing actions (delete, quit, play/pause, cache refresh). One
 * ActivityResult launcher is shared by all launches; its callback is swapped through onResult
 * before each launch, and timestamps kept in preferences decide whether the reload banner shows
 * and when a refresh may run.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bannertracking.BannerTracker
import models.PackageBanner
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.startForResult
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.features.myPackageDetail.models.QuotaSummary
import com.dortedex.net.features.myPackageDetail.ui.views.InformationFaqDialog
import com.dortedex.net.features.myPackageDetail.ui.views.MyQuotaDetailBottomSheet
import com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageViewModel
import com.dortedex.net.features.other.DeletePackageTracker
import com.dortedex.net.features.other.RedirectionHelper
import com.dortedex.net.features.payment.viewModels.ClearCacheDirection
import com.dortedex.net.features.payment.viewModels.RefundViewModel
import com.dortedex.net.features.promo.enums.PromoSection
import com.dortedex.net.features.promo.viewmodels.PromoViewModel
import com.dortedex.net.helper.ApiUrlProvider
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.CustomDialog
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.homePage.buyPackage.models.FAQPackageModel
import com.dortedex.net.databinding.FragmentMyPackageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.ApiError
import models.ColoredText
import com.dortedex.net.features.myPackageDetail.models.InformationCityModel
import com.dortedex.net.features.myPackageDetail.models.PlayPauseResponse
import analytics.AnalyticsTracker
import com.dortedex.net.core.Resource
import dateformat.DateFormatHelper
import app.analytics5.UserPropertyTracker
import tracking.MedalliaTracker
import viewutils.ViewVisibilityHelper
import javax.inject.Inject

/**
 * The binding is nullable, so every view access goes through binding?. and does nothing once the
 * view has been destroyed.
 */
class MyPackageFragment :
    CoreFragment<FragmentMyPackageBinding>(FragmentMyPackageBinding::inflate) {

    /**
     * Filled by inject in onAttach. Being lateinit, any access before injection throws. It holds
     * the reload timestamps, the first-time tracking flags, the msisdn and the city name.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Used by both activityViewModels delegates. Those delegates resolve lazily on first access,
     * which comes after onAttach has injected this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val remoteConfig by lazy { RemoteConfig() }
    /**
     * Scoped to the host activity, so its LiveData and cached fields outlive a recreated fragment
     * view. The observers read its fields rather than the emitted value.
     */
    internal val viewModel: MyPackageViewModel by activityViewModels { viewModelFactory }
    private val refundViewModel: RefundViewModel by activityViewModels { viewModelFactory }
    /**
     * Built directly in setupInitiate instead of through the factory, so each render makes a fresh
     * instance. It stays null until then, and the ?. calls skip banner work while it is null.
     */
    private var promoViewModel: PromoViewModel? = null
    /**
     * Holds the most recently shown detail sheet and is replaced on each showDetailBottomSheet
     * call.
     */
    private var myQuotaDetailBottomSheet: MyQuotaDetailBottomSheet? = null

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment starts. Every result is handed to whatever callback onResult holds at
     * that moment.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult?.invoke(result)
    }
    /**
     * Set right before each launch, so the callback matches the latest caller. While it is null, a
     * returning result is dropped by the safe call.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If viewComponent is null, injection is skipped and the first later use of prefs or
        // viewModelFactory throws.
        viewComponent?.inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Records the time of each pause under the Quota tag key as a millisecond epoch value.
        prefs.putLongByName(AxisnetTag.Quota.value, System.currentTimeMillis())
    }

    /**
     * Runs on the Main dispatcher because every step touches views or registers observers.
     * setupInitiate must come first, since promoObserver and loadDataAPI both need promoViewModel.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        setupInitiate()
        setupReloadUi()
        setupObserver()
        loadDataAPI()
        trackDetailPackage()
    }

    private fun setupInitiate() {
        promoViewModel = PromoViewModel(requireActivity().application)
    }

    private fun setupObserver() {
        // All three observer groups are attached before loadDataAPI fires the requests that feed
        // them.
        quotaObserver()
        promoObserver()
        clearCacheObserver()
    }

    private fun promoObserver() {
        // Resource.Empty sends the user to login. Idle is ignored, and any other state hides the
        // banner card.
        promoViewModel?.let { promo ->
            promo.bannerImagesDataState.observe(viewLifecycleOwner, Observer {
                when (it) {
                    Resource.Loading -> binding?.bannerCv?.setLoading()
                    is Resource.Success -> handleSuccessBanner(it.data)
                    is Resource.Empty -> Utils.moveToLogin(requireActivity())
                    is Resource.Error -> handleErrorBanner()
                    is Resource.Idle -> Unit
                    else -> handleErrorBanner()
                }
            })
        }
    }

    /**
     * with(viewModel) lets each callback read payload fields such as myQuotaData at the time it
     * fires. The emitted UIState only picks which field to read.
     */
    private fun quotaObserver() = with(viewModel) {
        myQuotaUIState.observe(viewLifecycleOwner, Observer {
            // Any state other than SUCCESS or LOADING, idle included, takes the error path with
            // whatever myQuotaErrorResponse holds at that moment.
            when (it) {
                // A null quota list becomes an empty one, so the card binds with no rows instead
                // of failing.
                UIState.SUCCESS -> handleMyQuota(
                    myQuotaData.orEmpty(),
                    myQuotaSummaryData
                )
                UIState.LOADING -> binding?.quotaCv?.setLoadingState()
                else -> handleErrorCode(myQuotaErrorResponse)
            }
        })
        // Any state other than SUCCESS, loading included, hides the information card until a
        // success arrives.
        myQuotaInfoCityUIState.observe(viewLifecycleOwner, Observer {
            if (it == UIState.SUCCESS)
                handleSuccessCity(myQuotaInfoCityData)
            else
                binding?.informationCv?.let { view -> ViewVisibilityHelper.hide(view) }
        })
        // On failure the code is parsed with toIntOrZero, so a null code becomes 0. A null message
        // becomes empty, and the handler swaps in the global error text.
        deletePackageUIState.observe(viewLifecycleOwner, Observer {
            when (it) {
                UIState.SUCCESS -> handleSuccessDeletePackage()
                UIState.LOADING -> showDialogLoading(true)
                else -> handleErrorDeletePackage(
                    PriceFormatter.toIntOrZero(deletePackageErrorResponse?.first),
                    deletePackageErrorResponse?.second.orEmpty()
                )
            }
        })
        // Unlike the delete observer, any state other than SUCCESS, LOADING or ERROR here closes
        // the loading dialog.
        quitAkrabUIState.observe(viewLifecycleOwner, Observer {
            when (it) {
                UIState.SUCCESS -> {
                    handleAkrabQuitSuccess(quitAkrabData.orEmpty())
                }
                UIState.LOADING -> showDialogLoading(true)
                UIState.ERROR -> {
                    handleAkrabQuitError(quitAkrabErrorResponse?.second.orEmpty())
                }
                else -> showDialogLoading(false)
            }
        })
        // Mirrors the quit observer, but the payload is a PlayPauseResponse object read from
        // updatePlayPauseData.
        updatePlayPauseUIState.observe(viewLifecycleOwner, Observer {
            when (it) {
                UIState.SUCCESS -> {
                    handlePlayPauseSuccess(updatePlayPauseData)
                }
                UIState.LOADING -> showDialogLoading(true)
                UIState.ERROR -> {
                    handlePlayPauseError(updatePlayPauseErrorMessage.orEmpty())
                }
                else -> showDialogLoading(false)
            }
        })
        // Resource.Empty sends the user to login. A null success message becomes empty before the
        // toast, and any other state does nothing.
        quitGalleMexDataState.observe(viewLifecycleOwner, Observer {
            when (it) {
                Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> handleQuitGalleMexSuccess(it.data.orEmpty())
                is Resource.Empty -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleQuitGalleMexError(it.error)
                else -> Unit
            }
        })
    }

    private fun clearCacheObserver() {
        // refreshQuotaState is nullable; when it is null, no observer is attached and
        // cache-refresh results never reach this fragment. Every branch except Loading closes the
        // loading dialog first.
        refundViewModel.refreshQuotaState?.observe(this, Observer {
            when (it) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> {
                    showDialogLoading(false)
                    handleSuccessClearCache()
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    handleErrorClearCache(it.error)
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.moveToLogin(requireActivity())
                }
                else -> showDialogLoading(false)
            }
        })
    }

    private fun handleErrorBanner() {
        // The loading indicator is stopped before the card is hidden, so it does not keep running
        // on a hidden view.
        binding?.bannerCv?.let {
            it.stopLoading()
            ViewVisibilityHelper.hide(it)
        }
    }

    /**
     * Shows the error card with a retry button before redirecting. For example, (401, "expired")
     * puts "expired" on the card and then opens login. A null pair gives an empty message and code
     * 0, so no redirect happens.
     */
    private fun handleErrorCode(data: Pair<Int?, String?>?) {
        setupQuotaErrorUI(data?.second.orEmpty())
        // 307: maintenance, 401: session no longer valid
        when (PriceFormatter.toIntOrZero(data?.first)) {
            307 -> openMaintenancePage()
            401 -> Utils.moveToLogin(requireActivity())
        }
    }

    /**
     * The quota list and summary are sent to analytics before the card is bound.
     */
    private fun handleMyQuota(dataQuota: List<QuotaPackage>, dataSummary: QuotaSummary?) {
        AnalyticsTracker.trackMyPackage(dataQuota, dataSummary)
        setupQuotaUI(dataQuota)
    }

    /**
     * Compares the stored show timestamp against the show flush interval. One callback shows the
     * reload banner; the other zeroes both stored timestamps.
     */
    private fun setupReloadUi() {
        DateFormatHelper.checkInterval(
            prefs.intervalShowMyPackage,
            FlushIntervalConfig.showQuotaFlushInterval,
            { setupReloadButton() },
            { resetReloadIntervals() }
        )
    }

    /**
     * SPAN_TEXT is the tail of COLORED_TEXT, so tapping that phrase starts processReloadApi.
     * checkInfoToShow runs after the banner is shown so the city card hides behind it.
     */
    private fun setupReloadButton() {
        binding?.run {
            reloadButtonCv.apply {
                ViewVisibilityHelper.show(this)
                setIcon(fallbackResId = R.drawable.ic_information_refresh)
                setBackground(BACKGROUND)
                setTextInformation(COLORED_TEXT, redSpan = SPAN_TEXT)
                setOnSpanClickListener { processReloadApi() }
            }
            checkInfoToShow()
        }
    }

    /**
     * Checks the last refresh hit against a cooldown. One callback logs a failed refresh and shows
     * the wait toast; the other stores now as the hit time before clearing the cache, so a quick
     * second tap is measured from this one.
     */
    private fun processReloadApi() {
        DateFormatHelper.checkCooldown(prefs.intervalHitMyPackage, FlushIntervalConfig.geHitQuotaFlushCooldown(), {
            AnalyticsTracker.trackUserRefreshPackage("failed")
            showToastMessage(WAIT_REFRESH_QUOTA, Consta.errorType())
        }, {
            prefs.intervalHitMyPackage = System.currentTimeMillis()
            loadClearCache()
        })
    }

    // The city information is only shown while the reload button is hidden
    private fun checkInfoToShow() {
        binding?.apply {
            // Visibility is copied from the reload card, so this must run after that card's
            // visibility changes.
            informationCv.isVisible = !reloadButtonCv.isVisible
        }
    }

    /**
     * Zeroing both timestamps lets the next interval or cooldown check start from scratch.
     */
    private fun resetReloadIntervals() {
        prefs.intervalShowMyPackage = 0L
        prefs.intervalHitMyPackage = 0L
    }

    private fun setupQuotaErrorUI(message: String) {
        // The retry action reloads only the quota list, not the city card or banners.
        binding?.quotaCv?.setErrorState(message) { loadMyQuotaAPI() }
    }

    /**
     * Each listener captures the list passed to this bind, and the detail index looks up a package
     * in that same list. Every rebind replaces the listeners along with the list.
     */
    private fun setupQuotaUI(dataQuota: List<QuotaPackage>) {
        binding?.quotaCv?.let {
            it.bind(dataQuota)

            it.setOnBuyListener {
                openBuyPackage()
            }

            it.setOnDetailListener { index ->
                showDetailBottomSheet(dataQuota[index])
            }

            // Only forwards the toggle to the view model; the outcome comes back through
            // updatePlayPauseUIState.
            it.setOnPlayPauseListener { playPause, productName ->
                viewModel.updatePlayPause(playPause, productName)
            }
        }
    }

    /**
     * The full text has an empty color, while its bold part reuses the reload banner's text color.
     * The link span opens the FAQ dialog.
     */
    private fun setupInfoCityUI(data: InformationCityModel) {
        binding?.informationCv?.let {
            ViewVisibilityHelper.show(it)
            it.setBackground(data.background)
            it.setIcon(data.icon)
            it.setTextInformation(
                ColoredText(data.fullText, ""),
                listOf(ColoredText(data.textBold, COLORED_TEXT.textColor)),
                data.textLink
            )
            it.setOnSpanClickListener {
                showFaQDialog()
            }
        }
        // This can hide the card again right after it was shown, when the reload banner is
        // visible.
        checkInfoToShow()
    }

    /**
     * A null list binds as empty. The click callback gets the banner and its zero-based position.
     */
    private fun handleSuccessBanner(data: List<PackageBanner>?) {
        binding?.bannerCv?.run {
            ViewVisibilityHelper.show(this)
            bind(data.orEmpty()) { banner, i ->
                setPromoClick(banner, i)
            }
        }
    }

    private fun setPromoClick(banner: PackageBanner, i: Int) {
        // Tracking runs before redirection, so the click is logged even if the launch fails.
        trackBannerInterpose(banner, i)
        handleRedirection(banner)
    }

    private fun handleRedirection(banner: PackageBanner) {
        // Turns the banner's action type and parameter into a deep link string, which is launched
        // as an ACTION_VIEW intent.
        val schemasRaw = RedirectionHelper.getSchemasDeeplinkByKey(banner.actionType, banner.actionParam)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemasRaw))
        // Only a RESULT_OK return reloads the quota list; a cancelled return leaves the screen
        // unchanged.
        onResult = {
            if (it?.resultCode == Activity.RESULT_OK) {
                loadMyQuotaAPI()
            }
        }
        launcher.launch(intent)
    }

    /**
     * Reloads the quota list, then confirms with a toast and logs a successful refresh.
     */
    private fun handleSuccessClearCache() {
        loadMyQuotaAPI()
        showToastMessage(
            SUCCESS_REFRESH_QUOTA,
            Consta.successType(),
            resources.getResourceEntryName(R.drawable.emoji_check)
        )
        AnalyticsTracker.trackUserRefreshPackage("success")
        // Checks the show interval again with an empty first callback. In the other case it resets
        // both timestamps, hides the reload banner and lets the city card show again.
        DateFormatHelper.checkInterval(prefs.intervalShowMyPackage, FlushIntervalConfig.showQuotaFlushInterval, { }, {
            resetReloadIntervals()
            binding?.reloadButtonCv?.let { ViewVisibilityHelper.hide(it) }
            checkInfoToShow()
        })
        sendGoalZalbetiaDxa("cek_kuota_refresh_paket_success")
    }

    /**
     * An ApiError with code 204 is handled as a successful refresh. Any other code logs a failure,
     * and a blank message falls back to the wait text.
     */
    private fun handleErrorClearCache(it: ApiError) {
        if (it.code == NO_CONTENT) {
            handleSuccessClearCache()
        } else {
            AnalyticsTracker.trackUserRefreshPackage("failed")
            showToastMessage(
                it.message.ifBlank { WAIT_REFRESH_QUOTA },
                Consta.errorType(),
                resources.getResourceEntryName(R.drawable.emoji_toss)
            )
            sendGoalZalbetiaDxa("cek_kuota_refresh_paket_failed")
        }
    }

    /**
     * Positions are logged one-based, so the first banner (i = 0) is reported as 1.
     */
    private fun trackBannerInterpose(banner: PackageBanner, i: Int) {
        BannerTracker.trackBannerInterpose(
            prefs.isFirstTimeBannerInterpose(),
            PromoSection.QUOTA.text,
            banner.title,
            i + 1
        )
        // The first call passes the stored flag. Every later call passes false.
        prefs.setFirstTimeBannerInterpose(false)
    }

    /**
     * Closes the loading dialog before the toast, then reloads so the stopped package leaves the
     * list.
     */
    private fun handleSuccessDeletePackage() {
        showDialogLoading(false)
        showToastMessage(getString(R.string.comment_succes_del_quota), Consta.successType())
        loadMyQuotaAPI()
    }

    /**
     * The dialog shows the global error text when the message is blank, but tracking still gets
     * the original message and code.
     */
    private fun handleErrorDeletePackage(code: Int, message: String) {
        showDialogLoading(false)
        Utils.showErrorDialog(
            requireContext(),
            getString(R.string.ada_gangguan_lbl),
            message.ifBlank { getString(R.string.error_message_global) },
            resources.getResourceEntryName(R.drawable.graphic_warning)
        )
        trackErrorDeletePackage(message, code)
    }

    /**
     * Closes the loading dialog before tracking and the toast, then reloads the list so the quit
     * package drops off.
     */
    private fun handleAkrabQuitSuccess(successMessage: String) {
        showDialogLoading(false)
        AnalyticsTracker.trackAkrabExitSuccess()
        showToastMessage(successMessage, Consta.successType())
        loadMyQuotaAPI()
    }

    /**
     * Shows the server's error message as given, which may be empty after the observer's orEmpty.
     */
    private fun handleAkrabQuitError(errorMessage: String) {
        showDialogLoading(false)
        showToastMessage(errorMessage, Consta.errorType())
    }

    /**
     * Picks the play icon when playStatus is true, and the pause icon when it is false or the data
     * is null. Tracking runs only when the data is present.
     */
    private fun handlePlayPauseSuccess(data: PlayPauseResponse?) {
        showDialogLoading(false)
        loadMyQuotaAPI()
        val icon = if (data?.playStatus == true) R.drawable.ic_emoji_play else R.drawable.ic_emoji_pause
        showToastMessage(data?.message.orEmpty(), Consta.successType(), resources.getResourceEntryName(icon))
        data?.let { trackPlayPause(it) }
    }

    /**
     * Reloads the list on failure too, so each package's play/pause state is redrawn from the
     * reloaded data.
     */
    private fun handlePlayPauseError(message: String) {
        showDialogLoading(false)
        loadMyQuotaAPI()
        showToastMessage(
            message,
            Consta.errorType(),
            resources.getResourceEntryName(R.drawable.ic_emoji_warning)
        )
    }

    /**
     * Closes the loading dialog, confirms with a toast and then reloads the quota list.
     */
    private fun handleQuitGalleMexSuccess(message: String) {
        showDialogLoading(false)
        showToastMessage(
            message,
            Consta.successType(),
            resources.getResourceEntryName(R.drawable.emoji_check)
        )
        loadMyQuotaAPI()
    }

    /**
     * Unlike the other quit path, the error is also sent to analytics with the request path and
     * code.
     */
    private fun handleQuitGalleMexError(errorResponse: ApiError) {
        showDialogLoading(false)
        showToastMessage(errorResponse.message, Consta.errorType())
        AnalyticsTracker.trackError(
            errorResponse.path,
            errorResponse.code,
            errorResponse.message
        )
    }

    /**
     * The city is saved and the card is shown only when data is present. The trackers always run,
     * getting an empty name when data is null.
     */
    private fun handleSuccessCity(data: InformationCityModel?) {
        data?.let {
            setLocationPrefs(it.cityName)
            setupInfoCityUI(it)
        }
        setLocationTracker(data)
    }

    /**
     * Three independent requests; their results arrive through the observers in any order.
     */
    private fun loadDataAPI() {
        loadMyQuotaAPI()
        viewModel.getMyQuotaInfoCity()
        promoViewModel?.getImageBanner(PAGE_TYPE_DETAIL_QUOTA)
    }

    /**
     * The msisdn is normalized, then hashed with a salt, and a null hash becomes empty. The same
     * identifier is built again in pageView and in the stop-package tracking.
     */
    private fun trackDetailPackage() {
        AnalyticsTracker.trackOnScreenMyPackage(
            Utils.getDeviceId(requireActivity()),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty()
        )

        AnalyticsTracker.trackMyPackage(
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            Utils.getDeviceId(requireActivity()),
            screenName = MyPackageFragment::class.java.simpleName
        )

        pageView(ConstaPageView.myPackage())
    }

    private fun trackDeletePackage(packageName: String) {
        // Same first-time pattern as banner tracking: only the first delete sends the stored flag.
        DeletePackageTracker.trackDeletePackage(prefs.isFirstTimeDeletePackage(), packageName)
        prefs.setFirstTimeDeletePackage(false)
    }

    /**
     * The label joins code and message, so code 500 with "Timeout" gives "500|Timeout". An
     * unparsable code arrives here as 0.
     */
    private fun trackErrorDeletePackage(message: String, code: Int) {
        AnalyticsTracker.trackApiError(
            ApiUrlProvider.getBaseUrl(),
            viewModel.getStopPackageUrl(),
            getString(R.string.error),
            message,
            "$code|$message",
            javaClass.simpleName,
            code
        )
    }

    private fun trackPlayPause(data: PlayPauseResponse) {
        // playStatus true logs a play event with the play count, and false logs a pause event;
        // each also sends its own goal tag.
        if (data.playStatus) {
            AnalyticsTracker.trackPlayUnlimitedPackage(data.name, data.countPlay)
            sendGoalZalbetiaDxa("cek_kuota_tenggo_play")
        } else {
            AnalyticsTracker.trackPauseUnlimitedPackage(data.name)
            sendGoalZalbetiaDxa("cek_kuota_tenggo_pause")
        }
    }

    /**
     * Started with startActivity, not the launcher, so returning from this page does not reload
     * anything.
     */
    private fun openAutoRepurchase() = startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(SchemasEnum.AUTO_REPURCHASE.link)
        )
    )

    /**
     * The page view and goal are logged before the activity starts, so both are recorded even if
     * the launch fails.
     */
    private fun openBuyPackage() {
        pageView(ConstaPageView.getBuyPackage())
        sendGoalZalbetiaDxa("cek_kuota_aktivasi_lagi")
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(SchemasEnum.BUY_PACKAGE.link)
            )
        )
    }

    private fun openMaintenancePage() {
        // Replaces any earlier callback with a no-op, so a result from this launch cannot trigger
        // a reload left over from a banner launch.
        onResult = { }
        startForResult(false, launcher)
    }

    /**
     * The result arrives through myQuotaUIState and is handled in quotaObserver.
     */
    private fun loadMyQuotaAPI() = viewModel.getMyQuota()

    private fun loadClearCache() {
        // The result comes back through refreshQuotaState in clearCacheObserver.
        refundViewModel.clearCache(ClearCacheDirection.REFRESH_QUOTA)
    }

    private fun showToastMessage(message: String, type: String, icon: String = "") {
        if (requireActivity().isFinishing && !isAdded && isDetached && isRemoving)
            return

        // With no icon given, a type equal to the success type (ignoring case) gets the check icon
        // and anything else gets the toss icon.
        val iconName = if (icon.isBlank()) {
            if (Consta.successType().equals(type, ignoreCase = true)) {
                resources.getResourceEntryName(R.drawable.emoji_check_success)
            } else {
                resources.getResourceEntryName(R.drawable.emoji_toss)
            }
        } else {
            icon
        }
        // The popup is attached to the root view, so nothing shows once the binding is gone.
        binding?.root?.let {
            Utils.showNotificationPopup(requireContext(), it, message, iconName, type)
        }
    }

    /**
     * The stored quota time goes out with every page view, next to the hashed msisdn and the
     * device id.
     */
    private fun pageView(category: String) {
        AnalyticsTracker.trackPageView(
            prefs.quotaTime,
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            Utils.getDeviceId(requireActivity()),
            category
        )
    }

    /**
     * Both callbacks are optional, and a null callback makes that button do nothing beyond the
     * dialog's own handling. The function returns the result of show().
     */
    private fun showDialogConfirmation(
        title: String,
        message: String,
        positiveBtnText: String,
        negativeBtnText: String,
        onDeleteConfirm: (() -> Unit)? = null,
        onDeleteCancel: (() -> Unit)? = null,
    ) = CustomDialog.createAlertDialog(
        requireActivity(),
        false,
        title,
        message,
        positiveBtnText,
        negativeBtnText,
        {
            onDeleteConfirm?.invoke()
        },
        {
            onDeleteCancel?.invoke()
        }
    ).show()

    internal fun showDeletePackageFinalConfirmationDialog(packageName: String, id: String) {
        // Logged when the dialog opens. The confirm handler logs the same event again with true,
        // so a confirmed stop sends two events.
        AnalyticsTracker.trackMyPackageStopClicked(
            Utils.getDeviceId(requireActivity()),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            id,
            packageName
        )
        sendGoalZalbetiaDxa("cek_kuota_hapus_paket")
        // The primary button is the cancel action, styled as an outline; the secondary button
        // carries the stop action.
        val dialog = CustomAlertDialog.newInstance(
            strTitle = getString(R.string.stop_package),
            strDescription = getString(R.string.stop_package_confirmation) + " " + packageName,
            strBtnPrimary = getString(R.string.batal),
            strBtnText = getString(R.string.stop_package),
            strBtnPrimaryStyle = ButtonType.SECONDARY_OUTLINE
        )
        dialog.apply {
            setOnPrimaryBtnClickListener { dismissAllowingStateLoss() }
            setOnSecondaryBtnClickListener {
                // The stop request goes out before the tracking calls, and its outcome arrives
                // through deletePackageUIState.
                viewModel.postStopPackage(id)
                AnalyticsTracker.trackMyPackageStopClicked(
                    Utils.getDeviceId(requireActivity()),
                    CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
                    id,
                    packageName,
                    true
                )
                trackDeletePackage(packageName)
                dismissAllowingStateLoss()
            }
            setOnCancelListener { dismissAllowingStateLoss() }
        }
        dialog.show(childFragmentManager, MyPackageFragment::class.java.name)
    }

    /**
     * Listeners depend on packageType. The member type quits through quitGalleMexPackage with the
     * parent member id, or an empty one. The general type buys on positive and goes through two
     * confirmations on negative. The akrab type tracks the click and the pop-up result. Any other
     * type gets only the auto-repurchase listener.
     */
    private fun showDetailBottomSheet(qp: QuotaPackage) {
        val sheet = MyQuotaDetailBottomSheet.newInstance(qp).apply {
            setOnAutoRepurchaseClickListener {
                openAutoRepurchase()
            }

            when (qp.packageType) {
                "xl_satu_member" -> {
                    setOnNegativeClickListener {
                        showDialogConfirmation(
                            title = getString(R.string.title_confirm_delete_xl_satu),
                            message = getString(R.string.message_confirm_delete_xl_satu),
                            positiveBtnText = getString(R.string.ya),
                            negativeBtnText = getString(R.string.action_skip),
                            onDeleteConfirm = {
                                viewModel.quitGalleMexPackage(qp.quotaId, qp.parentMember?.id.orEmpty())
                            },
                            onDeleteCancel = { }
                        )
                    }
                }
                "general" -> {
                    setOnPositiveClickListener {
                        openBuyPackage()
                    }
                    setOnNegativeClickListener {
                        showDialogConfirmation(
                            title = getString(R.string.title_confirm_delete_quote),
                            message = getString(R.string.message_confirm_delete_quote),
                            positiveBtnText = getString(R.string.lbl_button_hapus_quota),
                            negativeBtnText = getString(R.string.label_button_dialog),
                            onDeleteConfirm = {
                                showDeletePackageFinalConfirmationDialog(
                                    qp.name,
                                    qp.id
                                )
                            })
                    }
                }
                "akrab" -> {
                    setOnNegativeClickListener {
                        AnalyticsTracker.trackAkrabExitClick()
                        showDialogConfirmation(
                            title = getString(R.string.title_confirm_delete_akrab),
                            message = getString(R.string.message_confirm_delete_akrab),
                            positiveBtnText = getString(R.string.ya),
                            negativeBtnText = getString(R.string.action_skip),

                            onDeleteConfirm = {
                                trackAkrabPopUpView(false)
                                viewModel.quitAkrab(qp.quotaId)
                            },
                            onDeleteCancel = {
                                trackAkrabPopUpView(true)
                            }
                        )
                    }
                }
            }
        }
        // The sheet is shown with an empty tag, so it cannot be found by tag later.
        myQuotaDetailBottomSheet = sheet
        sheet.show(childFragmentManager, "")
    }

    /**
     * isDismiss is true when the user cancelled the akrab confirmation and false when they
     * confirmed.
     */
    internal fun trackAkrabPopUpView(isDismiss: Boolean) {
        val title =
            if (isDismiss) getString(R.string.title_confirm_delete_akrab) else getString(R.string.title_confirm_delete_akrab)
        AnalyticsTracker.trackAkrabPopUpView(title, isDismiss)
    }

    private fun showFaQDialog() {
        // Falls back to three empty strings when the remote entry is missing or cannot be read.
        val faQPackage = getFaqPackageData()
        AnalyticsTracker.trackOnFAQPackageClicked()
        val dialog = InformationFaqDialog().apply {
            newInstance(
                faQPackage.title,
                faQPackage.subtitle,
                faQPackage.description
            )
        }
        dialog.show(childFragmentManager, "")
    }

    private fun setLocationPrefs(cityName: String) {
        // A blank city name is not stored, so the last known city is kept.
        if (cityName.isNotBlank()) {
            prefs.cityName = cityName
        }
    }

    private fun setLocationTracker(data: InformationCityModel?) {
        // Both trackers get an empty string when no city data came back.
        MoeUserAttributes.trackCityName(data?.cityName.orEmpty())
        UserPropertyTracker.setCityName(data?.cityName.orEmpty())
    }

    private fun getFaqPackageData(): FAQPackageModel {
        var model = FAQPackageModel("", "", "")
        try {
            // Any exception while reading or converting the remote config entry is printed, and
            // the empty model is returned.
            remoteConfig.getObjectByClass("my_packages_tnc", FAQPackageModel::class.java)?.let {
                model = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return model
    }

    private fun sendGoalZalbetiaDxa(tag : String){
        // Forwards the tag as a goal event to the tracker.
        MedalliaTracker.sendGoal(tag)
    }

    companion object {
        /**
         * Status code 204 is treated as a successful cache refresh in handleErrorClearCache.
         */
        private const val NO_CONTENT = 204

        private const val SUCCESS_REFRESH_QUOTA = "Kuota kamu berhasil di-refresh"
        private const val WAIT_REFRESH_QUOTA = "Kamu baru saja melakukan refresh. Tunggu beberapa saat lagi ya!"

        private const val PAGE_TYPE_DETAIL_QUOTA = "detail_quota"

        /**
         * Hex color given to the reload banner's setBackground.
         */
        private const val BACKGROUND = "#FFEDE5"
        /**
         * Its text ends with SPAN_TEXT, and its color is reused for the bold part of the city
         * card.
         */
        private val COLORED_TEXT =
            ColoredText(
                "Terima kasih telah aktivasi paket. Klik refresh paket jika paket kamu belum masuk. Refresh paket",
                "#3B2360",
            )
        /**
         * Must match the end of COLORED_TEXT's text, or the clickable span that starts a refresh
         * will not line up.
         */
        private const val SPAN_TEXT = "Refresh paket"
    }
}
