/*
 * Shows a static information screen for the super surprise prize feature. When the activity is
 * created, it sets the header text, sends a user event carrying the decrypted user id, and reports
 * the seconds elapsed since a stored timestamp. The back icon and the play button both pop the
 * navigation back stack. On pause, it stores the current time under the InfoSuperSureprize tag.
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
import utils.AppUtils
import javax.inject.Inject
import com.dortedex.net.R.id as ViewIds

class InfoSupersureprizeFragment : BaseFragment() {

    @Inject lateinit var prefs: SharedPreferencesHelper

    /**
     * Elapsed seconds are (now − prefs.info_axisPoint) / 1000 in integer division, so 12,900 ms
     * reports "12".
     */
    private fun trackTimeSpent(activity: Activity, context: Context) {
        val beforeScreenTime = (System.currentTimeMillis() - prefs.info_axisPoint) / 1000
        firebaseHelper.sendScreenTimeEvent(
            ConstaPageView.getAxisNetInfoScreenViewPager2Page2(),
            ConstaPageView.getLinkReffearnCommision(),
            ConstaPageView.getAxisNetInfoScreenViewPager2Page2(),
            beforeScreenTime.toString(),
            activity,
            context
        )
    }

    override fun setContentView(): Int {
        return R.layout.fragment_info_supersureprize
    }

    override fun initUI() {

    }

    /**
     * The fragment itself is the listener, so onClick tells the two views apart by comparing the
     * clicked view with fresh lookups.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(ViewIds.iv_info_supersureprize_back).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.b_supersureprize_reference_play_info).setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // prefs must be assigned here, before the event calls below, trackTimeSpent and onPause
        // read it.
        prefs = SharedPreferencesHelper(requireContext())

        requireView().findViewById<AppCompatTextView>(ViewIds.tv_info_supersureprize_header).text = getString(R.string.lbl_informasi)

        // With no stored id, an empty string goes to prepareCipherText; a null decrypt result
        // sends an empty user id.
        firebaseHelper.sendUserEvent(
            requireActivity(),
            CryptoTool.decrypt(AppUtils.prepareCipherText(prefs.getEncryptedUserId() ?: "")) ?: ""
        )

        trackTimeSpent(requireActivity(), requireContext())

    }

    override fun onClick(v: View?) {

        // view?.let skips navigation when the fragment has no view; both buttons take the same
        // navigateUp path.
        if (v == view?.findViewById<AppCompatImageView>(ViewIds.iv_info_supersureprize_back)) {
            view?.let {view ->
                Navigation.findNavController(view).navigateUp()
            }
        }

        if (v == view?.findViewById<AppCompatButton>(ViewIds.b_supersureprize_reference_play_info)) {
            view?.let {view ->
                Navigation.findNavController(view).navigateUp()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        prefs.saveTimestamp(AxisnetTag.InfoSuperSureprize.value, System.currentTimeMillis())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
