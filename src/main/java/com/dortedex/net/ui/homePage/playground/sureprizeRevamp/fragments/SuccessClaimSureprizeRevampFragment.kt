/*
 * Shows the result of a successful Sureprize claim and sends the follow-up tracking.
 * onActivityCreated reads kuota, periode, isExtra and icon from the navigation arguments, loads
 * the icon, and picks a title, description and background for an extra or a regular claim. It then
 * sets two Zalbetia custom parameters and records the claim with Zalbetia and MoEngage through
 * AnalyticsTracker. Last, it may request an in-app review when the remote config schedule is
 * active. Closing, confirming or pressing back all pop this fragment.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.fragments

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.databinding.FragmentSuccessClaimSureprizeRevampBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.utility.UIHelper
import com.bumptech.glide.Glide
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import app.model2.InAppRatingModel as InAppRatingConfig
import helpers.MedalliaParams

class SuccessClaimSureprizeRevampFragment :
    BaseBindingFragment<FragmentSuccessClaimSureprizeRevampBinding>(
        FragmentSuccessClaimSureprizeRevampBinding::inflate
    ) {

    override fun initListener() {
        binding?.ivClose?.setOnClickListener(this)
        binding?.btnOk?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // A missing kuota becomes an empty string and a missing periode defaults to "1"; the
        // bundle is parsed again for each field.
        val kuota = SuccessClaimSureprizeRevampFragmentArgs.fromBundle(requireArguments()).kuota.orEmpty()
        val periode = SuccessClaimSureprizeRevampFragmentArgs.fromBundle(requireArguments()).periode ?: "1"
        val isExtra = SuccessClaimSureprizeRevampFragmentArgs.fromBundle(requireArguments()).isExtra
        val icon = SuccessClaimSureprizeRevampFragmentArgs.fromBundle(requireArguments()).icon.orEmpty()
        // Back press, ivClose and btnOk all use the same popBackStack() call, so they behave identically.
        setBackBehaviour()
        setImage(icon)
        setDesc(kuota, periode, isExtra)

        // The Zalbetia parameters are set before the success claim is tracked.
        sendZalbetiaSureprize()
        trackZalbetiaSuccessClaim()
        // Receives the same kuota and periode as the description, including the defaults applied
        // above.
        trackMoengage(kuota, periode)
        checkInAppRating()
    }

    override fun onClick(v: View?) {
        if (v == binding?.ivClose || v == binding?.btnOk) {
            findNavController().popBackStack()
        }
    }

    private fun setBackBehaviour() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
    }

    private fun setImage(image: String) {
        binding?.run {
            // ivIcon is null-checked, so loading is skipped when the binding has no such view; the
            // placeholder shows while the image loads.
            ivIcon?.let {
                Glide.with(requireActivity())
                    .asDrawable()
                    .load(image)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_blue_640x640)
                    .into(it)
            }
        }
    }

    private fun setDesc(kuota: String, periode: String, isExtra: Boolean) {
        binding?.run {
            // Extra claims fill the description with TEXT_ADDITIONAL, kuota and periode; regular
            // claims never use periode.
            if (isExtra) {
                tvTitle.text =
                    requireContext().getString(R.string.title_success_claim_extra_sureprize)
                tvDesc.text =
                    requireContext().getString(
                        R.string.title_success_claim_desc_extra_sureprize,
                        TEXT_ADDITIONAL,
                        kuota,
                        periode
                    )
                layoutBackground.setBackgroundResource(R.drawable.background_gradient_orange_red_16)
            } else {
                tvTitle.text =
                    requireContext().getString(R.string.title_success_claim_sureprize)
                tvDesc.text =
                    if (kuota.contains(TEXT_QUOTA, ignoreCase = true)) {
                        requireContext().getString(R.string.desc_success_claim_sureprize_revamp, kuota)
                    } else {
                        requireContext().getString(R.string.desc_success_claim_sureprize_revamp_daily_addons, kuota)
                    }
                layoutBackground.setBackgroundResource(R.drawable.background_gradient_green_16)
            }
        }
    }

    /**
     * Lazy alias for the RemoteConfig object, read only by checkInAppRating.
     */
    private val remoteConfig by lazy { RemoteConfig }

    private fun checkInAppRating() {
        // Skips the check when the fragment is detached, because requireActivity would throw.
        if (activity != null) {
            try {
                val inAppRatingConfig =
                    remoteConfig.getObjectByClass("in_app_rating_config", InAppRatingConfig::class.java)
                val isActive = UIHelper.isInActiveSchedule(
                    requireActivity(), inAppRatingConfig?.sureprize ?: false, inAppRatingConfig?.setting
                )

                if (isActive) {
                    UIHelper.requestReviewInfo(requireActivity())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendZalbetiaSureprize() {
        // MedalliaParams.firstValue is also the value that trackZalbetiaSuccessClaim sends.
        ZalbetiaDigital.setCustomParameter(MedalliaParams.firstKey(), MedalliaParams.firstValue())
        ZalbetiaDigital.setCustomParameter(MedalliaParams.secondKey(), MedalliaParams.secondValue())
    }

    private fun trackMoengage(kuota: String, periode: String) {
        AnalyticsTracker.trackMoengageSuccessClaim(
            kuota,
            periode
        )
    }

    private fun trackZalbetiaSuccessClaim() {
        AnalyticsTracker.trackZalbetiaSuccessClaim(MedalliaParams.firstValue())
    }

    /**
     * TEXT_ADDITIONAL is the first format argument of the extra description; TEXT_QUOTA is the
     * substring that setDesc looks for in kuota.
     */
    companion object {
        const val TEXT_ADDITIONAL = "Additional"
        const val TEXT_QUOTA = "kuota"
    }
}
