/*
 * Shows one super sureprize history list (points, tickets or prizes), chosen by a flag string
 * passed in through newInstance. When the activity is created, the fragment builds its own view
 * model, observes its user info, loading and error LiveData, requests user info and logs a page
 * view; swipe-to-refresh repeats the request. When user info arrives, showUserInfo sorts the
 * chosen list newest first, sets the matching adapter and shows or hides the empty image and the
 * more-info link. Tapping that link opens a web view and logs a page view timed from fragment
 * creation.
 */
package com.dortedex.net.ui.homePage.supersureprize.fragments

import adapters.PointsAdapter
import adapters.PrizesAdapter
import adapters.TicketsAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.highlights.fragments.HighlightsWebview
import com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel
import java.net.HttpURLConnection
import javax.inject.Inject
import models.UserInfoResponse
import retrofit2.HttpException
import utils.AppUtils

class HistoryTabFragment: BaseFragment() {

    @Inject lateinit var viewModel: SupersureprizeViewModel
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Matched against string resources to choose the list; it stays empty when no flag argument is
     * given, which selects the prizes adapter.
     */
    private var flag: String = ""
    /**
     * Set when the fragment object is created, so both page-view logs measure seconds from
     * construction, not from when the view appears.
     */
    private var startTime = System.currentTimeMillis()

    companion object {
        // The flag goes into the arguments Bundle, which Android restores when it recreates the
        // fragment.
        fun newInstance(flag: String): Fragment {
            val args = Bundle()
            args.putString(Consta.FLAG, flag)
            val fragment = HistoryTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setContentView(): Int = R.layout.recycler_view_history

    override fun onActivityCreated() {

        // Both are created directly here, so this fragment gets a fresh view model each time this
        // method runs rather than one shared with the activity.
        prefs = SharedPreferencesHelper(requireContext())

        viewModel = SupersureprizeViewModel(requireActivity().application)

        arguments?.let {
            if (it.getString(Consta.FLAG) != null) {
                flag = it.getString(Consta.FLAG) ?: ""
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { reloadUserInfo() }

        // Bound to viewLifecycleOwner, so the observers are removed when the fragment's view is
        // destroyed.
        viewModel.userInfoResponse.observe(viewLifecycleOwner, userInfoObserver)
        viewModel.loadingGameInfo.observe(viewLifecycleOwner, loadingObserver)
        viewModel.throwableGameInfo.observe(viewLifecycleOwner, throwableObserver)

        // Initial request; its results reach the screen only through the observers registered
        // above.
        viewModel.getSuperSurepriseUserInfo(requireActivity())
        sendPageView(requireActivity(),requireContext())
    }

    override fun initUI() {

    }

    override fun onClick(view: View) {
        when (view) {
            // Compares by reference with the view found by ID; tvMoreInfo is the only view given
            // this listener.
            requireView().findViewById<TextView>(R.id.tvMoreInfo) -> {
                Intent(requireActivity().application, HighlightsWebview::class.java).apply {
                    putExtra(AxisnetTag.ExtraFrom.value, AxisnetTag.ExtraSureprize.value)
                    putExtra(AxisnetTag.Page.value, ConstaPageView.WEBVIEW_SUPERSUREPRIZE)
                    putExtra(AxisnetTag.Previous.value, ConstaPageView.HISTORY_SUPERSUREPRIZE)
                }.run { startActivity(this) }
                // Sets the analytics user ID to the encrypted, formatted msisdn, or "" when the
                // msisdn is missing or encryption returns null.
                firebaseHelper.setUserId(requireActivity(),
                    CryptoTool.encrypt(
                        AppUtils.formatMsisdn(
                            prefs.getMsisdn()
                                ?: ""
                        )
                    ) ?: "")


                // The elapsed time is whole seconds since creation; for example, 4,500 ms gives
                // "4".
                firebaseHelper.logPageView(ConstaPageView.HISTORY_SUPERSUREPRIZE, ConstaPageView.SUPERSUREPRIZE, ConstaPageView.WEBVIEW_SUPERSUREPRIZE,
                    ((System.currentTimeMillis() - startTime) / 1000).toString()
                    ,requireActivity(),requireContext())
            }
        }
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.tvMoreInfo).setOnClickListener(this)
    }

    private val userInfoObserver = Observer<UserInfoResponse> {
        showUserInfo(it)
    }

    private val loadingObserver = Observer<Boolean> {
        showLoadingDialog(it)
    }

    private val throwableObserver = Observer<Throwable> {
        handleError(it)
    }

    /**
     * Requires the host activity to be a BaseActivity, because the cast runs on every loading
     * change.
     */
    private fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            (activity as BaseActivity).showDialogLoading(true)
        } else {
            (activity as BaseActivity).showDialogLoading(false)
        }
    }

    private fun reloadUserInfo() {
        viewModel.getSuperSurepriseUserInfo(requireActivity())

        // The swipe indicator is cleared as soon as the request starts; the loading dialog driven
        // by the view model shows progress instead.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    private fun sendPageView(activity: Activity, context: Context) {
        val stopTime = System.currentTimeMillis()
        // Integer division truncates, so 2,999 ms becomes "2".
        val diffTime = ((stopTime - startTime) / 1000).toString()

        // The history page constant goes in both the first and third positions, while the
        // more-info click puts the web view constant third.
        firebaseHelper.logPageView(
            ConstaPageView.HISTORY_SUPERSUREPRIZE,

            ConstaPageView.SUPERSUREPRIZE,

            ConstaPageView.HISTORY_SUPERSUREPRIZE,

            diffTime,
            activity,
            context

        )
    }

    /**
     * Only HTTP 400 responses show a toast. Other codes stay silent, and a non-HTTP throwable
     * fails the cast, which the catch only prints.
     */
    private fun handleError(throwable: Throwable) {
        try {
            if ((throwable as HttpException).code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                Toast.makeText(context, throwable.message(), Toast.LENGTH_SHORT).show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun showUserInfo(userInfo: UserInfoResponse) {
        requireView().findViewById<RecyclerView>(R.id.rvHistory).layoutManager = LinearLayoutManager(context)
        // Sorting changes the list inside userInfo in place, so the adapter receives it newest
        // first; lists of zero or one item are not sorted.
        requireView().findViewById<RecyclerView>(R.id.rvHistory).adapter = if (flag == context?.getString(R.string.poin)) {
            val points = userInfo.userPoints
            if (points.size > 1)
                userInfo.userPoints.sortByDescending { it.pointsEarnedDate }

            // activity?.application!! throws if the fragment is detached when data arrives.
            PointsAdapter(activity?.application!!, userInfo, flag)

        } else if (flag == context?.getString(R.string.tiket_undian)) {
            val tickets = userInfo.userTickets
            if (tickets.size > 1)
                userInfo.userTickets.sortByDescending { it.prizeEarnedDate }

            TicketsAdapter(activity?.application!!, userInfo, flag)
        } else {
            val prizes = userInfo.userPrizes
            if (prizes.size > 1)
                userInfo.userPrizes.sortByDescending { it.prizeEarnedDate }

            PrizesAdapter(activity?.application!!, userInfo, flag)
        }

        // The empty image is hidden first, then set to VISIBLE in these checks when the list is empty.
        requireView().findViewById<ImageView>(R.id.imgEmptyHistory).visibility = View.GONE
        if (flag == context?.getString(R.string.poin)) {
            val empty = userInfo.userPoints
            if (empty.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.imgEmptyHistory).visibility = View.VISIBLE
            }
        }
        if (flag == context?.getString(R.string.tiket_undian)) {
            val empty = userInfo.userTickets
            if (empty.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.imgEmptyHistory).visibility = View.VISIBLE
            }
        }
        // The empty check applies only to the hadiah_langsung flag, so a flag matching none of the
        // three resources shows the prizes adapter but never the empty image.
        if (flag == context?.getString(R.string.hadiah_langsung)) {
            val empty = userInfo.userPrizes
            if (empty.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.imgEmptyHistory).visibility = View.VISIBLE
            }
        }
        // Only the tickets list makes the more-info link visible; this method never hides it
        // again.
        if (flag == context?.getString(R.string.tiket_undian)) {
            requireView().findViewById<TextView>(R.id.tvMoreInfo).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
