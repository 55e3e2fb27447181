/*
 * Shows a fixed empty-favourites screen from the empty_favourites layout and fills its error view
 * with the BYOP logo, a title and a message. When the activity is created, it first builds the
 * tracking helpers, then records one favourite event with a count of zero, then sets up the view.
 */
package com.dortedex.net.features.favorite.byop

import android.view.View
import com.dortedex.net.R
import com.dortedex.net.customViews.CustomErrorView
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.ui.BaseFragment
import javax.inject.Inject

class ByopFavouriteFragment : BaseFragment() {

    @Inject
    lateinit var moHelper : MoEngageHelper

    override fun initUI() {}

    override fun initListener() {}

    override fun onClick(v: View?) {}

    override fun setContentView(): Int {
        return R.layout.empty_favourites
    }

    override fun onActivityCreated() {
        // Both helpers are built here, before setEmptyTracker runs, because that call reads
        // moHelper.
        moHelper = MoEngageHelper(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        setEmptyTracker()
        setErrorView()
    }

    private fun setErrorView () {
        // view is null before the view is created or after it is destroyed, and in that case none
        // of the three setters run.
        this.view?.findViewById<CustomErrorView>(R.id.customErrorViewFavourite)?.apply {
            setErrorImage(R.drawable.ic_byop_logo)
            setErrorTitle(getString(R.string.belum_ada_paket_yang_kamu_favoritin_nih))
            setErrorMessage(getString(R.string.favoritin_aja_paket_kesukaanmu))
        }
    }

    private fun setEmptyTracker () {
        moHelper.trackFavorite("Suka-Suka", "", true, false, 0)
    }

}
