/*
 * Shows a screen of content sections plus a story card, and sends taps on them to web views, a
 * story viewer, a leaderboard or a submit flow. render() injects dependencies first, then inflates
 * the layout and starts two view model requests, then observes the LiveData states those requests
 * report. The section list is split here: the SUMMARY entry fills the header text, and the other
 * entries are ordered by remote-config positions before they go to the adapter. One result
 * launcher is shared, and the onResult callback is reassigned before each launch, so the most
 * recent launch decides what a returned result does.
 */
package com.dortedex.net.features.selnovel.ui.activities

import com.dortedex.net.R
import com.dortedex.net.features.axistalk.models.AxisTalkModel as AxisTalkStoryData
import analytics.AxisTalkAnalytics
import viewutils.ViewVisibilityHelper
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkLeaderboardActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkSubmitActivity
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.features.selnovel.models.WVContentSelnovelModel
import com.dortedex.net.features.selnovel.tracker.SelnovelTracker
import com.dortedex.net.features.selnovel.ui.views.SelnovelTourDialog
import com.dortedex.net.features.selnovel.viewmodels.SelnovelViewModel
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.axisSantai.adapters.AxisSantaiSectionAdapter
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.core.internal.utils.CoreUtils
import com.dortedex.net.databinding.ActivityRekreaxisBinding
import decoration.WindowDecorationHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalbetia.ZalbetiaParams
import app.config.response.ResponseConfigView as SelnovelConfig

/**
 * Each tracking call identifies the user by a salted hash of the normalized stored msisdn, plus
 * the device id.
 */
class SelnovelActivity : CoreActivity() {
    /**
     * The binding is inflated lazily on its first access, which is the setContentView call in
     * initView.
     */
    private val binding: ActivityRekreaxisBinding by lazy { ActivityRekreaxisBinding.inflate(layoutInflater) }

    private val selnovelViewModel: SelnovelViewModel by viewModels()
    /**
     * The factory is only injected in initInject. This delegate is lazy, so it must not be touched
     * before render has run initInject. Its first use is in loadAxisTalkView.
     */
    private val axisTalkViewModel: AxisTalkViewModel by viewModels { viewModelFactory }

    /**
     * Holds the handler for whatever the launcher last started. openAxisTalkTnc and
     * openAxisTalkSubmit each overwrite it, and while it is null, returned results are ignored.
     */
    private var onResult: ((ActivityResult) -> Unit)? = null
    /**
     * This is registered as a field initializer because activity-result registration has to happen
     * before the activity reaches the started state.
     */
    private val launcher  = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }

    private val remoteConfig by lazy { RemoteConfig }
    /**
     * Orders sections by ascending positionView. sortedWith is stable, so sections with equal
     * positions keep their order from the response.
     */
    private class SelnovelPositionComparator : Comparator<ResponseAxisSantai> {
        override fun compare(o1: ResponseAxisSantai, o2: ResponseAxisSantai): Int {
            return compareValues(o1.positionView, o2.positionView)
        }
    }

    /**
     * Filled by viewComponent.inject in initInject, and read from initView onward.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The order matters: initView reads prefs and the factory-backed view model, so injection has
     * to come first. Observers are attached after the requests start, and LiveData still delivers
     * the latest state to them.
     */
    override fun render() = launch(Dispatchers.Main) {
        initInject()
        initView()
        initObserver()
        initTracker()
    }

    private fun initInject() {
        viewComponent.inject(this)
    }

    private fun initView() {
        setContentView(binding.root)

        loadWindowDecorationView()
        loadToolbarView()
        loadSelnovelView()
        loadAxisTalkView()
        loadDialogInformationView()
    }

    private fun initObserver() {
        observeSelnovelState()
        observeAxisTalkStoryState()
        observeAxisTalkSubmissionState()
    }

    private fun initTracker() {
        trackOpenSelnovel()
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.setDecoration(this)
    }

    private fun loadToolbarView() {
        with(binding.toolbar) {
            setToolbarTitle(getString(R.string.selnovel))
            setLeftIcon { finish() }
            setRightIcon {
                startActivity(Intent(this@SelnovelActivity, SelnovelAboutActivity::class.java))
            }
        }
    }

    private fun loadSelnovelView() {
        // The result is not returned here. It arrives through selnovelUIState in
        // observeSelnovelState.
        selnovelViewModel.getSelnovel()
    }

    private fun loadAxisTalkView() {
        axisTalkViewModel.getAxisTalkStories(PARAM_CATALOGUE_SELNOVEL)
    }

    private fun loadDialogInformationView() {
        // The tour is shown only while the first-open flag is set. The dialog's checkbox is what
        // clears that flag.
        if (prefs.isFirstSelnoVel()) showDialogTourSelnovel()
    }

    private fun observeSelnovelState() {
        // SUCCESS reads the list from the view model, and LOADING hides the list behind the
        // loading card. Every other state is handled as an error, and a null error message becomes
        // an empty toast.
        selnovelViewModel.selnovelUIState.observe(this) {
            when(it) {
                UIState.SUCCESS -> {
                    val dataResponse = selnovelViewModel.selnovelData
                    setSuccessUIState(dataResponse)
                }
                UIState.LOADING -> setLoadingView(true)
                else -> {
                    showErrorView(selnovelViewModel.selnovelErrorMessage.orEmpty())
                }
            }
        }
    }

    private fun observeAxisTalkStoryState() {
        axisTalkViewModel.axisTalkStoryUIState.observe(this) {
            when (it) {
                // A SUCCESS with null story data leaves the card exactly as it already was.
                UIState.SUCCESS -> axisTalkViewModel.axisTalkStoryData?.let { setAxisTalkCv(it) }
                UIState.LOADING -> binding.axisTalkCv.setLoadingView()
                else -> {
                    // On failure the error is reported and the whole story card is hidden.
                    AxisTalkAnalytics.setErrorTracker(axisTalkViewModel.axisTalkStoryErrorResponse)
                    ViewVisibilityHelper.gone(binding.axisTalkCv)
                }
            }
        }
    }

    private fun observeAxisTalkSubmissionState() {
        // Only SUCCESS and ERROR are acted on. LOADING and any other state change nothing.
        axisTalkViewModel.axisTalkStatusSubmissionUIState.observe(this) {
            when(it) {
                UIState.SUCCESS -> setAxisTalkStatusView()
                UIState.ERROR -> AxisTalkAnalytics.setErrorTracker(axisTalkViewModel.axisTalkStatusErrorResponse)
                else -> {}
            }
        }
    }

    private fun showErrorView(message: String) {
        setLoadingView(false)
        CoreUtils.showToast(this, message)
    }

    /**
     * onClick opens the tapped story with its type, index, theming, topic and position. onOthers
     * opens the same list with the default arguments, which means position 0 and empty strings.
     */
    private fun setAxisTalkCv(it: AxisTalkStoryData) {
        ViewVisibilityHelper.visible(binding.axisTalkCv)
        binding.axisTalkCv.setSuccessView(
            it,
            onClick = { type, currentStoryIndex, theming, topic, position ->
                openAxisTalkStory(it.stories, type, currentStoryIndex, theming, topic, position)
            },
            onStatusClick = { trackingType ->
                onAxisTalkStatusRedirect(trackingType)
            },
            onOthers = {
                openAxisTalkStory(it.stories)
            }
        )
        // Submission status is requested only after the stories succeed, so setAxisTalkStatusView
        // always updates a card that is already visible.
        loadAxisTalkSubmissionStatus()
    }

    private fun setAxisTalkStatusView() {
        binding.axisTalkCv.setStatusView(axisTalkViewModel.axisTalkStatusData)
    }

    private fun loadAxisTalkSubmissionStatus() {
        axisTalkViewModel.getAxisTalkStatusSubmission()
    }

    /**
     * The redirect is tracked for every type, but only "voting" and "submission" navigate
     * anywhere. Any other value does nothing more.
     */
    private fun onAxisTalkStatusRedirect(trackingType: String) {
        trackAxisTalkStatusRedirect(trackingType)

        when(trackingType) {
            STATUS_VOTING -> startActivity(Intent(this, AxisTalkLeaderboardActivity::class.java))
            STATUS_SUBMISSION -> handleAxisTalkSubmit()
        }
    }

    /**
     * The flag is cleared before the terms screen opens. If the user then leaves the terms without
     * RESULT_OK, the next tap skips the terms and goes straight to submit.
     */
    private fun handleAxisTalkSubmit() {
        if (prefs.isFirstTimeOpenSubmitAxistalk()) {
            prefs.setFirstTimeOpenSubmitAxistalk(false)
            openAxisTalkTnc()
        } else {
            openAxisTalkSubmit()
        }
    }

    /**
     * The list and the loading card are shown one at a time. stopLoading is called only when the
     * loading card is being hidden.
     */
    private fun setLoadingView(isLoading: Boolean) {
        with(binding) {
            selnovelRv.isVisible = !isLoading
            selnovelLoadingCv.isVisible = isLoading
            if (!isLoading) selnovelLoadingCv.stopLoading()
        }
    }

    private fun setSuccessUIState(dataResponse: List<ResponseAxisSantai>?) {
        setLoadingView(false)
        // A null list becomes empty. The summary text is then left unchanged and the list is shown
        // with no sections.
        loadSelnovelView(dataResponse ?: emptyList())
    }

    private fun loadSelnovelView(dataResponse: List<ResponseAxisSantai>) {
        // Falls back to a default config when the remote value is absent or cannot be read as
        // SelnovelConfig.
        val selnovelConfig = remoteConfig.getObjectByClass(
            "config_view_rekre_axis",
            SelnovelConfig::class.java
        ) ?: SelnovelConfig()

        // The summary is set before sorting. getSortedSelnovel also writes positionView back into
        // these same response objects.
        setSelnovelSummary(dataResponse, selnovelConfig)
        setSelnovelRv(getSortedSelnovel(dataResponse, selnovelConfig), selnovelConfig)
    }

    private fun setSelnovelSummary(
        dataResponse: List<ResponseAxisSantai>,
        selnovelConfig: SelnovelConfig
    ) {
        // Uses the first entry whose type contains "SUMMARY", compared case-sensitively. A
        // non-empty summaryDesc from the config wins over that entry's title, and if no entry
        // matches, the text view is not touched.
        dataResponse.find {
            it.type.contains(SUMMARY)
        }?.let { summaryData ->
            val summaryDesc = selnovelConfig.summaryDesc
            binding.selnovelSummaryTv.text = if (!summaryDesc.isNullOrEmpty()) summaryDesc else summaryData.title
        }
    }

    private fun setSelnovelRv(
        data: List<ResponseAxisSantai>,
        config: SelnovelConfig
    ) {
        binding.selnovelRv.apply {
            layoutManager = LinearLayoutManager(this@SelnovelActivity, LinearLayoutManager.VERTICAL, false)
            // The adapter's own onClick is a no-op. Item taps reach this screen only through the
            // setAction callback below.
            val adapter = AxisSantaiSectionAdapter(
                userId = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(),
                listSection = data,
                dataConfig = config,
                onClick = {}
            ).apply {
                setAction { selnovel, dataSelnovel, trackingTitle ->
                    if (selnovel == null) return@setAction
                    trackOnClickAdapter(selnovel, dataSelnovel, trackingTitle)
                    handleNavigateOnClickAdapter(selnovel, dataSelnovel.type)
                }
            }
            this.adapter = adapter
        }
    }

    private fun trackOnClickAdapter(
        selnovel: Data,
        dataSelnovel: ResponseAxisSantai,
        trackingTitle: String
    ) {
        val msisdn = prefs.getMsisdn().orEmpty()
        val encodeMSISDN = CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty()
        val deviceId = Utils.getDeviceId(this@SelnovelActivity)

        axisTalkViewModel.sendAnalytics(SelnovelTracker.trackOpenSelnovelContentAnalytics(
            selnovel.tittleContent.lowercase(),
            selnovel.contentName.lowercase()
        ))

        // The type is matched ignoring case, so a type of "Live" counts as live. The first-time
        // flag is read before it is cleared, so only the first live tap reports true.
        if (dataSelnovel.type.contains(SECTION_LIVE, ignoreCase = true)) {
            val isFirstTimeLive = prefs.isOpenLiveFirstTime()
            SelnovelTracker.trackLiveContent(
                selnovel,
                trackingTitle,
                isFirstTimeLive,
                deviceId,
                SelnovelActivity::class.java.simpleName,
                encodeMSISDN
            )
            prefs.setOpenLiveFirstTime(false)
        } else {
            SelnovelTracker.trackOpenContentSelnovel(
                selnovel,
                dataSelnovel,
                trackingTitle,
                deviceId,
                SelnovelActivity::class.java.simpleName,
                encodeMSISDN
            )
        }
    }

    private fun handleNavigateOnClickAdapter(selnovel: Data, type: String) {
        // An item that has a description and a URL containing "/embed/" opens the content page,
        // which shows that description. Every other item opens the plain web view with only the
        // URL and the title.
        if (selnovel.desc.isNotEmpty() && selnovel.url.contains(TYPE_EMBEDED)) {
            openSelnovelWebViewContentPage(selnovel, type)
        }
        else {
            openSelnovelWebViewPage(selnovel)
        }
    }

    private fun getSortedSelnovel(dataResponse: List<ResponseAxisSantai>, selnovelConfig: SelnovelConfig): List<ResponseAxisSantai> {

        // Entries whose type contains "SUMMARY" are left out here, because setSelnovelSummary
        // shows them in the header instead.
        val responseAxisSantai = mutableListOf<ResponseAxisSantai>()
        // Remove summary
        dataResponse.forEach { data ->
            if (!data.type.contains(SUMMARY)) responseAxisSantai.add(data)
        }

        // Set position on view
        responseAxisSantai.forEach { responseAxisSantaiDisplayable ->
            selnovelConfig.sectionPosition.forEach { sectionPositionConfig ->
                if (sectionPositionConfig.sectionKey == responseAxisSantaiDisplayable.type) {
                    // The match is an exact type equality. If several config entries match one
                    // section, the last one wins, and sections with no match keep their existing
                    // positionView. For example, a config of MUSIC→2 and LIVE→1 turns [MUSIC,
                    // LIVE] into [LIVE, MUSIC].
                    responseAxisSantaiDisplayable.positionView = sectionPositionConfig.position
                }
            }
        }

        // Sort by positionView
        return responseAxisSantai.sortedWith(SelnovelPositionComparator()).toMutableList()
    }

    private fun openAxisTalkStory(
        list: List<AxisTalkStoryModel>,
        current: String = "",
        currentStoryIndex: Int = 0,
        theming: String = "",
        topic: String = "",
        position: Int = 0
    ) {
        // The same open event is reported twice: once as a request through the view model, and
        // once through the direct tracker below.
        axisTalkViewModel.sendAnalytics(AxisTalkAnalytics.getOpenAxisTalkStoryRequest(
            currentStoryIndex = currentStoryIndex,
            type = current,
            theming = theming,
            topic = topic,
            source = "Selnovel"
        ))
        AxisTalkAnalytics.trackOpenAxisTalkStory(
            currentStoryIndex = currentStoryIndex,
            type = current,
            theming = theming,
            topic = topic,
            source = "Selnovel"
        )
        // The full story list is copied into an ArrayList for the parcelable extra. The position
        // extra chooses which story the viewer starts on.
        startActivity(
            Intent(this, AxisTalkStoryActivity::class.java)
                .putExtra("extra_position", position)
                .putParcelableArrayListExtra("axistalk_list", ArrayList(list))
        )
    }

    private fun trackAxisTalkStatusRedirect(trackingType: String) {
        axisTalkViewModel.sendAnalytics(AxisTalkAnalytics.getEntryWargaAxis(
            status = trackingType,
            source = "Selnovel"
        ))
        AxisTalkAnalytics.trackEntryKataWargaAxis(trackingType, "Selnovel")
    }

    /**
     * The handler is set before launching, so a RESULT_OK from the terms screen continues straight
     * into the submit screen.
     */
    private fun openAxisTalkTnc() {
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) openAxisTalkSubmit()
        }
        val axisTalkTncIntent = Intent(this, LanvaTecActivity::class.java)
        axisTalkTncIntent.putExtra("tnc", AXIS_TALK_SUBMISSION_TNC)
        launcher.launch(axisTalkTncIntent)
    }

    private fun openAxisTalkSubmit() {
        // If the status has not loaded, the max-length extra is null and the color list is empty.
        val statusData = axisTalkViewModel.axisTalkStatusData

        val axisTalkSubmitIntent = Intent(this, AxisTalkSubmitActivity::class.java).apply {
            putExtra("axistalk_submit_max", statusData?.contentMaxCharacter)
            putExtra("axistalk_list_color", ArrayList(statusData?.listColors.orEmpty()))
        }

        // A successful submission reloads the stories. That reload also refetches the submission
        // status through setAxisTalkCv.
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) loadAxisTalkView()
        }

        launcher.launch(axisTalkSubmitIntent)
    }

    private fun showDialogTourSelnovel() {
        SelnovelTourDialog().apply {
            setOnAboutListener {
                startActivity(Intent(this@SelnovelActivity, SelnovelAboutActivity::class.java))
            }
            setOnCheckBoxListener {
                // Ticking the checkbox stores false, so the tour is not shown on later visits.
                // Unticking it restores true.
                prefs.setFirstSelnoVel(!it)
            }

            show(supportFragmentManager, this@SelnovelActivity::class.java.simpleName)
        }
    }

    /**
     * Both web view screens receive their model under the "faq" key.
     */
    private fun openSelnovelWebViewPage(webview: Data) {
        val selnovelIntent = Intent(this, SelnovelWebViewActivity::class.java)
        selnovelIntent.putExtra(
            "faq",
            WebviewModel(
                url = webview.url,
                toolbar = webview.tittleContent
            )
        )
        startActivity(selnovelIntent)
    }

    private fun openSelnovelWebViewContentPage(selnovel: Data, type: String) {
        val selnovelIntent =
            Intent(this, SelnovelWebViewContentActivity::class.java)
        selnovelIntent.putExtra(
            "faq",
            WVContentSelnovelModel(
                title = selnovel.tittleContent,
                contentName = selnovel.contentName,
                contentDescription = selnovel.desc,
                url = selnovel.url,
                subscriptionType = type
            )
        )
        startActivity(selnovelIntent)
    }

    private fun trackOpenSelnovel() {
        // The first-open flag is sent as is, together with the tracking source and the "semua"
        // constant.
        SelnovelTracker.trackOpenSelnovel(Consta.getTrackingSource(), SEMUA, prefs.isFirstSelnoVel())

        val deviceId = Utils.getDeviceId(this)
        val msisdn = prefs.getMsisdn().orEmpty()
        val encodeMSISDN = CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty()
        SelnovelTracker.trackScreenSelnovel(deviceId, encodeMSISDN)
    }

    override fun onPause() {
        // The custom parameter is set before super.onPause runs.
        ZalbetiaDigital.setCustomParameter(ZalbetiaParams.getParamKey(), ZalbetiaParams.getParamValue())
        super.onPause()
    }

    companion object {
        /**
         * This is the URL fragment that marks embeddable content in handleNavigateOnClickAdapter.
         */
        private const val TYPE_EMBEDED = "/embed/"
        const val SEMUA = "semua"
        const val SECTION_LIVE = "LIVE"
        const val SECTION_BLOG = "BLOG"
        const val SECTION_MUSIC = "MUSIC"
        const val SECTION_PODCAST = "PODCAST"
        const val SUMMARY = "SUMMARY"
        private const val PARAM_CATALOGUE_SELNOVEL = "selnovel"
        const val SECTION_CASCISCUS = "CASCISCUS"
        const val AXIS_TALK_SUBMISSION_TNC = "axis_talk_submission"
        private const val STATUS_SUBMISSION = "submission"
        private const val STATUS_VOTING = "voting"
    }
}
