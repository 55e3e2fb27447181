/*
 * Shows a fixed empty state for the Suka-Suka favourites tab. Once the activity exists, it builds
 * its tracking helpers, reports the tab as empty and fills the error view with the no-favourite
 * image and texts.
 */
package com.dortedex.net.features.favourite.byop

import android.view.View
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.customViews.CustomErrorView
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import javax.inject.Inject

class ByopFavouriteFragment : BaseFragment() {
    @Inject
    lateinit var moHelper: MoEngageHelper

    override fun setContentView(): Int {
        return R.layout.fragment_byop_favourite
    }

    override fun initUI() {
    }

    override fun initListener() {
    }

    override fun onActivityCreated() {
        // Assigning here replaces any injected MoEngageHelper with one built from the application.
        moHelper = MoEngageHelper(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        setEmptyTracker()
        setErrorView()
    }

    private fun setErrorView() {
        // requireView throws if there is no view yet, so this must run after the layout is
        // created.
        requireView().findViewById<CustomErrorView>(ViewIds.errorView).run {
            setErrorImage(R.drawable.grfx_no_favorite)
            setErrorTitle(getString(R.string.belum_ada_paket_yang_kamu_favoritin_nih))
            setErrorMessage(getString(R.string.favoritin_aja_paket_kesukaanmu))
        }
    }

    private fun setEmptyTracker() {
        // Reports the tab with a count of zero; the remaining arguments are fixed constants.
        moHelper.trackFavoriteTab("Suka-Suka", "", true, false, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
    }
}
