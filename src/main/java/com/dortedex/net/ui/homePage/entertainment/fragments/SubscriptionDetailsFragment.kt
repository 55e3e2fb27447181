/*
 * Shows the packages of one entertainment category, decoded from a JSON navigation argument, in a
 * RecyclerView, and sends a chosen package to the payment detail screen. onActivityCreated parses
 * the argument into an Entertainment, fills the category label and list, then logs screen
 * duration. Picking a package enables button b and rebinds its click to record analytics
 * attributes, open payment details and store purchase context in prefs. onPause saves a timestamp
 * under the DetailLangganan tag, and trackDuration subtracts prefs.detailLangganan from the
 * current time.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import com.dortedex.net.ui.homePage.entertainment.fragments.SubscriptionDetailsFragmentArgs
import app.entertainment2.EntertainmentPackageAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.entertainment.ui.main.EntertainmentFragment
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.HelperConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.models.Details
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.EntertainmentPackage
import com.google.gson.Gson
import com.dortedex.net.databinding.ActivityEntertainmentDetailLanggananBinding
import javax.inject.Inject

class SubscriptionDetailsFragment : BaseBindingFragment<ActivityEntertainmentDetailLanggananBinding>(ActivityEntertainmentDetailLanggananBinding::inflate) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Both lateinit fields are set in onActivityCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entertainmentData: Entertainment
    private lateinit var entertainmentString: String

    override fun initListener() {
        // Both views route to onClick, which only acts on d.b; b's listener is replaced in
        // setupPackageList once a package is picked.
        binding?.b?.setOnClickListener(this)
        binding?.d?.b?.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated() {
        // Assigned here so prefs is set before onPause and trackDuration use it.
        prefs = SharedPreferencesHelper(requireContext())
        binding?.d?.d?.text = getString(R.string.detail_paket)

        val args = SubscriptionDetailsFragmentArgs.fromBundle(requireArguments())
        entertainmentString = args.dataEntertainment

        val gson = Gson()
        // Nothing catches a Gson parse error, so a malformed argument throws here.
        entertainmentData = gson.fromJson(entertainmentString, Entertainment::class.java)

        binding?.e?.text = getString(R.string.kategori) + " " + entertainmentData.kategori
        setupPackageList(entertainmentData.details, entertainmentData.kategori)
        // The screen name is langgananPaket followed by the category, e.g. category "Music"
        // appends "Music".
        trackDuration(ConstaPageView.langgananPaket + entertainmentData.kategori, ConstaPageView.hiburan, ConstaPageView.hiburan, requireActivity(), requireContext())
    }

    override fun onClick(view: View?) = with(view) {
        if (this == binding?.d?.b) {
            findNavController().navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so the stored time is the most recent one.
        prefs.putLongByName(AxisnetTag.DetailLangganan.value, System.currentTimeMillis())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupPackageList(entertainmentPackages: List<Details>, kategori: String) {
        binding?.c?.removeAllViews()
        // Only the first Details entry's packages are listed; an empty details list throws
        // IndexOutOfBoundsException.
        val packages = entertainmentPackages[0].entertaiment_package

        val adapter = EntertainmentPackageAdapter(requireContext(), packages)
        adapter.setOnPackageClickListener(object : EntertainmentPackageAdapter.OnPackageClickListener {
            override fun onPackageClick(data: EntertainmentPackage, position: Int) {

                // Declared inside onPackageClick so each click binds a handler to that package,
                // category and position.
                fun navigateToPackage(data: EntertainmentPackage, fragment: SubscriptionDetailsFragment, kategori: String, position: Int, view: View) {
                    // These attributes go into the shared EntertainmentFragment.properties rather
                    // than being passed along, so later code reads them from there.
                    EntertainmentFragment.properties.addAttribute("package_type", Consta.premiumPackageType)
                    EntertainmentFragment.properties.addAttribute("product_duration", data.duration)
                    EntertainmentFragment.properties.addAttribute(HelperConfig.serviceIdKey, data.service_id)
                    EntertainmentFragment.properties.addAttribute("product_name", data.package_name)
                    // The price is recorded in its formatted Rupiah form, not as a raw number.
                    EntertainmentFragment.properties.addAttribute("product_price", Utils.formatRupiah(data.price))
                    EntertainmentFragment.properties.addAttribute("product_description", data.description)
                    PaymentDetailNavigator.navigateToDetail(fragment.requireContext(), PDDataModel(
                        data.service_id,
                        Consta.subscription
                    ))

                    fragment.trackDuration(
                        ConstaPageView.langgananPaket + kategori,
                        ConstaPageView.langgananPaket + kategori,
                        ConstaPageView.detailPackage,
                        fragment.requireActivity(),
                        fragment.requireContext()
                    )
                    // Purchase context is written after navigation starts and stored as strings,
                    // e.g. position 2 becomes "2".
                    fragment.prefs.positionPurchase = position.toString()
                    fragment.prefs.screenName = "Langganan_Paket_"+kategori
                    fragment.prefs.purchaseSource = "Berlangganan"
                }

                // b stays inactive until a package is picked; each pick replaces the previous
                // listener, so the last selection wins.
                binding?.b?.isEnabled = true
                binding?.b?.setOnClickListener { v -> navigateToPackage(data, this@SubscriptionDetailsFragment, kategori, position, v) }
            }
        })

        binding?.c?.let { recyclerView ->
            recyclerView.itemAnimator?.changeDuration = 0
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            adapter.notifyDataSetChanged()
            recyclerView.adapter = adapter
        }
    }

    private fun trackDuration(screenName: String, pageName: String, activityName: String, context: Activity, applicationContext: Context) {
        // Integer division gives whole seconds, e.g. now 125500 ms minus a stored 5000 ms gives
        // 120.
        val duration = (System.currentTimeMillis() - prefs.detailLangganan) / 1000
        // The duration is passed as a string.
        firebaseHelper.logScreenDuration(screenName, pageName, activityName, "$duration", context, applicationContext)
    }
}
