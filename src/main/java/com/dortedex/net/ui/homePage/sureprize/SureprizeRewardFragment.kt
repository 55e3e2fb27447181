/*
 * Shows the reward earned at a given level. It reads the package JSON, the level and an offer
 * service id from the navigation arguments, parses the package with Gson, fills in the reward
 * wording and picks a bonus image by level. The back button navigates up, and the detail button
 * opens the package detail screen with the offer service id and source. Views are fetched through
 * findCachedView, whose map is emptied when the view is destroyed.
 */
package com.dortedex.net.ui.homePage.sureprize

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.google.gson.Gson
import com.dortedex.net.ui.homePage.sureprize.SureprizeRewardFragmentArgs
import com.dortedex.net.ui.homePage.sureprize.SureprizeRewardFragmentDirections
import com.dortedex.net.R.id as ViewIds

class SureprizeRewardFragment : BaseFragment() {
    override fun setContentView(): Int {
        return R.layout.fragment_sureprize_reward
    }

    lateinit var packageModel: Package

    /**
     * Maps a view id to the view already found. Only views that were found are stored.
     */
    var cachedViews : MutableMap<Int,View> = mutableMapOf()

    override fun onClick(view: View?) {
        // View equality is identity, so a click matches a branch only when it comes from the same
        // view instance held in the cache.
        when(view){
            findCachedView(ViewIds.imgBack) ->{
                findNavController().navigateUp()
            }
            findCachedView(ViewIds.btnDetailPackage) ->{
                var toDetailPackage = SureprizeRewardFragmentDirections.actionSureprizeRewardFragmentToDetailPackageFragment2()
                // Sends the id read from the arguments in onActivityCreated, or "0" if that step
                // has not run.
                toDetailPackage.setServiceId(offerServiceId)
                toDetailPackage.setSource(Consta.sureprizeSource())

                navigate(toDetailPackage)
            }
        }
    }

    private var offerServiceId = "0"

    override fun initUI() {

    }

    override fun initListener() {
        (findCachedView(ViewIds.imgBack) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(ViewIds.btnDetailPackage) as AppCompatButton).setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // Each argument is read with its own fromBundle call on the same bundle.
        val paket: String = SureprizeRewardFragmentArgs.fromBundle(requireArguments()).paket
        val level = SureprizeRewardFragmentArgs.fromBundle(requireArguments()).level
        offerServiceId = SureprizeRewardFragmentArgs.fromBundle(requireArguments()).offerServiceId

        // packageModel is lateinit, so reading it before this line throws.
        packageModel = Gson().fromJson(paket, Package::class.java)

        val title = findCachedView(ViewIds.tvRewardWording) as AppCompatTextView

        title.text = requireContext().applicationContext.getString(R.string.wording_reward_sureprize,level.toString())
        // The level is compared as a string. Exactly "9" gets the 1 GB image, and any other value,
        // such as "10" or "09", gets the 2 GB image.
        if(level == "9"){
            (findCachedView(ViewIds.imgBonus) as AppCompatImageView).setImageResource(R.drawable.grfx_bonus_1_gb)
        }
        else{
            (findCachedView(ViewIds.imgBonus) as AppCompatImageView).setImageResource(R.drawable.grfx_bonus_2_gb)
        }
    }

    // Looks a view up in the fragment's view once and keeps it for later calls.
    private fun findCachedView(id: Int): View? {
        var cached = cachedViews[id]
        // A missing view is not stored, so a lookup made before the view exists, or with an
        // unknown id, is tried again on the next call.
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                cachedViews[id] = cached
            }
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stale views from a destroyed view hierarchy are dropped here, so a re-created view is
        // looked up fresh.
        cachedViews.clear()
        }
}
