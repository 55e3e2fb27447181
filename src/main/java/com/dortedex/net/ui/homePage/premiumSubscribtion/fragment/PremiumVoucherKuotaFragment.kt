/*
 * Shows a list of voucher-quota entertainment packages that arrive as a JSON argument, and lets
 * the user pick one to buy. newInstance puts the flag, the JSON and the group into the fragment's
 * arguments. onActivityCreated parses the JSON into Details, fills the RecyclerView through
 * setAdapter, and chooses the add-on type from the group name. Tapping a package enables the
 * confirm button. Pressing it opens payment detail, records analytics attributes and the purchase
 * context in prefs, and logs an event timed against prefs.detailLangganan. onPause writes the
 * current time under the DetailLangganan tag.
 */
package com.dortedex.net.ui.homePage.premiumSubscribtion.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentTabVoucherKuotaBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.entertainment.ui.main.EntertainmentFragment
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.helper.AppHelper
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.HelperConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.entertainment.models.Details
import com.dortedex.net.ui.homePage.entertainment.models.EntertainmentPackage
import com.google.gson.Gson
import app.entertainment2.EntertainmentPackageAdapter
import javax.inject.Inject

class PremiumVoucherKuotaFragment : BaseBindingFragment<FragmentTabVoucherKuotaBinding>(FragmentTabVoucherKuotaBinding::inflate) {
    /**
     * Raw JSON from the "listpackage" argument; it stays empty when that argument is absent.
     */
    private var listPackageJson: String = ""
    /**
     * Assigned only when the "listpackage" argument exists; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listVoucherPackage: Details
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    override fun onActivityCreated() {
        // Replaces any injected instance with a helper built on this context, so prefs is set
        // before the click handler uses it.
        prefs = SharedPreferencesHelper(requireContext())
        arguments?.apply {
            if (arguments?.getString("listpackage") != null) {
                listPackageJson = arguments?.getString("listpackage") ?: ""
                // Gson throws on malformed JSON, and nothing here catches it.
                listVoucherPackage = Gson().fromJson<Details>(listPackageJson, Details::class.java)
                setAdapter(listVoucherPackage, listVoucherPackage.category)


                // With an empty package list setAdapter binds nothing, so the no-result layout and
                // the server message are shown and confirm is hidden.
                if (listVoucherPackage.entertaiment_package.isEmpty()) {
                    binding?.layoutNoResult?.visibility = View.VISIBLE
                    binding?.tvMessage?.visibility = View.VISIBLE
                    binding?.tvMessage?.text = listVoucherPackage.message
                    binding?.btnConfirm?.visibility = View.GONE
                }
            }

            // Runs whenever arguments exist, after the empty check, so the button starts disabled
            // until a package is tapped.
            binding?.btnConfirm?.setupButton(text = context?.getString(R.string.txt_homepage_subsribe_wa) ?: "", isEnabled = false)

        }
        arguments?.apply {
            getString("group")?.let {
                if (it.isNotEmpty()) {
                    // The match ignores case, so "nonton" or "NONTON" selects the Nonton type and
                    // any other non-empty group, such as "Musik", falls back to music; an empty or
                    // missing group leaves the add-on type unchanged.
                    val isNonton: Boolean = it.contains("Nonton", true)
                    if (isNonton) {
                        AppHelper.setAddOnType(AppHelper.ADD_ON_TYPE_NONTON)
                    } else
                        AppHelper.setAddOnType(AppHelper.ADD_ON_TYPE_MUSIK)
                }
            }
        }


    }
    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapter(listVoucherPackage: Details, category: String) {
        // Clears the container before a new adapter is bound.
        binding?.entertainmentsContainer?.removeAllViews()

        if (listVoucherPackage.entertaiment_package.isNotEmpty()) {
            val entertainmentsAdapter = EntertainmentPackageAdapter(requireContext(), listVoucherPackage.entertaiment_package)
            entertainmentsAdapter.setOnPackageClickListener(object : EntertainmentPackageAdapter.OnPackageClickListener {
                override fun onPackageClick(data: EntertainmentPackage, position: Int) {
                    binding?.btnConfirm?.apply {
                        // Each tap sets the button up again with a handler that captures this
                        // tap's package and position.
                        setupButton(text = this@PremiumVoucherKuotaFragment.context?.getString(R.string.txt_homepage_subsribe_wa) ?: "", isEnabled = true) {
                            PaymentDetailNavigator.navigateToDetail(requireContext(), PDDataModel(data.service_id, Consta.subscription))
                            // Only the string "1" marks a premium voucher; any other value,
                            // including null, gives a plain subscription.
                            Consta.type_premium_subscription = if (data.is_premium_voucher == "1") {
                                Consta.PREMIUM_SUBSCRIPTION
                            } else {
                                Consta.subscription
                            }
                            EntertainmentFragment.properties.addAttribute("package_type", Consta.premiumPackageType)
                            EntertainmentFragment.properties.addAttribute("product_duration", data.duration)
                            EntertainmentFragment.properties.addAttribute(HelperConfig.productIdKey, data.service_id)
                            EntertainmentFragment.properties.addAttribute("product_name", data.package_name)
                            EntertainmentFragment.properties.addAttribute("product_price", data.price)
                            EntertainmentFragment.properties.addAttribute("product_description", data.description)
                            EntertainmentFragment.properties.addAttribute("Product_type", "voucher quota")
                            // Event name and source are the same string, so category "Kuota" gives
                            // langgananPaket + "Kuota" for both.
                            logSubscription(ConstaPageView.langgananPaket + category, ConstaPageView.langgananPaket + category, ConstaPageView.detailPackage, requireActivity(), requireContext())

                            // The zero-based adapter position is stored as text, so the third item
                            // becomes "2".
                            prefs.positionPurchase = position.toString()
                            prefs.screenName = "Langganan_Paket_" + category
                            prefs.purchaseSource = "Berlangganan"

                        }
                    }
                    // Runs on every tap; pressing confirm later sets this property to the same
                    // value.
                    EntertainmentFragment.properties.addAttribute("Product_type", "voucher quota")
                }
            })

            // A zero change duration makes item changes redraw at once instead of animating.
            binding?.entertainmentsContainer?.itemAnimator?.changeDuration = 0L
            binding?.entertainmentsContainer?.layoutManager = LinearLayoutManager(binding?.entertainmentsContainer?.context)
            entertainmentsAdapter.notifyDataSetChanged()
            binding?.entertainmentsContainer?.adapter = entertainmentsAdapter
        }

    }

    private fun logSubscription(eventName: String, source: String, position: String, activity: Activity, context: Context) {
        val detailLanggananv2 = prefs.detailLangganan
        // Elapsed seconds since the stored detail timestamp
        val timeValueDetailLangganan = (System.currentTimeMillis() - detailLanggananv2) / 1000
        firebaseHelper.logEvent(eventName, source, position, "" + timeValueDetailLangganan, activity, context)
    }

    override fun onPause() {
        super.onPause()
        // Records when the user left this screen, for later elapsed-time reads.
        prefs.putLongByName(AxisnetTag.DetailLangganan.value, System.currentTimeMillis())
    }

    companion object{
        /**
         * These keys must match those read in onActivityCreated; flag goes under Consta.FLAG_ and
         * is never read in this fragment.
         */
        fun newInstance(flag: String, listpackage: String, group: String): PremiumVoucherKuotaFragment {
            val args = Bundle().apply {
                putString(Consta.FLAG_, flag)
                putString("listpackage", listpackage)
                putString("group", group)
            }
            return PremiumVoucherKuotaFragment().apply { arguments = args }
        }
    }
}
