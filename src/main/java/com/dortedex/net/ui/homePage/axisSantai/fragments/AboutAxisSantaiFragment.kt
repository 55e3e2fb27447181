/*
 * Shows an about screen whose toolbar title comes from a string resource, and whose back button
 * pops the navigation stack through onClick.
 */
package com.dortedex.net.ui.homePage.axisSantai.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dortedex.net.databinding.AboutAxisSantaiBinding
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment

class AboutAxisSantaiFragment :
    BaseBindingFragment<AboutAxisSantaiBinding>(AboutAxisSantaiBinding::inflate) {

    override fun initListener() {
        binding?.toolbar?.backButton?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // binding is nullable, so the title is set only while a view is bound.
        binding?.toolbar?.titleText?.text = getString(R.string.tentang_rekre_axis)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.toolbar?.backButton -> {
                findNavController().navigateUp()
            }
        }
    }
}
