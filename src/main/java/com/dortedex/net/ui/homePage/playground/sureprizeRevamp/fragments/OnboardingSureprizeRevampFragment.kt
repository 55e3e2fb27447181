/*
 * Shows the Sureprize onboarding screen and then hands the user on to SureprizeRevampFragment. On
 * creation it logs an onboarding event with a salted hash of the msisdn. If the view model's
 * firstSuperSureprize flag is false, it moves straight on to the main screen. btnStart calls
 * setFirstSureprize(false) before taking the same route, and btnInfo opens
 * InformationSureprizeFragment.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.fragments

import android.view.View
import com.dortedex.net.databinding.FragmentOnboardingSureprizeRevampBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.viewmodels.SureprizeRevampViewModel
import javax.inject.Inject

class OnboardingSureprizeRevampFragment : BaseBindingFragment<FragmentOnboardingSureprizeRevampBinding>(
    FragmentOnboardingSureprizeRevampBinding::inflate
) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModel:SureprizeRevampViewModel

    override fun initListener() {
        binding?.btnInfo?.setOnClickListener(this)
        binding?.btnStart?.setOnClickListener(this)
    }


    override fun onActivityCreated() {
        // prefs and viewModel are both assigned here, so the analytics call and the flag check
        // read these instances.
        prefs = SharedPreferencesHelper(requireContext())
        // Inisialisasi ViewModel
        viewModel = SureprizeRevampViewModel(requireActivity().application)
        // Logged before the skip check, so it fires on every creation, including the times
        // onboarding is skipped.
        firebaseHelper.logSureprizeOnboarding(requireActivity(), CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty())
        // When the flag is false, onboarding is skipped and the user goes straight to
        // SureprizeRevampFragment, after the same popBackStack call used by btnStart.
        if(!viewModel.firstSuperSureprize){
            requireActivity().supportFragmentManager.popBackStack()
            navigate(OnboardingSureprizeRevampFragmentDirections.actionOnboardingSureprizeRevampFragmentToSureprizeRevampFragment())
        }
    }

    override fun onClick(v: View?) {
        // A local non-null copy lets the branches compare views without safe calls; when the view
        // is already gone, a click does nothing.
        val binding = binding ?: return
        when (v) {
            binding.btnInfo -> {
                navigate(
                    OnboardingSureprizeRevampFragmentDirections.actionOnboardingSureprizeRevampFragmentToInformationSureprizeFragment()
                )
            }
            binding.btnStart -> {
                // FragmentManager.popBackStack is queued rather than run at once, so the navigate
                // call below still runs from this fragment.
                requireActivity().supportFragmentManager.popBackStack()

                // Set flag firstSureprize = false
                viewModel.setFirstSureprize(false)

                // Navigate ke tujuan
                navigate(OnboardingSureprizeRevampFragmentDirections.actionOnboardingSureprizeRevampFragmentToSureprizeRevampFragment())
            }
        }
    }
}
