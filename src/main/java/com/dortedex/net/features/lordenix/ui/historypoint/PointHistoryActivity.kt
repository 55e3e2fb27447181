/*
 * Shows a screen of point history: a header and compact toolbar with the total, a paged list, and
 * empty, error or loading views. initUI builds the preferences helper and view model, registers
 * observers, starts the history fetch, binds paged data to the list and wires pull-to-refresh. The
 * pointHistoryState observer picks the view for each state, and setState switches the loading, app
 * bar, refresh and error containers together. binding stays null until onCreateStuff inflates it,
 * and every view access goes through binding?.run, so view calls made before that do nothing.
 */
package com.dortedex.net.features.lordenix.ui.historypoint

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.extensions.ValueConverter.orZero
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import decoration.WindowDecorationHelper
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.math.abs
import com.dortedex.net.databinding.PointHistoryBinding
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import app.history.model.PointHistoryModel as PointHistoryData
import analytics.lordenix.LordenixTracker as LordenixAnalytics

class PointHistoryActivity : BaseActivity() {

    private var binding: PointHistoryBinding? = null

    @Inject lateinit var prefs : SharedPreferencesHelper
    @Inject lateinit var viewModel : LordenixViewModel

    override fun getContext(): Context {
        return this
    }

    override fun initUI() {
        // Both injected fields are reassigned here, so every observer below attaches to this view
        // model built from application.
        prefs = SharedPreferencesHelper(this)
        viewModel = LordenixViewModel(application)
        registerObserver()
        loadDataHistory()
        loadPagination()
        refreshHistory()

    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }

    override fun onCreateStuff() {
        binding = PointHistoryBinding.inflate(layoutInflater)
        this.setContentView(binding?.root)
        setToolbar()
        WindowDecorationHelper.setup(this)
    }

    private fun intentToInfo(){
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("faq", WebviewModel(viewModel.lordenixPointInfo))
        startActivity(intent)
    }

    private fun loadDataHistory(){
        viewModel.fetchPointHistory()
    }

    private fun loadPagination(){
        // historyPointPage is nullable; when it is null no paged data is ever bound to the list.
        viewModel.historyPointPage?.observe(this) { pagingData ->

            binding?.run {
                pointHistoryCv?.run{
                    show()
                    setSuccessView(this@PointHistoryActivity.lifecycle, pagingData)
                }
            }

        }
    }

    companion object{
        private const val DEFAULT_COIN = "0 COIN"
    }

    private fun processSuccessView(pointHistory: PointHistoryData) {
        binding?.run {
            // Example: totalPoint 0 or below gives "0 COIN", while 150 uses formatted.totalPoint
            // as text.
            val totalCoin = if (pointHistory.totalPoint > 0) pointHistory.formatted.totalPoint else DEFAULT_COIN
            pointHistoryHeaderCl.run {
                show()
                bind(totalCoin, { intentToInfo() })
            }
            // The compact toolbar gets the same total and info action, and its third callback
            // closes the activity.
            pointHistoryToolbar.bind(totalCoin, { intentToInfo() }, { this@PointHistoryActivity.finish() })
            // An empty history list swaps the list for the empty view.
            if (pointHistory.historyPoints.isNotEmpty()){
                emptyViewCV.hide()
            } else setEmptyView()
        }

    }


    private fun refreshHistory() {
        binding?.run{
            pointHistoryRefresh.setOnRefreshListener {
                loadDataHistory()
                // The summary fetch and the paged list both reload, so header and list refresh
                // together.
                pointHistoryCv.retryPagination()
            }
        }
    }


    private fun registerObserver(){
        viewModel.run{
            pointHistoryState.observe(this@PointHistoryActivity) {
                // SUCCESS renders data, ERROR with code 401 hands off to Utils.handleUnauthorized,
                // any other ERROR shows a retryable error view, and every other state shows
                // loading.
                if (it == UIState.SUCCESS) {
                    setState(it)
                    // Stops the pull-to-refresh spinner once data has arrived.
                    binding?.pointHistoryRefresh?.isRefreshing = false
                    pointHistory?.let { pointHistoryData -> processSuccessView(pointHistoryData) }
                }else if (it == UIState.ERROR && errorPointHistoryResponse?.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    setState(it)
                    Utils.handleUnauthorized(this@PointHistoryActivity, HttpURLConnection.HTTP_UNAUTHORIZED)
                } else if (it == UIState.ERROR){
                    setState(it)
                    // first of errorPointHistoryResponse is compared as the HTTP code and second
                    // is shown as the message, falling back to the generic error string when null;
                    // retry repeats the fetch.
                    setErrorView(errorPointHistoryResponse?.second ?: getString(R.string.msg_error_global)) { loadDataHistory() }
                }else {
                    setLoadingView()
                }
            }

            lordenixErrorTracker.observe(this@PointHistoryActivity) { err ->
                val path = err?.path ?: ""
                // Missing fields become an empty path, code zero and an empty message, so tracking
                // always gets non-null values.
                val errorCode = err?.code.orZero()
                val errorMessage = err?.message ?: ""
                LordenixAnalytics.trackLordenixApiError(path, errorCode, errorMessage)
            }
        }
    }

    private fun setEmptyView(){
        binding?.run{
            pointHistoryCv.hide()
            emptyViewCV.run{
                show()
                setErrorImage(R.drawable.ic_baseline_history_24)
                setErrorMessage(getString(R.string.lordenix_history_coin_empty))
                setErrorColors(R.color.colorBlack60)
            }
        }
    }

    /**
     * Hides the compact toolbar and header so only errorCv is left; the button does nothing when
     * retry is null.
     */
    private fun setErrorView(message : String? = null, retry: (() -> Unit)? = null) {
        binding?.run{
            pointHistoryToolbar.setLayoutVisibility(false)
            pointHistoryHeaderCl.hide()
            errorCv.run{
                setErrorImage(R.drawable.ic_error_general)
                setErrorTitle(getString(R.string.title_error_history_point))
                setErrorMessage(message ?: "")
                setButton(getString(R.string.cobalagi)) { retry?.invoke() }
            }
        }

    }


    private fun setLoadingView() {
        // LOADING shows only loadingCv and hides the app bar, refresh container and error view
        // before the shimmer starts.
        setState(UIState.LOADING)
        binding?.run {
            loadingCv?.startShimmer()
        }
    }

    private fun setState(state : UIState){
        binding?.run {
            loadingCv.visibility = if (state == UIState.LOADING) View.VISIBLE else View.GONE
            // The app bar is visible exactly when the loading view is not, including in the ERROR
            // state.
            appBarLayout.visibility =
                if (loadingCv.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            // The refresh container that holds the list is visible only in SUCCESS.
            pointHistoryRefresh.visibility = if (state == UIState.SUCCESS) View.VISIBLE else View.GONE
            errorCv.visibility = if (state == UIState.ERROR) View.VISIBLE else View.GONE
        }
    }

    private fun setToolbar(){
        binding?.run {
            this@PointHistoryActivity.setSupportActionBar(toolbar)
            this@PointHistoryActivity.title = ""
            collapsingToolbar.title = ""
            toolbar.menu.clear()
            // The compact toolbar is shown only once the app bar is fully collapsed
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                val i = abs(verticalOffset)
                val totalScroll = appBarLayout.totalScrollRange

                // Example: with totalScrollRange 300, an offset of -300 gives 300 and shows the
                // compact toolbar, while -299 hides it.
                val scrimVisible = i == totalScroll
                pointHistoryToolbar.setLayoutVisibility(scrimVisible)
            })
            // Sets the status bar to the dark purple color to match the collapsing app bar.
            window.statusBarColor = ContextCompat.getColor(this@PointHistoryActivity, R.color.colorLordenixPurpleDark)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loading shimmer when the activity is destroyed.
        binding?.loadingCv?.stopShimmer()
    }

}
