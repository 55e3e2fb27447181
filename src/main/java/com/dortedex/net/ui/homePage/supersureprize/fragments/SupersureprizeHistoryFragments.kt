/*
 * Shows the Super Sureprize history screen. onActivityCreated sets the toolbar title and logs the
 * history event. It then builds a HistoryPagerAdapter from the encrypted MSISDN, attaches it to
 * the ViewPager and links the TabLayout to that pager. The back image is the only click handled,
 * and it navigates up.
 */
package com.dortedex.net.ui.homePage.supersureprize.fragments

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.R
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel
import com.google.android.material.tabs.TabLayout
import utils.AppUtils
import javax.inject.Inject
import adapters.HistoryPagerAdapter

class SupersureprizeHistoryFragments : BaseFragment() {
    @Inject
    lateinit var viewModel: SupersureprizeViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    override fun setContentView(): Int = R.layout.fragment_supersureprize_history

    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(R.id.btnBackHistory).run {
            setOnClickListener(this@SupersureprizeHistoryFragments)
        }
    }

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = SupersureprizeViewModel(requireActivity().application)
        requireView().findViewById<AppCompatTextView>(R.id.ntToolbar).run {
            this.text = getString(R.string.history)
        }
        firebaseHelper.logSuperSureprizeHistory(requireActivity())
        // A null stored MSISDN is read as empty before encryption, and the adapter below gets an
        // empty string if encryption yields null.
        val sharedMsisdn = CryptoTool.encrypt(AppUtils.getMSISDN(prefs.msisdn.orEmpty()))
        val historyPagerAdapter = HistoryPagerAdapter(requireActivity(),sharedMsisdn.orEmpty(), childFragmentManager,firebaseHelper,requireContext() )
        requireView().findViewById<ViewPager>(R.id.viewpagerHistory).run {
            historyPagerAdapter.bindViewPager(this)
        }
        // Keeps up to three pages on each side of the current one alive, instead of recreating
        // them when the user swipes between tabs.
        requireView().findViewById<ViewPager>(R.id.viewpagerHistory).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.viewpagerHistory).adapter = historyPagerAdapter
        requireView().findViewById<ViewPager>(R.id.viewpagerHistory).canScrollHorizontally(R.id.tabHistory)
        // This runs after the adapter is set, so the TabLayout builds its tabs from the adapter's
        // pages and keeps tab selection in step with swipes.
        requireView().findViewById<TabLayout>(R.id.tabHistory).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpagerHistory))
    }

    override fun initUI() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(clickedView: View?) {
        // Views are compared with equals, which for View is identity, so only the back image
        // matches; any other click falls through with no effect.
        when(clickedView){
            requireView().findViewById<AppCompatImageView>(R.id.btnBackHistory) -> {
                view?.let { Navigation.findNavController(it).navigateUp() }
            }
        }
    }

}
