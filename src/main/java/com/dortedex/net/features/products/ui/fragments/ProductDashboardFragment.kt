/*
 * Renders a product-buying dashboard made of sections: header location and chips, category menu,
 * filter entry, banners, purchase history, recommendations, bundles and MoeCardManager cards. Most
 * sections are switched on by ProductDashboardConfig flags. render runs initView, which sets
 * loading states and asks ProductViewModel or the activity-scoped MyPackageViewModel for data. It
 * then runs initObserver, whose observers turn each Resource or UIState result into a section's
 * content, loading, error or hidden state. Sections depend on each other: the filter entry is
 * filled only after categories succeed, and the floating button is set up only after
 * recommendations with products arrive.
 */
package com.dortedex.net.features.products.ui.fragments

import analytics.ProductAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cards.data.CardData
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.databinding.FragmentProductDashboardBinding
import com.dortedex.net.extensions.BooleanExtensions
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity
import com.dortedex.net.features.byop.recommendation.ui.views.ByopEntryPointBottomSheet
import com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageViewModel
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.products.helper.ProductDashboardConfig
import com.dortedex.net.features.products.helper.ProductHistoryClickListener
import com.dortedex.net.features.products.helper.RecommendedListener
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.features.products.models.model.ProductMenuCategoriesModel
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.features.products.ui.activities.ProductsCategoriesActivity
import com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity
import com.dortedex.net.features.products.viewModels.ProductViewModel
import com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterActivity
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.Utils
import com.dortedex.net.moengage.MoeCardType
import com.dortedex.net.trackers.MoeUserAttributes
import network.ApiError
import app.util2.isNull
import helpers.openDeeplink
import kotlinx.coroutines.launch
import app.card.CardModel
import app.moengage.MoeCardCallback
import app.moengage.MoeCardManager
import app.moengage.toCardModels
import navigation.CompassNavigator
import app.product.model.ProductBanner
import app.product.model.ProductBundling
import app.product.model.ProductHistoryData
import app.product.model.ProductHistoryModel
import app.product.model.ProductModel
import app.product.model.ProductBanners
import app.product.model.ProductRecommendedModel
import com.dortedex.net.features.myPackageDetail.models.InformationCityModel
import com.dortedex.net.core.Resource
import app.analytics5.UserPropertyTracker
import tracking.MedalliaTracker
import viewutils.ViewVisibilityHelper
import javax.inject.Inject

/**
 * Binding comes from CoreFragment and is read as nullable throughout, so every view update below
 * is skipped when binding is null.
 */
class ProductDashboardFragment : CoreFragment<FragmentProductDashboardBinding>(FragmentProductDashboardBinding::inflate) {

    /**
     * Filled by the inject call in onAttach; both view model delegates are lazy and read this
     * factory on first access, so they must not be touched before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, while packageViewModel is scoped to the host activity and shared
     * with any other fragment of that activity using activityViewModels.
     */
    private val productViewModel: ProductViewModel by viewModels { viewModelFactory }
    private val packageViewModel: MyPackageViewModel by activityViewModels { viewModelFactory }

    /**
     * Replaced by openBannerTnc just before each launch, so only the callback of the most recently
     * tapped banner runs when a result comes back.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created; every result is forwarded to whatever onResult holds at that
     * moment.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        onResult?.invoke(it)
    }

    /**
     * Makes trackCurrentLocation fire its page and city tracking once per fragment instance, even
     * though each refresh and each location state update reaches it again.
     */
    private var isPageTracked : Boolean = false

    /**
     * Kept so setFloatButtonBehaviour can unregister the listener from its previous call; it runs
     * on every recommendations success, so each refresh would otherwise add one more listener.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so the factory exists before render first reads a view model.
        viewComponent?.inject(this)
    }
    override fun onDestroyView() {
        // Any exception during teardown is swallowed so that super.onDestroyView still runs.
        try {

            // Detaches each observer added in initObserver; this list must be kept in step with
            // initObserver when observers are added or removed.
            productViewModel.getProductMenuState.removeObservers(viewLifecycleOwner)
            productViewModel.getProductBannersState.removeObservers(viewLifecycleOwner)
            productViewModel.productHistoryState.removeObservers(viewLifecycleOwner)
            productViewModel.productRecommendedState.removeObservers(viewLifecycleOwner)
            packageViewModel.myQuotaInfoCityUIState.removeObservers(viewLifecycleOwner)
            productViewModel.bundlingProductState.removeObservers(viewLifecycleOwner)

            // Drops the refresh listener that calls back into this fragment's load methods.
            binding?.swipeRefresh?.apply {
                setOnRefreshListener(null)
                clearAnimation()
            }
            // Clears the cards held by MoeCardManager; loadMoeCard fetches them again when the
            // view is rebuilt.
            MoeCardManager.clearCards()
        } catch (ignored: Exception){}
        super.onDestroyView()
    }

    /**
     * repeatOnLifecycle runs the block once the fragment lifecycle is at least CREATED and cancels
     * it when the lifecycle drops below that state.
     */
    override fun render() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Loads are requested before observers attach; each observer still receives the latest
            // stored value when it attaches, so a result that arrives quickly is not lost.
            initView()
            initObserver()
        }
    }

    /**
     * A section turned off in ProductDashboardConfig returns early from its loader, and its view
     * is left untouched.
     */
    private fun initView(){
        loadHeader()
        loadFilterMenu()
        loadCategoryMenu()
        loadBannerMenu()
        loadProductHistory()
        loadRecommended()
        loadBannerPromo()
        loadRefreshLayout()
        loadMoeCard()
        loadCheckVoucherApplied()
        loadBundlingProduct()
        trackLoadBuyPackagePage()
    }
    private fun initObserver(){
        observeProductMenuState()
        observeProductBannersState()
        observeProductHistoryState()
        observeProductRecommendedState()
        observeMyQuotaInfoCityUIState()
        observeBundlingProductState()
    }

    /**
     * Only shows the filter entry in a loading state. Its title and click action are set later by
     * loadFilterEntryPoint after categories succeed, or it is hidden by handleHideFilterMenu when
     * categories fail or the filter is turned off.
     */
    private fun loadFilterMenu(){
        binding?.filterEntryPoint?.apply {
            setLoading()
            ViewVisibilityHelper.show(this)
        }
    }


    /**
     * Sets the menu to loading and requests categories. observeProductMenuState ignores Loading
     * because the loading view is already set here.
     */
    private fun loadCategoryMenu(){
        binding?.menuCategories?.apply {
            setLoading()
            getProductCategories()
        }
    }

    /**
     * A banner built from config alone, with no network call. It is set up only from initView and
     * is not redone on refresh.
     */
    private fun loadBannerMenu(){
        val config = ProductDashboardConfig.productBannerConfig
        if (config.isShow.not()) return
        binding?.bannerEntryPoint?.apply {
            ViewVisibilityHelper.show(this)
            setBannerImage(
                title = config.title,
                imageUrl = config.image
            ) { handleDeeplink(config.deeplink) }
        }
    }

    /**
     * These loaders only request data when their section is shown in config; visibility is then
     * driven by the matching observer.
     */
    private fun loadProductHistory(){
        if(ProductDashboardConfig.productHistory.isShow.not()) return
        productViewModel.getHistoryBuyPackage()
    }

    private fun loadRecommended(){
        if(ProductDashboardConfig.productRecommendedConfig.isShow.not()) return
        productViewModel.getRecommendedProduct()
    }
    private fun loadBannerPromo(){
        if(ProductDashboardConfig.productPromoConfig.isShow.not()) return
        productViewModel.getProductsBanner()
    }

    /**
     * A refresh reloads the location and the network-backed sections, but not the banner menu,
     * header chips, MoeCardManager cards or voucher snackbar. isRefreshing is cleared straight
     * away, so the spinner stops at once and each section shows its own loading view instead.
     */
    private fun loadRefreshLayout(){
        binding?.swipeRefresh?.apply {
            setOnRefreshListener {
                loadHeaderLocation()
                loadCategoryMenu()
                loadProductHistory()
                loadRecommended()
                loadBannerPromo()
                loadBundlingProduct()
                loadFilterMenu()
                isRefreshing = false
            }
        }
    }
    /**
     * The chips are set from config flags; only the location needs a request.
     */
    private fun loadHeader(){
        loadHeaderLocation()
        loadHeaderTokenization()
        loadHeaderHistory()
    }
    private fun loadHeaderTokenization(){
        binding?.header?.setTokenizationChip(
            visibility = ProductDashboardConfig.productHeaderConfig.isShowTokenization
        ) { handleTokenizationChip() }
    }
    private fun loadHeaderHistory(){
        binding?.header?.setHistoryChip(
            visibility = ProductDashboardConfig.productHeaderConfig.isShowHistory
        ) { handleHistoryChip() }
    }
    /**
     * The header shows a loading location first; observeMyQuotaInfoCityUIState later replaces it
     * with the city name or an empty name.
     */
    private fun loadHeaderLocation(){
        handleCurrentLocationLoading()
        getCurrentLocation()
    }


    /**
     * Called from handleProductCategoriesSuccess, so the filter entry is filled only after
     * categories load. A filter turned off in config stops loading and is hidden.
     */
    private fun loadFilterEntryPoint(){
        val config = ProductDashboardConfig.productFilterConfig
        if (config.isShow.not()){
            handleHideFilterMenu()
            return
        }
        binding?.filterEntryPoint?.apply {
            setProductFilter(title = config.title, description = config.description) {
                openFilter()
            }
        }
    }

    /**
     * Returns without changes when there is no config. Called each time recommendations succeed
     * with products.
     */
    private fun loadFloatingButton(){
        val config = ProductDashboardConfig.productFloatingButtonConfig?:return

        binding?.floatButton?.apply {
            setup(
                rightIcon = R.drawable.ic_arrow_down_long_white,
                textBtn = config.text,
                backgroundColor = config.backgroundColor,
            ){scrollToBottomView()}

            // Visible only when BooleanExtensions.orFalse(config.isAndroidShow) is true and the
            // text is non-empty; otherwise GONE.
            visibility = if (BooleanExtensions.orFalse(config.isAndroidShow)
                && config.text.isNotEmpty()
            )
                View.VISIBLE else View.GONE
        }

        // The scroll listener is registered even when the button was just set to GONE.
        setFloatButtonBehaviour()
    }

    /**
     * The card section starts hidden and is shown only after two asynchronous steps: fetchCards,
     * then loading the Promotions category in fetchMoeCardByCategory. An error callback or a
     * thrown exception at either step keeps it hidden.
     */
    private fun loadMoeCard(){
        binding?.moeCard?.let { ViewVisibilityHelper.hide(it) }
        try {
            MoeCardManager.fetchCards(object : MoeCardCallback {
                override fun onError(message: String?) {
                    binding?.moeCard?.let { ViewVisibilityHelper.hide(it) }
                }

                // The data given here is not used; the cards that are shown come from the category
                // load.
                override fun onSuccess(data: CardData?) {
                    fetchMoeCardByCategory()
                }
            })
        }catch (ignored: Exception){
            binding?.moeCard?.let { ViewVisibilityHelper.hide(it) }
        }
    }

    /**
     * Both the decision and the message come from productViewModel. This is called only from
     * initView, so a refresh does not show the snackbar again.
     */
    private fun loadCheckVoucherApplied(){
        if(productViewModel.isShowVoucherNotification()){
            Utils.showSnackbar(
                activity = requireActivity(),
                message = productViewModel.getMessageVoucherNotification(),
                statusImage = resources.getResourceEntryName(R.drawable.img_check_small_colour_green),
                viewBackgroundColour = R.color._313131,
                circleColour = R.color._474747
            )

        }
    }

    private fun loadBundlingProduct(){
        if(ProductDashboardConfig.productBundlingConfig.isShow.not()) return
        productViewModel.getBundlingProducts()
    }

    /**
     * Success fills the menu, Empty sends the user to login, and Error shows a retry. Loading
     * falls into else.
     */
    private fun observeProductMenuState(){
        productViewModel.getProductMenuState.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success -> handleProductCategoriesSuccess(it.data)
                is Resource.Empty -> Utils.moveToLogin(requireActivity())
                is Resource.Error -> handleProductCategoriesError(it)
                else -> {}
            }
        }
    }

    /**
     * Unlike the menu, Loading here drives the banner's own loading view. Error hides the banner
     * and reports the error to analytics.
     */
    private fun observeProductBannersState(){
        productViewModel.getProductBannersState.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success -> handleBannerPromo(it.data)
                is Resource.Empty -> Utils.moveToLogin(requireActivity())
                is Resource.Loading -> handleBannerPromoLoading()
                is Resource.Error -> handleBannerPromoError(it.error)
                else -> {}
            }
        }
    }

    /**
     * Error shows the message with a retry that calls loadProductHistory again; Empty sends the
     * user to login.
     */
    private fun observeProductHistoryState(){
        productViewModel.productHistoryState.observe(viewLifecycleOwner){
            when(it){
                is Resource.Error -> handleErrorHistory(it.error.message)
                is Resource.Loading -> handleProductHistoryLoading()
                is Resource.Success -> handleProductHistorySuccess(it.data)
                is Resource.Empty -> Utils.moveToLogin(requireActivity())
                else -> {}
            }
        }
    }

    /**
     * An empty product list on Success is also routed to the error view, by
     * handleRecommendedSuccess.
     */
    private fun observeProductRecommendedState(){
        productViewModel.productRecommendedState.observe(viewLifecycleOwner){
            when(it){
                is Resource.Error -> handleRecommendedError(it.error.message)
                is Resource.Loading -> handleRecommendedLoading()
                is Resource.Success -> handleRecommendedSuccess(it.data)
                is Resource.Empty -> Utils.moveToLogin(requireActivity())
                else -> {}
            }
        }
    }

    /**
     * Any state other than SUCCESS or LOADING sets an empty city name. That empty name also
     * reaches trackCurrentLocation if the page has not been tracked yet.
     */
    private fun observeMyQuotaInfoCityUIState(){
        packageViewModel.myQuotaInfoCityUIState.observe(viewLifecycleOwner){
            when(it){
                UIState.SUCCESS -> handleCurrentLocation(packageViewModel.myQuotaInfoCityData)
                UIState.LOADING -> handleCurrentLocationLoading()
                else -> handleCurrentLocation()
            }
        }
    }

    /**
     * Resource.Empty falls into else and does nothing, so unlike the other product states this one
     * never redirects to login.
     */
    private fun observeBundlingProductState(){
        productViewModel.bundlingProductState.observe(viewLifecycleOwner){
            when(it){
                // Loading is matched as a single value here rather than by type with is.
                Resource.Loading -> handleBundlingLoading()
                is Resource.Error -> handleBundlingError(it.error)
                is Resource.Success -> handleBundlingSuccess(it.data)
                else -> {}
            }
        }
    }

    private fun getProductCategories(){
        productViewModel.getProductCategories()
    }

    private fun getCurrentLocation(){
        packageViewModel.getMyQuotaInfoCity()
    }


    /**
     * Null data gives an empty title and an empty category list. The others button passes the same
     * model on to ProductsCategoriesActivity.
     */
    private fun handleProductCategoriesSuccess(data: ProductMenuCategoriesModel?){

        binding?.menuCategories?.apply {
            setProductCategoriesTitle(data?.title.orEmpty())
            setProductCategories(
                listCategory = data?.categories.orEmpty(),
                onClick = ::openProducts,
                onOthersClick = { openProductCategories(data) }
            )

            // This is the only path that fills the filter entry, so the filter waits for
            // categories.
            loadFilterEntryPoint()


        }

    }

    /**
     * The retry reruns loadCategoryMenu, which sets loading and requests again. The filter entry
     * is hidden because its content is set only after a successful category load.
     */
    private fun handleProductCategoriesError(error: Resource.Error<ProductMenuCategoriesModel>){
        binding?.menuCategories?.apply {
            setError(error.error.message){
                loadCategoryMenu()
            }
        }

        handleHideFilterMenu()
    }

    private fun handleProductHistoryLoading(){
        binding?.history?.apply {
            ViewVisibilityHelper.show(this)
            startShimmerloading()
            hideErrorView()
        }
    }

    private fun handleHideFilterMenu(){
        binding?.filterEntryPoint?.apply {
            stopLoading()
            ViewVisibilityHelper.hide(this)
        }
    }


    /**
     * A null model or a null or empty history list hides the whole section.
     */
    private fun handleProductHistorySuccess(data: ProductHistoryData?){
        if(data?.histories.orEmpty().isNotEmpty()){
            handleHistoryUI(data)
        } else{
            binding?.history?.let { ViewVisibilityHelper.hide(it) }
        }
    }

    private fun handleHistoryUI(data: ProductHistoryData?){
        binding?.history?.apply {
            // This return leaves handleHistoryUI itself, not just the apply block, so the tracking
            // below is skipped for null data.
            if(data == null) return
            setupHistory(data, object : ProductHistoryClickListener {
                override fun onHistoryClicked(item: ProductHistoryModel) {
                    val productId = item.productId
                    val productType:String? = item.type
                    val product_location_type: String? = item.offerLocation
                    openPackageDetail(productId, productType, product_location_type)
                }
            })
        }
        data?.let {
            val histories = data.histories
            if (histories != null) {
                // Example: histories named Basic and Plus are joined into "Basic, Plus" as the
                // last-bought package attribute.
                trackLastBuyPackage(histories)
            }
        }

    }

    private fun handleErrorHistory(message: String){
        binding?.history?.apply {
            stopShimmerloading()
            // Qualified because inside apply the receiver is the history view.
            showErrorView(message){ this@ProductDashboardFragment.loadProductHistory() }
        }
    }

    private fun handleRecommendedLoading(){
        binding?.recommended?.apply {
            ViewVisibilityHelper.show(this)
            startLoading()
            hideErrorView()
        }
    }

    /**
     * Missing or empty products show the empty-recommendation string in the error view, whose
     * retry reloads. The floating button is set up only when there are products.
     */
    private fun handleRecommendedSuccess(data: ProductRecommendedModel?){
        if(data?.products.orEmpty().isEmpty()){
            handleRecommendedError(getString(R.string.message_empty_recommended))
            return
        }

        handleRecommendedProductUI(data)
        loadFloatingButton()
    }

    private fun handleRecommendedError(message: String?){
        binding?.recommended?.apply {
            // A null message is shown as an empty string.
            showErrorView(message.orEmpty()){
                this@ProductDashboardFragment.loadRecommended()
            }
        }
    }

    private fun handleRecommendedProductUI(data: ProductRecommendedModel?){

        binding?.recommended?.apply {
            ViewVisibilityHelper.show(this)
            // data ?: return exits handleRecommendedProductUI after the view has been shown, so
            // null data leaves it visible without new content.
            setupRecommended(data ?: return, object : RecommendedListener {
                override fun onRecommendedClicked(item: ProductModel) {
                    sendGoalZalbetiaDxa("click_hanya_untukmu")
                    val productId = item.id
                    val productType = item.type
                    val productLocationType = item.locationType
                    val isMcCM = item.isMccm
                    openPackageDetail(productId, productType, productLocationType, isMcCM)
                }
            })
        }
    }

    /**
     * Null data hides the banner. On a tap, a non-blank tncKey opens the terms screen first, and
     * the redirection link is followed only if that screen returns RESULT_OK; otherwise the link
     * is opened directly. The click is tracked in both branches, before any terms result.
     */
    private fun handleBannerPromo(data: ProductBanners?){
        binding?.bannerPromo?.apply {
            if(data.isNull()){
                ViewVisibilityHelper.hide(this)
                return
            }
            ViewVisibilityHelper.show(this)
            setBanner(
                promoTitle = ProductDashboardConfig.productPromoConfig.title,
                promoDescription = ProductDashboardConfig.productPromoConfig.description,
                banners = data?.banners.orEmpty()
            ) { banner ->
                if (banner.tncKey.isNotBlank()){
                    openBannerTnc(banner)
                } else{
                    handleDeeplink(banner.redirectionLink)
                }

                ProductAnalytics.trackBannerClick(banner.title)
                sendGoalZalbetiaDxa("click_banner")
            }
        }
    }

    private fun handleBannerPromoLoading(){
        binding?.bannerPromo?.apply {
            ViewVisibilityHelper.show(this)
            setLoading()
        }
    }

    /**
     * An error hides the promo banner instead of offering a retry, and the error is sent to
     * analytics.
     */
    private fun handleBannerPromoError(apiError: ApiError?){
        binding?.bannerPromo?.apply {
            stopLoading()
            ViewVisibilityHelper.hide(this)
        }

        ProductAnalytics.trackError(apiError)
    }

    private fun handleBundlingLoading(){
        binding?.bundlingProduct?.apply {
            ViewVisibilityHelper.show(this)
            startLoading()
            hideErrorView()
        }
    }


    /**
     * Same handling as the promo banner: stop loading, hide the section, report the error.
     */
    private fun handleBundlingError(apiError: ApiError?){
        binding?.bundlingProduct?.apply {
            stopLoading()
            ViewVisibilityHelper.hide(this)
        }

        ProductAnalytics.trackError(apiError)
    }

    private fun handleBundlingSuccess(data: ProductBundling?){
        // A null model returns without changing the section's visibility. An empty product list
        // stops the loading and hides the section.
        data ?: return
        if(data.products.orEmpty().isEmpty()){
            binding?.bundlingProduct?.apply {
                stopLoading()
                ViewVisibilityHelper.hide(this)
            }
            return
        }
        // The callback's second argument is ignored; only the tapped model is used.
        binding?.bundlingProduct?.apply {
            ViewVisibilityHelper.show(this)
            setupBundlingProduct(bundlingData = data){ model, _ ->
                onBundlingClicked(model)
            }
        }
    }

    /**
     * Opens the same detail flow as a recommended item, carrying the isMccm flag.
     */
    private fun onBundlingClicked(model: ProductModel){
        sendGoalZalbetiaDxa("click_samsung_section")
        openPackageDetail(model.id, model.type, model.locationType, model.isMccm)
    }

    private fun handleCurrentLocationLoading(){
        binding?.header?.setLoadingLocation()
    }

    /**
     * The null default is used by non-success location states and gives an empty location text.
     */
    private fun handleCurrentLocation(data: InformationCityModel? = null){
        val cityName = data?.cityName.orEmpty()
        binding?.header?.setLocation(location = cityName)
        trackCurrentLocation(cityName)

    }

    /**
     * Example: category internet sends the goal click_category_internet and puts internet under
     * the category_name extra.
     */
    private fun handleProductsIntent(category: String) : Intent{
        sendGoalZalbetiaDxa("click_category_$category")
        return Intent(requireContext(), ProductsActivity::class.java).apply {
            putExtra("category_name", category)
        }
    }

    private fun handleProductsRecommendedIntent(): Intent{
        sendGoalZalbetiaDxa("click_category_internet_promo")
        return Intent(requireContext(), ProductsRecommendedActivity::class.java).apply {
            putExtra("category_name", TYPE_RECOMMENDED)
        }
    }

    /**
     * The widget click is tracked with the lowercased label from resources, and is skipped when
     * there is no context; the goal and navigation still run.
     */
    private fun handleTokenizationChip(){
        this.context?.getString(R.string.text_talnovik_main)?.apply {
            ProductAnalytics.trackWidgetClick(lowercase())
        }
        sendGoalZalbetiaDxa("click_dompet_axis")
        openTokenization()
    }

    private fun handleHistoryChip(){
        this.context?.getString(R.string.text_product_history_title)?.apply {
            ProductAnalytics.trackWidgetClick(lowercase())
        }
        sendGoalZalbetiaDxa("click_riwayat")
        openHistory()
    }

    /**
     * The BYOP link opens the in-app bottom sheet. Any other value, null included, is passed to
     * openDeeplink.
     */
    private fun handleDeeplink(deeplink:String?){
        if (deeplink == SchemasEnum.BYOP.link) {
            openByopBottomSheet()
            return
        }
        openDeeplink(deeplink)
    }

    /**
     * Nothing happens when compass is null or gives no destination.
     */
    private fun openHistory(){
        compass?.openHistory()?.let { destination ->
            CompassNavigator.navigate(requireActivity(), destination)
        }
    }

    private fun openTokenization(){
        startActivity(Intent(requireContext(), TalnovikMainActivity::class.java))
    }


    /**
     * A null or blank id does nothing. Example: a null or empty type becomes
     * ServiceType.PACKAGE.categoryType, and a null location becomes an empty string. History taps
     * leave isMcCM at false.
     */
    private fun openPackageDetail(
        productId: String?,
        productType: String?,
        product_location_type: String? = "",
        isMcCM: Boolean = false
    ){

        if(productId.isNullOrBlank()) return


        PaymentDetailNavigator.navigateToDetail(
            context = requireContext(),
            pdDataModel = PDDataModel(
                productId,
                productType.takeIf { it.isNullOrBlank().not() } ?: ServiceType.PACKAGE.categoryType,
                product_location_type.orEmpty(),
                isMccm = isMcCM
            )
        )
    }

    /**
     * The whole model goes in as an intent extra, so its type has to satisfy a putExtra overload.
     */
    private fun openProductCategories(data: ProductMenuCategoriesModel?){
        Intent(requireContext(), ProductsCategoriesActivity::class.java).apply {
            putExtra("category_menu", data)
        }.let { startActivity(it) }
    }

    /**
     * The recommended value opens ProductsRecommendedActivity; any other category opens
     * ProductsActivity.
     */
    private fun openProducts(item: String){
        val intent = if (item == TYPE_RECOMMENDED) handleProductsRecommendedIntent()
                    else handleProductsIntent(item)
        startActivity(intent)
    }


    /**
     * Scrolls by the first child's height, which reaches the end of the content.
     */
    private fun scrollToBottomView(){
        binding?.scrollView?.apply {
            getChildAt(0)?.let {
                smoothScrollTo(0,it.height)
            }
        }
    }

    /**
     * The callback is stored before launch so that the result for this banner finds it.
     */
    private fun openBannerTnc(banner: ProductBanner){
        val intent = Intent(requireContext(), LanvaTecActivity::class.java)
        intent.putExtra("tnc", banner.tncKey)
        this.onResult = {
            if(it?.resultCode == Activity.RESULT_OK){
                handleDeeplink(banner.redirectionLink)
            }
        }
        this.launcher.launch(intent)
    }


    /**
     * Removes the listener from a previous call before adding a new one, and keeps a reference to
     * it in scrollChangedListener.
     */
    private fun setFloatButtonBehaviour(){
         try {
             binding?.scrollView?.apply{
                 scrollChangedListener?.let { viewTreeObserver?.removeOnScrollChangedListener(it) }
                 val listener = ViewTreeObserver.OnScrollChangedListener {
                     // Distance left between the bottom of the content and the bottom of the visible area
                     val remaining = getChildAt(childCount - 1)?.let { it.bottom - (height + scrollY) }
                     // With no child, remaining is null and the button's visibility is left as it
                     // is.
                     if (remaining != null) {
                         binding?.floatButton?.visibility = if(remaining <= 0)
                             View.GONE else View.VISIBLE
                     }
                 }
                 scrollChangedListener = listener
                 viewTreeObserver?.addOnScrollChangedListener(listener)
             }
         } catch (ignored: Exception){
            // If setting up the listener throws, the button is hidden.
            binding?.floatButton?.let { ViewVisibilityHelper.hide(it) }
         }
    }

    private fun openFilter(){
        sendGoalZalbetiaDxa("click_filter")
        Intent(requireContext(), ProductsFilterActivity::class.java).apply {
            startActivity(this)
        }
    }

    private fun openByopRecommendation() {
        context?.let { ctx ->
            startActivity(Intent(ctx, ByopPersonaActivity::class.java))
        }
    }

    /**
     * The tag lookup blocks a second sheet while one is already added. Each choice opens its
     * activity and then dismisses with dismissAllowingStateLoss, which does not throw if state has
     * already been saved.
     */
    private fun openByopBottomSheet() {
        val fragmentManager = parentFragmentManager
        if (fragmentManager.findFragmentByTag("byop_entry_point_bottom_sheet") == null) {
            sendGoalZalbetiaDxa("click_byop")
            val bottomSheet = ByopEntryPointBottomSheet.newInstance()
            bottomSheet.setOnByopCustomClickListener {
                openCustomByopPage()
                bottomSheet.dismissAllowingStateLoss()
            }
            bottomSheet.setOnByopRecommendationClickListener {
                openByopRecommendation()
                bottomSheet.dismissAllowingStateLoss()
            }
            bottomSheet.show(parentFragmentManager, "byop_entry_point_bottom_sheet")
        }
    }

    private fun openCustomByopPage() {
        sendGoalZalbetiaDxa("byop_open_racik")
        context?.let { ctx ->
            startActivity(Intent(ctx, ByopCustomActivity::class.java))
        }
    }

    /**
     * Every tracking goal in this fragment passes through here.
     */
    private fun sendGoalZalbetiaDxa(tag: String){
        MedalliaTracker.sendGoal(tag)
    }


    /**
     * Only the first call tracks anything; later calls, including those after a refresh, do
     * nothing.
     */
    private fun trackCurrentLocation(city: String){
        if(isPageTracked.not()){
            ProductAnalytics.trackBuyPackagePage(city)
            MoeUserAttributes.trackCityName(city)

            UserPropertyTracker.setCityName(city)

            isPageTracked = true
        }
    }

    private fun trackLastBuyPackage(data: List<ProductHistoryModel>){
        val packageName = data.joinToString(", ") { it.name }
        MoeUserAttributes.trackLastBoughtPackage(packageName)
    }

    /**
     * Sent on every initView run, alongside the page tracking in trackCurrentLocation.
     */
    private fun trackLoadBuyPackagePage(){
        sendGoalZalbetiaDxa("click_beli_paket")
    }

    /**
     * Loads the Promotions category and passes the result to handleMoeCard; an error or thrown
     * exception hides the section.
     */
    private fun fetchMoeCardByCategory(){
        try {
            MoeCardManager.loadCategory("Promotions", object : MoeCardCallback {
                override fun onError(message: String?) {
                    binding?.moeCard?.let { ViewVisibilityHelper.hide(it) }
                }

                override fun onSuccess(data: CardData?) {
                    handleMoeCard(data)
                }
            })
        }catch (ignored: Exception){
            binding?.moeCard?.let { ViewVisibilityHelper.hide(it) }
        }
    }

    /**
     * Null data, null cards or an empty mapped list hide the section; an exception while mapping
     * or building the view hides it too.
     */
    private fun handleMoeCard(item: CardData?){
        try {
            val dataMoe= item?.cards?.toCardModels().orEmpty()
            if(dataMoe.isEmpty()) {
                binding?.moeCard?.let { ViewVisibilityHelper.hide(it) }
        return
    }
            setMoeCardView(dataMoe)
        } catch (ignored: Exception){
            binding?.moeCard?.let { ViewVisibilityHelper.hide(it) }
        }
    }

    private fun setMoeCardView(data: List<CardModel>){
        // The config may be null: title and description then become empty, and an empty type falls
        // back to the banner key.
        val cardConfig = MoeCardManager.findBuyPackage()
        binding?.moeCard?.apply {
    ViewVisibilityHelper.show(this)
            setupMoeCardView(
                title = cardConfig?.title.orEmpty(),
                description = cardConfig?.description.orEmpty(),
                type = cardConfig?.type.orEmpty().ifEmpty { MoeCardType.BANNER.key },
                data = data,
                0
            ){ promo , _ ->

                val link = promo.defaultAction?.action

                // Opens the card's default action link, or an empty string when there is none, and
                // then sends the banner click goal.
                this@ProductDashboardFragment.openDeeplink(link.orEmpty())
        sendGoalZalbetiaDxa("click_fomo_banner")
    }
        }
    }

    /**
     * openProducts matches this value to route to ProductsRecommendedActivity, which receives the
     * same value as its category_name extra.
     */
    companion object{
        private const val TYPE_RECOMMENDED = "recommended"
    }


}
