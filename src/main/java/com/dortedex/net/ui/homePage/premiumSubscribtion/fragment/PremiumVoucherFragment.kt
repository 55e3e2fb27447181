/*
 * Shows a list of voucher packages decoded from a JSON string argument and, once the user picks
 * one, opens the payment detail screen for it while recording analytics attributes and purchase
 * preferences. newInstance packs the arguments; onActivityCreated decodes them with Gson, fills
 * the RecyclerView through setAdapter, shows an empty state when there are no packages, disables
 * the action button and sets the add-on type from the group. Clicking a package rewires that
 * button with the package's data, and tapping the button runs the navigation, tracking and
 * preference writes. onPause stores a millisecond timestamp in the shared preferences.
 */
package com.dortedex.net.ui.homePage.premiumSubscribtion.fragment

import app.entertainment2.EntertainmentPackageAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentTabVoucherBinding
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
import javax.inject.Inject

class PremiumVoucherFragment : BaseBindingFragment<FragmentTabVoucherBinding>(FragmentTabVoucherBinding::inflate) {

    companion object {
        /**
         * The "listpackage" and "group" keys set here are the ones read back in onActivityCreated.
         */
        fun newInstance(flag: String, listpackage: String, group: String): PremiumVoucherFragment {
            val args = Bundle().apply {
                putString(Consta.FLAG_, flag)
                putString("listpackage", listpackage)
                putString("group", group)
            }
            val fragment = PremiumVoucherFragment()
            fragment.arguments = args
            return fragment

        }
    }

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Assigned only when the "listpackage" argument is present; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listVoucherPackage: Details
    private var listPackage: String = ""

    // Sends the time in seconds spent since the subscription detail page was last left
    private fun trackDuration(
        constaJ2Value: String,
        scrName: String,
        constaPageView: String,
        activity: Activity,
        context: Context
    ) {
        // Integer division truncates to whole seconds, so 4500 ms elapsed is sent as "4".
        val duration =
            (System.currentTimeMillis() - prefs.getDetailLanggananTime()) / 1000
        firebaseHelper.sendScreenDuration(
            constaJ2Value,
            scrName,
            constaPageView,
            duration.toString(),
            activity,
            context
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapter(details: Details, category: String) {
        // Existing child views are cleared before a new adapter is attached; with an empty package
        // list nothing else happens here.
        binding?.rvVoucher?.removeAllViews()
        if (details.entertaiment_package.isNotEmpty()) {
            val adapter =
                EntertainmentPackageAdapter(requireContext(), details.entertaiment_package)
            adapter.setOnPackageClickListener(object : EntertainmentPackageAdapter.OnPackageClickListener {

                override fun onPackageClick(
                    data: EntertainmentPackage,
                    position: Int
                ) {
                    // Each package click replaces the button's text, enabled state and action, so
                    // a later tap always uses the data and position of the last clicked package.
                    binding?.btnAction?.let {
                        it.setupButton(
                            text = this@PremiumVoucherFragment.context?.getString(R.string.tab_qr_voucher)
                                .orEmpty(),
                            isEnabled = true
                        ) {
                            PaymentDetailNavigator.navigateToDetail(
                                requireContext(),
                                PDDataModel(data.service_id, Consta.subscription)
                            )
                            // Only the exact string "1" selects the premium type; any other value,
                            // including null, selects the plain subscription type.
                            if (data.is_premium_voucher == "1") {
                                Consta.setTypePremiumSubscription(Consta.PREMIUM_SUBSCRIPTION)
                            } else {
                                Consta.setTypePremiumSubscription(Consta.subscription)
                            }
                            // These attributes are written at tap time, after navigation has been
                            // started, whereas "Product_type" below is set as soon as a package is
                            // clicked.
                            EntertainmentFragment.properties.addAttribute(
                                "package_type",
                                Consta.premiumPackageType
                            )
                            EntertainmentFragment.properties.addAttribute(
                                "product_duration",
                                data.duration
                            )
                            EntertainmentFragment.properties.addAttribute(
                                HelperConfig.PRODUCT_ID,
                                data.service_id
                            )
                            EntertainmentFragment.properties.addAttribute(
                                "product_name",
                                data.package_name
                            )
                            EntertainmentFragment.properties.addAttribute(
                                "product_price",
                                data.price
                            )
                            EntertainmentFragment.properties.addAttribute(
                                "product_description",
                                data.description
                            )
                            // The category is appended to the same prefix for both the value and
                            // the screen name, so category "Musik" yields langgananPaket + "Musik"
                            // for both.
                            trackDuration(
                                ConstaPageView.langgananPaket + category,
                                ConstaPageView.langgananPaket + category,
                                ConstaPageView.detailPackage,
                                requireActivity(),
                                requireContext()
                            )

                            prefs.setPositionPurchase(position.toString())
                            prefs.setScreenName("Langganan_Paket_$category")
                            prefs.setPurchaseSource("Berlangganan")
                        }
                    }
                    EntertainmentFragment.properties.addAttribute("Product_type", "voucher only")
                }
            })
            // A zero change duration stops the item change animation when rows are rebound.
            binding?.rvVoucher?.itemAnimator?.changeDuration = 0
            binding?.rvVoucher?.apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter is notified before it is attached to the RecyclerView.
                adapter.notifyDataSetChanged()
                this.adapter = adapter
            }
        }
    }

    override fun onActivityCreated() {
        // Replaces the injected helper with a new instance built from this context; onPause
        // depends on prefs having been set by this point.
        prefs = SharedPreferencesHelper(requireContext())
        arguments?.let {
            if (it.getString("listpackage") != null) {
                listPackage = it.getString("listpackage").orEmpty()
                // Malformed JSON makes Gson throw JsonSyntaxException here.
                listVoucherPackage = Gson().fromJson(listPackage, Details::class.java)

                setAdapter(listVoucherPackage, listVoucherPackage.category)
                // In the empty case setAdapter added no rows, so the empty layout shows the server
                // message and the action button is hidden.
                if (listVoucherPackage.entertaiment_package.isEmpty()) {

                    binding?.layoutEmpty?.isVisible = true
                    binding?.tvMessage?.isVisible = true
                    binding?.tvMessage?.text = listVoucherPackage.message
                    binding?.btnAction?.isVisible = false
                }

            }
        }
        // Runs on every path, so the button stays disabled with its label until a package is
        // clicked.
        binding?.btnAction?.setupButton(
            text = this@PremiumVoucherFragment.context?.getString(R.string.tab_qr_voucher)
                .orEmpty(),
            isEnabled = false
        )
        // A group containing "Nonton" in any letter case, such as "nonton sepuasnya", selects the
        // Nonton add-on type; any other non-empty group selects Musik, and a null or empty group
        // leaves the type unchanged.
        arguments.apply {
            if (this?.getString("group") != null && !this?.getString("group")
                    .isNullOrEmpty()
            ) {
                if (this?.getString("group")?.contains("Nonton", true)!!) {
                    AppHelper.setAddOnType(AppHelper.ADD_ON_TYPE_NONTON)
                } else {
                    AppHelper.setAddOnType(AppHelper.ADD_ON_TYPE_MUSIK)
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Stores the current time in milliseconds under the DetailLangganan key each time the
        // fragment pauses.
        prefs.putLongByName(AxisnetTag.DetailLangganan.value, System.currentTimeMillis())
    }
}
