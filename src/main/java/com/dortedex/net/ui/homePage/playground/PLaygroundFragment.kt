/*
 * Drives the playground home tab. It builds its helpers and view models, registers LiveData
 * observers, then fills in the user level, the bonus counter and the stored wording, and reacts to
 * a deep-link tab argument or to taps on the menu tiles. Requests go out through the view models
 * and come back only through the observers set in processInit, which update the screen, show
 * errors or open the next activity. All activities launched for a result share one launcher, whose
 * callback is whatever onResult holds when the result returns. onActivityCreated must assign the
 * helpers and view models before processInit runs, because every later step reads them.
 */
package com.dortedex.net.ui.homePage.playground

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.startForResult
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel
import com.dortedex.net.features.bonus.ui.main.BonusLandingPageActivity
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel
import com.dortedex.net.features.mysteryBox.ui.main.MysteryBoxMainActivity
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.SureprizeRevampActivity
import com.dortedex.net.ui.homePage.playground.topupsureprize.TopUpSurepActivity
import com.dortedex.net.ui.homePage.playground.viewmodels.PlaygroundViewModel
import com.dortedex.net.ui.homePage.playground.views.ComingSoonDialog
import com.bumptech.glide.Glide
import com.dynatrace.android.agent.Dynatrace
import com.moengage.core.Properties
import com.dortedex.net.databinding.FragmentSureprizeNew2Binding
import app.model2.FeatureConfigModel as FeatureConfig
import config.MaintenanceConfig
import viewutils.ViewVisibilityHelper
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.UninitializedPropertyAccessException
import javax.inject.Inject

/**
 * The fragment acts as the click listener for every tile and button wired in initListener, and
 * onClick tells them apart by comparing views.
 */
class PLaygroundFragment : BaseBindingFragment<FragmentSureprizeNew2Binding>(FragmentSureprizeNew2Binding::inflate) {

    @Inject
    lateinit var moHelper: MoEngageHelper
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var playgroundViewModel: PlaygroundViewModel
    @Inject
    lateinit var bonusViewModel: BonusViewModel
    @Inject
    lateinit var viewModel: MainViewModel
    @Inject
    lateinit var lordeNixViewModel: LordenixViewModel

    companion object {
        /**
         * These tab values are matched against the deep-link argument in processDeeplink, and each
         * one picks the tile to open.
         */
        const val TOP_UP_SUREPRIZE = "topup_sureprize"
        /**
         * Opened inside WebViewActivity when the info button is tapped, wrapped in a WebviewModel
         * under the faq extra.
         */
        const val URL_PLAYGROUND = "https://www.provider.example/app/playground/sureprize?" +
                "utm_source=mobile_app&" +
                "utm_medium=info_button_super_sureprize&" +
                "utm_campaign=in_app&" +
                "user_type=with_app"
        const val SUREPRIZE = "sureprize"
        const val MYSTERY_BOX = "mystery_box"
        const val BONUS_EXTRA = "bonus_extra"

        /**
         * Shared by every instance because it lives in the companion object.
         */
        var propertiesSuccess: Properties = Properties()
        /**
         * Written to Consta.currentPageName on creation and again on every resume.
         */
        const val currentPage = "PLaygroundFragment"
        const val SOURCE_MENU_PLAYGROUND = "playground"
    }

    /**
     * Used to build the names of the tracking actions in onClick.
     */
    private val TAG = PLaygroundFragment::class.java.simpleName
    private var bonus: Long = 0
    private var isFirstSuperSureprize: Boolean = false
    private lateinit var timer: CountDownTimer

    override fun setContentView(): Int =
        R.layout.fragment_sureprize_new_2

    override fun onActivityCreated() {
        // The helpers and view models are constructed here from the application, replacing
        // whatever the injected fields held. processInit and the click handlers read them, so
        // these assignments must come first.
        moHelper = MoEngageHelper(requireActivity().application)
        prefs = SharedPreferencesHelper(requireActivity().application)

        playgroundViewModel = PlaygroundViewModel(requireActivity().application)
        bonusViewModel = BonusViewModel(requireActivity().application)
        viewModel = MainViewModel(requireActivity().application)
        lordeNixViewModel  = LordenixViewModel(requireActivity().application)

        isFirstSuperSureprize = viewModel.firstSuperSureprize

        Consta.currentPageName = currentPage

        trackFirstTimePlayground()

        processInit()

        prefs.setSourceMenuBalonBonus(SOURCE_MENU_PLAYGROUND)
    }

    /**
     * Resolved on first use. isMysteryBoxAvailable and getWordingDetailPackage read remote values
     * through it.
     */
    private val remoteConfig by lazy { RemoteConfig }

    /**
     * Only starts the request. The outcome arrives through levelLordenixState, which is observed
     * in processInit.
     */
    private fun callUserLevelAPI() {
        lordeNixViewModel.getLevelLordenix()
    }

    /**
     * Called from the bonus observer on success. The loading dialog opened by loadBonusAPI is
     * closed before the landing page starts.
     */
    private fun handleSuccessBonus(data: BonusThroughoutYearsModel) {
        showDialogLoading(false)
        navigateToVoucherPopUp(data)
    }

    private fun navigateToVoucherPopUp(model: BonusThroughoutYearsModel) {
        val intent = Intent(requireContext(), BonusLandingPageActivity::class.java)
        // putExtra accepts the model only as a Parcelable or Serializable, so the model type must
        // stay one of those for this call to compile.
        intent.putExtra("fresh_imei_voucher", model)
        // onResult is set before the launch because the shared launcher runs whatever handler is
        // current when the result returns. Here the result is ignored.
        onResult = {
        }
        launcher.launch(intent)
    }

    private fun setBonusCounterView() {
        val userName = prefs.getExtraUsername()
        // A null user name is formatted as an empty string rather than as the text null.
        val s = getString(R.string.title_bonus_counter, userName ?: "")
        binding?.bonusCounter?.showContent(s)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment starts.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResult?.invoke(it)
        }
    /**
     * A single handler slot serves all launches and the latest assignment wins. If two launches
     * overlap, the first result runs the handler set by the second launch.
     */
    private var onResult: ((it: ActivityResult) -> Unit)? = null

    private fun openSureprize() {
        // Plays the tile's shrink animation, so a deep link gives the same feedback as a tap.
        shrinkSureprize()
        startActivity(Intent(requireActivity(), SureprizeRevampActivity::class.java))
    }

    private fun openMysteryBoxPage() {
        onResult = {
        }
        val intent = Intent(requireContext(), MysteryBoxMainActivity::class.java)
        launcher.launch(intent)
    }

    private fun openTopUpSureprize() {
        shrinkTopUpSureprize()
        startActivity(Intent(requireContext(), TopUpSurepActivity::class.java))
    }

    private fun onCheckBonusExtra() {
        // In maintenance mode no bonus request is made, and startForResult goes through the shared
        // launcher with an empty handler. Otherwise the bonus request begins and its result
        // arrives through bonusesUIState.
        if (MaintenanceConfig.isBonusExtraMaintenanceMode()) {
            onResult = {
            }
            startForResult(true, launcher)
        } else {
            loadBonusAPI()
        }
    }

    private fun isMysteryBoxAvailable(): Boolean {
        // Any failure reading or parsing feature_config, a null config or a null flag counts as
        // unavailable, and the user then sees the coming-soon dialog.
        return try {
            val config = remoteConfig.getObjectByClass("feature_config", FeatureConfig::class.java)
            config?.mysteryBox ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun checkOpenMysteryBox() {
        if (isMysteryBoxAvailable()) {
            openMysteryBoxPage()
        } else {
            openComingSoon()
        }
    }

    override fun initUI() = Unit

    override fun initListener() {
        // If binding is null, no listener is set. Each view otherwise uses this fragment as its
        // listener, and onClick dispatches on the tapped view.
        binding?.run {
            infoButton.setOnClickListener(this@PLaygroundFragment)
            levelContent.setOnClickListener(this@PLaygroundFragment)
            bonusExtraButton.setOnClickListener(this@PLaygroundFragment)
            playgroundMenu.sureprizeView.setOnClickListener(this@PLaygroundFragment)
            playgroundMenu.superSureprizeView.setOnClickListener(this@PLaygroundFragment)
            playgroundMenu.topUpSureprizeView.setOnClickListener(this@PLaygroundFragment)
            playgroundMenu.comingSoonView.setOnClickListener(this@PLaygroundFragment)
        }
    }

    private fun getWordingDetailPackage() {
        // Hands the remote-config text to the view model. The result comes back through
        // wordingDetailPackageResponse or throwablewordingDetailPackage, both observed in
        // processInit.
        playgroundViewModel.handleWordingDetailPackage(remoteConfig.getString("wording_see_all_app_detail_package"))
    }

    private fun showErrorMessage(message: String) {
        // A blank message, including the empty string callers pass for null, falls back to the
        // global error text.
        val messageError = message.ifBlank { getString(R.string.error_message_global) }
        // requireContext and requireView throw when the fragment has no context or view. The catch
        // keeps a late error from escaping this method.
        try {
            Utils.showNotificationPopup(
                requireContext(), requireView(), messageError,
                requireContext().resources.getResourceEntryName(R.drawable.ic_axis_customers),
                Consta.warning
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun processInit() {
        bonus = 0

        // region observe api call
        lordeNixViewModel.apply {
            // Every observer here is bound to viewLifecycleOwner, so it stops receiving updates
            // once the view is destroyed.
            levelLordenixState.observe(viewLifecycleOwner) {
                when (it) {
                    UIState.SUCCESS -> {
                        // setUserLevel reads the level and icon from prefs rather than from the
                        // response.
                        setUserLevel()
                    }

                    UIState.ERROR -> {
                        onCheckErrorLordenix(errLevelLordenixResponse)
                    }

                    else -> Unit
                }
            }
        }

        bonusViewModel.run {
            bonusesUIState.observe(viewLifecycleOwner) {
                when (it) {
                    UIState.LOADING -> {
                        showDialogLoading(true)
                    }
                    UIState.SUCCESS -> {
                        bonusesData?.let {
                            handleSuccessBonus(it)
                        }
                    }
                    UIState.ERROR -> {
                        // An error reports empty bonus lists to the user-attribute tracker, shows
                        // the message and closes the loading dialog.
                        MoeUserAttributes.instance.trackBonusExtras(false, emptyList(), emptyList())
                        showErrorMessage(bonusesErrorMessage ?: "")
                        showDialogLoading(false)
                    }
                    else -> Unit
                }
            }
        }

        playgroundViewModel.run {
            wordingDetailPackageResponse.observe(viewLifecycleOwner, wordingDetailPackageObserved)
            throwablewordingDetailPackage.observe(viewLifecycleOwner, throwableWordingDetailPackageObserved)
        }

        // Called after the wording observers are registered, so they handle its result.
        getWordingDetailPackage()

        firebaseHelper.initialize(requireActivity())
        // msisdn, taken as empty when null, is normalized and hashed with salt before it is set as
        // a user property. A null hash is sent as an empty string.
        firebaseHelper.setUserProperty(requireActivity(), ((CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn?: "")) ?: "")))
        pageView(ConstaPageView.getSureprize(), ConstaPageView.detailPackage, requireActivity(), requireContext())
        // The global flag is set before trackTopUp reads it, so the top-up event from here always
        // carries true.
        Consta.isFromSureprizePage = true
        moHelper.trackTopUp(Consta.isFromSureprizePage, "Top up")
        binding?.swipeRefresh?.apply {
            setOnRefreshListener {
                // The spinner is hidden at once. The level result arrives later through the
                // levelLordenixState observer.
                onCheckUserLevel()
                isRefreshing = false
            }
        }

        // All four tiles play their shrink animation once when the screen opens.
        shrinkSureprize()
        shrinkSuperSureprize()
        shrinkTopUpSureprize()
        shrinkComingSoon()

        // The deep link is handled after the observers exist, so a bonus_extra tab that calls
        // loadBonusAPI has its result observed.
        processDeeplink()
        onCheckUserLevel()
        setBonusCounterView()
    }

    private fun processDeeplink() {
        // requireArguments throws if the fragment was created without a bundle. An unknown or
        // absent tab value does nothing.
        val args = PLaygroundFragmentArgs.fromBundle(requireArguments())
        when (args.tab) {
            TOP_UP_SUREPRIZE -> openTopUpSureprize()
            SUREPRIZE -> openSureprize()
            MYSTERY_BOX -> checkOpenMysteryBox()
            BONUS_EXTRA -> onCheckBonusExtra()
            else -> Unit
        }
    }

    private fun openComingSoon(){
        shrinkComingSoon()
        showComingSoonPopUp()
    }


    private fun showComingSoonPopUp() {
        val landingPage = ComingSoonDialog()
        // The dialog is shown on childFragmentManager, so it belongs to this fragment. The tag
        // passed is the new dialog's own tag, which is null before the dialog is added.
        landingPage.show(childFragmentManager, landingPage.tag)
    }

    private fun setUserLevel() {
        val imageUrl = prefs.currentUserLevelIcon
        val userLevel = prefs.currentUserLevel

        // With no context the view is left unchanged. Glide shows the default level icon until the
        // image loads.
        context?.let {
            binding?.apply {
                ViewVisibilityHelper.show(levelContent)
                levelText.text = userLevel
                Glide.with(this@PLaygroundFragment)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_default_level)
                    .into(levelIcon)
            }
        }
    }

    private fun onCheckUserLevel() {
        // A cached level is shown without a request, so pull-to-refresh reaches the API only while
        // the cached level is null or blank.
        if (prefs.currentUserLevel.isNullOrBlank()) {
            callUserLevelAPI()
        } else {
            setUserLevel()
        }
    }

    private fun onCheckErrorLordenix(error: Pair<Int, String?>?) {
        // A null error is ignored. HTTP 401 sends the user to login. Any other code hides the
        // level block and shows the server message, or the global error text when that message is
        // null.
        error?.let { its ->
            if (its.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Utils.moveToLogin(requireActivity())
            } else {
                binding?.levelContent?.let { levelContent ->
                    ViewVisibilityHelper.hide(levelContent)
                }
                showToast(requireContext(), its.second ?: getString(R.string.error_message_global))
            }
        }
    }

    private fun loadBonusAPI() {
        // The loading dialog opens before the request, and the bonus observer closes it on success
        // or error.
        showDialogLoading(true)
        bonusViewModel.getBonusesData()
    }

    private fun trackFirstTimePlayground() {
        // The flag is read before it is cleared, so only the first visit reports true and every
        // later visit reports false.
        val firstTime = prefs.isFirstTimePlayground()
        AnalyticsTracker.trackOpenPlayground(firstTime)
        prefs.setFirstTimePlayground(false)
    }

    private fun pageView(pageName: String, pageTitle: String, activity: Activity, context: Context) {
        val date = Date(System.currentTimeMillis())
        // Elapsed time is measured from the timestamp in prefs.sureprizeTime. For example,
        // 1,000,000 ms stored and 1,090,500 ms now gives 90,500 ms, which toSeconds truncates to
        // 90.
        val diffInMs: Long = date.time - prefs.sureprizeTime
        val diffInSec: Long = TimeUnit.MILLISECONDS.toSeconds(diffInMs)
        firebaseHelper.logPageView(ConstaPageView.pageViewSureprize, pageName, pageTitle, diffInSec.toString(), activity, context)
    }

    override fun onClick(v: View?) {
        binding?.apply {
            // v is compared with each view in turn. A null or unlisted view matches nothing, and
            // the tap is ignored.
            when (v) {
                playgroundMenu.sureprizeView -> openSureprize()
                playgroundMenu.superSureprizeView -> {
                    // This tile leads to the mystery box path, or to the coming-soon dialog when
                    // the feature flag is off or unreadable.
                    shrinkSuperSureprize()

                    // adding dynatrace tracking
                    val action = Dynatrace.enterAction("Touch On Main "+ this@PLaygroundFragment.TAG)
                    action?.reportEvent("Touch On Main " + this@PLaygroundFragment.TAG +" event")
                    action?.leaveAction()

                    checkOpenMysteryBox()
                }
                playgroundMenu.topUpSureprizeView -> openTopUpSureprize()
                playgroundMenu.comingSoonView -> openComingSoon()
                infoButton -> {
                    // adding dynatrace tracking
                    val action = Dynatrace.enterAction("Touch On Info "+ this@PLaygroundFragment.TAG)
                    action?.reportEvent("Touch On Info " + this@PLaygroundFragment.TAG +" event")

                    val webViewModel = WebviewModel(URL_PLAYGROUND)
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("faq", webViewModel)
                    startActivity(intent)
                    val events = ConstaPageView.playgroundInfo
                    val eventsAction = ConstaPageView.playgroundInfoAction

                    pageView(events, eventsAction, requireActivity(), requireContext())

                    action?.leaveAction()
                }
                levelContent -> {
                    val menuNavDirection = PLaygroundFragmentDirections.actionPlaygroundToNewaliftime()
                    navigate(menuNavDirection)
                }
                bonusExtraButton -> onCheckBonusExtra()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause stores the current time in preferences under the Sureprize tag.
        prefs.putLongByName(AxisnetTag.Sureprize.value, System.currentTimeMillis())
    }

    override fun onStop() {
        super.onStop()
        // Cancelling an unassigned lateinit timer throws UninitializedPropertyAccessException. It
        // is caught so onStop finishes either way.
        try {
            timer.cancel()
        } catch (e: UninitializedPropertyAccessException){
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, not only at creation, so the shared page name points at this
        // fragment whenever it returns to the front.
        Consta.currentPageName = currentPage
    }

    override fun onDetach() {
        super.onDetach()
        // Set on detach and never cleared in this class.
        Consta.isPlaygroundDetached = true
    }

    /**
     * The four shrink helpers differ only in the target tile. If binding is null, the animation is
     * loaded but never started.
     */
    private fun shrinkSureprize() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.shrink_up)
        binding?.playgroundMenu?.sureprizeView?.startAnimation(anim)
    }
    private fun shrinkSuperSureprize() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.shrink_up)
        binding?.playgroundMenu?.superSureprizeView?.startAnimation(anim)
    }
    private fun shrinkTopUpSureprize() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.shrink_up)
        binding?.playgroundMenu?.topUpSureprizeView?.startAnimation(anim)
    }
    private fun shrinkComingSoon() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.shrink_up)
        binding?.playgroundMenu?.comingSoonView?.startAnimation(anim)
    }

    private val wordingDetailPackageObserved = Observer<String> {
        // Both branches store a value, so an empty response overwrites any earlier wording with
        // the empty string.
        if (it.isNotEmpty()){
            prefs.setWordingDetailPackage(it)
        } else {
            prefs.setWordingDetailPackage("")
        }
    }

    private val throwableWordingDetailPackageObserved = Observer<String?> {
        // Null or blank error text is ignored. Anything else shows as a warning popup.
        if (!it.isNullOrBlank()) showErrorMessage(it)
    }

}
