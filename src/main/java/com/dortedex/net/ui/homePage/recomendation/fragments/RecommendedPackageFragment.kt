/*
 * Shows recommended packages inside a PackageFragment parent: it first requests recommended
 * categories, fills a horizontal category list, then requests the packages for a category's
 * location and shows them either as a two-column "only for you" grid or as a standard package
 * list. Both requests go through PackagesViewModel LiveData observed against the view lifecycle,
 * so results arrive in the observer handlers rather than as return values. A package load needs a
 * location taken from a category, so the category response must arrive first. A deep link held in
 * Consta can select a category automatically, and product clicks either open the IOU screen or
 * navigate to package detail.
 */
package com.dortedex.net.ui.homePage.recomendation.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortedex.net.R
import com.dortedex.net.features.home.adapters.OnlyForYouAdapter
import app.analytics4.RecommendedProductTracker as HomeTracker
import com.dortedex.net.features.iou.ui.IouMainActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.fragments.PackageFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.models.Product
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseAllPackageItem
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseCategoryRecommended
import com.dortedex.net.ui.homePage.buyPackage.viewModel.PackagesViewModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.google.gson.Gson
import com.moengage.core.Properties
import utils.AppUtils
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.ui.homePage.buyPackage.adapters.PackageAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dortedex.net.ui.homePage.buyPackage.adapters.CategoryPackageAdapter as CategoryAdapter
import mappers.toJustForYouProduct
import mappers.toPackage
import mappers.toProducts
import com.dortedex.net.PackageDirections
import java.util.Locale
import javax.inject.Inject
import viewutils.ViewVisibilityHelper

/**
 * Hosts the recommended category row and the package list below it; loading state is shown on the
 * parent PackageFragment's progress bar and swipe refresh.
 */
class RecommendedPackageFragment : BaseFragment() {

    @Inject lateinit var prefs: SharedPreferencesHelper
    @Inject lateinit var moHelper: MoEngageHelper
    @Inject lateinit var vm: PackagesViewModel

    // ─── State ────────────────────────────────────────────────────────────────
    private val gson = Gson()
    /**
     * Filled from the fragment arguments under the same string-resource keys that newInstance
     * writes.
     */
    private var deepLinkData = ""
    /**
     * Copied into Consta.selectedCategoryId once the arguments are read; stays empty when no
     * arguments are set.
     */
    private var categoryId = ""
    /**
     * Replaced on every package response with the first category's packages, or an empty list if
     * there is no category.
     */
    private var packages: MutableList<Package> = mutableListOf()
    private lateinit var onlyForYouAdapter: OnlyForYouAdapter
    /**
     * Set by selectPrimaryProduct and handed to OnlyForYouAdapter as the highlighted product; null
     * when no product has a positive price.
     */
    private var selectedProduct: Product? = null
    private var selectedIndex: Int = -1

    // Shared with the hosting activity
    private val homeViewModel: HomeViewModel by activityViewModels()

    // ─── Observers ────────────────────────────────────────────────────────────

    private val packageResponseObserver = Observer<ResponseAllPackageItem> { response ->
        handlePackageResponse(response)
    }

    private val packageErrorObserver = Observer<String> { message ->
        showError(message)
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        onLoadingChanged(isLoading)
    }

    override fun initUI() {
    }

    override fun setContentView(): Int = R.layout.fragment_recommended

    override fun initListener() {
    }

    override fun onClick(view: View?) {
    }

    /**
     * Initialize activity components and dependencies
     */
    override fun onActivityCreated() {
        val token = com.dynatrace.android.agent.Dynatrace.enterAction("Touch On Recommended ${TAG}")
        token?.reportEvent("Touch On Notification ${TAG} event")
        
        // Initialize dependencies
        prefs = SharedPreferencesHelper(requireActivity().application)
        // Each helper is built here from the application, so these instances are the ones the
        // observers and click handlers use afterwards.
        firebaseHelper = FirebaseHelper(requireActivity().application)
        appsFlayerHelper = AppsFlyerHelper(requireActivity().application)
        moHelper = MoEngageHelper(requireActivity().application)
        vm = PackagesViewModel(requireActivity().application)
        
        // Setup observers for vm
        vm.responsePackageRecommended.observe(viewLifecycleOwner, packageResponseObserver)
        // Every observer is bound to viewLifecycleOwner, so callbacks stop once the view is
        // destroyed and never touch a missing view.
        vm.loadingPackageRecommended.observe(viewLifecycleOwner, loadingObserver)
        vm.throwablePackageRecommended.observe(viewLifecycleOwner, packageErrorObserver)
        // A null category response is ignored, so the category row keeps its loading state.
        vm.responseCategoryRecommended.observe(viewLifecycleOwner, { response ->
            response?.let { setupCategories(it) }
        })
        
        val bundle: Bundle? = arguments
        if (bundle != null) {
            deepLinkData = bundle.getString(
                context?.getString(R.string.strDta)
            ) ?: ""
            categoryId = bundle.getString(
                context?.getString(R.string.strId)
            ) ?: ""
        }

        // Tracking
        firebaseHelper.logScreenView(requireActivity(), ConstaPageView.recommendedPackagePage)
        // Duration is measured from the timestamp that onPause last saved.
        trackPageDuration(requireActivity(), requireContext())
        Consta.selectedCategoryId = categoryId
        Consta.selectedCategoryName = "Recommended"
        // The Dynatrace action is closed only after tracking and state setup, so the measured
        // action covers them; the category request below runs after a delay.
        token?.leaveAction()

        // calling list category recommended mccm
        callRecommendedCategoryApi()
    }

    override fun onPause() {
        super.onPause()
        // Saves the timestamp that trackPageDuration later subtracts from the current time.
        prefs.savePageTimestamp(AxisnetTag.RecommendedPage.value, System.currentTimeMillis())
    }

    /**
     * Assumes the parent fragment is a PackageFragment; the cast throws otherwise. While loading,
     * the list is hidden and pull-to-refresh is disabled so a second refresh cannot start a
     * request on top of the running one.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<RecyclerView>(R.id.rvPackage).visibility = View.GONE
            (parentFragment as PackageFragment).view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.let { 
                it.isEnabled = false
            }
            (parentFragment as PackageFragment).view?.findViewById<ProgressBar>(R.id.progressBar)?.let { 
                it.visibility = View.VISIBLE 
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvPackage).visibility = View.VISIBLE
            (parentFragment as PackageFragment).view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.let { 
                it.isEnabled = true
            }
            (parentFragment as PackageFragment).view?.findViewById<ProgressBar>(R.id.progressBar)?.let { 
                it.visibility = View.GONE 
            }
        }
    }

    // ─── Handle Response ──────────────────────────────────────────────────────

    private fun handlePackageResponse(response: ResponseAllPackageItem) {
        packages = response.categories.firstOrNull()?.packages?.toMutableList() ?: mutableListOf()

        // Only the first category's type picks the layout; a missing type compares as an empty
        // string, which selects the standard list.
        if (Consta.onlyForYouCategoryType.equals(response.categories.firstOrNull()?.type ?: "", ignoreCase = true)) {
            setupOnlyForYouAdapter()
        } else {
            setupNonOnlyForYouPackage(response)
        }

        // Track impressions
        packages.forEachIndexed { index, pkg ->
            HomeTracker.trackRecommendedBuyPackage(index, pkg)
        }
    }

    // ─── Only For You Adapter ─────────────────────────────────────────────────

    private fun setupOnlyForYouAdapter() {
        // Strips dot and comma separators before parsing, so "25.000" becomes 25000; a missing or
        // non-numeric balance becomes 0.
        val balance = (prefs.getBalance() ?: "")
            .replace(".", "").replace(",", "")
            .toIntOrNull() ?: 0

        val products = packages.toProducts(requireContext())
        selectPrimaryProduct(balance, products)

        onlyForYouAdapter = OnlyForYouAdapter(
            requireContext(),
            products = packages.toProducts(requireContext()),
            listener = { product, isDetail, position ->
                handleProductClick(product)
                trackForYouClick(product, isDetail, position)
                homeViewModel.setSelectedPackage(product?.toPackage())
            },
            selectedProduct = selectedProduct
        )

        // Two-column staggered grid, unlike the single-column list used for standard packages.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rvPackage).apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = onlyForYouAdapter
        }
    }

    /**
     * Picks the most expensive product the balance covers, else the cheapest one above it. With
     * balance 25000 and prices 10000, 20000, 30000 the choice is 20000; with balance 5000 it is
     * 10000. With balance 0 nothing is affordable, so the cheapest positive price wins.
     * Zero-priced products are never chosen.
     */
    private fun selectPrimaryProduct(balance: Int, products: List<Product>) {
        val affordable = products.filter { it.formattedPrice <= balance && balance > 0 && it.formattedPrice > 0 }
        val afford = affordable.sortedWith(PriceDescComparator()).firstOrNull()
        val further = products.filter { it.formattedPrice > balance && it.formattedPrice > 0 }
            .sortedWith(PriceAscComparator())
            .firstOrNull()

        selectedProduct = afford ?: further
        // indexOf matches with equals on the list built a few lines earlier.
        selectedIndex = if (selectedProduct != null) products.indexOf(selectedProduct) else -1
    }

    // ─── Standard Package Adapter ─────────────────────────────────────────────

    private fun setupNonOnlyForYouPackage(response: ResponseAllPackageItem) {
        // The standard adapter receives the helpers, navigation controller and categories; its
        // selection callback pushes the chosen package into the shared HomeViewModel.
        val adapter = PackageAdapter(
            requireActivity(),
            firebaseHelper,
            appsFlayerHelper,
            requireActivity().supportFragmentManager,
            1,
            packages,
            response.categories,
            response.categories.firstOrNull()?.name ?: "",
            prefs,
            findNavController(),
            moHelper,
            "",
            { homeViewModel.setSelectedPackage(it) }
        )

        requireView().findViewById<RecyclerView>(R.id.rvPackage).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    private fun setupCategories(categories: List<ResponseCategoryRecommended>) {
        // Ends the loading state started in callRecommendedCategoryApi.
        view?.findViewById<RecyclerView>(R.id.rvCategory)?.let { ViewVisibilityHelper.hideLoading(it) }

        val names = categories.map { it.name }

        val adapter = CategoryAdapter(
            requireActivity(), names, mutableListOf(), "", "", 0
        )

        // The listener maps a clicked index back to the category list, so names and categories
        // must keep the same order.
        adapter.setCategoryListener(CategoryClickListener(categories, this))

        requireView().findViewById<RecyclerView>(R.id.rvCategory).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }

        // Loads packages for the first category straight away; an empty list or a blank location
        // leaves the package list empty until a category is clicked.
        categories.firstOrNull()?.location?.takeIf { it.isNotEmpty() }?.let { loadPackages(it) }

        // Deep link
        if (Consta.deepLinkPage.lowercase(Locale.ROOT) == "recommended" &&
            Consta.deepLinkTarget.isNotBlank()) {
            // Runs only when the stored deep link targets this page and names a target.
            processDeepLinkAction(adapter)
        }
    }

    private fun processDeepLinkAction(adapter: CategoryAdapter) {
        try {
            // Tries an exact name match first, then falls back to AppUtils.findItemIndex.
            var index = adapter.items.indexOf(Consta.deepLinkTarget)
            if (index == -1) index = AppUtils.findItemIndex(adapter.items, Consta.deepLinkTarget)
            // Clearing the deep link fields before the delayed work means the deep link fires only
            // once, even if categories reload.
            Consta.deepLinkPage = ""
            Consta.deepLinkTarget = ""

            CoroutineScope(Dispatchers.Main).launch {
                delay(200)
                // Scrolls one item past the target when one exists. With 5 items and index 2 it
                // scrolls to 3; with index 4 it scrolls to 4.
                if (adapter.items.size > index + 1) {
                    view?.findViewById<RecyclerView>(R.id.rvCategory)?.smoothScrollToPosition(index + 1)
                } else {
                    view?.findViewById<RecyclerView>(R.id.rvCategory)?.smoothScrollToPosition(index)
                }
                // The second delay gives the scroll time to lay out the target row; if its view
                // holder still does not exist, holder is null and no click happens.
                delay(200)
                val holder = view?.findViewById<RecyclerView>(R.id.rvCategory)?.findViewHolderForAdapterPosition(index)
                holder?.itemView?.performClick()
                Consta.pendingDeepLinkPage = ""
                Consta.pendingDeepLinkTarget = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ─── API Calls ────────────────────────────────────────────────────────────

    private fun callRecommendedCategoryApi() {
        // Loading stays on the category row until setupCategories hides it.
        view?.findViewById<RecyclerView>(R.id.rvCategory)?.let { ViewVisibilityHelper.showLoading(it) }
        // lifecycleScope cancels the delayed request if the fragment is destroyed within the 500
        // ms.
        lifecycleScope.launch {
            delay(500)
            vm.getCategoryRecommendedMccm()
        }
    }

    private fun loadPackages(location: String) {
        // Skips the request when the fragment is no longer attached to a context.
        context?.let {
            vm.getPackageRecommendedMccm(requireContext(), location)
        }
    }

    // ─── Click Handlers ───────────────────────────────────────────────────────

    private fun handleProductClick(product: Product?) {
        product?.let {
            // Products whose type is "iou", in any letter case, open the IOU flow instead of
            // package detail; a null type counts as a regular product.
            if ((it.type?.lowercase(Locale.ROOT) ?: "") == "iou") {
                openIouActivity()
            } else {
                navigateToPackageDetail(it.toPackage())
            }
        }
    }

    private fun navigateToPackageDetail(pkg: Package) {
        // The special type takes precedence over the MCCM flag; anything else is labeled regular.
        val label = when {
            pkg.type == Consta.specialPackageType -> Consta.specialPackageType
            pkg.IS_MCCM -> Consta.mccmPackageType
            else -> Consta.regularPackageType
        }
        // These global values are set before navigating so the detail screen can read the MCCM
        // state.
        Consta.mccmServiceId = pkg.MCCM_SERVICE_ID
        Consta.isMccm = pkg.IS_MCCM

        navigate(
            PackageDirections.actionActionPackageToDetail().apply {
                setPackageId(pkg.id)
                setType(label)
                setDesc(pkg.desc ?: "")
                setSource("RecommendedBuyPackage")
            }
        )
    }

    private fun trackForYouClick(product: Product?, isDetail: Boolean, position: Int) {
        // The subscriber number is formatted and encrypted before it is sent; an empty string is
        // used when encryption returns null.
        HomeTracker.onItemClickTracker(
            product.toJustForYouProduct(), isDetail, position, "Hanya Untukmu",
            false,
            CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            AppUtils.getTrackingInfo(requireActivity())
        )
    }

    private fun openIouActivity() {
        // Marks the buy-package screen as the source before the IOU activity starts.
        prefs.setIOUSource("belipaket")
        startActivity(Intent(requireContext(), IouMainActivity::class.java))
    }

    private fun trackPageDuration(activity: Activity, context: Context) {
        val durationMs = System.currentTimeMillis() - prefs.getLastPageTimestamp()
        // Integer division drops the fraction: 4500 ms is reported as "4".
        val durationSec = (durationMs / 1000L).toString()
        firebaseHelper.logPageLoadTime(
            ConstaPageView.recommendedPackagePage, "", "", durationSec, activity, context
        )
    }

    private fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        // Hides the list after a failed load so older results are not left on screen.
        requireView().findViewById<RecyclerView>(R.id.rvPackage).visibility = View.GONE
    }

    // ─── Inner Classes ────────────────────────────────────────────────────────

    private class CategoryClickListener(
        private val list: List<ResponseCategoryRecommended>,
        private val fragment: RecommendedPackageFragment
    ) : CategoryAdapter.CategoryListener {

        override fun onCategoryClick(index: Int, name: String, typeId: Int) {
            // An out-of-range index or a null location does nothing.
            list.getOrNull(index)?.location?.let {
                fragment.loadPackages(it)
            }
        }
    }

    private class PriceDescComparator : Comparator<Product> {
        /**
         * Reversed comparison orders highest price first, so firstOrNull gives the most expensive
         * product.
         */
        override fun compare(a: Product, b: Product) = b.formattedPrice.compareTo(a.formattedPrice)
    }

    private class PriceAscComparator : Comparator<Product> {
        /**
         * Ascending order, so firstOrNull gives the cheapest product.
         */
        override fun compare(a: Product, b: Product) = a.formattedPrice.compareTo(b.formattedPrice)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Held in the companion, so one Properties instance is shared by all instances of this
         * fragment.
         */
        val properties = Properties()
        // Simple name of the companion object's class
        private val TAG = this.javaClass.simpleName

        /**
         * The argument keys come from string resources, which the lookup in onActivityCreated must
         * use unchanged.
         */
        fun newInstance(context: Context, strDta: String, strId: String) =
            RecommendedPackageFragment().apply {
                Bundle().also { b ->
                    b.putString(context.getString(R.string.strDta), strDta)
                    b.putString(context.getString(R.string.strId), strId)
                    // Arguments are attached inside apply, before the fragment is returned or
                    // added.
                    arguments = b
                }
            }
    }
}
