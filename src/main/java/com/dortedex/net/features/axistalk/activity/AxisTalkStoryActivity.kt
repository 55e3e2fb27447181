/*
 * Shows a full-screen, horizontally paged list of stories. A timer progress bar advances through
 * them and drives the paging. The stories come either from a list passed in the intent or from a
 * fetch through `AxisTalkViewModel`, whose UI-state LiveData routes the result to the loading,
 * success or error views. `populateData` then binds the progress bar, builds the list and wires
 * the adapter callbacks, in that order. `previousPosition` is shared by the scroll listener and
 * the progress-bar callback so that a page change is counted only once. Reactions update the
 * interaction through the view model, send analytics, show a one-time toast, and can turn the
 * result returned on back into `RESULT_RELOAD`.
 */
package com.dortedex.net.features.axistalk.activity

import viewutils.ViewVisibilityHelper
import analytics.AxisTalkAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.dortedex.core.enums.ImageButtonSize
import com.dortedex.core.enums.ImageButtonType
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.customViews.TextToastFullDialog
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.axistalk.adapter.AxisTalkStoryAdapter
import com.dortedex.net.features.axistalk.enum_.AxisTalkEnum
import com.dortedex.net.features.axistalk.enum_.getAxisTalkEnumByKey
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import java.net.HttpURLConnection
import javax.inject.Inject
import com.dortedex.net.databinding.AxisTalkStoryBinding
import network.ApiError

class AxisTalkStoryActivity : BaseActivity() {
    companion object {
        /**
         * Index of the story to open first; a value of 0 or a missing extra both leave
         * `startPosition` null.
         */
        const val EXTRA_POSITION = "extra_position"
        private const val PARAM_CATALOGUE_STORY = "stories"
        /**
         * Returned through `setResult` on back when the user reacted while the screen was opened
         * with exactly one story.
         */
        const val RESULT_RELOAD = 123
    }

    /**
     * Stories passed in the intent under "axistalk_list"; when this is null or empty, the stories
     * are fetched instead.
     */
    private var listExtras: ArrayList<AxisTalkStoryModel>? = null
    private var axisTalkStoryAdapter: AxisTalkStoryAdapter? = null
    /**
     * Stays null unless the intent gave a non-zero position; it is handed to the progress bar's
     * `bind` and used for the first scroll.
     */
    private var startPosition: Int? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Last page index both listeners agree on. An idle scroll event compares its position with
     * this to step the bar, so every programmatic scroll must update it or the bar would step a
     * second time.
     */
    private var previousPosition: Int = 0
    private var resultCode = Activity.RESULT_OK
    private val binding by lazy { AxisTalkStoryBinding.inflate(layoutInflater) }
    override fun getContext(): Context = this

    private val axisTalkViewModel by viewModels<AxisTalkViewModel> { viewModelFactory }

    /**
     * Scrolls to the start page and records it as current, so the first idle event there is not
     * read as a forward move; for example, start 3 sets `previousPosition` to 3, and idle at 3
     * causes no step.
     */
    private fun setStartPosition() {
        startPosition?.let { position ->
            if (startPosition != 0) {
                binding.storyRv.layoutManager?.scrollToPosition(position)
                previousPosition = position
            }
        }
    }

    /**
     * Used only for close tracking, so it reports the first story of the list rather than the one
     * on screen.
     */
    private fun getFirstIndexAxisTalkStory(): AxisTalkStoryModel? {
        val hasListExtras = !listExtras.orEmpty().isEmpty()
        return if (hasListExtras) {
            listExtras?.firstOrNull()
        } else {
            val items = axisTalkViewModel.getAxisTalkStoryData()?.stories.orEmpty()
            items.firstOrNull()
        }
    }

    /**
     * Tracking runs before `dispatchBackPressed`, which invokes the handler from
     * `initOnBackPressedHandler` and finishes the activity.
     */
    private fun handleCloseStory() {
        trackCloseStory(getFirstIndexAxisTalkStory())
        dispatchBackPressed()
    }

    /**
     * Pausing the timer first stops further progress callbacks from scrolling or dispatching back
     * again while finishing.
     */
    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            binding.timerProgressBar.pause()
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Intent-supplied stories are shown directly with no fetch; otherwise the fetch result arrives
     * later through `setupObserver`.
     */
    private fun loadAxisTalkStory() {
        if (listExtras.isNullOrEmpty()) {
            axisTalkViewModel.getAxisTalkStories(PARAM_CATALOGUE_STORY)
        } else listExtras?.let { items ->
            populateData(items)
        }
    }

    /**
     * Requires a non-empty list, because `first()` throws on empty; both callers check this. The
     * first story's duration is multiplied by 1000 and used for every segment, so 5 becomes 5000
     * for each. `setupStoryListener` must run after `setupListStoryView`, which creates the
     * adapter it configures.
     */
    private fun populateData(items: List<AxisTalkStoryModel>) {
        val duration = items.first().duration * 1000L
        setupProgressBarView(items.size, duration)
        setupListStoryView(items)
        setupStoryListener()
    }

    /**
     * A null or blank message falls back to a fixed text, and the retry button is enabled.
     */
    private fun setErrorState(error: ApiError?) {
        AxisTalkAnalytics.setErrorTracker(error)
        showDialogLoading(false)
        val errorMessage =
            error?.message.orEmpty().ifBlank { "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!" }
        showErrorView(message = errorMessage, enableButton = true)
    }

    /**
     * A fetched list leaves `listExtras` empty (size 0), so only a single intent-supplied story
     * sets the reload result.
     */
    private fun setReloadLauncher() {
        if ((listExtras.orEmpty().size) == 1) resultCode = RESULT_RELOAD
    }

    /**
     * A success with null or empty stories shows the empty-state message without a retry button.
     */
    private fun setSuccessUIState() {
        showDialogLoading(false)
        with(ViewVisibilityHelper) {
            binding.storyRv.visible()
            binding.errorViewCv.gone()
        }
        val items = axisTalkViewModel.getAxisTalkStoryData()?.stories

        when {
            !items.isNullOrEmpty() -> populateData(items)
            else -> showErrorView(
                message = getString(R.string.text_axis_talk_empty)
            )
        }
    }

    private fun setupClose() {
        binding.closeIb.apply {
            configure(
                iconResId = R.drawable.emoticon_close,
                iconColor = R.color.nuetral_00,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_TRANSPARENT
            )
            setOnClickListener { handleCloseStory() }
        }
    }

    private fun setupExtras() {
        // A missing extra and an explicit 0 both read as 0 here, so either one leaves
        // `startPosition` null.
        if (intent.getIntExtra(EXTRA_POSITION, 0) != 0) {
            startPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        }

        // `listExtras` is only replaced when the extra is present.
        intent.getParcelableArrayListExtra<AxisTalkStoryModel>("axistalk_list")
            ?.let { listExtras = it }
    }

    /**
     * Builds a new layout manager and adapter on each call.
     */
    private fun setupListStoryView(items: List<AxisTalkStoryModel>) {
        binding.storyRv.apply {
            layoutManager =
                LinearLayoutManager(this@AxisTalkStoryActivity, RecyclerView.HORIZONTAL, false)
            axisTalkStoryAdapter = AxisTalkStoryAdapter(this@AxisTalkStoryActivity, items)
            adapter = axisTalkStoryAdapter

            // `PagerSnapHelper.attachToRecyclerView` throws if an `OnFlingListener` is already
            // set, so the snap helper is attached only once even if this runs again after a retry.
            if (onFlingListener == null) PagerSnapHelper().attachToRecyclerView(this)
            setStartPosition()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reacting only on idle makes a whole swipe count as one step; for example,
                    // previous 2 and idle at 3 calls `goNext`, while idle at 2 does nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                        if (position > previousPosition) binding.timerProgressBar.goNext()
                        else if (position < previousPosition) binding.timerProgressBar.goBack()
                        previousPosition = position
                    }
                }
            })
        }
    }

    /**
     * An unauthorized error goes to `Utils.handleUnauthorized` instead of the error view, and any
     * unlisted state just hides the loading dialog.
     */
    private fun setupObserver() {
        axisTalkViewModel.apply {
            getAxisTalkStoryUIState().observe(this@AxisTalkStoryActivity) { uiState ->
                when {
                    uiState == UIState.LOADING -> showDialogLoading(true)
                    uiState == UIState.SUCCESS -> setSuccessUIState()
                    uiState == UIState.ERROR -> {
                        val error = getAxisTalkStoryErrorResponse()
                        if (error?.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            showDialogLoading(false)
                            Utils.handleUnauthorized(this@AxisTalkStoryActivity, HttpURLConnection.HTTP_UNAUTHORIZED)
                        } else {
                            setErrorState(error)
                        }
                    }

                    else -> showDialogLoading(false)
                }
            }
        }
    }

    private fun setupProgressBarView(size: Int, duration: Long) {
        binding.timerProgressBar.apply {
            // `startPosition` may be null here, in which case the bar receives null.
            bind(size, duration, startPosition)

            // `item` is the page index the bar moved to. The scroll is skipped while the list is
            // computing layout or animating, and `previousPosition` is set so the scroll listener
            // sees no change and does not step the bar again.
            setOnUpdateProgress { item ->
                try {
                    if (!binding.storyRv.isComputingLayout && !binding.storyRv.isAnimating) {
                        binding.storyRv.layoutManager?.scrollToPosition(item)
                        previousPosition = item
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // When the last segment ends, the screen closes the same way a back press does,
            // returning `resultCode`.
            setOnFinishProgress {
                dispatchBackPressed()
            }
        }
    }

    /**
     * The adapter's next and back callbacks step the progress bar rather than the list, so the
     * bar's update callback performs the actual scroll.
     */
    private fun setupStoryListener() {
        axisTalkStoryAdapter?.apply {

            setOnReactListener { id, title, theming, interest, react ->
                updateStoryListener(
                    id = id,
                    title = title,
                    theming = theming,
                    interest = interest,
                    reactEnumKey = react
                )
            }

            setOnNextListener {
                binding.timerProgressBar.goNext()
            }

            setOnBackListener {
                binding.timerProgressBar.goBack()
            }

            // The close button is hidden while paused and shown again on resume.
            setOnPauseListener {
                binding.timerProgressBar.pause()
                with(ViewVisibilityHelper) { binding.closeIb.invisible() }
            }

            setOnResumeListener {
                binding.timerProgressBar.resume()
                with(ViewVisibilityHelper) { binding.closeIb.visible() }
            }

            setOnShareListener { id, title, theming, interest, backgroundUrl, logo, username ->
                shareAxisTalk(id, title, theming, interest, backgroundUrl, logo, username)
            }

            // Each item change reports that story as viewed through the view model.
            setOnChangeItemListener { id -> updateAxisTalkViewed(id) }
        }
    }

    private fun shareAxisTalk(
        id: String,
        title: String,
        theming: String,
        interest: String,
        backgroundUrl: String,
        logo: String,
        username: String
    ) {
        // False only when exactly one story came from the intent; a fetched list counts as a
        // story.
        val isStory = (listExtras.orEmpty().size) != 1
        // The same share event goes both to the view model's `sendAnalytics` and to the local
        // `AxisTalkAnalytics` tracker.
        axisTalkViewModel.sendAnalytics(
            AxisTalkAnalytics.getShareContentRequest(
                contentId = id,
                contentTitle = title,
                storyPosition = "Axis Story",
                tagsTheming = theming,
                tagsInterest = interest
            )
        )

        AxisTalkAnalytics.trackShareContent(
            contentId = id,
            contentTitle = title,
            storyPosition = "Axis Story",
            tagsTheming = theming,
            tagsInterest = interest
        )

        startActivity(Intent(this, AxisTalkShareActivity::class.java).apply {
            putExtra("extras_content", title)
            putExtra("extras_background_url", backgroundUrl)
            putExtra("extras_username", username)
            putExtra("extras_logo", logo)
            putExtra("extras_is_story", isStory)
        })
    }

    /**
     * Hides the list and shows the error card. The retry button appears only when `enableButton`
     * is true, and it refetches so that the result again flows through the observer.
     */
    private fun showErrorView(message: String, enableButton: Boolean = false) {
        showDialogLoading(false)

        with(ViewVisibilityHelper) {
            binding.apply {
                storyRv.gone()
                errorViewCv.apply {
                    visible()
                    setErrorImage(R.drawable.illust_404)
                    setErrorTitle(getString(R.string.title_error_global))
                    setErrorMessage(message)

                    if (enableButton) {
                        setButton(getString(R.string.action_error_connection)) {
                            axisTalkViewModel.getAxisTalkStories(PARAM_CATALOGUE_STORY)
                        }
                    }
                }
            }
        }

    }

    /**
     * Only like and dislike have a first-time flag. The flag is cleared right after the toast, so
     * each toast appears once per install of those prefs.
     */
    private fun showInteractionToastIfFirstTime(state: AxisTalkEnum) {
        val isFirstTime = when (state) {
            AxisTalkEnum.STATE_LIKE -> {
                prefs.isFirstTimeLikedStory()
            }

            AxisTalkEnum.STATE_DISLIKE -> {
                prefs.isFirstTimeDislikedStory()
            }

            else -> false
        }

        if (isFirstTime) {
            showToastFullDialog(state.toastText)
            updatePrefsInteraction(state)
        }
    }

    private fun showToastFullDialog(message: String) {
        TextToastFullDialog().apply {
            setContent(message)
            show(
                supportFragmentManager,
                TextToastFullDialog::class.java.simpleName
            )
        }
    }

    /**
     * Nothing is sent for a null item. `isLiked` is true for any non-blank interaction, and null
     * tag lists become an empty string, while present ones are joined with the default separator.
     */
    private fun trackCloseStory(item: AxisTalkStoryModel?) {
        item?.let { stories ->
            axisTalkViewModel.sendAnalytics(
                AxisTalkAnalytics.getCloseContentRequest(
                    isLiked = stories.interaction.isNotBlank(),
                    contentTitle = stories.content,
                    theming = stories.tagsTheming?.joinToString() ?: "",
                    interest = stories.tagsInterest?.joinToString() ?: "",
                    storyPosition = "Axis Story"
                )
            )

            AxisTalkAnalytics.trackCloseContent(
                isLiked = stories.interaction.isNotBlank(),
                contentTitle = stories.content,
                tagsTheming = stories.tagsTheming?.joinToString() ?: "",
                tagsInterest = stories.tagsInterest?.joinToString() ?: "",
                storyPosition = "Axis Story"
            )
        }
    }

    /**
     * Sends the `STATE_VIEWED` state string as the interaction for the given story id.
     */
    private fun updateAxisTalkViewed(storyId: String) {
        axisTalkViewModel.updateAxisTalkInteraction(
            contentId = storyId,
            interaction = AxisTalkEnum.STATE_VIEWED.state
        )
    }

    private fun updatePrefsInteraction(state: AxisTalkEnum) {
        when (state) {
            AxisTalkEnum.STATE_LIKE -> prefs.setFirstTimeLikedStory(false)
            AxisTalkEnum.STATE_DISLIKE -> prefs.setFirstTimeDislikedStory(false)
            else -> {}
        }
    }

    /**
     * Maps the adapter's key to an `AxisTalkEnum`, then updates the interaction, shows the
     * first-time toast, sets the reload result and sends analytics, in that order.
     */
    private fun updateStoryListener(
        id: String,
        title: String,
        theming: String,
        interest: String,
        reactEnumKey: String
    ) {
        val reactEnum = getAxisTalkEnumByKey(reactEnumKey)
        axisTalkViewModel.updateAxisTalkInteraction(
            contentId = id,
            interaction = reactEnum.state,
        )

        showInteractionToastIfFirstTime(reactEnum)
        setReloadLauncher()

        axisTalkViewModel.sendAnalytics(
            AxisTalkAnalytics.getReactContentRequest(
                contentId = id,
                position = reactEnum.react,
                contentTitle = title,
                storyPosition = "Axis Story",
                tagsTheming = theming,
                tagsInterest = interest
            )
        )

        AxisTalkAnalytics.trackReactContent(
            contentId = id,
            position = reactEnum.react,
            contentTitle = title,
            storyPosition = "Axis Story",
            tagsTheming = theming,
            tagsInterest = interest
        )
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    /**
     * Injection comes first because `prefs` and the factory behind `axisTalkViewModel` are used by
     * the later steps. The observer is registered before `loadAxisTalkStory` starts the fetch.
     */
    override fun initUI() {
        viewComponent?.inject(this)
        initOnBackPressedHandler()
        setupExtras()
        setupClose()
        setupObserver()
        loadAxisTalkStory()
    }

    override fun initListener() {
        //No-Impl
    }

    override fun onClick(v: View?) {
        //No-Impl
    }
}
