/*
 * Shows the MeldeRen feature's about screen. When the activity is created, it sets the shared
 * header's title to the feature label, and the header's back button pops the navigation stack.
 */
package com.dortedex.net.ui.homePage.buyPackage.melderen

import android.view.View

import androidx.navigation.fragment.findNavController

import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment

import com.dortedex.net.databinding.FragmentAboutPayroBinding

class AboutMeldeRenFragment :
    BaseBindingFragment<FragmentAboutPayroBinding>(FragmentAboutPayroBinding::inflate) {
    override fun setContentView(): Int {
        return 0
    }

    override fun initUI() {

    }

    override fun initListener() {
        // The fragment itself is the click listener, so back-button taps arrive in onClick below.
        binding?.header?.btnBack?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        binding?.header?.tvTitle?.text = getString(R.string.lbl_feature_melderen)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.header?.btnBack -> {
                findNavController().navigateUp()
            }
        }
    }
}
