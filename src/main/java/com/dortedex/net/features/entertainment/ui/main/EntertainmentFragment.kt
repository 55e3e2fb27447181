/*
 * Routes the user straight on from a loading screen. While a loading animation runs, it reads the
 * stored msisdn and sends the user to the control page if that number is in the remote
 * "test_number" value. Otherwise it goes to the variant page, with this fragment's category
 * argument passed along. The preferences helper is built in onActivityCreated before routing,
 * because routing reads it.
 */
package com.dortedex.net.features.entertainment.ui.main

import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.databinding.FragmentEntertainmentBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.SharedPreferencesHelper
import com.moengage.core.Properties
import javax.inject.Inject
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragmentDirections
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragmentArgs

class EntertainmentFragment : BaseBindingFragment<FragmentEntertainmentBinding>(FragmentEntertainmentBinding::inflate) {
    @Inject lateinit var prefs:  SharedPreferencesHelper

    companion object{
        val properties = Properties()
    }

    private val remoteConfig by lazy { RemoteConfig }

    // A number listed in the remote "test_number" value is routed to the control page.
    private fun isTestNumber(msisdn : String):Boolean{
        return try {
            // Matching is a substring test on the whole remote string, so a number that is only
            // part of a listed entry also counts. An empty msisdn never matches, and any exception
            // during the lookup sends the user to the variant page.
            msisdn.isNotEmpty() && remoteConfig.getString("test_number")
                .contains(msisdn)
        }catch (e : Exception){
            false
        }
    }

    private fun openVariantPage(){
        val msisdn = prefs.msisdn ?: ""
        navigate(
           if(!isTestNumber(msisdn)){
               EntertainmentFragmentDirections.actionEntertainmentToEntertainmentVariantFragment().apply {
                   categoryArgs = EntertainmentFragmentArgs.fromBundle(requireArguments()).categoryArgs
               }
           } else{
               EntertainmentFragmentDirections.actionEntertainmentToEntertainmentControlFragment()
           }
        )
    }

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        binding?.loadingView?.startAnimation()
        openVariantPage()
    }

    override fun onDetach() {
        binding?.loadingView?.stopAnimation()
        super.onDetach()
    }
}
