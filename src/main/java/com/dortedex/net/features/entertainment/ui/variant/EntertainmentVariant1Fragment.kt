/*
 * Shows the entertainment page as tabs over a ViewPager2, plus a button that opens the Selnovel
 * activity. On activity creation it builds the view model, wires the pager to the tabs, logs a
 * page visit and then selects a tab from the category argument. The view model must be assigned
 * before tracking runs, since both tracking methods read its prefs. Visits and clicks are reported
 * with a salted hash of the normalized msisdn and the device id.
 */
package com.dortedex.net.features.entertainment.ui.variant

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentEntertainmentVariant1Binding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.entertainment.adapters.EntertainmentPagerAdapter
import com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.EntertainmentEnum
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.utility.UIHelper
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import analytics.AnalyticsTracker
import zalbetia.ZalbetiaParams
import app.analytics5.EventTracker

class EntertainmentVariant1Fragment : BaseBindingFragment<FragmentEntertainmentVariant1Binding>(FragmentEntertainmentVariant1Binding::inflate) {

    @Inject
    lateinit var viewModel: EntertainmentViewModel

    override fun initListener() {
        // The fragment itself is the listener, so taps arrive in onClick below.
        binding?.selnovelButton?.setOnClickListener(this)
    }

    // Selects the tab named by the category argument once the view has been laid out.
    private fun handleDeeplink() {
        // Waits 500 ms and then posts to the view's queue so the tabs exist before one is
        // selected. An unknown or null category leaves the current selection unchanged.
        UIHelper.runAfterDelay(500L) {
            view?.post {
                when (EntertainmentVariant1FragmentArgs.fromBundle(requireArguments()).categoryArgs) {
                    "game_token" -> binding?.tabLayout?.getTabAt(0)?.select()
                    "paket_nonton" -> binding?.tabLayout?.getTabAt(1)?.select()
                    "paket_premium" -> binding?.tabLayout?.getTabAt(2)?.select()
                }
            }
        }
    }

    private fun openSelnovelPage() {
        startActivity(Intent(requireContext(), SelnovelActivity::class.java))
        Consta.setSelnovelSource("hiburan")
        trackSelnovelClick()
    }

    private fun setViewPager() {
        binding?.apply {
            viewPager.adapter = EntertainmentPagerAdapter(childFragmentManager, lifecycle)
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                val ee = EntertainmentEnum.values().getOrNull(position)
                tab.text = ee?.id ?: ""
                tab.icon = ContextCompat.getDrawable(requireContext(), ee?.icon ?: R.drawable.ic_badge_unsubs)
            }.attach()
            // Swiping is off, so pages change only through the tabs.
            viewPager.isUserInputEnabled = false
        }
    }

    private fun trackEntertainmentPage() {
        // A missing msisdn is passed on as an empty string, and a null hash result also becomes an
        // empty string.
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(viewModel.prefs.msisdn ?: ""))
            ?: ""
        val deviceId = Utils.getDeviceId(requireActivity())
        AnalyticsTracker.trackEntertainment(msisdn, deviceId, EntertainmentVariant1Fragment::class.java.simpleName)
        EventTracker.trackEvent(
            "visit_hiburan_page",
            ZalbetiaParams.entertainmentPageParams()
        )
    }

    private fun trackSelnovelClick() {
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(viewModel.prefs.msisdn ?: ""))
            ?: ""
        val deviceId = Utils.getDeviceId(requireActivity())
        AnalyticsTracker.trackSelnovelClick(msisdn, deviceId)
    }

    override fun onActivityCreated() {
        viewModel = EntertainmentViewModel(requireActivity().application)
        setViewPager()
        trackEntertainmentPage()
        handleDeeplink()
    }

    override fun onClick(view: View?) {
        // Matches the clicked view against the binding's button; clicks on any other view are
        // ignored.
        when(view) {
            binding?.selnovelButton -> {
                openSelnovelPage()
            }
        }
    }
}
