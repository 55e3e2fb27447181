/*
 * Shows the AxisTalk leaderboard and lets the user open, react to or share its stories. render
 * injects dependencies, builds the view and subscribes to two view-model UI states, and the
 * leaderboard request is made inside setObserver. A successful load fills the header once and
 * rebuilds the list. An error leads to login on 401, to a retry card when the mapped code is
 * NO_RESPONSE_CODE, or to a back card otherwise. Each adapter callback sends an analytics request
 * through the view model and tracks the event locally before it acts. A successful react, or
 * RESULT_RELOAD from the story screen, fetches the leaderboard again.
 */
package com.dortedex.net.features.axistalk.activity

import analytics.AxisTalkAnalytics
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.axistalk.adapter.AxisTalkLeaderboardAdapter
import com.dortedex.net.features.axistalk.enum_.getAxisTalkEnumByKey
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.moengage.core.internal.utils.CoreUtils
import com.dortedex.net.databinding.AxisTalkLeaderboardBinding
import decoration.WindowDecorationHelper
import network.ApiError
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.features.axistalk.models.AxisTalkLeaderboardData
import viewutils.ViewVisibilityHelper

class AxisTalkLeaderboardActivity : CoreActivity(), NestedScrollView.OnScrollChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Slot read by the single launcher callback. openAxisTalkStory replaces it on each call, and
     * while it is null any returned result is ignored.
     */
    private var onResult: ((androidx.activity.result.ActivityResult?) -> Unit)? = null
    /**
     * Lets setHeaderUI fill the header only on the first successful load, so reloads after a react
     * or a story return leave the header unchanged.
     */
    private var isHeaderLoaded: Boolean = false

    /**
     * The delegate resolves lazily, so nothing may touch the view model before render injects
     * viewModelFactory, or the lateinit access fails.
     */
    private val axisTalkViewModel: AxisTalkViewModel by viewModels { viewModelFactory }


    /**
     * Inflated on first access, which happens in initView through setContentView.
     */
    private val binding: AxisTalkLeaderboardBinding by lazy {
        AxisTalkLeaderboardBinding.inflate(layoutInflater)
    }

    /**
     * Registered when the activity is constructed, because the Activity Result API requires
     * registration before the activity starts. Results go to whatever onResult holds at that
     * moment.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }

    /**
     * Injection has to come first because setObserver reaches the view model through the injected
     * factory.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        viewComponent.inject(this@AxisTalkLeaderboardActivity)
        initView()
        setObserver()
    }

    private fun initView() {
        setContentView(binding.root)
        setWindowDecoration()
        setToolbar()
        setListener()
        setScrollBehaviour()
    }

    private fun openAxisTalkStory(
        dataAxisTalk: ArrayList<AxisTalkStoryModel>
    ) {
        // The Intent argument, including the also block, is evaluated before launch runs, so
        // onResult is already set when the story screen can return.
        launcher.launch(
            Intent(this, AxisTalkStoryActivity::class.java).apply {
                putParcelableArrayListExtra(
                    "axistalk_list",
                    dataAxisTalk
                )
            }.also {
                // RESULT_RELOAD from the story screen triggers a leaderboard reload
                onResult = { result ->
                    if (result?.resultCode == AxisTalkStoryActivity.RESULT_RELOAD) {
                        axisTalkViewModel.getAxisTalkLeaderboard()
                    }
                }
            }
        )
    }

    /**
     * Analytics use only the first story. An empty list would throw from first(), but the adapter
     * callback always passes a single-element list.
     */
    private fun openDetailStory(
        dataAxisTalk: ArrayList<AxisTalkStoryModel>
    ) {
        val data = dataAxisTalk.first()
        // joinToString uses ", " as its separator, so ["a","b"] becomes "a, b". A null list gives
        // an empty string.
        val tagTheme = data.tagsTheming?.joinToString() ?: ""
        val tagInterest = data.tagsInterest?.joinToString() ?: ""
        val openStoryRequest = AxisTalkAnalytics.getOpenAxisTalkStoryRequest(
            source = "Leaderboard",
            id = data.id,
            desc = data.content,
            tagTheme = tagTheme,
            tagInterest = tagInterest
        )
        // The same event goes to the backend through the view model and to the local tracker.
        axisTalkViewModel.sendAnalytics(openStoryRequest)
        AxisTalkAnalytics.trackOpenAxisTalkStory(
            source = "Leaderboard",
            id = data.id,
            desc = data.content,
            tagTheme = tagTheme,
            tagInterest = tagInterest
        )

        openAxisTalkStory(dataAxisTalk)
    }

    private fun openTnC() {
        // The terms screen is chosen by the "tnc" extra value "axis_talk_submission". The
        // toolbar's right icon and the tnc text both open it.
        startActivity(
            Intent(this, LanvaTecActivity::class.java)
                .putExtra("tnc", "axis_talk_submission")
        )
    }

    private fun populateData(dataLeaderboard: AxisTalkLeaderboardData) {
        // The header guard makes this call a no-op on reloads, while the list is rebuilt every
        // time.
        setHeaderUI(dataLeaderboard)
        setListLeaderboardUI(dataLeaderboard.contents)
    }

    private fun setErrorState(errorResponse: ApiError?) {
        AxisTalkAnalytics.setErrorTracker(errorResponse)
        showDialogLoading(false)
        // A null error or a null message gives an empty message on the error card.
        val errorMessage = errorResponse?.message.orEmpty()

        // Only NO_RESPONSE_CODE offers a retry that re-requests the leaderboard. Every other
        // mapped code offers a back action.
        when (PriceFormatter.mapErrorCode(errorResponse?.code)) {
            BaseUseCase.NO_RESPONSE_CODE -> {
                setUpErrorUI(
                    errorMessage,
                    getString(R.string.cobalagi)
                ) {
                    axisTalkViewModel.getAxisTalkLeaderboard()
                }
            }
            else -> {
                setUpErrorUI(
                    errorMessage,
                    getString(R.string.kembali)
                ) {
                    dispatchBackPressed()
                }
            }
        }
    }

    private fun setHeaderUI(dataLeaderboard: AxisTalkLeaderboardData) {
        if (isHeaderLoaded) return

        val customImage = dataLeaderboard.leaderboardImage
        // isBlank also treats whitespace-only URLs as missing. So either the custom image alone is
        // shown, or the text header with its avatar is shown.
        binding.headerMainLayout.isVisible = customImage.isBlank()
        binding.headerIv.isVisible = customImage.isNotBlank()
        if (customImage.isNotBlank()) {
            Glide.with(binding.root)
                .load(dataLeaderboard.leaderboardImage)
                .into(binding.headerIv)
        } else {
            binding.tvSubtitleLeaderboard.text = dataLeaderboard.title
            binding.tvDescLeaderboard.text = dataLeaderboard.description

            // If the avatar fails to load, the placeholder drawable is shown instead.
            Glide.with(binding.root)
                .load(dataLeaderboard.image)
                .error(R.drawable.shape_twitter_avatar)
                .into(binding.ivAvatarUserLeaderboard)
        }

        isHeaderLoaded = true
    }

    private fun setListLeaderboardUI(dataLeaderboard: List<AxisTalkStoryModel>) {
        // Each success installs a new LayoutManager and adapter holding the latest contents, with
        // fresh listeners.
        with(binding.leaderboardRv) {
            ViewVisibilityHelper.show(this)
            layoutManager = LinearLayoutManager(context)
            adapter = AxisTalkLeaderboardAdapter(context, dataLeaderboard).also {
                it.setOnDetailListener { detailStory ->
                    openDetailStory(arrayListOf(detailStory))
                }
                it.setOnReactListener { id, desc, tagTheme, tagInterest, react ->
                    updateStoryListener(id, desc, tagTheme, tagInterest, react)
                }
                it.setOnShareListener { shareStory ->
                    shareAxisTalk(shareStory)
                }
            }
        }
        // Hides the error card so that a successful retry reverses setUpErrorUI.
        ViewVisibilityHelper.gone(binding.errorCv)
    }

    private fun setListener() {
        binding.backButton.setOnClickListener {
            dispatchBackPressed()
        }

        binding.tncTextview.setOnClickListener {
            openTnC()
        }
    }

    private fun setObserver() {
        // Registered before the first fetch, so this observer receives that request's LOADING and
        // later states.
        axisTalkViewModel.axisTalkLeaderboardUIState.observe(this) {
            when (it) {
                UIState.SUCCESS -> {
                    showDialogLoading(false)
                    val data = axisTalkViewModel.axisTalkLeaderboardData
                    if (data != null) {
                        populateData(data)
                    }
                }
                UIState.LOADING -> {
                    showDialogLoading(true)
                }
                UIState.ERROR -> {
                    // A 401 skips the error card and sends the user to login after the loading
                    // dialog is hidden.
                    when(axisTalkViewModel.axisTalkLeaderboardErrorResponse?.code) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            showDialogLoading(false)
                            Utils.moveToLogin(this)
                        }
                        else -> setErrorState(axisTalkViewModel.axisTalkLeaderboardErrorResponse)
                    }
                }
                else -> {
                    // Any other state only hides the loading dialog.
                    showDialogLoading(false)
                }
            }
        }
        axisTalkViewModel.getAxisTalkLeaderboard()

        axisTalkViewModel.axisTalkReactUIState.observe(this){
            when(it){
                UIState.LOADING -> {
                    showDialogLoading(true)
                }
                UIState.SUCCESS -> {
                    // The loading dialog stays open here. The leaderboard reload that follows
                    // drives it through the first observer and closes it on SUCCESS.
                    axisTalkViewModel.getAxisTalkLeaderboard()
                }

                UIState.ERROR -> {
                    // A failed react keeps the current list and reports the error only as a toast.
                    AxisTalkAnalytics.setErrorTracker(axisTalkViewModel.axisTalkReactErrorResponse)
                    showDialogLoading(false)
                    CoreUtils.showToast(this, axisTalkViewModel.axisTalkReactErrorResponse?.message.orEmpty())
                }

                else ->   {
                    showDialogLoading(false)
                }

            }
        }
    }

    private fun setScrollBehaviour() {
        // Forwards scroll events to this activity's onScrollChange and skips them when the view is
        // null.
        binding.nsvAxistalkLeaderboard.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (v != null) {
                    onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
                }
            }
        )
    }

    private fun setToolbar() {
        binding.customToolbar.apply {
            this.setLeftIcon {
                dispatchBackPressed()
            }
            this.setRightIcon {
                openTnC()
            }
        }
    }

    private fun setUpErrorUI(
        message: String,
        labelButton: String,
        act: (() -> Unit)? = null
    ) {
        // Shows the error card and hides the list, the reverse of setListLeaderboardUI. With no
        // act, the button does nothing.
        with(binding.errorCv) {
            ViewVisibilityHelper.show(this)
            setErrorImage(R.drawable.placeholder_ntbrh)
            setErrorTitle(getString(R.string.title_error_message_axistalk_leaderboard))
            setErrorMessage(message)
            setButton(labelButton) {
                act?.invoke()
            }
        }
        ViewVisibilityHelper.gone(binding.leaderboardRv)
    }

    private fun setWindowDecoration() {
        WindowDecorationHelper.setup(this)
    }

    private fun shareAxisTalk(
        detailStory: AxisTalkStoryModel
    ) {
        val tagTheme = detailStory.tagsTheming?.joinToString() ?: ""
        val tagInterest = detailStory.tagsInterest?.joinToString() ?: ""

        val shareContentRequest = AxisTalkAnalytics.getShareContentRequest(
            source = "Leaderboard",
            id = detailStory.id,
            desc = detailStory.content,
            tagTheme = tagTheme,
            tagInterest = tagInterest
        )

        axisTalkViewModel.sendAnalytics(shareContentRequest)
        AxisTalkAnalytics.trackShareContent(
            source = "Leaderboard",
            id = detailStory.id,
            desc = detailStory.content,
            tagTheme = tagTheme,
            tagInterest = tagInterest
        )
        startActivity(
            Intent(
                this,
                AxisTalkShareActivity::class.java
            ).apply {
                // Passes the story's visible fields to the share screen. extras_is_story is false
                // because the share comes from the leaderboard.
                putExtra("extras_content", detailStory.content)
                putExtra("extras_logo", detailStory.icon)
                putExtra("extras_background_url", detailStory.background)
                putExtra("extras_username", detailStory.name)
                putExtra("extras_is_story", false)
            }
        )
    }

    private fun updateStoryListener(
        id: String,
        desc: String,
        tagTheme: String,
        tagInterest: String,
        react: String
    ) {
        // The adapter's react key becomes an enum. Its state goes to the interaction update, and
        // its react value goes to both analytics calls.
        val reactEnum = react.getAxisTalkEnumByKey()
        // The interaction update is requested before analytics are sent.
        axisTalkViewModel.updateAxisTalkInteraction(id, reactEnum.state)
        val reactContentRequest = AxisTalkAnalytics.getReactContentRequest(
            source = "Leaderboard", id = id, desc = desc, tagTheme = tagTheme, tagInterest = tagInterest, react = reactEnum.react
        )
        axisTalkViewModel.sendAnalytics(reactContentRequest)
        AxisTalkAnalytics.trackReactContent(
            source = "Leaderboard",
            id = id,
            desc = desc,
            tagTheme = tagTheme,
            tagInterest = tagInterest,
            react = reactEnum.react
        )
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Scroll content layout appears once the vertical offset reaches 555
        binding.scrollContentLayout.isVisible = scrollY >= 555
    }
}
