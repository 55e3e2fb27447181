/*
 * Shows a raffle screen driven by two chained view-model requests. Once the activity is ready, the
 * fragment registers observers on the token and game-info LiveData and requests a token, but only
 * when an msisdn, token and JWT are all stored. When a token arrives it is saved to preferences
 * and a game-info request follows; that response fills the tier header, the progress bar and a
 * list of three prize levels, and sends analytics. Loading and error flags switch between a
 * loading layout, the list and a no-tier layout. Clicks on the info, history, back and buy views
 * navigate away and record page views.
 */
package com.dortedex.net.ui.homePage.supersureprize.fragments

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel
import com.moengage.core.Properties

import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper
import helpers.AnalyticsKeys

import com.dortedex.net.ui.homePage.supersureprize.models.LevelItem

import java.net.HttpURLConnection
import javax.inject.Inject

import adapters.SupersureprizeRaffleAdapter

import com.dortedex.net.ui.homePage.supersureprize.fragments.SupersureprizeRaffleFragmentDirections

import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.supersureprize.models.PrizeDataSource
import models.GameInfoResponse
import models.TokenResponse

import retrofit2.HttpException

import com.dortedex.net.R.id as ViewIds

import app.analytics5.EventTracker

import com.dortedex.net.databinding.SupersureprizeRaffleBinding

/**
 * onClick overrides a handler declared above this class; initListener passes this fragment as the
 * listener, so all four header views and the buy button route to it.
 */
class SupersureprizeRaffleFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by gameInfoObserver, so a game-info response must not be
     * observed before the view has been inflated.
     */
    lateinit var binding: SupersureprizeRaffleBinding

    @Inject
    lateinit var viewModel: SupersureprizeViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var moHelper: MoEngageHelper

    /**
     * Holds the tier from the latest game-info response and stays 0 until one arrives.
     */
    private var userTier = 0

    override fun setContentView(): Int {
        TODO("Not yet implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_supersureprize_raffle,
            container,
            false
        )
        return binding.root
    }

    override fun initUI() {

    }

    /**
     * requireView() throws IllegalStateException unless onCreateView has already returned a view,
     * so this must run after view creation.
     */
    override fun initListener() {
        requireView().findViewById<ImageView>(ViewIds.imgInfo)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgHistory)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgBack)
            .setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnBuyPackage)
            .setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // prefs must be assigned before pageView runs on the next lines, since pageView reads the
        // page start time from it.
        prefs = SharedPreferencesHelper(requireActivity().application)
        viewModel = SupersureprizeViewModel(requireActivity().application)
        moHelper = MoEngageHelper(requireActivity().application)
        firebaseHelper.logSupersureprizeOpen(requireActivity())
        val namePage = ConstaPageView.rafflePage()
        val subType1 = ConstaPageView.raffleSection()
        pageView(namePage, subType1, requireActivity(), requireContext())

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
        // They are registered before the token request so the first emissions reach them.
        viewModel.tokenSuperSureprizeResponse.observe(viewLifecycleOwner, tokenObserver)
        viewModel.errorToken.observe(viewLifecycleOwner, errorTokenObserver)
        viewModel.loadingToken.observe(viewLifecycleOwner, loadingTokenObserver)
        viewModel.throwableToken.observe(viewLifecycleOwner, throwableTokenObserver)
        viewModel.gameInfoResponse.observe(viewLifecycleOwner, gameInfoObserver)
        viewModel.errorGameInfo.observe(viewLifecycleOwner, errorGameInfoObserver)
        viewModel.loadingGameInfo.observe(viewLifecycleOwner, loadingGameInfoObserver)
        viewModel.throwableGameInfo.observe(viewLifecycleOwner, throwableGameInfoObserver)

        if (context != null) {
            val mydn = prefs.getMsisdn()
            val token = prefs.getToken()
            val tokenJwt = prefs.getTokenJwt()
            // When any of the three stored values is null, no token request is made, so neither
            // observer chain runs and no game-info request is made either.
            if ((mydn != null) && (token != null) && (tokenJwt != null)) {
                viewModel.refreshTokenSuperSureprize(requireActivity())
            }
        }
    }

    /**
     * Tracks a page view together with the seconds elapsed since the stored start time.
     */
    private fun pageView(
        namePage: String,
        subType1: String,
        activity: Activity,
        context: Context
    ) {
        val time = System.currentTimeMillis()
        // Elapsed seconds since the stored page start time. For example, a start time 63,000 ms
        // before now gives 63, which is sent as the string "63".
        val timecalculate = (time - prefs.getPageStartTime()) / 1000
        firebaseHelper.trackPageView(
            ConstaPageView.supersureprizePage(),
            namePage,
            subType1,
            "" + timecalculate,
            activity,
            context
        )
    }

    /**
     * Finds the clicked view by comparing it against each looked-up view in turn; the first match
     * wins, and a view that matches none does nothing.
     */
    override fun onClick(view: View?) {
        var action: NavDirections? = null
        // Used only as the fallback when CryptoTool.encrypt returns null, so the log call receives
        // an empty id instead of null.
        var id = ""
        if (view == requireView().findViewById<ImageView>(ViewIds.imgInfo)) {
            action =
                SupersureprizeRaffleFragmentDirections.actionSupersureprizeRaffleInfoSupersureprize()
            navigate(action)
            // The msisdn is formatted and encrypted before logging; a missing msisdn is formatted
            // from an empty string rather than skipping the log.
            firebaseHelper.logInfoClick(
                requireActivity(),
                CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: id
            )

            val namePage = ConstaPageView.supersureprizePage()
            val subType1 = ConstaPageView.infoSection()
            // Records the page view with the info section after navigation has been requested.
            pageView(namePage, subType1, requireActivity(), requireContext())
        } else if (view == requireView().findViewById<ImageView>(ViewIds.imgHistory)) {
            action =
                SupersureprizeRaffleFragmentDirections.actionSupersureprizeRaffleFragmentToSupersureprizeHistoryFragments()
            navigate(action)
            firebaseHelper.logHistoryClick(
                requireActivity(),
                CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: id
            )

            val namePage = ConstaPageView.supersureprizePage()
            val subType1 = ConstaPageView.historySection()
            pageView(namePage, subType1, requireActivity(), requireContext())
        } else if (view == requireView().findViewById<ImageView>(ViewIds.imgBack)) {
            // Back only navigates up while the fragment still has a view. Unlike the other
            // branches, it logs nothing and records no page view.
            this.view?.let { Navigation.findNavController(it).navigateUp() }
        } else if (view == requireView().findViewById<Button>(ViewIds.btnBuyPackage)) {
            // The buy-package branch records a page view but makes no click log call.
            action = SupersureprizeRaffleFragmentDirections.actionSupersureprizeRaffleFragmentToActionPackage()
            navigate(action)
            val namePage = ConstaPageView.supersureprizePage()
            val subType1 = ConstaPageView.buyPackageSection()
            pageView(namePage, subType1, requireActivity(), requireContext())
        }
    }

    /**
     * The token is saved under both preference keys before refreshGameInfo is called. The
     * game-info request is therefore only made after a token response arrives.
     */
    private val tokenObserver = Observer<TokenResponse> {
        prefs.setSuperSureprizeToken(it.token)
        prefs.setSupersureprizeZenvaVik(it.token)
        viewModel.refreshGameInfo(AppUtils.getDeviceId(requireContext()))
    }

    /**
     * Only a true flag acts: it hides both the loading layout and the list. A false flag leaves
     * whatever state the loading observer last set.
     */
    private val errorTokenObserver = Observer<Boolean> { error ->
        if (error) {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.GONE
        }
    }

    /**
     * A false flag shows the list unconditionally. If it arrives after an error flag, the list
     * becomes visible again; if the error flag comes later, the list is hidden again.
     */
    private val loadingTokenObserver = Observer<Boolean> { loading ->
        if (loading) {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.VISIBLE
        }
    }

    /**
     * The dialog body uses the view model's messageSuperSurprize when set, falling back to the
     * refresh_page string. Both buttons navigate up, leaving this screen.
     */
    private val throwableTokenObserver = Observer<String> { error ->
        Utils.showConfirmDialog(
            requireContext(),
            Consta.errorDialogType(), getString(R.string.ohno),
            (viewModel.messageSuperSurprize.value ?: getString(R.string.refresh_page)),
            error,
            resources.getResourceEntryName(R.drawable.emoji_sad),
            getString(R.string.lbl_ok), getString(R.string.kembali),
            { findNavController().navigateUp() },
            { findNavController().navigateUp() }
        )
    }

    /**
     * The order matters: the binding gets the response first, then the list is shown, the header
     * is filled, the adapter is rebuilt for the new tier, and the tier name is persisted.
     */
    private val gameInfoObserver = Observer<GameInfoResponse> { response ->
        binding.setGameInfo(response)
        requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.VISIBLE
        bindGameInfo(response)
        setupRecycler(response.userTier)
        userTier = response.userTier
        prefs.setUserTierName(response.userTierName)
        firebaseHelper.logUserTier(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            response.userTier
        )
    }

    /**
     * Maps tiers 0 to 3 to their colours; any other value, including negatives, falls to the
     * transparant colour resource.
     */
    private fun tierColor(tier: Int): Int {
        return when (tier) {
            0 -> ContextCompat.getColor(requireContext(), R.color.level_0)
            1 -> ContextCompat.getColor(requireContext(), R.color.silver)
            2 -> ContextCompat.getColor(requireContext(), R.color.gold)
            3 -> ContextCompat.getColor(requireContext(), R.color.font_regular_black)
            else -> ContextCompat.getColor(requireContext(), R.color.transparant)
        }
    }

    /**
     * Maps points 1 to 5 to 20, 40, 60, 80 and 100. For example, 3 points gives 60, while 0, 6 or
     * a negative value gives 0.
     */
    private fun progressForPoints(point: GameInfoResponse): Int {
        return when (point.userPoints) {
            1 -> 20
            2 -> 40
            3 -> 60
            4 -> 80
            5 -> 100
            else -> 0
        }
    }

    /**
     * Chooses the bar drawable by points, not tier: 0 gives the plain bar, 1–2 silver, 3–4 gold
     * and 5 platinum. Any other count also gives silver, so 7 points pairs a silver drawable with
     * progress 0.
     */
    private fun progressDrawable(points: Int): Drawable? {
        return when (points) {
            0 -> ContextCompat.getDrawable(requireContext(), R.drawable.package_progress_bar)
            1, 2 -> ContextCompat.getDrawable(requireContext(), R.drawable.package_progress_silver)
            3, 4 -> ContextCompat.getDrawable(requireContext(), R.drawable.package_progress_gold)
            5 -> ContextCompat.getDrawable(requireContext(), R.drawable.package_progress_platinum)
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.package_progress_silver)
        }
    }

    /**
     * A new layout manager and adapter are installed on each game-info response, replacing the
     * previous list contents. The click callback captures the tier passed in here.
     */
    private fun setupRecycler(tier: Int) {
        requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).adapter =
            SupersureprizeRaffleAdapter(
                CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: "",
                createLevels(),
                tier,
                tierName(tier),
                requireActivity(),
                firebaseHelper,
                this,
                object : SupersureprizeRaffleAdapter.OnTierClickListener {
                    override fun onTierClick(position: Int) {
                        firebaseHelper.logPlayClick(
                            requireActivity(),
                            CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: ""
                        )

                        val namePage = ConstaPageView.supersureprizePage()
                        val subType1 = ConstaPageView.raffleSection()
                        pageView(namePage, subType1, requireActivity(), requireContext())
                        val actionRaffle = SupersureprizeRaffleFragmentDirections.actionSupersureprizeRaffleFragmentToSuperSurprizePlayFragment()
                        // The play screen receives the user's tier from the latest response, not
                        // the clicked position.
                        actionRaffle.setTier(tier)
                        // Navigation is posted to the view's message queue, so it runs after the
                        // current click has been dispatched. If the view is already gone,
                        // navigation is skipped.
                        view?.post {
                            navigate(actionRaffle)
                        }
                    }
                }
            )
    }

    /**
     * Tiers 1 to 3 get their own description; 0 and any unknown value share surprize_r_desc0.
     */
    private fun tierDescription(tier: Int): String {
        return when (tier) {
            1 -> getString(R.string.surprize_r_desc1)
            2 -> getString(R.string.surprize_r_desc2)
            3 -> getString(R.string.surprize_r_desc3)
            else -> getString(R.string.surprize_r_desc0)
        }

    }

    /**
     * Tier 0 and any unknown tier both yield the none string.
     */
    private fun tierName(tierName: Int): String {
        return when (tierName) {
            1 -> getString(R.string.lvl_1)
            2 -> getString(R.string.lvl_2)
            3 -> getString(R.string.lvl_3)
            0 -> getString(R.string.none)
            else -> getString(R.string.none)
        }
    }

    /**
     * Builds the three fixed prize levels passed to the adapter, indexed 1 to 3 for
     * PrizeDataSource. Every argument is non-null, so listOfNotNull keeps all three. Images are
     * passed as resource entry names, not ids.
     */
    private fun createLevels(): List<LevelItem> = listOfNotNull(
        LevelItem(
            img = resources.getResourceEntryName(R.drawable.prize_samsung_s_21),
            tier = getString(R.string.silver),
            ket = getString(R.string.tiket_undian_silver),
            item = PrizeDataSource.getDataLevelItem(1, resources),
            tier_name = getString(R.string.lvl_1),
        ),
        LevelItem(
            img = resources.getResourceEntryName(R.drawable.prize_ipad),
            tier = getString(R.string.gold),
            ket = getString(R.string.tiket_undian_gold),
            item = PrizeDataSource.getDataLevelItem(2, resources),
            tier_name = getString(R.string.lvl_2),
        ),
        LevelItem(
            img = resources.getResourceEntryName(R.drawable.prize_vario),
            tier = getString(R.string.platinum),
            ket = getString(R.string.tiket_undian_platinum),
            item = PrizeDataSource.getDataLevelItem(3, resources),
            tier_name = getString(R.string.lvl_3),
        )
    )

    /**
     * Same switching as loadingTokenObserver, but driven by the game-info request's loading flag.
     */
    private val loadingGameInfoObserver = Observer<Boolean> { loading ->
        if (loading) {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.VISIBLE
        }
    }

    /**
     * On a game-info error the no-tier layout and the description replace both the list and the
     * loading layout; a false flag changes nothing.
     */
    private val errorGameInfoObserver = Observer<Boolean> { error ->
        if (error) {
            requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.layoutNoTier).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvTierDescription).visibility = View.VISIBLE
        }
    }

    private val throwableGameInfoObserver = Observer<Throwable> { error ->
        try {
            // A throwable that is not an HttpException gives a null exception and takes the
            // non-404 branch below.
            val exception = error as? HttpException
            // A 404 and any other throwable end in the same state: loading, list and no-tier
            // layout hidden, description shown, label set to level_0 and progress 0.
            if (exception?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.layoutNoTier).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.tvTierDescription).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tvTierLevel).text =
                    resources.getString(R.string.level_0)
                requireView().findViewById<ProgressBar>(ViewIds.progressTier).progress = 0
            } else {
                requireView().findViewById<LinearLayoutCompat>(ViewIds.loadingLayout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.rvRaffle).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.layoutNoTier).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.tvTierDescription).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tvTierLevel).text =
                    resources.getString(R.string.level_0)
                requireView().findViewById<ProgressBar>(ViewIds.progressTier).progress = 0
            }
        } catch (e: Exception) {
            // Exceptions from the view lookups, such as requireView() after the view is gone, are
            // printed and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * Fills the tier header from the response and sends the tier to the analytics helpers. Colour,
     * description and progress are set first; the tier branch then adjusts the label and layouts.
     */
    private fun bindGameInfo(response: GameInfoResponse) {
        val tier = response.userTier
        val points = response.userPoints
        val properties = Properties()
        requireView().findViewById<TextView>(ViewIds.tvTierLevel)
            .setTextColor(tierColor(tier))
        requireView().findViewById<TextView>(ViewIds.tvTierDescription).text =
            tierDescription(tier)
        // The status attribute is false in every case. The tier attribute is the raw number from
        // the response.
        properties.addAttribute(AnalyticsKeys.keyStatus(), false)
        properties.addAttribute(AnalyticsKeys.keyUserTier(), tier)
        requireView().findViewById<ProgressBar>(ViewIds.progressTier).progress =
            progressForPoints(response)
        requireView().findViewById<ProgressBar>(ViewIds.progressTier).progressTintList =
            ColorStateList.valueOf(tierColor(tier))
        requireView().findViewById<ProgressBar>(ViewIds.progressTier).progressDrawable =
            progressDrawable(points)
        val map = HashMap<String, Any>()
        // Stays "Silver" for tier 0 and becomes the response's tier name otherwise. It is then
        // passed to moHelper.trackUserLevel.
        var level = "Silver"
        when (tier) {
            0 -> {
                requireView().findViewById<LinearLayout>(ViewIds.layoutNoTier).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tvTierDescription).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tvTierLevel).text =
                    resources.getString(R.string.level_0)
                // Overrides the progress set above, so tier 0 shows an empty bar even when points
                // are nonzero, e.g. 3 points would otherwise give 60.
                requireView().findViewById<ProgressBar>(ViewIds.progressTier).progress = 0
                properties.addAttribute("product_name", "Silver")
                map[AnalyticsKeys.keyTierName()] = "Silver"
            }
            else -> {
                // For a nonzero tier the label shows the server's tier name, e.g. a name of "Gold"
                // reads "LEVEL Gold".
                requireView().findViewById<TextView>(ViewIds.tvTierLevel).text =
                    "LEVEL ${response.userTierName}"
                requireView().findViewById<LinearLayout>(ViewIds.layoutNoTier).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.tvTierDescription).visibility = View.VISIBLE
                level = response.userTierName
                properties.addAttribute("product_name", response.userTierName)
                map[AnalyticsKeys.keyTierName()] = response.userTierName
            }
        }
        // User attributes are set before the tier event is tracked, so the event is sent after the
        // tier name has been applied as an attribute.
        EventTracker.setUserAttributes(map)
        properties.addAttribute("product_duration", "")
        EventTracker.trackEvent(AnalyticsKeys.eventSupersureprizeTier(), properties)
        moHelper.trackUserLevel(prefs, level)
        // The loaded flag is set only after a successful game-info response reaches this point,
        // never on the error paths.
        prefs.setGameInfoLoaded(true)
    }

    override fun onPause() {
        super.onPause()
        // Stores the pause time under the AxisnetTag.Raffle key each time the fragment pauses.
        prefs.savePageTime(AxisnetTag.Raffle.value, System.currentTimeMillis())
    }
}
