/*
 * Shows the user's loyalty levels in a horizontal ViewPager2 and lists each level's rewards in a
 * two-column grid, and lets the user claim some of those rewards. onActivityCreated builds the
 * preferences helper and both view models, attaches the observers and requests the profile
 * section. loadResponseObserver sorts the response, finds the current level and sets up the pager.
 * PageChangeListener then swaps the grid between current, past and upcoming rewards by comparing
 * the selected page with the current index. Reward clicks either navigate or open a confirmation
 * dialog that starts a claim, and the claim observers report the outcome. The companion Properties
 * object is shared by every instance and collects analytics attributes across claims.
 */
package com.dortedex.net.ui.homePage.myAxis.fragments

import rewards.ListPastRewards
import rewards.RewardItem

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.newProfileSection.models.LevelItem
import com.dortedex.net.ui.homePage.newProfileSection.models.LevelList
import com.dortedex.net.ui.homePage.newProfileSection.models.Packages
import com.dortedex.net.ui.homePage.newProfileSection.models.ResponseNewProfileSection
import com.dortedex.net.ui.homePage.newProfileSection.viewmodel.ClaimNewProfileViewModel
import com.dortedex.net.ui.homePage.newProfileSection.viewmodel.NewProfileSectionViewModel
import com.dynatrace.android.agent.Dynatrace
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.core.Properties

import utils.AppUtils
import helpers.MedalliaParams
import helpers.AnalyticsKeys

import app.model2.InAppRatingModel

import javax.inject.Inject

import kotlin.math.abs

import com.dortedex.net.ui.homePage.newProfileSection.adapter.LevelRewardAdapter

import viewutils.ViewVisibilityHelper

import com.dortedex.net.ui.homePage.newProfileSection.adapter.LevelPagerAdapter

import analytics.lordenix.LordenixTracker

class NewLordenixFragment : BaseFragment() {
    /**
     * Injected, but onViewCreated and onActivityCreated each replace it with a new
     * SharedPreferencesHelper built from the fragment's context.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Replaced in onActivityCreated by an instance built from the activity's application; the
     * observers attached there listen to that replacement, not to the injected one.
     */
    @Inject
    lateinit var profileSectionViewModel: NewProfileSectionViewModel

    /**
     * Also replaced in onActivityCreated, and onClaimDialogConfirm sends its claim through the
     * replacement.
     */
    @Inject
    lateinit var claimNewProfileViewModel: ClaimNewProfileViewModel

    /**
     * Assigned only when setupViewPager runs, so onDestroyView checks isInitialized before
     * unregistering it; it stays unassigned when no profile response arrives.
     */
    lateinit var viewPagerCallback: ViewPager2.OnPageChangeCallback // Store the listener
    /**
     * Supplies the rating flags read by maybeRequestAppRating and shouldUpdateRating and the
     * reward JSON read by getRewardsJson.
     */
    val remoteConfig by lazy { RemoteConfig }
    private val TAG: String = NewLordenixFragment::class.java.simpleName
    /**
     * Set from each profile response; updateWording checks isInitialized first, so wording handled
     * before the first response keeps its %s unreplaced.
     */
    lateinit var currentLevelData: LevelItem
    lateinit var reviewManager: ReviewManager
    /**
     * Caption passed to AppUtils.shareImage with the captured level image; updateWording fills it
     * and clearWording empties it.
     */
    private var shareText: String = ""
    /**
     * Filled by the requestReviewFlow completion listener; launchReviewFlow does nothing while it
     * is null.
     */
    private var reviewInfo: ReviewInfo? = null
    private var lordenixTag = "LORDENIX"
    /**
     * The normalized MSISDN after CryptoTool encryption, computed in onActivityCreated; it is
     * empty when encryption returns null, and every reward click passes it on to the tracker
     * calls.
     */
    private var userId: String = ""
    private val gson = Gson()
    /**
     * Type of the last confirmed claim, written in onClaimDialogConfirm before the request goes
     * out, so that showSuccessMessage can pick the matching snackbar text when the claim result
     * arrives.
     */
    private var descPackageClaim: String = ""

    companion object {
        /**
         * Lives in the companion object, so every fragment instance and every caller of
         * getProperties sees the same object; putPropertiesInfo and saveAdditionalProperties add
         * attributes to it, and nothing shown here replaces it.
         */
        private var sharedProperties = Properties()

        fun getProperties(): Properties {
            return sharedProperties
        }
    }

    /**
     * Handles each profile-section emission. It hides the loader and shows the reward label and
     * share button even when the emission is null; a null emission then stops, leaving the pager
     * and grid as they were.
     */
    private val loadResponseObserver = Observer<ResponseNewProfileSection?> {
        showDialogLoading(false)
        ViewVisibilityHelper.show(requireView().findViewById<AppCompatTextView>(R.id.lbl_Hadiah))
        ViewVisibilityHelper.show(requireView().findViewById<AppCompatImageView>(R.id.btnShareLevel))
        // Past rewards come from JSON cached in preferences; when nothing is cached an empty
        // ListPastRewards is used, and showPastLevel then falls back to remote config.
        val rewardsJson = prefs.getRewardsJson().orEmpty()
        val rewards = if (rewardsJson.isNotEmpty()) {
            gson.fromJson(rewardsJson, ListPastRewards::class.java)
        } else {
            ListPastRewards()
        }
        it?.let { data ->
            storeCurrentLevel(data)
            val sortData = AppUtils.sortProfileSection(data)
            // The match on note is case-sensitive here, while findCurrentRankIndex ignores case;
            // first() throws NoSuchElementException when no level carries the exact note
            // CurrentLevel.
            val levelItems = sortData.level.filter { it.note == "CurrentLevel" }
            currentLevelData = levelItems.first()
            // Persists the current level name and the position value bottom in preferences.
            prefs.setPreviousLevel(currentLevelData.level)
            prefs.setLordenixPosition("bottom")

            showCurrentLevelInfo(levelItems)
            trackLevelView(levelItems)

            // This index decides where the pager opens and which pages count as past or upcoming
            // in PageChangeListener.
            val currentIndex = findCurrentRankIndex(sortData)
            val phoneNumber = prefs.getMsisdn()
            LordenixTracker.trackProfileSection(sortData, phoneNumber ?: "")
            // Passes the filtered current-level list, not the full level list, so the page
            // listener redraws the current page from this snapshot.
            setupViewPager(sortData, currentIndex, levelItems, rewards )
            LordenixTracker.setLevelNextDate(currentLevelData.nextDate)
            LordenixTracker.setUserLevel(currentLevelData.level)
        }
    }

    /**
     * Shows the loading dialog for true and hides it for false.
     */
    private val claimLoadingObserver = Observer<Boolean> {
        showDialogLoading(it)
    }

    /**
     * Any emission from the claim view model's loadError, true or false, is handled as a completed
     * claim: success snackbar, claim-success tracking with the shared properties, navigation to
     * the beranda destination, then a fresh page view. The snackbar comes first because it needs
     * this fragment's view.
     */
    private val claimLoadErrorObserver = Observer<Boolean> {
        showSuccessMessage()
        LordenixTracker.trackClaimSuccess(sharedProperties)
        findNavController().navigate(
            R.id.action_action_my_axis_to_beranda,
        )
        trackPageView(requireActivity(), requireContext())
    }

    /**
     * Shows the claim error text as a toast.
     */
    private val claimThrowableObserver = Observer<String> {
        onToastMessage(it)
    }

    /**
     * A true emission shows the dialog and any other value hides it. loadResponseObserver,
     * throwableObserver and unauthorizedObserver also hide it.
     */
    private val loadingObserver = Observer<Boolean?> {
        showDialogLoading(it == true)
    }

    /**
     * On a load error the share button and reward label are hidden and the title falls back to the
     * greeting, so no level data is shown.
     */
    private val throwableObserver = Observer<String?> {
        showDialogLoading(false)
        ViewVisibilityHelper.hide(requireView().findViewById<AppCompatImageView>(R.id.btnShareLevel))
        ViewVisibilityHelper.hide(requireView().findViewById<AppCompatTextView>(R.id.lbl_Hadiah))
        // Requires a stored username; the !! throws NullPointerException when getExtraUsername
        // returns null.
        requireView().findViewById<TextView>(R.id.txtLevelTitle).text =
            getString(R.string.hi_user, prefs.getExtraUsername()!!)
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    }

    /**
     * Always hides the loader, but shows the toast only for true.
     */
    private val unauthorizedObserver = Observer<Boolean> {
        showDialogLoading(false)
        if (it) {
            Toast.makeText(context, "isUnAuthorized", Toast.LENGTH_SHORT).show()
        }
    }

    private val wordingObserver = Observer<String> {
        // Puts the emitted wording into shareText, substituting the current level name when it
        // can.
        updateWording(it)
    }

    private val clearWordingObserver = Observer<String?> {
        // The emitted value is ignored; any emission empties shareText.
        clearWording(it)
    }

    /**
     * Asks Play for a ReviewInfo asynchronously through a fresh ReviewManager. Only a successful
     * request stores the result and calls launchReviewFlow, so a failed request shows nothing. The
     * attachment check skips the request when the fragment is detached, and every exception is
     * only printed.
     */
    private fun initReviewFlow() {
        try {
            if (isAdded && activity != null && context != null) {
                try {
                    reviewManager = ReviewManagerFactory.create(requireContext())
                    val info = reviewManager.requestReviewFlow()
                    // This listener can run after the fragment has been detached, which is why
                    // launchReviewFlow checks isAdded, activity and context again.
                    info.addOnCompleteListener { task ->
                        try {
                            if (task.isSuccessful) {
                                reviewInfo = task.result
                                launchReviewFlow()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows the review sheet over the current activity. The completion listener does not look at
     * the outcome: whenever the flow finishes it marks the review as done, saves the current time
     * for the 30-day check in onActivityCreated and clears the rating-chooser flag.
     */
    private fun launchReviewFlow() {
        try {
            if (reviewInfo != null && isAdded && activity != null && context != null) {
                try {
                    // reviewManager is always assigned here, because launchReviewFlow is only
                    // called from initReviewFlow after the manager has been created.
                    val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo!!)
                    flow.addOnCompleteListener {
                        try {
                            prefs.setAlreadyReview(true)
                            prefs.setStartTimeInAppReview(System.currentTimeMillis())
                            Consta.setOpenRatingChooser(false)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the whole LevelList to the free-quota screen under the list_packages string as the
     * bundle key, or an empty key when the fragment has no context.
     */
    private fun navigateToPackages(data: LevelList) {
        val bundle = bundleOf(
            (context?.getString(R.string.list_packages) ?: "") to data
        )
        findNavController().navigate(R.id.action_action_my_axis_to_freeQuotaMembership, bundle)
    }

    /**
     * Setup runs inside a Dynatrace action that is closed at the end. Preferences and both view
     * models are created before anything reads them, and userId is derived from them. Observers
     * are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onActivityCreated() {
        val event = Dynatrace.enterAction("Loading $TAG")
        event?.reportEvent("Loading $TAG event")

        prefs = SharedPreferencesHelper(requireContext())
        profileSectionViewModel = NewProfileSectionViewModel(requireActivity().application)
        claimNewProfileViewModel = ClaimNewProfileViewModel(requireActivity().application)
        userId = CryptoTool.encryptData(AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")) ?: ""

        with(profileSectionViewModel) {
            loadResponse.observe(viewLifecycleOwner, loadResponseObserver)
            loading.observe(viewLifecycleOwner, loadingObserver)
            throwableError.observe(viewLifecycleOwner, throwableObserver)
            isUnauthorized.observe(viewLifecycleOwner, unauthorizedObserver)
            // The comparison with true treats a null result like false, and in that case no
            // profile request is sent.
            if (AppUtils.isNetworkAvailable(requireActivity().applicationContext) == true) {
                getProfileSection(AppUtils.getTokenUser(requireContext()))
            }
            // prefs here are the view model's own
            if (!prefs.alreadyReview || System.currentTimeMillis() >= prefs.startTimeInAppReview + 30 * 24 * 60 * 60 * 1000L) {
                try {
                    maybeRequestAppRating()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        with(claimNewProfileViewModel) {
            loading.observe(viewLifecycleOwner, claimLoadingObserver)
            loadError.observe(viewLifecycleOwner, claimLoadErrorObserver)
            throwableError.observe(viewLifecycleOwner, claimThrowableObserver)
        }

        // The grid gets its two-column vertical layout here, before any observer assigns a
        // LevelRewardAdapter to it.
        requireView().findViewById<RecyclerView>(R.id.myRecyclerView).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // Sends the open event with the same encrypted MSISDN that userId holds.
        LordenixTracker.trackLordenixOpen(
            requireActivity(),
            CryptoTool.encryptData(AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")) ?: ""
        )
        trackPageView(requireActivity(), requireContext())
        event?.leaveAction()
    }

    private fun maybeRequestAppRating() {
        // The remote flag alone decides whether onActivityCreated starts the review flow; this
        // path never reads in_app_rating_placement.
        val showRatingDialog = remoteConfig.getBoolean("lordenix_success_claim_app_rating")
        if (showRatingDialog) initReviewFlow()
    }

    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(R.id.btnShareLevel).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Matches by identity against the share button found in the current view, so clicks from
        // other views fall through.
        if (view == this.view?.findViewById<AppCompatImageView>(R.id.btnShareLevel)) {
            val nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.viewLevelLordenix)
            val viewMaster = requireView().findViewById<View>(R.id.footer)
            // Shares the level screenshot with shareText as caption, so a caption set by
            // updateWording goes with the image.
            AppUtils.shareImage(
                captureLevelBitmap(nestedScrollView, viewMaster),
                shareText,
                "level_lordenix.png",
                "Share level Lordenix with",
                requireContext()
            )
        }
    }

    /**
     * Sizes the bitmap to the scroll content minus the footer height, so the footer-sized strip at
     * the bottom of the drawing is cut off. Example: content 1080x2400 with a 200-pixel footer
     * gives a 1080x2200 bitmap. createBitmap throws IllegalArgumentException when either size is
     * zero or negative, as before layout.
     */
    private fun captureLevelBitmap(nestedScrollView: NestedScrollView, view: View): Bitmap {
        val excludedHeight = view.height

        val bitmap = Bitmap.createBitmap(
            nestedScrollView.getChildAt(0).width,
            nestedScrollView.getChildAt(0).height - excludedHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Re-lays the scroll view out at its current bounds just before drawing, without changing
        // its size.
        nestedScrollView.layout(
            nestedScrollView.left, nestedScrollView.top,
            nestedScrollView.right, nestedScrollView.bottom
        )
        nestedScrollView.draw(canvas)

        return bitmap
    }

    private fun updateWording(it: String) {
        // Replaces every %s with the current level name, so "Reach %s now" with level L2 becomes
        // "Reach L2 now"; without a placeholder, or before any response has arrived, the text is
        // kept as is.
        shareText = if (it.contains("%s") && ::currentLevelData.isInitialized) {
            it.replace("%s", currentLevelData.level)
        } else it
    }

    private fun clearWording(it: String?) {
        shareText = ""
    }

    private fun setupViewPager(
        dataSection: ResponseNewProfileSection,
        currentIndex: Int,
        levelItems: List<LevelItem>,
        rewards: ListPastRewards
    ) {
        // The pager uses the sorted rank list for its pages, while the page listener receives the
        // current-level items and the past rewards for the grid.
        try {
            val viewPager = view?.findViewById<ViewPager2>(R.id.viewPager)
            val adapter = LevelPagerAdapter(
                levelList = dataSection.rank,
                currentLevelIndex = currentIndex
            )

            viewPager?.apply {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                this.adapter = adapter
                // Keeps three pages on each side attached, so neighbouring pages exist for the
                // transformer to shift into view.
                offscreenPageLimit = 3

                val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.pageMargin).toFloat()
                val offsetPx = resources.getDimensionPixelOffset(R.dimen.offset).toFloat()

                // Pulls each page back toward the center by (2*offset + margin) per page of
                // distance, so neighbours peek in. Example: offset 40 px and margin 20 px give 100
                // px per page, so a page at position 1 moves 100 px left. Pages within one page of
                // the center get alpha max(0.7, 1 - |position - 0.14285715|): position 0 gives
                // about 0.857 and position ±1 gives 0.7. Pages further right are hidden with alpha
                // 0. Pages further left keep the alpha from their last transform.
                setPageTransformer { page, position ->
                    val offset = -(2 * offsetPx + pageMarginPx) * position
                    if (position < -1f) { // [-Infinity,-1)
                        page.translationX = -offset
                    } else if (position <= 1f) {
                        val scaleFactor = 0.7f.coerceAtLeast(1 - abs(position - 0.14285715f))
                        page.translationX = offset
                        page.alpha = scaleFactor
                    } else {
                        page.alpha = 0f
                        page.translationX = offset
                    }
                }
                // The callback is stored so that onDestroyView can unregister it.
                viewPagerCallback = PageChangeListener(
                    initialPosition = currentIndex,
                    list = levelItems,
                    section = dataSection,
                    pastRewards = rewards
                )
                registerOnPageChangeCallback(viewPagerCallback)

                // ensure ViewPager starts at the current index
                view?.findViewById<ViewGroup>(R.id.viewPager)?.apply {
                    // Posting runs the jump from the view's message queue after the current pass,
                    // so the pager opens on the current level rather than on page 0.
                    post {
                        scrollToPage(currentIndex)
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Each selection compares the page with the current index. The same page redraws the current
     * level. A lower page shows past rewards indexed by the absolute position. A higher page reads
     * section.level at position minus initialPosition. Example: with initialPosition 2, page 4
     * reads level[2] and page 1 reads pastRewards.level[1].
     */
    inner class PageChangeListener(
        private val initialPosition: Int,
        private val list: List<LevelItem>,
        private val section: ResponseNewProfileSection,
        private val pastRewards: ListPastRewards
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when {
                position == initialPosition -> showCurrentLevel(list)
                position < initialPosition -> showPastLevel(section, pastRewards, position)
                position > initialPosition -> {
                    showUpcomingLevel(section, position, initialPosition)
                }
            }
            // The background follows the absolute page position, whichever branch ran above.
            setLevelBackground(position)
        }
    }

    /**
     * Only pages 0 to 4 have a gradient; other positions keep the current background. The !!
     * throws when the view is already gone.
     */
    private fun setLevelBackground(position: Int) {
        val layout = view?.findViewById<ConstraintLayout>(R.id.mainContainer)
        when (position) {
            0 -> layout!!.setBackgroundResource(R.drawable.bg_gradient_lvl_kenalan)
            1 -> layout!!.setBackgroundResource(R.drawable.bg_gradient_lvl_temenan)
            2 -> layout!!.setBackgroundResource(R.drawable.bg_gradient_lvl_deketan)
            3 -> layout!!.setBackgroundResource(R.drawable.bg_gradient_lvl_jadian)
            4 -> layout!!.setBackgroundResource(R.drawable.bg_gradient_lvl_soulmate)
        }
    }

    /**
     * Stores an empty string when data is null or no level has the exact note CurrentLevel.
     */
    private fun storeCurrentLevel(data: ResponseNewProfileSection?) {
        val currentData =
            data?.level?.filter { it.note == "CurrentLevel" }
        Consta.setLordenixLevel(currentData?.firstOrNull()?.level ?: "")
    }

    private fun findCurrentRankIndex(data: ResponseNewProfileSection): Int {
        // Starts from the first rank's title, so the pager opens at 0 when no level note matches.
        // The loop lets the last level whose note equals CurrentLevel in any case win. first()
        // throws on an empty rank list.
        var currentTitle = data.rank.first().title
        data.level.forEach { levelData ->
            if (levelData.note.equals("CurrentLevel", ignoreCase = true)) currentTitle =
                levelData.level
        }
        // last matching rank wins, 0 when none matches
        var currentIndex = 0
        for (index in 0 until data.rank.size) {
            if (data.rank[index].title == currentTitle) currentIndex = index
        }
        return currentIndex
    }

    /**
     * Reports the first current-level item's level name with the encrypted MSISDN; first() throws
     * on an empty list.
     */
    private fun trackLevelView(levelItems: List<LevelItem>) {
        val uuid = AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")
        LordenixTracker.trackLevelView(
            requireActivity(), CryptoTool.encryptData(uuid) ?: "",
            levelItems.first().level
        )
    }

    /**
     * Time on page is the whole number of seconds since the timestamp onPause saved under the
     * Lordenix_Page key. Example: a saved 1,000,000 ms and a current 1,045,500 ms give 45, since
     * integer division drops the remaining 500 ms.
     */
    private fun trackPageView(activity: Activity, context: Context) {
        val timeOnPage =
            (System.currentTimeMillis() - prefs.getLongByName(AxisnetTag.Lordenix_Page.value)) / 1000

        LordenixTracker.sendPageView(
            ConstaPageView.getPageName(),
            ConstaPageView.getPageCategory(),
            ConstaPageView.getPageName(),
            "$timeOnPage",
            activity, context
        )
    }

    private fun saveAdditionalProperties() {
        // Adds the registration status to the shared properties, then resets the
        // regist-bonus-claimed flag in preferences.
        sharedProperties.addAttribute(AnalyticsKeys.getRegistrationStatusKey(), prefs.getStatusRegistration())
        prefs.setRegistBonusClaimed(false)
    }

    private fun putPropertiesInfo(dataLvl: LevelList) {
        // Adds the reward's title and subtitle, so the shared properties describe the most
        // recently tracked reward.
        sharedProperties.addAttribute(AnalyticsKeys.getBonusNameKey(), dataLvl.title)
        sharedProperties.addAttribute(AnalyticsKeys.getBonusDescKey(), dataLvl.subtitle)
    }

    private fun showToast(it: String) {
        // Calls the two-argument showToast with this fragment's context.
        showToast(requireContext(), it)
    }

    private fun showSuccessMessage() {
        // Picks the message from the last confirmed claim type. Anything other than the two named
        // types, including bonus_anniversary or an empty value, gets the anniversary text.
        val successMessage = when (descPackageClaim) {
            requireContext().getString(R.string.kuota_emergency) -> getString(R.string.emergency_success_claim)
            requireContext().getString(R.string.perpanjang_masa_aktif) -> getString(R.string.masa_aktif_success_claim)
            else -> getString(R.string.anniversary_claim_succes)
        }

        // The emoji is passed by resource entry name, not by resource id.
        AppUtils.showSnackbar(
            requireContext(), requireView(),
            successMessage,
            resources.getResourceEntryName(R.drawable.emoji_happy)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showCurrentLevelInfo(levelItems: List<LevelItem>) {
        requireView().findViewById<AppCompatTextView>(R.id.durationToUnlock).textAlignment =
            View.TEXT_ALIGNMENT_TEXT_START
        requireView().findViewById<TextView>(R.id.txtLevelTitle).text =
            getString(R.string.hi_user, prefs.getExtraUsername()!!)
        requireView().findViewById<TextView>(R.id.durationToUnlock).text =
            "${levelItems.firstOrNull()?.level ?: ""} "
        requireView().findViewById<AppCompatTextView>(R.id.lbl_Hadiah).text =
            HtmlCompat.fromHtml(
                getString(R.string.lbl_bonus_buat_kamu),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        val adapt = requireView().findViewById<RecyclerView>(R.id.myRecyclerView)
        val layoutManagerType =
            levelItems.first().list.sortedWith(StatusDescComparator()) // status true first
        adapt.adapter = LevelRewardAdapter(
            layoutManagerType,
            adapt.context,
            requireActivity(),
            true,
            click = object : LevelRewardAdapter.ItemClickListener {
                override fun onItemClick(dataLvl: LevelList, position: Int) {
                    // Each grid item click goes to onLevelItemClick with the captured userId.
                    onLevelItemClick(dataLvl, position, userId)
                }
            })
        adapt.isNestedScrollingEnabled = false
    }

    /**
     * The title comes from rank[position], but the rewards and date come from dataSection.level at
     * position minus initialPosition. Example: with initial 1 and position 3 it reads level[2],
     * and the call throws IndexOutOfBoundsException when level holds fewer entries.
     */
    private fun showUpcomingLevel(
        dataSection: ResponseNewProfileSection,
        position: Int,
        initialPosition: Int,
    ) {
        requireView().findViewById<AppCompatTextView>(R.id.txtLevelTitle).text =
            getString(R.string.level_format, dataSection.rank[position].title)
        requireView().findViewById<AppCompatTextView>(R.id.durationToUnlock).textAlignment =
            View.TEXT_ALIGNMENT_CENTER
        requireView().findViewById<TextView>(R.id.durationToUnlock).text =
            getString(
                R.string.gunakan_axis_hingga,
                dataSection.level[position - initialPosition].nextDate
            )
        requireView().findViewById<AppCompatTextView>(R.id.lbl_Hadiah).text =
            HtmlCompat.fromHtml(
                getString(R.string.yang_bisa_kamu_dapetin_di_level_ini),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        val adapt = requireView().findViewById<RecyclerView>(R.id.myRecyclerView)
        val layoutManagerType = dataSection.level[position - initialPosition].list.sortedWith(
            StatusAscComparator()
        ) // status false first
        adapt.adapter = LevelRewardAdapter(
            layoutManagerType,
            adapt.context,
            requireActivity(),
            false,
            click = object : LevelRewardAdapter.ItemClickListener {
                override fun onItemClick(dataLvl: LevelList, position: Int) {
                    onLevelItemClick(dataLvl, position, userId)
                }
            })
        // Every selection of an upcoming page checks the remote rating placement again.
        maybeShowRating()
    }

    /**
     * Used by onViewCreated and by each upcoming page. When the placement allows it, the review
     * flow starts and the rating-chooser flag is cleared at once, without waiting for the
     * asynchronous request.
     */
    private fun maybeShowRating() {
        try {
            if (shouldUpdateRating()) {
                initReviewFlow()
                Consta.setOpenRatingChooser(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the in_app_rating_placement JSON. A malformed string, or an empty one for which Gson
     * returns null, throws when read and falls into the catch, which returns false; only update_lt
     * equal to true returns true.
     */
    private fun shouldUpdateRating(): Boolean {
        return try {
            val raw = remoteConfig.getString("in_app_rating_placement")
            val model = gson.fromJson(raw, InAppRatingModel::class.java)
            return model.update_lt == true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Past rewards come from the list passed in when it has any levels, and otherwise from the
     * lordenix_rewards remote JSON. Both are indexed by absolute pager position, and a missing
     * index gives an empty grid. When the remote JSON is blank or throws, the grid keeps its
     * previous adapter.
     */
    private fun showPastLevel(
        dataSection: ResponseNewProfileSection,
        pastRewards: ListPastRewards,
        position: Int,
    ) {
        requireView().findViewById<AppCompatTextView>(R.id.txtLevelTitle).text =
            getString(R.string.level_format, dataSection.rank[position].title)
        requireView().findViewById<AppCompatTextView>(R.id.durationToUnlock).textAlignment =
            View.TEXT_ALIGNMENT_TEXT_START
        requireView().findViewById<AppCompatTextView>(R.id.durationToUnlock).text =
            getString(R.string.kamu_sudah_melewati_level_ini)
        requireView().findViewById<AppCompatTextView>(R.id.lbl_Hadiah).text =
            HtmlCompat.fromHtml(
                getString(R.string.bonus_yang_didapatkan),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        var apps: List<RewardItem>
        if (pastRewards.level.isNotEmpty()) {
            val adapt = requireView().findViewById<RecyclerView>(R.id.myRecyclerView)
            // getOrNull turns a position beyond the stored levels into an empty list instead of
            // throwing.
            apps = pastRewards.level.getOrNull(position)
                ?.listRewards
                ?.sortedWith(RewardStatusComparator())
                ?: ArrayList()
            adapt.adapter = LevelRewardAdapter(
                apps,
                adapt.context,
                requireActivity(),
                false,
                "PAST",
                click = object : LevelRewardAdapter.ItemClickListener {
                    override fun onItemClick(dataLvl: LevelList, position: Int) {
                        onLevelItemClick(dataLvl, position, userId)
                    }
                }
            )
        } else {
            try {
                val getRewards = getRewardsJson()
                if (getRewards.isNotBlank()) {
                    // Caches the remote JSON in preferences for the next profile load. This
                    // listener's pastRewards stays as constructed, so later past pages take this
                    // branch again until the view is rebuilt.
                    prefs.setRewardsJson(getRewards)
                    val rewardsAdapter =
                        gson.fromJson(getRewards, ListPastRewards::class.java)

                    val adapt = requireView().findViewById<RecyclerView>(R.id.myRecyclerView)
                    apps = rewardsAdapter.level.getOrNull(position)
                        ?.listRewards
                        ?.sortedWith(PastRewardStatusComparator())
                        ?: ArrayList()

                    adapt.adapter = LevelRewardAdapter(
                        apps,
                        adapt.context,
                        requireActivity(),
                        false,
                        "PAST",
                        click = object : LevelRewardAdapter.ItemClickListener {
                            override fun onItemClick(dataLvl: LevelList, position: Int) {
                                onLevelItemClick(dataLvl, position, userId)
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getRewardsJson(): String {
        // Returns the raw remote-config value, which may be blank; showPastLevel checks for that.
        return remoteConfig.getString("lordenix_rewards")
    }

    /**
     * Orders rewards by ascending status through compareValues, which puts null before any value.
     */
    private class RewardStatusComparator : Comparator<RewardItem> {
        override fun compare(a: RewardItem, b: RewardItem): Int = compareValues(
            a.status, b.status
        )
    }

    /**
     * Gives the same ascending-by-status order as RewardStatusComparator; it is used for rewards
     * read from remote config.
     */
    private class PastRewardStatusComparator : Comparator<RewardItem> {
        override fun compare(a: RewardItem, b: RewardItem): Int = compareValues(
            a.status, b.status
        )
    }

    /**
     * Negating both statuses reverses the order: a true status becomes false and sorts first, so
     * claimable items lead.
     */
    private class StatusDescComparator : Comparator<LevelList> {
        override fun compare(a: LevelList, b: LevelList): Int = compareValues(
            !a.status, !b.status
        )
    }

    private class StatusAscComparator : Comparator<LevelList> {
        /**
         * Ascending status puts false before true.
         */
        override fun compare(a: LevelList, b: LevelList): Int = compareValues(a.status, b.status)
    }

    /**
     * Only items with status true act. The Zalbetia custom parameter is set first, and the title
     * is then matched against the localized reward strings. The three claimable types open a
     * confirmation dialog, the others navigate, and unmatched titles only reach trackBonusTitle.
     */
    private fun onLevelItemClick(
        dataLvl: LevelList,
        position: Int,
        userId: String
    ) {
        if (dataLvl.status) {
            ZalbetiaDigital.setCustomParameter(
                MedalliaParams.getCustomParameterKey(),
                MedalliaParams.getCustomParameterValue()
            )
            when (dataLvl.title) {
                (context?.getString(R.string.unlimited_gaming) ?: "") -> {
                    findNavController().navigate(R.id.action_hiburan)
                    LordenixTracker.trackSelvaNexClick(
                        requireActivity(),
                        userId
                    )
                }

                (context?.getString(R.string.Sureprize) ?: "") -> {
                    prefs.setRequestShowPopup(false)
                    findNavController().navigate(R.id.action_play)
                    LordenixTracker.trackSureprizeClick(
                        requireActivity(),
                        userId
                    )
                }

                (context?.getString(R.string.kuota_emergency) ?: "") -> {
                    // When packages is empty no dialog opens, but the click and the claim are
                    // still tracked.
                    val data = dataLvl.packages.firstOrNull()
                    data?.let {
                        showClaimDialog(
                            data,
                            context?.getString(R.string.claim_kuota_emergency) ?: "",
                            requireContext(),
                            position,
                            context?.getString(R.string.kuota_emergency) ?: "",
                            userId
                        )
                    }

                    LordenixTracker.trackEmergencyQuotaClick(
                        requireActivity(),
                        userId
                    )
                    // The claim properties are sent at click time, before the user confirms or
                    // cancels in the dialog.
                    trackClaim(dataLvl)
                }

                (context?.getString(R.string.perpanjang_masa_aktif) ?: "") -> {
                    val data = dataLvl.packages.firstOrNull()
                    data?.let {

                        showClaimDialog(
                            data,
                            context?.getString(R.string.claim_perpanjang_masa_aktif) ?: "",
                            requireContext(),
                            position,
                            context?.getString(R.string.perpanjang_masa_aktif) ?: "",
                            userId
                        )
                    }
                    LordenixTracker.trackExtendActiveClick(
                        requireActivity(),
                        userId
                    )
                    trackClaim(dataLvl)
                }

                (context?.getString(R.string.kuota_aplikasi_pilihan) ?: "") -> {
                    // The same free-quota destination and tracker are used as in the
                    // bonus_new_user branch.
                    navigateToPackages(dataLvl)
                    LordenixTracker.trackFreeQuotaClick(
                        requireActivity(),
                        userId
                    )
                    trackClaim(dataLvl)
                }

                (context?.getString(R.string.bonus_anniversary) ?: "") -> {
                    val data = dataLvl.packages.firstOrNull()
                    data?.let {
                        showClaimDialog(
                            data,
                            context?.getString(R.string.claim_bonus_anniversary) ?: "",
                            requireContext(),
                            position,
                            context?.getString(R.string.bonus_anniversary) ?: "",
                            userId
                        )
                    }
                    LordenixTracker.trackBonusAnniversaryClick(
                        requireActivity(),
                        userId
                    )
                    trackClaim(dataLvl)
                }

                (context?.getString(R.string.bonus_akses_premium) ?: "") -> {
                    // Uses the same list_packages bundle key as navigateToPackages, but a
                    // different destination.
                    val bundle = bundleOf(
                        (context?.getString(R.string.list_packages) ?: "") to dataLvl
                    )
                    findNavController().navigate(
                        R.id.action_action_my_axis_to_bonus_akses_premium,
                        bundle
                    )
                    LordenixTracker.trackPremiumAccessClick(
                        requireActivity(),
                        userId
                    )
                    trackClaim(dataLvl)
                }

                (context?.getString(R.string.bonus_new_user) ?: "") -> {
                    navigateToPackages(dataLvl)
                    LordenixTracker.trackFreeQuotaClick(
                        requireActivity(),
                        userId
                    )
                    trackClaim(dataLvl)
                }

            }
            LordenixTracker.trackBonusTitle(dataLvl.title)
        }
    }

    /**
     * Order matters: the reward title and subtitle and the registration status are added to the
     * shared properties before they are sent with the claim event.
     */
    private fun trackClaim(dataLvl: LevelList) {
        putPropertiesInfo(dataLvl)
        saveAdditionalProperties()
        LordenixTracker.trackClaimProperties(
            dataLvl,
            sharedProperties, prefs.getStatusRegistration()
        )
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The title is formatted
     * with the type, the subtitle shows the package name, and the transparent window background
     * lets the layout's own shape show.
     */
    private fun showClaimDialog(
        data: Packages,
        descPackage: String,
        context: Context,
        position: Int,
        type: String,
        userId: String
    ) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_new_profile)
        dialog.findViewById<AppCompatButton>(R.id.btnOk).setOnClickListener {
            onClaimDialogConfirm(type, context, userId, dialog, data, descPackage, it)
        }
        dialog.setCancelable(false)

        dialog.findViewById<AppCompatTextView>(R.id.title).text =
            context.getString(R.string.title_claim_format, type)
        dialog.findViewById<AppCompatTextView>(R.id.subtitle).text = data.name
        dialog.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            onDialogCloseClick(type, context, userId, dialog, it)
        }
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Tracks a cancel event for the three claim types and always dismisses the dialog.
     */
    private fun onDialogCloseClick(
        type: String,
        context: Context,
        userId: String,
        dialog: Dialog,
        it: View
    ) {
        when (type) {
            context.getString(R.string.kuota_emergency) -> {
                LordenixTracker.trackEmergencyQuotaCancel(
                    requireActivity(),
                    userId
                )
            }

            context.getString(R.string.perpanjang_masa_aktif) -> {
                LordenixTracker.trackExtendActiveCancel(
                    requireActivity(),
                    userId
                )
            }

            context.getString(R.string.bonus_anniversary) -> {
                LordenixTracker.trackBonusAnniversaryCancel(
                    requireActivity(),
                    userId
                )
            }
        }
        dialog.dismiss()
    }

    /**
     * descPackageClaim is set before the request, so the success snackbar can match it when
     * loadError emits. The claim is sent with the package's service_id, or empty when it is null,
     * plus the dialog's descPackage text and Consta's claim type. The Consta fields are written
     * after the request has been started.
     */
    private fun onClaimDialogConfirm(
        type: String,
        context: Context,
        userId: String,
        dialog: Dialog,
        data: Packages,
        descPackage: String,
        it: View
    ) {
        descPackageClaim = type
        when (type) {
            context.getString(R.string.kuota_emergency) -> {
                LordenixTracker.trackEmergencyQuotaClaim(
                    requireActivity(),
                    userId
                )
            }

            context.getString(R.string.perpanjang_masa_aktif) -> {
                LordenixTracker.trackExtendActiveClaim(
                    requireActivity(),
                    userId
                )
            }

            context.getString(R.string.bonus_anniversary) -> {
                LordenixTracker.trackBonusAnniversaryClaim(
                    requireActivity(),
                    userId
                )
            }
        }
        dialog.dismiss()
        claimNewProfileViewModel.claimPackageNewProfile(
            context,
            data.service_id ?: "",
            descPackage,
            Consta.getClaimType()
        )

        Consta.setClaimPackageName(type)
        // The package type is stored as both the claim name and the claim description.
        Consta.setClaimPackageDesc(type)
        Consta.setClaimMsisdn(prefs.getMsisdn() ?: "")
        Consta.setClaimInProgress(true)
    }

    /**
     * Jumps without animation; nothing happens once the view is gone.
     */
    private fun scrollToPage(position: Int) =
        view?.findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(position, false)

    private fun showCurrentLevel(list: List<LevelItem>) {
        showCurrentLevelInfo(list)
    }

    private fun onToastMessage(it: String) {
        showToast(it)
    }

    override fun onDestroyView() {
        // The callback is unregistered only when setupViewPager has assigned it.
        super.onDestroyView()
        if (::viewPagerCallback.isInitialized) {
            view?.findViewById<ViewPager2>(R.id.viewPager)
                ?.unregisterOnPageChangeCallback(viewPagerCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates prefs here so that onPause can write even if onActivityCreated never runs, then
        // checks the remote rating placement once per view creation.
        prefs = SharedPreferencesHelper(requireContext())
        maybeShowRating()
    }

    override fun initUI() {

    }

    override fun setContentView(): Int {
        // The layout must contain every view id that this fragment looks up.
        return R.layout.fragment_lordenix_new
    }

    override fun onPause() {
        super.onPause()
        // Saves the time of leaving the page; trackPageView reads it to compute the seconds
        // reported as time on page.
        prefs.putLongByName(AxisnetTag.Lordenix_Page.value, System.currentTimeMillis())
    }

}
