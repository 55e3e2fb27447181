/*
 * Shows a list of content sections fetched through SelnovelViewModel, along with a stories card
 * fed by AxisTalkViewModel. onActivityCreated starts both observers, and each one triggers its own
 * fetch. When the sections load successfully, any "SUMMARY" section becomes header text and the
 * remaining sections are ordered by remote-config positions, then handed to a RecyclerView adapter
 * whose clicks lead to navigation destinations. A click on a section header asks
 * EntertainmentViewModel for subscription data, guarded by the subscriptionRequested flag.
 * Story-card actions open the leaderboard, the submit screen or a first-time terms screen, whose
 * result comes back through a launcher created with the fragment.
 */
package com.dortedex.net.ui.homePage.axisSantai.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.axistalk.models.AxisTalkModel as AxisTalkStoriesData
import analytics.AxisTalkAnalytics as AxisTalkTracker
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.databinding.FragmentAxisSantaiBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.axistalk.activity.AxisTalkLeaderboardActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkSubmitActivity
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.features.selnovel.tracker.SelnovelTracker
import com.dortedex.net.features.selnovel.viewmodels.SelnovelViewModel
import com.dortedex.net.features.selnovel.views.SelnovelTourDialog
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.axisSantai.adapters.AxisSantaiSectionAdapter
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import java.util.Locale
import javax.inject.Inject
import app.config.response.ResponseConfigView as SelnovelViewConfig
import zalbetia.ZalbetiaParams
import viewutils.ViewVisibilityHelper as ViewVisibility

/**
 * Every view access goes through binding?, so a call made while the binding is null changes
 * nothing on screen.
 */
class AxisSantaiFragment : BaseBindingFragment<FragmentAxisSantaiBinding>(FragmentAxisSantaiBinding::inflate) {

    /**
     * Both fields are lateinit and filled by viewComponent in onAttach, so reading them before
     * that, or when viewComponent is null, throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var prefs: SharedPreferencesHelper
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val selnovelViewModelLazy by viewModels<SelnovelViewModel>()
    private val entertainmentViewModelLazy by viewModels<EntertainmentViewModel>()
    /**
     * Only this view model is built with the injected factory; the other two use the default
     * factory of viewModels().
     */
    private val axisTalkViewModelLazy by viewModels<AxisTalkViewModel> { viewModelFactory }
    private val remoteConfigLazy by lazy { RemoteConfig }

    /**
     * Holds what to do with the terms screen's result; it stays null until openAxisTalkTnc sets
     * it, so a result arriving earlier is dropped.
     */
    private var tncResultCallback: ((ActivityResult) -> Unit)? = null
    /**
     * The launcher must be registered while the fragment is being created, so it is a field
     * initializer that forwards to the swappable callback instead of being created at launch time.
     */
    private val tncLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            tncResultCallback?.invoke(result)
        }

    /**
     * Each getter reads its lazy delegate, so the view model is created on first access and the
     * same instance is reused after that.
     */
    private val getEntertainmentViewModel: EntertainmentViewModel get() = entertainmentViewModelLazy
    private val getSelnovelViewModel: SelnovelViewModel get() = selnovelViewModelLazy
    private val getAxisTalkViewModel: AxisTalkViewModel get() = axisTalkViewModelLazy
    private val getRemoteConfig: RemoteConfig get() = remoteConfigLazy

    /**
     * Lowercased type of the last clicked section header, matched as a substring against each
     * entertainment kategori.
     */
    private var categoryFilter = ""
    /**
     * True only between a header click and the first response or error that follows it, so values
     * replayed when observing starts are not treated as answers.
     */
    private var subscriptionRequested = false
    /**
     * Loading changes are not gated by subscriptionRequested, so the loading dialog follows every
     * emission.
     */
    private val loadingObserver = Observer<Boolean> { showDialogLoading(it) }
    private val responseObserver = Observer<ResponseEntertainmentSubscription> {
        // The flag is cleared before handling, so a second emission for the same request is
        // ignored.
        if (subscriptionRequested) {
            subscriptionRequested = false
            onEntertainmentSubscription(it)
        }
    }
    private val throwableObserver = Observer<String> {
        if (subscriptionRequested) {
            subscriptionRequested = false
            showErrorDialog(it)
        }
    }

    /**
     * Setup order: toolbar, optional tour, screen tracking, then the two observers, which also
     * start the data requests; they observe viewLifecycleOwner, so the view must already exist.
     */
    override fun onActivityCreated() {
        setToolbar()
        showTourIfNeeded()
        trackScreenOpen()
        observeSelnovel()
        observeAxisTalk()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs right after super.onAttach, before any lifecycle callback that reads
        // prefs or the factory.
        viewComponent?.inject(this)
    }

    override fun onDetach() {
        super.onDetach()
        // On detach, sets the SDK custom parameter to the key and value supplied by
        // ZalbetiaParams.
        ZalbetiaDigital.setCustomParameter(ZalbetiaParams.getParamKey(), ZalbetiaParams.getParamValue())
    }

    override fun onResume() {
        super.onResume()
        // Reloads stories when another screen has set the refresh flag in preferences.
        checkAxisTalkStories()
    }

    companion object {
        /**
         * A section counts as summary when its type contains "SUMMARY", so "SUMMARY_TOP" matches
         * as well; a null type is treated as empty and never matches.
         */
        private fun ResponseAxisSantai.isSummarySection(): Boolean =
            type.orEmpty().contains("SUMMARY")

        /**
         * first() throws on an empty list, so callers check isNotEmpty before calling this.
         */
        private fun List<ResponseAxisSantai>.toSummarySection(): ResponseAxisSantai = first()
    }

    private fun observeSelnovel() {
        val vm = getSelnovelViewModel
        // The observer is registered before getSelnovel so it sees the LOADING and result states
        // that the request produces.
        vm.selnovelUIState.observe(viewLifecycleOwner) {
            when (it) {
                UIState.SUCCESS -> showSelnovelData(vm.selnovelData)
                UIState.LOADING -> setLoadingView(true)
                else -> showErrorView(vm.selnovelErrorMessage.orEmpty())
            }
        }
        vm.getSelnovel()
    }

    private fun showErrorView(message: String) {
        // Hides the loader and shows the list again even on failure, then shows the message as a
        // toast.
        setLoadingView(false)
        showToast(requireContext(), message)
    }

    private fun trackScreenOpen() {
        val tracker = SelnovelTracker
        // Sends the entry point, the fixed tab label "semua", and whether this is the first visit.
        tracker.trackOpenSelnovel(Consta.getSelnovelEntryPoint(), "semua", prefs.isFirstSelnoVel())
        tracker.trackScreenSelnovel(
            Utils.getDeviceId(requireActivity()),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty()
        )
    }

    private fun showSelnovelData(responseData: List<ResponseAxisSantai>?) {
        // When the remote key is missing or cannot be parsed into the class, a default-constructed
        // config is used, so later steps never get a null config.
        val configData = getRemoteConfig.getObjectByClass("config_view_rekre_axis", SelnovelViewConfig::class.java)
            ?: SelnovelViewConfig()
        setLoadingView(false)
        // A null response is bound as an empty list, which leaves the list empty.
        bindSections(responseData.orEmpty(), configData)
    }

    private fun bindSections(responseData: List<ResponseAxisSantai>, configData: SelnovelViewConfig) {
        updateSummary(responseData, configData)
        val sorted = sortSections(responseData, configData)
        setupRecycler(sorted, configData)
    }

    private fun updateSummary(responseData: List<ResponseAxisSantai>, configData: SelnovelViewConfig) {
        responseData.filter { it.isSummarySection() }.let { summary ->
            if (summary.isNotEmpty()) {
                val firstSummary = summary.toSummarySection()
                // A non-empty summaryDesc from config wins over the title of the first summary
                // section; with no summary section, the text keeps whatever it had before.
                if (configData.summaryDesc.isNullOrEmpty()) {
                    binding?.tvSummaryDesc?.text = firstSummary.title
                } else {
                    binding?.tvSummaryDesc?.text = configData.summaryDesc
                }
            }
        }
    }

    // Drops the summary section and orders the rest by the remote-config positions
    private fun sortSections(
        responseData: List<ResponseAxisSantai>,
        configData: SelnovelViewConfig
    ): List<ResponseAxisSantai> {
        // Sections are changed in place: positionView is overwritten for each item whose type
        // equals a config sectionKey, and if several keys match, the last one wins. Items with no
        // match keep the position they came with.
        val filtered = responseData.filter { !it.isSummarySection() }
        filtered.forEach { item ->
            configData.sectionPosition.forEach {
                if (it.sectionKey == item.type) {
                    item.positionView = it.position
                }
            }
        }
        // The sort is stable, so sections with equal positions keep response order; for example,
        // config {BLOG:2, MUSIC:1} puts MUSIC before BLOG.
        return filtered.sortedWith(compareBy { it.positionView })
    }

    private fun setupRecycler(sorted: List<ResponseAxisSantai>, configData: SelnovelViewConfig) {
        // The hashed number is passed to the adapter.
        val phoneNumber = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty()
        binding?.rvSelnovel?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The trailing lambda handles section-header clicks and passes the section type on to
            // onSectionClick.
            recycler.adapter = AxisSantaiSectionAdapter(
                phoneNumber,
                sorted,
                configData
            ) { onSectionClick(it.type) }.apply {
                setAction { data, section, banner ->
                    if (data == null) return@setAction
                    trackContentOpen(data, section, banner)
                    onContentClick(data, section)
                }
            }
        }
    }

    private fun onContentClick(data: Data, dataSection: ResponseAxisSantai) {
        val desc = data.desc
        // Routes are checked in order: a non-empty desc with "/embed/" in the URL wins even for
        // music items, then an exact, case-sensitive "Music" title, then the generic detail
        // screen.
        if (!desc.isNullOrEmpty() && data.url.orEmpty().contains("/embed/")) {
            navigate(
                AxisSantaiFragmentDirections.actionAxisSantaiFragmentEmbed().apply {
                    // The item travels as a Gson JSON string, while the section object is passed
                    // as it is.
                    this.dataContent = Gson().toJson(data)
                    this.axisRes = dataSection
                }
            )
        } else if (data.tittleContent == "Music") {
            navigate(
                AxisSantaiFragmentDirections.actionAxisSantaiFragmentMusic().apply {
                    this.dataContent = Gson().toJson(data)
                }
            )
        } else {
            navigateToSantaiDetail(data, dataSection)
        }
    }

    private fun navigateToSantaiDetail(data: Data, dataSection: ResponseAxisSantai) {
        navigate(
            AxisSantaiFragmentDirections.actionAxisSantaiFragment().apply {
                this.data = Gson().toJson(data)
                this.santai = dataSection
                // The detail screen always gets empty textPage and contentPage from this path.
                textPage = ""
                contentPage = ""
            }
        )
    }

    private fun onSectionClick(type: String) {
        // For example, type "PODCAST" becomes "podcast", which matches the kategori "Podcast Plus"
        // after lowercasing.
        categoryFilter = type.lowercase()
        val viewModel = getEntertainmentViewModel
        // LiveData ignores re-observing with the same observer and owner, so repeated header
        // clicks do not add more handlers.
        viewModel.loadingSubscription.observe(viewLifecycleOwner, loadingObserver)
        viewModel.responseSubscription.observe(viewLifecycleOwner, responseObserver)
        viewModel.throwableSubscription.observe(viewLifecycleOwner, throwableObserver)
        // Values already held by the view model are delivered on observe and ignored; only the
        // result of the request below is handled.
        subscriptionRequested = true
        viewModel.getEntertainmentSub()

        // The purchase event is tracked as soon as the request is sent, before any result comes
        // back.
        SelnovelTracker.trackSelnovelBuy(
            Utils.getDeviceId(requireActivity()),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(),
            type,
            AxisSantaiFragment::class.java.simpleName
        )
        // Records in Consta that the purchase flow was opened.
        Consta.setSelnovelBuyOpened(true)
    }

    private fun onEntertainmentSubscription(data: ResponseEntertainmentSubscription?) {
        val entertainmentData =
            data?.entertainment?.filter { it.kategori.lowercase(Locale.getDefault()).contains(categoryFilter) }.orEmpty()
        val entertainment = entertainmentData.firstOrNull()

        if (entertainment != null) {
            navigate(
                AxisSantaiFragmentDirections.actionAxisSantaiFragmentData().apply {
                    // The matched entry is passed as a Gson JSON string.
                    this.data = Gson().toJson(entertainment)
                }
            )
        } else {
            showErrorDialog("DATA IS NOT AVAILABLE")
        }
    }

    /**
     * The parameter is the dialog message, shown under the "oops" title with the warning graphic,
     * which is looked up by resource entry name.
     */
    private fun showErrorDialog(test: String) {
        Utils.showErrorDialog(
            requireActivity(),
            getString(R.string.oops),
            test,
            resources.getResourceEntryName(R.drawable.graphic_warning)
        )
    }

    private fun setLoadingView(isLoading: Boolean) {
        binding?.rvSelnovel?.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding?.selnovelLoadingCv?.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The loader animation is stopped only when it is hidden.
        if (!isLoading) binding?.selnovelLoadingCv?.stopLoading()
    }

    private fun setToolbar() {
        binding?.toolbar?.let { toolbar ->
            toolbar.setToolbarTitle(getString(R.string.selnovel))
            // Left icon goes back; right icon opens the about screen.
            toolbar.setLeftIcon { findNavController().navigateUp() }
            toolbar.setRightIcon {
                navigate(
                    AxisSantaiFragmentDirections.actionAxisSantaiFragmentAboutAxisSantaiFragment()
                )
            }
        }
    }

    private fun showTourIfNeeded() {
        // Shown while the first-visit flag is set; the dialog's checkbox is the only thing here
        // that clears it.
        if (prefs.isFirstSelnoVel()) showTourDialog()
    }

    private fun observeAxisTalk() {
        val vm = getAxisTalkViewModel
        vm.axisTalkStoryUIState.observe(viewLifecycleOwner) {
            when (it) {
                // Binds the card only when story data is present.
                UIState.SUCCESS -> vm.axisTalkStoryData?.let { storyData -> setAxisTalkCv(storyData) }
                UIState.LOADING -> binding?.axisTalkSelnovelCv?.setLoadingView()
                else -> {
                    AxisTalkTracker.setErrorTracker(vm.axisTalkStoryErrorResponse)
                    // On failure, the error is reported and the whole card is hidden.
                    binding?.axisTalkSelnovelCv?.let { cv -> ViewVisibility.gone(cv) }
                }
            }
        }
        // Requests stories for the "selnovel" placement right after observing starts.
        vm.getAxisTalkStories("selnovel")

        vm.axisTalkStatusSubmissionUIState.observe(viewLifecycleOwner) {
            when (it) {
                // Status results are only shown after a success; LOADING and any other state are
                // ignored.
                UIState.SUCCESS -> showAxisTalkStatus()
                UIState.ERROR -> AxisTalkTracker.setErrorTracker(vm.axisTalkStatusErrorResponse)
                else -> Unit
            }
        }
    }

    private fun showAxisTalkStatus() {
        // The status data may be null; the card receives it as it is.
        binding?.axisTalkSelnovelCv?.setStatusView(getAxisTalkViewModel.axisTalkStatusData)
    }

    private fun setAxisTalkCv(data: AxisTalkStoriesData) {
        val cv = binding?.axisTalkSelnovelCv

        cv?.let {
            ViewVisibility.visible(it)

            // Three callbacks: a story tap passes its details and position, a status action goes
            // to the redirect handler, and the last callback opens the stories from the start
            // using the defaults.
            it.setSuccessView(
                data,
                { content, index, theming, interest, position ->
                    openAxisTalkStory(data.stories, content, index, theming, interest, position)
                },
                { status ->
                    onAxisTalkStatusRedirect(status)
                },
                {
                    openAxisTalkStory(data.stories)
                }
            )

            // The submission status is requested only after stories have loaded and the card is
            // visible.
            getAxisTalkViewModel.getAxisTalkStatusSubmission()
        }
    }

    private fun onAxisTalkStatusRedirect(status: String) {
        // Tracking runs for any status, but only "voting" and "submission" lead anywhere.
        trackEntryKeyword(status)

        when (status) {
            "voting" -> startActivity(Intent(requireContext(), AxisTalkLeaderboardActivity::class.java))
            "submission" -> openSubmissionOrTnc()
        }
    }

    private fun checkAxisTalkStories() {
        if (prefs.isAxisTalkRefreshNeeded()) {
            // The flag is cleared before the request, so each refresh flag produces one reload.
            prefs.setAxisTalkRefreshNeeded(false)
            getAxisTalkViewModel.getAxisTalkStories("selnovel")
        }
    }

    private fun openSubmissionOrTnc() {
        if (prefs.isFirstTimeOpenSubmitAxistalk()) {
            // The first-time flag is cleared before the terms screen opens, so the terms are shown
            // once even if the user backs out of them.
            prefs.setFirstTimeOpenSubmitAxistalk(false)
            openAxisTalkTnc()
        } else {
            openAxisTalkSubmit()
        }
    }

    private fun openAxisTalkTnc() {
        val intent = Intent(requireContext(), LanvaTecActivity::class.java).apply {
            putExtra("tnc", "axis_talk_submission")
        }

        tncResultCallback = { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                openAxisTalkSubmit()
            }
        }

        tncLauncher.launch(intent)
    }

    private fun openAxisTalkSubmit() {
        // Uses the latest status data; when it is null, the max length extra is null and the color
        // list is empty.
        val data = getAxisTalkViewModel.axisTalkStatusData

        startActivity(
            Intent(requireContext(), AxisTalkSubmitActivity::class.java)
                .putExtra("axistalk_submit_max", data?.contentMaxCharacter)
                .putStringArrayListExtra(
                    "axistalk_list_color",
                    ArrayList(data?.listColors ?: emptyList())
                )
        )
    }

    private fun trackEntryKeyword(origin: String) {
        // The entry event is sent two ways: as a request through the view model and as a tracker
        // event.
        getAxisTalkViewModel.sendAnalytics(AxisTalkTracker.getEntryWargaAxis(origin, "Selnovel"))
        AxisTalkTracker.trackEntryKataWargaAxis(origin, "Selnovel")
    }

    /**
     * The default values are what the "open all" callback uses: first story, empty details.
     */
    private fun openAxisTalkStory(
        stories: List<AxisTalkStoryModel>,
        content: String = "",
        index: Int = 0,
        theming: String = "",
        interest: String = "",
        position: Int = 0
    ) {
        getAxisTalkViewModel.sendAnalytics(
            AxisTalkTracker.getOpenAxisTalkStoryRequest(index, content, theming, interest, "Selnovel")
        )
        AxisTalkTracker.trackOpenAxisTalkStory(index, content, theming, interest, "Selnovel")

        startActivity(
            Intent(requireContext(), AxisTalkStoryActivity::class.java)
                .putExtra("extra_position", position)
                .putParcelableArrayListExtra("axistalk_list", ArrayList(stories))
        )
    }

    private fun trackContentOpen(data: Data, dataSection: ResponseAxisSantai, banner: String) {
        val tracker = SelnovelTracker
        val name = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty()
        val platform = Utils.getDeviceId(requireActivity())
        getAxisTalkViewModel.sendAnalytics(
            tracker.trackOpenSelnovelContentAnalytics(
                data.tittleContent.lowercase(),
                data.contentName.lowercase()
            )
        )
        when (dataSection.type) {
            "BLOG" -> tracker.trackOpenContentSelnovel(data, dataSection, banner, platform, AxisSantaiFragment::class.java.simpleName, name)
            "MUSIC" -> tracker.trackOpenContentSelnovel(data, dataSection, banner, platform, AxisSantaiFragment::class.java.simpleName, name)
            "LIVE" -> {
                // LIVE sends the first-live-open flag and then clears it, so only the first live
                // open is tracked as first.
                tracker.trackLiveContent(data, banner, prefs.isOpenLiveFirstTime(), platform, AxisSantaiFragment::class.java.simpleName, name)
                prefs.setOpenLiveFirstTime(false)
            }
            "CASCISCUS", "PODCAST" -> tracker.trackOpenContentSelnovel(data, dataSection, banner, platform, AxisSantaiFragment::class.java.simpleName, name)
            else -> tracker.trackOpenContentSelnovel(data, dataSection, banner, platform, AxisSantaiFragment::class.java.simpleName, name)
        }
    }

    private fun showTourDialog() {
        SelnovelTourDialog().apply {
            setOnAboutListener {
                navigate(AxisSantaiFragmentDirections.actionAxisSantaiFragmentAboutAxisSantaiFragment())
            }
            setOnCheckBoxListener {
                // Checking the box sets the first-visit flag to false, so the tour is not shown
                // again.
                prefs.setFirstSelnoVel(!it)
            }
        }.show(childFragmentManager, "")
    }
}
