/*
 * Runs a prize-draw animation. It repeats the tier's catalogue items five times, asks the view
 * model for the game result with an encrypted JSON body, and appends the drawn prize at the end of
 * the strip. A timer then keeps smooth-scrolling a horizontal RecyclerView toward that end. When
 * the last item is fully visible while the list settles, it stops the timer and opens the result
 * screen with the prize list as JSON. prizeList is filled in onActivityCreated, extended in
 * handleGameResult and read by setupPrizeList; disposable is created by the timer and disposed by
 * the scroll listener or onDestroyView.
 */
package com.dortedex.net.ui.homePage.supersureprize.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.supersureprize.components.SupersureprizeApiService
import com.dortedex.net.ui.homePage.supersureprize.models.RewardCatalogueModel
import com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel
import com.google.gson.Gson
import utils.AppUtils
import helpers.FirebaseEvents
import java.net.HttpURLConnection
import javax.inject.Inject
import adapters.SuperSurprizePlayAdapter
import com.dortedex.net.ui.homePage.supersureprize.models.PrizeDataSource
import models.SuperSureprizeResponse
import models.UserPrize2
import com.dortedex.net.SuperSureprizeDirections
import com.dortedex.net.ui.homePage.supersureprize.fragments.SuperSureprizePlayFragmentArgs
import io.reactivex.Observable
import retrofit2.HttpException
import io.reactivex.disposables.Disposable
import com.dortedex.net.R.id as ViewIds
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView

class SuperSureprizePlayFragment : BaseFragment() {

    @Inject lateinit var prefs : SharedPreferencesHelper

    /**
     * Comes from the navigation arguments and stays 0 without them; it picks the catalogue items
     * and goes to the adapter, while the request body uses prefs.getUserTier() instead.
     */
    private var tier = 0
    /**
     * Holds the auto-scroll timer subscription; a null or disposed value lets scheduleAutoScroll
     * start a new one.
     */
    private var disposable: Disposable? = null

    /**
     * Five copies of the tier's items followed by the drawn prize, so the drawn prize is always
     * the last index.
     */
    private var prizeList = mutableListOf<RewardCatalogueModel>()
    private var dataLevelItems: List<RewardCatalogueModel> = mutableListOf()

    @Inject lateinit var viewModel: SupersureprizeViewModel
    @Inject lateinit var supersureprizeService: SupersureprizeApiService
    private val helpers = AxisnetHelpers()

    /**
     * An enabled callback with an empty body consumes back presses for as long as it is
     * registered.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    private fun trackScreenTime(activity: Activity, context: Context) {
        // Whole seconds since the stored play-game timestamp, truncated; the same value goes to
        // both events.
        val screenTime = (System.currentTimeMillis() - prefs.getPlayGameTimestamp()) / 1000
        firebaseHelper.sendUserScreenTimeEvent(
            requireActivity(),
            CryptoTool.decrypt(AppUtils.prepareCipherText(prefs.getEncryptedUserId() ?: "")) ?: "",
            ConstaPageView.getAxisNetScreenName(),
            ConstaPageView.getLinkReffearnCommision(),
            ConstaPageView.getPointPage(),
            screenTime.toString()
        )

        firebaseHelper.sendScreenTimeEvent(
            ConstaPageView.getAxisNetScreenName(),
            ConstaPageView.getLinkReffearnCommision(),
            ConstaPageView.getPointPage(),
            screenTime.toString(),
            activity,
            context
        )
    }

    override fun setContentView(): Int {
        return R.layout.fragment_supersureprize_play
    }

    override fun initUI() {}

    override fun initListener() {}

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())

        val callback = BackPressCallback()
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val args = arguments?.let { SuperSureprizePlayFragmentArgs.fromBundle(it) }
        if (args != null) {
            tier = args.tier
        }

        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            statusBarColor = Color.TRANSPARENT
        }

        supersureprizeService = SupersureprizeApiService()
        viewModel = SupersureprizeViewModel(requireActivity().application)

        // Repeat the level items so the strip can spin before landing on the drawn prize
        dataLevelItems = PrizeDataSource.getDataLevelItem(tier, resources)
        // With 4 level items the strip holds 20 entries here and 21 after the prize is appended.
        for (i in 1..5) {
            prizeList.addAll(dataLevelItems)
        }

        // Observers are attached before the request is fired, and through viewLifecycleOwner, so
        // updates stop once the view is gone.
        viewModel.gameResultResponse.observe(viewLifecycleOwner, gameResultObserver)
        viewModel.loadingGameResult.observe(viewLifecycleOwner, loadingObserver)
        viewModel.throwableGameResult.observe(viewLifecycleOwner, errorObserver)

        val requestJson = "{\"lang\":\"IND\",\"tier\":\"${prefs.getUserTier()}\",\"type\":\"POST_PAID\"}"
        val encryptedRequest = CryptoTool.encrypt(requestJson, helpers.getSaltKey())
        // The !! throws if encrypt returns null, before any request is made.
        viewModel.getGameResult(requireActivity(), encryptedRequest!!)

        trackScreenTime(requireActivity(), requireContext())
    }

    private val loadingObserver = Observer<Boolean>{ isLoading ->
        showLoading(isLoading)
    }

    private val errorObserver = Observer<Throwable> { error ->
        handleError(error)
    }

    private val gameResultObserver = Observer<SuperSureprizeResponse> { responseGameResult ->
        handleGameResult(responseGameResult)
    }

    private fun showLoading(isLoading: Boolean) {
        // Only true changes the views, hiding the strip and showing the loading animation;
        // handleGameResult reveals the strip again.
        if (isLoading) {
            requireView().findViewById<View>(ViewIds.fl_supersureprize_play_fade_screen).visibility = View.GONE
            requireView().findViewById<View>(ViewIds.fl_supersureprize_play_viewpager_layout).visibility = View.GONE
            requireView().findViewById<GifImageView>(ViewIds.giv_supersureprize_play_loading_view).visibility = View.VISIBLE
        }
    }

    private fun handleError(error: Throwable) {
        // The cast, a missing error body, or a non-JSON body all throw here, so such errors only
        // print a trace and navigate up, with no message or analytics event.
        try {
            val httpException = error as HttpException
            val responseBody =
                httpException.response()?.errorBody()
            val jObjError = JSONObject(responseBody!!.string())

            // Both branches show the same dialog text, read from the error JSON under the key held
            // in R.string.error_message, then navigate up.
            if (httpException.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                AppUtils.showMessage(
                    requireContext(),
                    getString(R.string.oops),
                    jObjError.getString(requireActivity().getString(R.string.error_message)),
                    resources.getResourceEntryName(R.drawable.emoji_sad)
                )
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
            } else {
                AppUtils.showMessage(
                    requireContext(),
                    getString(R.string.oops),
                    jObjError.getString(requireActivity().getString(R.string.error_message)),
                    resources.getResourceEntryName(R.drawable.emoji_sad)
                )
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
            }

            // Analytics events are sent after navigateUp has been requested, with the HTTP code
            // passed in two arguments and also prefixed to the combined "code|message" label.
            firebaseHelper.sendApiErrorEvent(supersureprizeService.superSureprizeGameResult(), jObjError.getString(requireActivity().getString(R.string.error_message)),
                httpException.code(), httpException.code())
            firebaseHelper.sendErrorEvent(
                FirebaseEvents.getEventCategory(),
                requireActivity(),
                FirebaseEvents.getEventAction(),
                requireActivity().getString(R.string.error),
                jObjError.getString(requireActivity().getString(R.string.error_message)),
                httpException.code().toString() + "|" + jObjError.getString(requireActivity().getString(R.string.error_message))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
        }
    }

    private fun handleGameResult(responseGameResult: SuperSureprizeResponse?) {
        // A null response throws at !!; an unsuccessful transaction just navigates back.
        if (responseGameResult!!.transactionSucess) {
            requireView().findViewById<View>(ViewIds.fl_supersureprize_play_fade_screen).visibility = View.VISIBLE
            requireView().findViewById<View>(ViewIds.fl_supersureprize_play_viewpager_layout).visibility = View.VISIBLE
            requireView().findViewById<GifImageView>(ViewIds.giv_supersureprize_play_loading_view).visibility = View.GONE

            // Only the first prize is shown on the strip; its image URL has helpers.urlDrawable
            // replaced by helpers.driveBaseUrl, and an empty list throws here.
            val prize = responseGameResult.userPrizeList[0]!!.prizeImageUrl.replace(
                helpers.urlDrawable,
                helpers.driveBaseUrl
            )

            // A non-numeric prizeTier becomes 0; appending last makes this entry the position
            // ScrollSelectListener watches.
            prizeList.add(
                RewardCatalogueModel(
                    prize,
                    responseGameResult.userPrizeList[0]!!.prizeTier.toIntOrNull() ?: 0,
                    responseGameResult.userPrizeList[0]!!.prizeName,
                    responseGameResult.userPrizeList[0]!!.prizeDescription,
                    "",
                    responseGameResult.userPrizeList[0]!!.prizeCategory
                )
            )

            // The full prize list is kept for the result screen, although only the first entry is
            // drawn on the strip.
            setupPrizeList(responseGameResult.userPrizeList)

        } else {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
        }
    }

    // Once the strip settles on the drawn prize, stop the auto-scroll and open the result
    private class ScrollSelectListener(
        private val size: Int,
        private val fragment: SuperSureprizePlayFragment,
        private val list: List<UserPrize2?>
    ): RecyclerView.OnScrollListener() {
        /**
         * Acts only on the change to SETTLING; the holder for the last position is null until that
         * item is laid out, so earlier settles are ignored.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                val view: View? = recyclerView.findViewHolderForAdapterPosition(size - 1)?.itemView

                if (view != null) {
                    // With both flags true the check needs the last item to be fully inside the
                    // layout bounds.
                    val pointIsOnView = fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_supersureprize_play_result_item_layout)
                        .layoutManager!!.isViewPartiallyVisible(view, true, true)
                    if (pointIsOnView) {
                        // Disposing stops further scroll ticks; navigation is posted so it runs
                        // after this scroll callback returns, and is skipped if the view is
                        // already gone.
                        fragment.disposable?.dispose()

                        val listToJson = Gson().toJson(list)

                        fragment.view?.post {
                            navigateToResult(listToJson, fragment)
                        }
                    }
                }
            }
        }
    }

    private fun setupPrizeList(userPrizeList: List<UserPrize2?>) {
        val categoriesAdapter = SuperSurprizePlayAdapter(prizeList, prizeList.size, tier, requireActivity())
        val categoriesRv = requireView().findViewById<RecyclerView>(ViewIds.rv_supersureprize_play_result_item_layout)
        categoriesRv.adapter = categoriesAdapter

        // The snap helper aligns the nearest item after each scroll settles.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(categoriesRv)

        categoriesRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // With one prize or fewer (by the adapter's count) no listener or timer is added, so the
        // strip stays still and never navigates.
        if (categoriesAdapter.getPrizeCount() > 1) {
            categoriesRv.addOnScrollListener(
                ScrollSelectListener(
                    prizeList.size,
                    this@SuperSureprizePlayFragment,
                    userPrizeList
                )
            )

            // Ticks every 80 ms; prizeList.size is passed as the scroll target position.
            scheduleAutoScroll(categoriesAdapter.getPrizeCount(), prizeList.size, 80)
        }
    }

    private fun scheduleAutoScroll(sizeList: Int, dataLevelSize: Int, duration: Int) {
        try {

            // The guard keeps a second timer from starting while one is active.
            if (disposable == null || disposable!!.isDisposed) {
                // Ticks arrive off the main thread and are moved onto it for the view calls. The
                // modulo value is ignored: each tick repeats the same smoothScrollToPosition and
                // posts the adapter's prize for that position to selectedPrize.
                disposable = Observable.interval(duration.toLong(), TimeUnit.MILLISECONDS)
                    .map { timer: Long -> timer % sizeList }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { integer: Long? ->
                        requireView().findViewById<RecyclerView>(ViewIds.rv_supersureprize_play_result_item_layout)
                            .smoothScrollToPosition(dataLevelSize)

                        viewModel.selectedPrize.postValue(
                            (requireView().findViewById<RecyclerView>(ViewIds.rv_supersureprize_play_result_item_layout)
                                .adapter as SuperSurprizePlayAdapter)
                                .getPrize(dataLevelSize)
                        )
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {}

    override fun onPause() {
        super.onPause()

        prefs.saveTimestamp(AxisnetTag.RafflePlayGame.value, System.currentTimeMillis())
    }

    override fun onDestroyView() {
        // Disposing before super stops ticks that would call requireView after the view is
        // destroyed.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Lives in the companion so the static ScrollSelectListener can call it; the prize list
         * goes to the result destination as a JSON string argument.
         */
        private fun navigateToResult(listToJson: String, fragment: SuperSureprizePlayFragment) {
            val action = SuperSureprizeDirections.actionToResultFragment()
            action.setUserPrizeList(listToJson)
            fragment.navigate(action)
        }
    }
}
