/*
 * Shows the package-purchase screen as a tabbed ViewPager whose tabs come from section data
 * published by PackagesViewModel. onActivityCreated builds the helpers and view models, sets up
 * the pager and tab layout, attaches observers to the view model's LiveData and starts the first
 * load. Swipe-to-refresh and the retry button start the same refresh. Each non-empty section list
 * is saved as JSON, parsed back into parallel name, id and image lists for the adapter, and
 * scanned for analytics values and flags stored in Consta. Tab positions are shared state in
 * Consta: tab selection, page changes, refreshes and onDetach all write to it.
 */
package com.dortedex.net.ui.homePage.buyPackage.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.BaseFragmentMVVM
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.NoInternetConnectionDialog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseAllPackageItem
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseListSingleCheckOut
import com.dortedex.net.ui.homePage.buyPackage.viewModel.PackagesViewModel
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.moengage.core.Properties
import helpers.AnalyticsKeys
import utils.AppUtils
import helpers.FirebaseEvents
import com.dortedex.net.helper.MoEngageHelper
import adapters.PackageViewPagerAdapter
import app.analytics5.MoEngageTracker
import com.dortedex.net.databinding.FragmentPackageBinding
import com.dortedex.net.ui.homePage.buyPackage.fragments.PackageFragmentDirections
import java.util.Date
import javax.inject.Inject

/**
 * Uses FragmentPackageBinding for its views and PackagesViewModel as its model type, and acts as
 * the click listener for the two images registered in initListener.
 */
class PackageFragment :
    BaseFragmentMVVM<FragmentPackageBinding, PackagesViewModel>()
{

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var vm: PackagesViewModel
    private val gson = Gson()
    @Inject
    lateinit var singleCheckOutViewModel: SingleCheckOutViewModel
    @Inject
    lateinit var dataHelper: MoEngageHelper
    lateinit var adapterViewPager: PackageViewPagerAdapter
    lateinit var list: List<ResponseAllPackageItem>
    /**
     * Parallel lists filled in one pass over the sections: index i of groupNameList, groupNameIds
     * and groupNameImages describes the same section, and the three are handed to the adapter
     * together.
     */
    private val groupNameList = arrayListOf<String>()
    private val groupNameIds = arrayListOf<String>()
    private val groupNameImages = arrayListOf<String>()
    /**
     * Latest section list as JSON; it is saved through prefs.saveJson and passed to the adapter as
     * is.
     */
    private var packageData = ""
    /**
     * CGI and POC of the first section in the latest load; both must be non-blank before the
     * package-view and category events are sent.
     */
    private var cgi = ""
    private var poc = ""
    private var tabName = ""
    private val responseAllPackageList = mutableListOf<ResponseAllPackageItem>()
    private val packages = mutableListOf<Package>()
    private val groupNames = arrayListOf<String>()
    /**
     * Names of first-category packages whose type matches the Boy or BigBro type, prefixed BOY_ or
     * BIGBRO_; below, only whether each list is empty is checked.
     */
    private val packageNamesBoy = arrayListOf<String>()
    private val packageNamesBigBro = arrayListOf<String>()

    private val remoteConfigLazy = lazy { RemoteConfig }
    private val remoteConfig: RemoteConfig by remoteConfigLazy

    private val greetingMessageObserver = Observer<ResponseListSingleCheckOut> { updateCart(it) }
    private val messageObserver = Observer<String> { hideCart(it) }
    private val errorMessage = Observer<String> { ignoreErrorMessage(it) }
    private val sectionPackageObserver =
        Observer<List<ResponseAllPackageItem>> { onSuccessGetSectionPackageData(it) }
    private val isLoadingObserver = Observer<Boolean> { updateIsLoading(it) }
    private val networkErrorLoad = Observer<Boolean> { handlingErrorLoad(it) }

    /**
     * Companion values are shared by every instance of this fragment and outlive any single view.
     */
    companion object {
        var pageSource = ""
        val properties = Properties()
        val checkoutProperties = Properties()
    }

    override fun initListener() {
        binding.imageCartInfo.setOnClickListener(this)
        binding.imageByop.setOnClickListener(this)
    }

    /**
     * The toast shows the voucher's own message if present, otherwise the success string formatted
     * with the code (empty if null); resetAppliedVocuher then clears the applied-voucher state.
     */
    private fun showVoucherNotif() {
        if(vm.isShowingVoucherNotif()){
            val msg = if (vm.getSelectedVoucherMessage().isNullOrEmpty()) getString(
                R.string.msg_success_apply_voucher,
                vm.getSelectedVoucherCode() ?: ""
            ) else vm.getSelectedVoucherMessage() ?: ""
            AppUtils.showToast(
                requireActivity(),
                msg,
                resources.getResourceEntryName(R.drawable.emoji_happy),
                R.color.green_for_toast_new_profile_success_claim,
                R.color.secondary
            )
            vm.resetAppliedVocuher()
        }
    }

    /**
     * When on, the pager is hidden behind the no-internet layout, and the Wi-Fi settings link and
     * retry button get fresh listeners on each call.
     */
    private fun handlingErrorLoad(isOn:Boolean){
        if(isOn){
            binding.layoutNoInternet.visibility = View.VISIBLE
            binding.viewPagerDetailPackage.visibility = View.GONE
            binding.textOpenWifiSettings.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
            binding.buttonRetry.setOnClickListener {
                binding.progressBar.visibility = View.GONE
                vm.refresh(requireActivity(), getString(R.string.beli_paket_screen),false)
                // As in onSwipeRefresh: the refresh flag is cleared, the previously selected
                // position becomes the saved one, and the current position is taken from the tab
                // layout.
                Consta.setRefreshRequired(false)
                Consta.setSavedTabPosition(Consta.getSelectedTabPosition())
                Consta.setCurrentTabPosition(
                    binding.tabLayoutPackage.selectedTabPosition
                )
            }
        } else {
            binding.layoutNoInternet.visibility = View.GONE
            binding.viewPagerDetailPackage.visibility = View.VISIBLE
        }
    }

    override val viewModelClass = PackagesViewModel::class.java

    override fun initObserver() {
        // No-op because MVVM wiring happens in onActivityCreated.
    }

    /**
     * Loading false also stops the swipe-refresh spinner, so both refresh paths end their
     * indicators here.
     */
    private fun updateIsLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun onSwipeRefresh(){
        binding.progressBar.visibility = View.GONE
        vm.refresh(requireActivity(), getString(R.string.beli_paket_screen),false)
        binding.swipeRefreshLayout.isRefreshing = false
        Consta.setRefreshRequired(false)
        Consta.setSavedTabPosition(Consta.getSelectedTabPosition())
        Consta.setCurrentTabPosition(
            binding.tabLayoutPackage.selectedTabPosition
        )
    }

    /**
     * Duration is in whole seconds since the last open time in prefs, truncated by integer
     * division: a last open at 10_000 ms and now 25_500 ms give 15.
     */
    private fun trackPageView(screenName: String, category: String, type: String,activity: Activity,context: Context) {
        val startTime = prefs.getLastOpenTime()
        val currentTime = System.currentTimeMillis()
        val durationSeconds = (currentTime - startTime) / 1000
        firebaseHelper.trackScreenView(screenName, category, type, durationSeconds.toString(),activity,context)
    }

    /**
     * A count of 0 hides the cart badge; any other count shows it with the number, so 3 shows "3".
     */
    private fun updateCart(greeting: ResponseListSingleCheckOut) {
        if(greeting.countCart == 0){
            binding.layoutCartInfo.visibility = View.GONE
        } else {
            binding.layoutCartInfo.visibility = View.VISIBLE
            binding.textCartCount.text = greeting.countCart.toString()
        }
    }

    /**
     * The message text is not used; any message only hides the cart badge.
     */
    private fun hideCart(message: String) {
        binding.layoutCartInfo.visibility = View.GONE
    }

    private fun ignoreErrorMessage(message: String) {
        // Error messages are not shown on this screen
    }

    /**
     * Rebuilds all derived lists from a new section list. An empty list leaves the previous tabs,
     * lists and Consta values untouched.
     */
    private fun onSuccessGetSectionPackageData(responseAllPackages: List<ResponseAllPackageItem>) {
        if (responseAllPackages.isNotEmpty()) {
            groupNameList.clear()
            groupNameIds.clear()
            groupNameImages.clear()
            responseAllPackageList.clear()
            packages.clear()
            groupNames.clear()
            packageNamesBoy.clear()
            packageNamesBigBro.clear()

            packageData = gson.toJson(responseAllPackages)
            prefs.saveJson(packageData)

            if (packageData.isNotBlank()) {
                // A parse failure yields an empty list, which leaves the tab lists empty while
                // packageData still goes to the adapter.
                list = try {
                    gson.fromJson(packageData, object : TypeToken<List<ResponseAllPackageItem>>() {}.type)
                } catch (exception: Exception) {
                    ArrayList()
                }

                list.forEach { section ->
                    groupNameList.add(section.group_name)
                    groupNameIds.add(section.group_id)
                    // An empty images string still adds an entry, so sections A with "a.png" and B
                    // with "" give ["a.png", ""], keeping the images aligned with the names.
                    if (section.images.length > 0) {
                        groupNameImages.add(section.images)
                    } else {
                        groupNameImages.add("")
                    }
                    // Ramadhan mode is only switched on here, for any group name starting with
                    // ramadhan in any case; this method never turns it off.
                    if (section.group_name.startsWith("ramadhan", ignoreCase = true)) {
                        Consta.setRamadhanMode(true)
                    }
                }

                if (responseAllPackages.isNotEmpty()) {
                    // Only sections whose group name contains the Consta search term supply the
                    // scanned packages and the saved group name, while CGI and POC come from the
                    // first unfiltered section.
                    val packageAll = responseAllPackages.filter { pkg ->
                        pkg.group_name.contains(Consta.getSearchTerm())
                    }
                    responseAllPackageList.addAll(packageAll)
                    cgi = responseAllPackages.firstOrNull()?.CGI ?: ""
                    poc = responseAllPackages.firstOrNull()?.POC ?: ""
                    // The POC user attributes, together with the current time, are sent only when
                    // the first section's POC is non-empty.
                    if (poc.isNotEmpty()) {
                        MoEngageTracker.setUserAttributes(mapOf("POC physical" to poc))
                        MoEngageTracker.setUserAttributes(mapOf("Last updated POC" to Date()))
                    }
                    Consta.setGroupName(packageAll.firstOrNull()?.group_name ?: "")
                    Consta.setPoc(responseAllPackages.firstOrNull()?.POC ?: "")
                    Consta.setCgi(responseAllPackages.firstOrNull()?.CGI ?: "")
                } else {
                    cgi = ""
                    poc = ""
                    Consta.setGroupName("")
                    Consta.setPoc(responseAllPackages.firstOrNull()?.POC ?: "")
                    Consta.setCgi(responseAllPackages.firstOrNull()?.CGI ?: "")
                }
                MoEngageTracker.setUserAttributes(mapOf(AnalyticsKeys.getPocKey() to Consta.getPocValue()))

                // Tab name and package label are reset before the scan so that values from a
                // previous load do not carry over.
                tabName = ""
                Consta.setPackageLabel("")
                if (responseAllPackageList.isNotEmpty()) {
                    // Only the first category of the first filtered section is scanned, and its
                    // name becomes tabName for the package-view event.
                    packages.addAll(responseAllPackageList.firstOrNull()?.categories?.firstOrNull()?.packages ?: listOf())
                    tabName = responseAllPackageList.firstOrNull()?.categories?.firstOrNull()?.name ?: ""
                    // Later writes win: a Sureprize-type package sets prefix plus suffix, then Boy
                    // and BigBro matches overwrite it when CGI and POC are present, with BigBro
                    // last.
                    packages.forEach { pkg ->
                        when (pkg.type) {
                            Consta.getBoyType() -> packageNamesBoy.add("BOY_${pkg.name}")
                            Consta.getBigBroType() -> packageNamesBigBro.add("BIGBRO_${pkg.name}")
                            Consta.getSureprizeType() -> Consta.setPackageLabel(FirebaseEvents.getEventPrefix() + " " + FirebaseEvents.getEventSuffix())
                        }
                    }
                }

                // The Consta cart flag follows the same condition as the package-view event:
                // filtered sections present and both CGI and POC non-blank.
                if (responseAllPackageList.isNotEmpty() && cgi.isNotBlank() && poc.isNotBlank()) {
                    // The value from prefs.getMsisdn is Base64-encoded and then encrypted with
                    // CryptoTool's default, with empty strings in place of nulls; every event in
                    // this file uses the same chain.
                    firebaseHelper.trackPackageView(requireActivity(), CryptoTool.encryptDefault(CryptoTool.base64Encode(prefs.getMsisdn() ?: "")) ?: "", tabName, cgi, poc)
                    Consta.setHasCart(true)
                } else {
                    Consta.setHasCart(false)
                }

                if (packageNamesBoy.isNotEmpty() && cgi.isNotBlank() && poc.isNotBlank()) {
                    firebaseHelper.trackCategory(requireActivity(), CryptoTool.encryptDefault(CryptoTool.base64Encode(prefs.getMsisdn() ?: "")) ?: "", FirebaseEvents.getEventBoy(), cgi, poc)
                    Consta.setPackageLabel(FirebaseEvents.getEventPrefix() + " " + FirebaseEvents.getEventBoy())
                }
                if (packageNamesBigBro.isNotEmpty() && cgi.isNotBlank() && poc.isNotBlank()) {
                    firebaseHelper.trackCategory(requireActivity(), CryptoTool.encryptDefault(CryptoTool.base64Encode(prefs.getMsisdn() ?: "")) ?: "", FirebaseEvents.getEventBigBro(), cgi, poc)
                    Consta.setPackageLabel(FirebaseEvents.getEventPrefix() + " " + FirebaseEvents.getEventBigBro())
                }
            }

            // The adapter receives the three parallel lists and the JSON before both
            // notifications, so the linked TabLayout rebuilds its tabs from the new data.
            adapterViewPager.setGroupNames(groupNameList)
            adapterViewPager.setGroupIds(groupNameIds)
            adapterViewPager.setGroupImages(groupNameImages)
            adapterViewPager.setPackageJson(packageData)
            binding.viewPagerDetailPackage.adapter?.notifyDataSetChanged()
            adapterViewPager.notifyDataSetChanged()

            // The saved position is restored first, and only when it is in range. A pending tab
            // name then overrides it when found, and is cleared once selected.
            if (Consta.isTabRestore()) {
                val tabLayout = binding.tabLayoutPackage
                val tabCount = tabLayout.tabCount
                // The code below counts only a result of 0 or more as a match for the pending tab
                // name.
                val targetPosition = AppUtils.findIndex(groupNameList, Consta.getPendingTabName())
                // Example: with 4 tabs, a saved position of 2 and the pending name at index 0, tab
                // 2 is selected, then tab 0, and the pending name is cleared. A saved position of
                // 4 or -1 is skipped.
                if (tabCount > 0 && Consta.getSelectedTabPosition() > -1 && Consta.getSelectedTabPosition() < tabCount) {
                    tabLayout.getTabAt(Consta.getSelectedTabPosition())?.select()
                }
                if (Consta.getPendingTabName().isNotBlank() && targetPosition >= 0) {
                    tabLayout.getTabAt(targetPosition)?.select()
                    Consta.setPendingTabName("")
                }
            }

            // Exact-match lookup: the first package type in the category "BRONET 24 JAM 30hr"
            // under the group "Internet". If any step is missing, nothing is recorded.
            val selectedType = responseAllPackages
                .firstOrNull { it.group_name == "Internet" }?.categories
                ?.filter { it -> it.name == "BRONET 24 JAM 30hr" }
                ?.firstOrNull()?.packages
                ?.firstOrNull()?.type
            selectedType?.let {
                MoEngageTracker.setUserAttributes(mapOf(AnalyticsKeys.getPackageTypeKey() to it))
                Consta.setSelectedPackageType(it)
            }

            // Without restore, the saved position moves the pager with a smooth scroll, under the
            // same range check.
            if (!Consta.isTabRestore()) {
                val tabLayout = binding.tabLayoutPackage
                val tabCount = tabLayout.tabCount
                if (tabCount > 0 && Consta.getSelectedTabPosition() > -1 && Consta.getSelectedTabPosition() < tabCount) {
                    binding.viewPagerDetailPackage.setCurrentItem(Consta.getSelectedTabPosition(), true)
                }
            }
        }
    }

    /**
     * Called with false while the pager is dragging or settling, so a horizontal swipe does not
     * also start pull-to-refresh.
     */
    fun setRefreshEnabled(isEnabled: Boolean) {
        binding.swipeRefreshLayout?.isEnabled = isEnabled
    }

    private fun getSeeAllWording(): String {
        return remoteConfig.getString(
            "wording_see_all_app_detail_package"
        )
    }

    /**
     * The adapter is set on the pager before setupWithViewPager, which links the tab layout to the
     * pager and takes its titles from the adapter.
     */
    private fun setupViewPager() {
        adapterViewPager =
            PackageViewPagerAdapter(
                childFragmentManager,
                requireActivity().application
            ).also {
                it.bindPager(binding.viewPagerDetailPackage)
            }
        binding.viewPagerDetailPackage.offscreenPageLimit = 0
        binding.viewPagerDetailPackage.adapter = adapterViewPager
        binding.viewPagerDetailPackage.canScrollHorizontally(R.id.tabLayoutDetailPackage)
        binding.tabLayoutPackage.addOnTabSelectedListener(TabSelectedListener())
        binding.tabLayoutPackage.setupWithViewPager(binding.viewPagerDetailPackage)
    }

    /**
     * Order matters: helpers and view models are built from the application and the pager is wired
     * up. Observers are then bound to the view lifecycle before the first refresh starts, so its
     * results reach onSuccessGetSectionPackageData.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireActivity().application)
        vm = PackagesViewModel(requireActivity().application)
        singleCheckOutViewModel = SingleCheckOutViewModel(requireActivity().application)
        dataHelper = MoEngageHelper(requireActivity().application)
        // properties lives in the companion, so this attribute is set on an object shared by all
        // instances.
        properties.addAttribute(
            "is_sureprize",
            false
        )
        // Only non-blank wording is stored, so a value saved earlier is kept when the remote value
        // is blank.
        getSeeAllWording().let {
            if(it.isNotBlank()) prefs.setSeeAllWording(it)
        }
        setupViewPager()
        vm.responseAllPackage.observe(viewLifecycleOwner, sectionPackageObserver)
        vm.loadingPackage.observe(viewLifecycleOwner, isLoadingObserver)
        vm.loadError.observe(viewLifecycleOwner,networkErrorLoad)
        vm.errorMessage.observe(viewLifecycleOwner, errorMessage)
        vm.refresh(requireActivity(), getString(R.string.beli_paket_screen),false)
        trackPageView(
            ConstaPageView.getPageName(),
            ConstaPageView.getPageCategory(),
            ConstaPageView.getPageType(),
            requireActivity(),
            requireContext()
        )

        binding.swipeRefreshLayout.setOnRefreshListener {
            onSwipeRefresh()
        }

        binding.viewPagerDetailPackage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var currentPage = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Do nothing
            }

            // Each selected page stores the previously selected position as saved and the new
            // position as current in Consta.
            override fun onPageSelected(position: Int) {
                currentPage = position
                Consta.setSavedTabPosition(Consta.getSelectedTabPosition())
                Consta.setCurrentTabPosition(
                    position
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE)
            }
        })

        Consta.setShowBanner(false)
        Consta.setPageTitle("Beli paket")
        Consta.setShowHeader(false)
        showVoucherNotif()
    }

    override fun setContentView(): Int = R.layout.fragment_package

    /**
     * The dialog has this fragment as its target, with request code 1, and is shown under the tag
     * DIALOG_NO_INTERNET.
     */
    private fun showNoInternetDialog() {
        val dialog = NoInternetConnectionDialog()
        dialog.setTargetFragment(this, 1)
        dialog.show(requireFragmentManager(), "DIALOG_NO_INTERNET")
    }

    override fun onClick(v: View?) {
        when(v) {
            binding.imageCartInfo -> {
                navigate(PackageFragmentDirections.actionActionPackageToCartInfoFragment())
                firebaseHelper.trackCartInfoClick(requireActivity(), CryptoTool.encryptDefault(CryptoTool.base64Encode(prefs.getMsisdn() ?: "")) ?: "")
            }
            binding.imageByop -> {
                // Comparing with true treats a null flag like false, so the dialog is shown unless
                // the flag is exactly true.
                if (AppUtils.getBooleanFlag(requireContext()) == true) {
                    val action = PackageFragmentDirections.actionActionPackageToByopFragment()
                    action.setSource("NEW_MCCM_BYOP")
                    navigate(action)
                } else {
                    showNoInternetDialog()
                }
            }
        }

    }

    /**
     * Tab positions and the last category are reset on detach, so the next attach starts at
     * position 0 with no category.
     */
    override fun onDetach() {
        super.onDetach()
        Consta.setCurrentTabPosition(0)
        Consta.setSavedTabPosition(0)
        Consta.setPendingTabPosition(0)
        Consta.setLastCategory("")
    }

    override fun onPause() {
        super.onPause()
        // The time of leaving is stored under the BuyPackage tag on every pause.
        prefs.saveLastVisit(AxisnetTag.BuyPackage.value, System.currentTimeMillis())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
