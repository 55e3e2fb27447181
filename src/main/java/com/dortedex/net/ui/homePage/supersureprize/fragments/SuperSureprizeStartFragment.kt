/*
 * Shows the Super Sureprize intro screen and logs its analytics. Play Now opens the raffle, the
 * history label opens the history screen, and the back image navigates up. onActivityCreated sets
 * prefs, logs the start events with the encrypted MSISDN and reports the intro page view. Each
 * click later reads prefs through pageView, and onPause stores the current time under the
 * RaffleIntro tag.
 */
package com.dortedex.net.ui.homePage.supersureprize.fragments

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.Navigation
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.SuperSureprizeStartDirections
import utils.AppUtils
import javax.inject.Inject

class SuperSureprizeStartFragment : BaseFragment() {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    override fun setContentView(): Int = R.layout.fragment_supersureprize_start
    /**
     * Registers the fragment itself as the click listener on all three controls, so every tap
     * lands in onClick; it calls requireView(), so the view must already exist.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatButton>(R.id.btnPlayNow).run {
            setOnClickListener(this@SuperSureprizeStartFragment)
        }
        requireView().findViewById<AppCompatImageView>(R.id.btnBackSuperSurprize).run {
            setOnClickListener(this@SuperSureprizeStartFragment)
        }
        requireView().findViewById<AppCompatTextView>(R.id.stHistory).run {
            setOnClickListener(this@SuperSureprizeStartFragment)
        }
    }

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        firebaseHelper.logSuperSureprizeStart(requireActivity())
        // The stored MSISDN, with null taken as empty, goes through AppUtils.getMSISDN and then
        // CryptoTool.encrypt; a null result is sent as an empty string.
        firebaseHelper.logSuperSureprizeStartUser(requireActivity(), CryptoTool.encrypt(AppUtils.getMSISDN(prefs.msisdn.orEmpty())).orEmpty())
        pageView(ConstaPageView.getSuperSurprise(), ConstaPageView.getIntroSuperSurprise(),requireActivity(),requireContext())
    }

    override fun initUI() {
    }

    override fun onClick(clickedView: View?) {
        // Each branch matches the clicked view by identity against a fresh findViewById lookup; a
        // view that matches none of the three is ignored.
        when {
            clickedView == requireView().findViewById<AppCompatTextView>(R.id.stHistory) -> {
                navigate(SuperSureprizeStartDirections.actionSuperSureprizeStartToSupersureprizeFragment())
                pageView(ConstaPageView.getSelected_item(), ConstaPageView.getSuperSurpriseHistory(),requireActivity(),requireContext())
            }
            clickedView == requireView().findViewById<AppCompatButton>(R.id.btnPlayNow) -> {
                navigate(SuperSureprizeStartDirections.actionSuperSureprizeStartSupersureprizeRaffle())
                pageView(ConstaPageView.getSelected_item(), ConstaPageView.getIntroSuperSurprise(),requireActivity(),requireContext())
            }
            clickedView == requireView().findViewById<AppCompatImageView>(R.id.btnBackSuperSurprize) -> {
                // Does nothing when the fragment has no view.
                view?.let { Navigation.findNavController(it).navigateUp() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Reports the page view together with the seconds spent since the page was entered
    private fun pageView(category: String, label: String, activity: Activity, context: Context){
        // Elapsed milliseconds since prefs.getPageStartTime(); the integer division below
        // truncates, so a start at 10,000 ms and a current time of 13,750 ms gives 3,750 ms and
        // reports 3 seconds.
        val startPage = System.currentTimeMillis() - prefs.getPageStartTime()
        val date = startPage / 1000
        firebaseHelper.trackPageDuration(ConstaPageView.getSelected_item(), category, label, date.toString(), activity, context)
    }

    override fun onPause() {
        super.onPause()
        prefs.saveTimestamp(AxisnetTag.RaffleIntro.value, System.currentTimeMillis())
    }
}
