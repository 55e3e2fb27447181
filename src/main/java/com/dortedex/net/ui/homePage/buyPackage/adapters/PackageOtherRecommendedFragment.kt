/*
 * Shows one package group's category tabs and the package list under them, built from the
 * all-package JSON cached in preferences. onViewCreated parses that JSON into packageItems, and
 * filterPackagesByGroup finds the group named by the groupName argument, fills the parallel tab
 * name and id lists and picks the packages to show. setupPackageAdapter then binds those packages
 * to the vertical list. Taps on a tab come back through categoryListener, which filters again,
 * rebuilds the package list and writes the selection and analytics values into the global Consta
 * object. onResume reads Consta flags to restore, open or auto-select a tab after short delays,
 * and onPause stores the timestamp that trackScreenDuration subtracts.
 */
package com.dortedex.net.ui.homePage.buyPackage.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.fragments.PackageFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Category
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseAllPackageItem
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dynatrace.android.agent.Dynatrace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.moengage.core.Properties

import com.dortedex.net.databinding.FragmentOtherPackageBinding
import utils.AppUtils
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import viewutils.ViewVisibilityHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale

import javax.inject.Inject

@SuppressLint("ValidFragment")
class PackageOtherRecommendedFragment : BaseFragment() {

    /**
     * Horizontal tab adapter, assigned in onViewCreated after the first filter; the delayed
     * onResume callbacks and findCategoryIndex read it, so it must exist before they fire.
     */
    lateinit var categoryPackageAdapter: CategoryPackageAdapter

    /**
     * Tab labels: index 0 is always Consta.allCategoryName, followed by the group's category names
     * in order, so tab i maps to categories[i - 1].
     */
    private var groupCategoryNames: ArrayList<String> = ArrayList()
    /**
     * Parallel to groupCategoryNames; index 0 holds an empty id for the "all" tab so both lists
     * stay the same length.
     */
    private var categoryIds: ArrayList<String> = ArrayList()
    private var categories: List<Category> = ArrayList()
    /**
     * Packages currently shown; replaced on every filter and passed to a new PackageAdapter.
     */
    private var packages: List<Package> = ArrayList()
    /**
     * Group name from the arguments, compared exactly against each item's group_name.
     */
    private var groupName: String = ""
    private var tagId: String = ""
    /**
     * Filled from the cached JSON in onViewCreated before the first filter; filterPackagesByGroup
     * must not run earlier.
     */
    private lateinit var packageItems: List<ResponseAllPackageItem>
    /**
     * Categories of the last item whose group_name equals groupName; also handed to
     * PackageAdapter.
     */
    private var matchedCategories: List<Category> = ArrayList()
    private lateinit var categoryListener: CategoryPackageAdapter.CategoryListener
    private val tag: String = PackageOtherRecommendedFragment::class.java.simpleName
    /**
     * Empty when no header image was passed; then no image load is started.
     */
    private var backgroundUrl: String = ""

    /**
     * Subclassing TypeToken keeps the generic type List<ResponseAllPackageItem> at runtime, so
     * Gson builds typed list elements instead of generic maps.
     */
    private class ResponseListType : TypeToken<List<ResponseAllPackageItem>>()

    /**
     * Scoped to the activity, so a package chosen in the adapter reaches every fragment that
     * shares this view model.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * The string is only checked for being non-empty; the data comes from packageItems. If no item
     * matches groupName, every field keeps its previous value.
     */
    private fun filterPackagesByGroup(strData: String) {
        if (strData.isNotEmpty() && strData != "") {
            for (i in 0 until packageItems.size) {
                if (groupName == packageItems[i].group_name) {
                    categories = packageItems[i].categories
                    groupCategoryNames.clear()
                    // Rebuilt from scratch on each call, so repeated taps do not duplicate tab
                    // labels.
                    groupCategoryNames.add(Consta.allCategoryName)
                    categoryIds.clear()
                    categoryIds.add("")

                    for (j in categories.indices) {
                        groupCategoryNames.add(categories[j].name)
                        categoryIds.add(categories[j].id)
                    }

                    Log.d("CEK_CATEGORIES", packageItems.toString())

                    // Rescans every item; when several items share the group name, the last one
                    // wins.
                    for (k in 0 until packageItems.size) {
                        if (packageItems[k].group_name == groupName) {
                            matchedCategories = packageItems[k].categories
                        }
                    }

                    // Case-sensitive comparison, since ignoreCase is false. Example: categories A
                    // with 2 packages and B with 3 give 5 packages for the "all" type and 3 when
                    // packageType is "B".
                    if (Consta.packageType.equals(Consta.allCategoryName, false)) {
                        // Reset before concatenating; the plus operator builds a new list each
                        // step.
                        packages = ArrayList()
                        for (l in matchedCategories.indices) {
                            packages = packages + matchedCategories[l].packages
                        }
                    } else {
                        // No reset here: when no category name equals packageType, packages keeps
                        // whatever it held before.
                        for (l in matchedCategories.indices) {
                            if (matchedCategories[l].name == Consta.packageType) {
                                packages = matchedCategories[l].packages
                            }
                        }
                    }
                }
            }
        }
    }

    private fun trackScreenDuration(category: String, screenName: String, screenClass: String, activity: Activity, context: Context) {
        // The start time is the value onPause stored last, so the measured span runs from the last
        // pause of this page.
        val startTime = prefs.getLongByName(AxisnetTag.OtherRecommendedPage.value)
        val endTime = System.currentTimeMillis()
        // Integer division truncates to whole seconds: start 10000 ms and end 73500 ms give 63.
        val duration = (endTime - startTime) / 1000
        firebaseHelper.trackPageDuration(category, screenName, screenClass, "$duration", activity, context)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setupPackageAdapter(listPackage: List<Package>, type: Int) {
        // The manager is force-unwrapped below, so this must only run while the fragment is
        // attached to an activity.
        val manager = activity?.supportFragmentManager
        view?.findViewById<RecyclerView>(R.id.rv_package_list)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.rv_package_list)?.adapter = PackageAdapter(
            requireActivity(),
            firebaseHelper,
            appsFlayerHelper,
            manager!!,
            type,
            listPackage,
            matchedCategories,
            groupName,
            prefs,
            findNavController(),
            moHelper,
            if (backgroundUrl.isNotEmpty()) backgroundUrl else "",
            { pkg -> homeViewModel.selectPackage(pkg) }
        )
    }

    override fun setContentView(): Int {
        TODO("Not yet implemented")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // The layout root returned here is where all later findViewById lookups run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_package, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stored under the page's tag key; trackScreenDuration reads it back as the start time.
        prefs.putLongByName(AxisnetTag.OtherRecommendedPage.value, System.currentTimeMillis())
    }

    override fun onResume() {
        super.onResume()

        // Three exclusive branches in priority order: restore a sub-category, open a pending
        // category, or auto-select. The nested posts after the 500 ms delay push the selection
        // behind layout work already queued on the main looper.
        if (Consta.restoreSubCategory) {
            Handler().postDelayed({
                Handler().post {
                    Handler().post {
                        selectDefaultCategory()
                    }
                }
            }, 500)
        } else if (Consta.pendingCategoryName.isNotBlank() && Consta.pendingCategoryId.isNotBlank()) {
            openPendingCategory()
        } else {
            // The 400 ms and 500 ms callbacks test opposite conditions on the page position, each
            // read at the moment it fires.
            Handler().postDelayed({
                if (Consta.currentPagePosition == Consta.recommendedPagePosition) {
                    refreshCategoryList()
                }
            }, 400)
            Handler().postDelayed({
                if (Consta.currentPagePosition != Consta.recommendedPagePosition) {
                    Handler().post {
                        // Returns null while the tab list is empty, for example when no group
                        // matched, and then nothing is reset.
                        val firstCategory = groupCategoryNames.firstOrNull()
                        if (firstCategory != null) {
                            Consta.currentCategoryName = "Semua"
                            Consta.selectedCategoryPosition = 0
                            categoryListener.onCategoryClick(0, firstCategory, groupCategoryNames.size)
                            Consta.currentPackageType = Consta.packageType
                            Consta.currentCategoryPosition = 0
                            // setSelectedPosition only runs once the tab list has an adapter.
                            if (view?.findViewById<RecyclerView>(R.id.lv_category)?.adapter != null) {
                                categoryPackageAdapter.setSelectedPosition(0)
                                view?.findViewById<RecyclerView>(R.id.lv_category)?.scrollToPosition(0)
                                view?.findViewById<RecyclerView>(R.id.lv_category)?.adapter?.notifyDataSetChanged()
                            }
                            view?.findViewById<RecyclerView>(R.id.lv_category)?.visibility = View.VISIBLE
                            view?.findViewById<RecyclerView>(R.id.rv_package_list)?.visibility = View.VISIBLE
                        }
                    }
                }
            }, 500)
        }
    }

    private fun openPendingCategory() {
        try {
            // The pending name is cleared only after the lookup and launch return; if they throw,
            // it stays set and the next onResume tries again. pendingCategoryId is not cleared
            // here.
            scrollToCategoryAndClick(findCategoryIndex(Consta.pendingCategoryName))
            Consta.pendingCategoryName = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshCategoryList() {
        // A missing view gives null, which is not false, so the block is skipped; it also waits
        // while the tab list is computing layout.
        if (activity != null && view?.findViewById<RecyclerView>(R.id.lv_category)?.isComputingLayout == false && Consta.autoSelectCategory) {
            view?.findViewById<RecyclerView>(R.id.rv_package_list)?.let { ViewVisibilityHelper.show(it) }
            view?.findViewById<RecyclerView>(R.id.lv_category)?.let { ViewVisibilityHelper.show(it) }
            // The highlighted position comes from autoSelectPosition, while the tab that gets
            // clicked comes from the name lookup below.
            Consta.selectedCategoryPosition = Consta.autoSelectPosition
            categoryPackageAdapter.setSelectedPosition(Consta.autoSelectPosition)
            Consta.selectedCategoryLabel = Consta.autoSelectCategoryName
            val categoryIndex = findCategoryIndex(Consta.autoSelectCategoryName)
            scrollToCategoryAndClick(categoryIndex)
            // Only the pending flag is cleared; autoSelectCategory stays as it is.
            if (Consta.autoSelectPending) Consta.autoSelectPending = false
        }
    }

    // Falls back to a looser lookup when the exact name is not in the list
    private fun findCategoryIndex(category: String): Int {
        val items = categoryPackageAdapter.items
        // Exact, case-sensitive match; -1 when the name is absent.
        val index = items.indexOf(category)
        return if (index == -1) AppUtils.findClosestIndex(items, category) else index
    }

    private fun scrollToCategoryAndClick(categoryIndex: Int) {
        try {
            // Runs on the main dispatcher in a scope not tied to the fragment lifecycle; the
            // view?. calls become no-ops if the view is gone when the delays end.
            CoroutineScope(Dispatchers.Main).launch {
                delay(200)
                // Scrolls to the item after the target when there is one. Example: with 5 items,
                // index 2 scrolls to 3, while index 4 scrolls to 4 because 5 > 5 is false.
                if (categoryPackageAdapter.items.size > categoryIndex + 1) {
                    view?.findViewById<RecyclerView>(R.id.lv_category)?.scrollToPosition(categoryIndex + 1)
                } else {
                    view?.findViewById<RecyclerView>(R.id.lv_category)?.scrollToPosition(categoryIndex)
                }
                delay(500)
                // Clicks the target only if its view holder is laid out by then; otherwise
                // findViewHolderForAdapterPosition returns null and nothing happens.
                view?.findViewById<RecyclerView>(R.id.lv_category)?.findViewHolderForAdapterPosition(categoryIndex)?.itemView?.performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun selectDefaultCategory() {
        // Case-insensitive match against the trimmed sub-category name, falling back to tab 0.
        // Example: ["all", "Daily", "Monthly"] with " monthly " gives 2.
        val selectedIndex = groupCategoryNames.indexOfFirst {
            it.equals(Consta.subCategoryName.trim(), ignoreCase = true)
        }.takeIf { it != -1 } ?: 0
        Consta.selectedCategoryPosition = selectedIndex
        Consta.currentCategoryName = groupCategoryNames[selectedIndex]
        // Calls the listener directly, so filtering and tracking run just as they do for a user
        // tap.
        categoryListener.onCategoryClick(selectedIndex, groupCategoryNames[selectedIndex], groupCategoryNames.size)
        Consta.currentPackageType = Consta.packageType
        Consta.currentCategoryPosition = selectedIndex
        if (view?.findViewById<RecyclerView>(R.id.lv_category)?.adapter != null) {
            categoryPackageAdapter.setSelectedPosition(selectedIndex)
            view?.findViewById<RecyclerView>(R.id.lv_category)?.scrollToPosition(selectedIndex)
            view?.findViewById<RecyclerView>(R.id.lv_category)?.adapter?.notifyDataSetChanged()
        }
        view?.findViewById<RecyclerView>(R.id.lv_category)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rv_package_list)?.visibility = View.VISIBLE
        // Cleared so the next onResume does not restore the sub-category again.
        Consta.restoreSubCategory = false
        Consta.trackedPackageType = "semua"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These helpers are built from the application context and replace the injected instances
        // before any other code here uses them.
        this.prefs = SharedPreferencesHelper(requireActivity().application)
        this.firebaseHelper = FirebaseHelper(requireActivity().application)
        this.appsFlayerHelper = AppsFlyerHelper(requireActivity().application)
        this.moHelper = MoEngageHelper(requireActivity().application)

        val gson = Gson()
        val strData = prefs.allPackageData
        arguments?.let {
            // Keys come from string resources, the same keys newInstance writes; a missing
            // argument becomes an empty string.
            groupName = it.getString(context?.getString(R.string.tag_value)).let { tag -> tag ?: ""}
            tagId = it.getString(context?.getString(R.string.tag_id)).let { id -> id ?: ""}
            backgroundUrl = it.getString(context?.getString(R.string.backgroundUrl)).let { bgUrl -> bgUrl ?: ""}
        }

        // The action entered here is left at the end of this method, so it spans the whole setup.
        val action = Dynatrace.enterAction("Touch On ${groupName} $tag")
        action?.reportEvent("Touch On ${groupName} $tag event")

        // While the content is scrolled down, the parent's swipe-to-refresh is disabled so
        // dragging scrolls the content; at scrollY 0 it is enabled again. This assumes the parent
        // fragment is a PackageFragment.
        view.findViewById<NestedScrollView>(R.id.nestedScrollViewOtherPackage)?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY != 0) {
                if (findNavController().currentDestination?.label == "fragment_buy_package_jetpack") {
                    if ((parentFragment as PackageFragment).view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) != null) {
                        (parentFragment as PackageFragment).requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
                    }
                }
            } else {
                if (findNavController().currentDestination?.label == "fragment_buy_package_jetpack") {
                    if ((parentFragment as PackageFragment).view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) != null) {
                        (parentFragment as PackageFragment).requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = true
                    }
                }
            }
        })

        // Defined before packageItems is parsed but only invoked on a tap or from onResume, after
        // the parse. filterPackagesByGroup reads Consta.packageType when each call arrives.
        categoryListener = object : CategoryPackageAdapter.CategoryListener {
            override fun onCategoryClick(position: Int, name: String, size: Int) {
                Log.d("CEKNAME", "onClick: $name position: $position")
                view.findViewById<RecyclerView>(R.id.lv_category)?.adapter?.notifyDataSetChanged()
                filterPackagesByGroup(strData!!)
                if (position == 0)
                    setupPackageAdapter(packages, 0)
                else
                    setupPackageAdapter(packages, position)

                view.findViewById<RecyclerView>(R.id.rv_package_list)?.adapter?.notifyDataSetChanged()
                if (activity != null) {
                    Log.d("CEKPACKAGECATEGORYNAME", "category: $groupName" +
                            "Id: $tagId Consta.categoryId: ${Consta.categoryId}Consta.packageType: ${Consta.packageType}")

                    // Writes the current group and sub-category into Consta's global buy fields.
                    Consta.buyCategoryId = tagId
                    Consta.buyCategoryName = groupName
                    Consta.buyPackageType = Consta.packageType
                    Consta.buySubCategoryId = Consta.categoryId
                    Consta.buyGroupName = groupName
                    Consta.trackedPackageType = Consta.packageType

                    Log.d("CEKMOENGAGE", "categoryname: ${Consta.categoryName}Consta.subCategoryName: ${Consta.subCategoryName}")

                    // Returns the one Properties object held by the companion, so every call and
                    // every instance of this fragment adds attributes to the same object.
                    val props = getProperties()

                    // Case-insensitive contains checks run in order and the first match wins;
                    // "Internet Roaming" takes the Internet branch. With no match, moCategory is
                    // left unchanged and no attributes are added.
                    if (groupName.contains("Internet", true)) {
                        Log.d("CEKCATEGORYNAME", "onClick: internet")
                        Consta.moCategory = "Internet"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                        props.addAttribute("category_name", Consta.moCategoryName)
                    } else if (groupName.contains("boostr", true)) {
                        Log.d("CEKCATEGORYNAME", "onClick: boostr")
                        Consta.moCategory = "boostr"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                    } else if (groupName.contains("telpon & sms", true)) {
                        Consta.moCategory = "telpon & sms"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                    } else if (groupName.contains("roaming", true)) {
                        Consta.moCategory = "roaming"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                    } else if (groupName.contains("donasi", true)) {
                        Consta.moCategory = "donasi"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                    } else if (groupName.contains("masa aktif", true)) {
                        Consta.moCategory = "masa aktif"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                    } else if (groupName.contains("pelanggan baru", true)) {
                        Consta.moCategory = "pelanggan baru"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                    }
                    else if (groupName.contains("ramadhan", true)) {
                        Consta.moCategory = "ramadhan"
                        props.addAttribute("category_id", Consta.moCategoryId)
                        props.addAttribute("category_name", Consta.moCategoryName)
                        // This branch also reports a promo-category event with fixed arguments.
                        moHelper.trackPromoCategory(false,"62451","Ramadhan")
                    }

                    // The stored msisdn goes through normalize and CryptoTool.decrypt, and an
                    // empty string is used when either is null.
                    firebaseHelper.trackBuyPackageCategory(requireActivity(), CryptoTool.decrypt(AppUtils.normalize(prefs.msisdn ?: "")) ?: "", groupName, name)
                    appsFlayerHelper.trackBuyPackageCategory(groupName, name)

                    val category = ConstaPageView.packagePageName
                    val screenName = ConstaPageView.packagePageClass
                    trackScreenDuration(name, category, screenName, requireActivity(), requireContext())
                }
            }
        }
        // Must come before the filter on the next lines, which reads packageItems.
        packageItems = gson.fromJson(strData, ResponseListType().type)

        // The page always opens on the "all" tab.
        Consta.currentCategoryName = Consta.allCategoryName
        filterPackagesByGroup(strData!!)
        setupPackageAdapter(packages, 0)

        // setupPackageAdapter just set this adapter, so the force-unwrap relies on that call
        // coming first.
        view.findViewById<RecyclerView>(R.id.rv_package_list).adapter!!.notifyDataSetChanged()
        view.findViewById<RecyclerView>(R.id.lv_category)?.visibility = View.VISIBLE
        view.findViewById<RecyclerView>(R.id.lv_category)?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Created after the first filter, so the tab name and id lists it receives are already
        // filled for this group.
        categoryPackageAdapter = CategoryPackageAdapter(
            requireActivity(),
            groupCategoryNames,
            categoryIds,
            groupName,
            if (backgroundUrl.isNotEmpty()) backgroundUrl else "",
            1
        )
        view.findViewById<RecyclerView>(R.id.lv_category)?.adapter = categoryPackageAdapter
        (view.findViewById<RecyclerView>(R.id.lv_category)?.adapter as CategoryPackageAdapter).setCategoryListener(categoryListener)

        if (backgroundUrl.isNotEmpty()) {
            // Shows the primary colour while loading; when the image arrives it becomes the header
            // background, and onLoadCleared leaves the background as it is.
            Glide.with(this@PackageOtherRecommendedFragment).load(backgroundUrl).placeholder(R.color.primary).into(object :
                CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                    requireView().findViewById<ConstraintLayout>(R.id.layout_header).background = drawable
                }
            })
        }

        // groupName is upper-cased with the default locale and compared to string resources;
        // groups that match none get no page event, since there is no else branch.
        when (groupName.uppercase(Locale.getDefault())) {
            context?.getString(R.string.buy_package_internet) -> {
                firebaseHelper.trackInternetPackagePage(requireActivity())
            }
            context?.getString(R.string.buy_package_boostr) -> {
                firebaseHelper.trackBoostrPackagePage(requireActivity())
            }
            context?.getString(R.string.buy_package_tel_sms) -> {
                firebaseHelper.trackTelSmsPackagePage(requireActivity())
            }
            context?.getString(R.string.buy_package_roaming) -> {
                firebaseHelper.trackRoamingPackagePage(requireActivity())
            }
            context?.getString(R.string.buy_package_aktif_kartu) -> {
                firebaseHelper.trackActiveCardPackagePage(requireActivity())
            }
            context?.getString(R.string.buy_package_ramadhan) -> {
                firebaseHelper.trackRamadhanPackagePage(requireActivity())
                firebaseHelper.trackRamadhanUser(requireActivity(), CryptoTool.decrypt(AppUtils.normalize(prefs.msisdn ?: ""))?:"")
            }
        }

        val category = ConstaPageView.packagePageName
        val screenName = ConstaPageView.packagePageClass
        trackScreenDuration(groupName, category, screenName, requireActivity(), requireContext())

        // Resets the global refresh flag once this page has been built.
        Consta.refreshOtherPackage = false
        action?.leaveAction()
    }

    override fun initUI() {}

    override fun onActivityCreated() {}

    override fun initListener() {}

    override fun onClick(v: View) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set in onCreateView before any other lifecycle method here uses it.
     */
    lateinit var binding : FragmentOtherPackageBinding

    @Inject lateinit var prefs : SharedPreferencesHelper
    @Inject lateinit var moHelper: MoEngageHelper
    companion object {
        /**
         * Stores the arguments under the same resource keys that onViewCreated reads; a null
         * backgroundUrl is later read back as an empty string.
         */
        fun newInstance(context: Context, tag_value: String, backgroundUrl: String?, index: Int, tag_id: String): PackageOtherRecommendedFragment {
            var args = Bundle()
            args.putString(context.getString(R.string.tag_value), tag_value)
            args.putString(context.getString(R.string.tag_id), tag_id)
            args.putString(context.getString(R.string.backgroundUrl), backgroundUrl)
            var mFragment = PackageOtherRecommendedFragment()
            mFragment.arguments = args
            return mFragment
        }

        /**
         * One Properties object in the companion, shared by every instance for its whole process
         * lifetime.
         */
        private val properties: Properties = Properties()

        fun getProperties() : Properties {
            return properties
        }
    }
}
