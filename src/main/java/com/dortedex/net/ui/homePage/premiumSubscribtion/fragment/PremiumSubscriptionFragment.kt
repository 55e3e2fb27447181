/*
 * Shows a screen of subscription packages for one entertainment category, with a tab per package
 * type in a view pager. The category comes as JSON in the navigation arguments; if that string is
 * blank, it is fetched through the view model and picked from the response by the observer. Either
 * path ends in setupContent, which fills the title, pager and tabs, logs screen duration, then
 * applies a one-time deeplink tab choice. onPause stores a timestamp in preferences, and
 * trackDuration measures elapsed time against a stored value.
 */
package com.dortedex.net.ui.homePage.premiumSubscribtion.fragment

import com.dortedex.net.ui.homePage.entertainment.adapters.EntertainmentVoucherPagerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentVoucherPremiumBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import app.premium.subscription.PremiumSubscriptionFragmentArgs

class PremiumSubscriptionFragment: BaseBindingFragment<FragmentVoucherPremiumBinding>(FragmentVoucherPremiumBinding::inflate) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    lateinit var entertainmentData: Entertainment
    lateinit var entertainmentString: String
    lateinit var evm: EntertainmentViewModel
    lateinit var type: String

    @SuppressLint("SetTextI18n")
    private fun setupContent() {
        binding?.content?.title?.text = getString(R.string.pilih_paketmu)
        // Appends the category in upper case to the subtitle, so a kategori of "vidio" shows as
        // "VIDIO" after the string resource.
        binding?.titleText?.text = getString(R.string.hiburan_langganan) + " " + entertainmentData.kategori.uppercase(Locale.getDefault())

        val entertainmentProfilePagerAdapter =
            EntertainmentVoucherPagerAdapter(childFragmentManager, entertainmentData)


        binding?.viewPager?.apply {
            offscreenPageLimit = 0
            adapter = entertainmentProfilePagerAdapter
            canScrollHorizontally(R.id.view_pager)
            binding?.tabLayout?.setupWithViewPager(this)
        }

        val screenName = ConstaPageView.langgananPaket + entertainmentData.kategori
        trackDuration(screenName, requireActivity(), requireContext())

        // Defaults to the second tab when there are at least two pages; handleDeeplink runs
        // afterwards so a deeplink choice can override this default.
        if (entertainmentProfilePagerAdapter.count > 1) {
            binding?.tabLayout?.getTabAt(1)?.select()
        }

        handleDeeplink()
    }

    private fun handleDeeplink() {
        // Reads a shared static value, so the tab choice can come from outside this fragment; any
        // other value leaves the current tab as it is.
        when(Consta.deeplinkPaketNontonCategory) {
            "voucher" -> {
                binding?.tabLayout?.getTabAt(0)?.select()
            }
            "quota" -> {
                binding?.tabLayout?.getTabAt(1)?.select()
            }
        }
        // Clearing the value makes the deeplink apply once, so a later open of this screen keeps
        // the default tab.
        Consta.deeplinkPaketNontonCategory = ""
    }

    private fun trackDuration(screen: String, activity: Activity, context: Context) {
        val endTime = System.currentTimeMillis()
        // Elapsed time from the timestamp held in prefs.detailLangganan, divided down from
        // milliseconds to seconds.
        val duration = (endTime - prefs.detailLangganan) / 1000 // calculate duration in seconds
        firebaseHelper.logScreenDuration(
            screen,
            ConstaPageView.hiburan, ConstaPageView.hiburan, "$duration",
            activity, context
        )
    }

    override fun initListener() {
        binding?.content?.backButton?.setOnClickListener(this@PremiumSubscriptionFragment)
    }

    override fun onActivityCreated() {

        evm = ViewModelProvider(this)[EntertainmentViewModel::class.java]
        prefs = SharedPreferencesHelper(requireContext())
        entertainmentString = PremiumSubscriptionFragmentArgs.fromBundle(requireArguments()).detail
        type = PremiumSubscriptionFragmentArgs.fromBundle(requireArguments()).type

        // entertainmentData is lateinit, so each branch must assign it before setupContent reads
        // it. With no JSON, a placeholder is set and setupContent waits for the observer.
        if (entertainmentString.isNotBlank()) {
            entertainmentData = Gson().fromJson(entertainmentString, Entertainment::class.java)
            setupContent()
        } else {
            entertainmentData = Entertainment(
                0,
                0,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                emptyList()
            )
            evm.responseSubscription.observe(viewLifecycleOwner, subscriptionObserver)
            evm.getEntertainmentSub()
        }
    }

    override fun onClick(view: View?) {
        // Maps each clickable view to its action; a view with no entry is ignored.
        val actionMap = mapOf(
            binding?.content?.backButton to {
                findNavController().navigateUp()
            }
        )
        actionMap[view]?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // Saves the time of leaving the screen under the DetailLangganan key.
        prefs.putLongByName(AxisnetTag.DetailLangganan.value, System.currentTimeMillis())
    }

    private val subscriptionObserver = Observer<ResponseEntertainmentSubscription> { response ->
        response?.let {
            // Groups the entries by their group field, skips the group keyed by the
            // paket_premium_lainnya string, and looks in each other group for an entry whose
            // kategori matches CheckVidio ignoring case. If several groups match, the last one
            // visited wins. If none match, the placeholder stays.
            val categorized = response.entertainment.groupBy { it.group }

            categorized.forEach { (_, entertainmentList) ->
                if (entertainmentList != categorized.getValue(getString(R.string.paket_premium_lainnya))) {
                    entertainmentList.find { it.kategori.equals(AxisnetTag.CheckVidio.value, ignoreCase = true) }?.let {
                        entertainmentData = it
                    }
                }
            }
            setupContent()
        }
    }

    companion object
}
