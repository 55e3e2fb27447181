/*
 * Shows the saved quick menus in two four-column grids, top and bottom, each backed by its own
 * QuickMenuAdapter. initViews assigns prefs, sends a page-tracking event and a page-view duration,
 * loads the stored JSON into quickMenus and attaches both adapters. onResume reloads the JSON and
 * reattaches the same adapters on every resume. The only click handled is the back icon, which
 * navigates up.
 */
package com.dortedex.net.ui.quickMenu.fragments

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.R
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortedex.net.helper.MoEngageHelper as CoreViewModel
import model.QuickMenu
import com.dortedex.net.features.home.adapters.QuickMenuAdapter
import java.util.ArrayList
import javax.inject.Inject

class NewQuickMenuFragment : BaseFragment() {
    /**
     * initViews replaces this with a helper built from the context; loadQuickMenus and
     * sendPageViewDuration both read it, so it must be set before either runs.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Both adapters must be assigned before initViews or onResume attach them, since reading an
     * unassigned lateinit throws.
     */
    lateinit var adapterTopQuickMenu: QuickMenuAdapter
    lateinit var adapterBottomQuickMenu: QuickMenuAdapter
    lateinit var jsonMenu: String
    /**
     * Replaced by a freshly decoded list on each loadQuickMenus call.
     */
    private var quickMenus : MutableList<QuickMenu> = mutableListOf()

    override fun setContentView(): Int = getLayoutId()

    override fun initUI() = initObservers()

    override fun initListener() = initListeners()

    override fun onActivityCreated() = initViews()

    fun getLayoutId(): Int = R.layout.fragment_new_quick_menu
    fun initListeners() {
        requireView().findViewById<AppCompatImageView>(ViewIds.ivBackNewQuickMenu).setOnClickListener(this)
    }

    fun initViews() {
        prefs = SharedPreferencesHelper(requireContext())
        val coreViewModel = CoreViewModel(requireActivity().application)
        val viewModel = MainViewModel(requireActivity().application)
        // Analytics are sent from initViews, so each view creation counts one page visit.
        getAnalyticsHelper().trackQuickMenuPage(requireActivity())
        sendPageViewDuration(requireActivity(),  requireContext())
        loadQuickMenus()
        requireView().findViewById<RecyclerView>(ViewIds.rv_quick_menu_top).apply {
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            adapter = adapterTopQuickMenu
        }
        requireView().findViewById<RecyclerView>(ViewIds.rv_quick_menu_bottom).apply {
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            adapter = adapterBottomQuickMenu
        }
    }

    fun initObservers() {}

    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<AppCompatImageView>(ViewIds.ivBackNewQuickMenu) -> {
                findNavController().navigateUp()
            }
        }
    }

    private fun loadQuickMenus() {
        // The !! throws a NullPointerException when no quick menu JSON is stored.
        jsonMenu = prefs.getQuickMenuJson()!!
        val type = object : TypeToken<ArrayList<QuickMenu>>() {}.type
        val gson = Gson()
        quickMenus = gson.fromJson(jsonMenu, type)
    }

    private fun sendPageViewDuration(activity: Activity, context: Context) {
        val endTime = System.currentTimeMillis()
        val startTime = prefs.getPageStartTime()
        // Integer division truncates: a start of 1,000 ms and an end of 5,999 ms give 4999 / 1000
        // = 4 seconds.
        val durationInSeconds = (endTime - startTime) / 1000

        // The duration goes out as a decimal string, with an empty target screen.
        getAnalyticsHelper().sendPageView(
            screenName = ConstaPageView.getNewQuickMenuPage(),
            screenId = ConstaPageView.getNewQuickMenuPageId(),
            targetScreen = "",
            duration = "$durationInSeconds",
            activity = activity,
            context = context
        )
    }
    override fun onResume() {
        super.onResume()
        // Clearing empties the previous list object before loadQuickMenus swaps in a newly decoded
        // one.
        quickMenus.clear()
        loadQuickMenus()

        // Assigning the adapters again on each resume makes both grids lay out anew.
        requireView().findViewById<RecyclerView>(ViewIds.rv_quick_menu_top).apply {
            adapter = adapterTopQuickMenu
        }
        requireView().findViewById<RecyclerView>(ViewIds.rv_quick_menu_bottom).apply {
            adapter = adapterBottomQuickMenu
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearPending()
    }

    /**
     * This fragment registers nothing, so there is nothing to release here.
     */
    fun clearPending() {

    }
}
