package com.dortedex.net.features.products.ui.activities

import analytics.ProductAnalytics
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter.safeIndex
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.products.viewModels.ProductViewModel
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.dortedex.net.databinding.ActivityProductsRecommendedBinding
import network.ApiError
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.products.mapper.toProductCategoryModel
import zalbetia.ZalbetiaParams
import app.product.model.ProductCategory
import app.product.model.ProductsRecommendedModel as ProductCategoryGroup
import app.product.model.ProductModel
import app.product.model.ProductDataRecommended as ProductsPage
import com.dortedex.net.core.Resource
import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible

class ProductsRecommendedActivity : CoreActivity() {
    /**
     * Companion object untuk konstanta
     * KEY_ONLY_FOR_YOU: Key kategori "Hanya untukmu" yang produknya difilter berdasarkan saldo
     */
    companion object {
        private const val KEY_ONLY_FOR_YOU = "hanya_untukmu"
        private const val IS_CAN_CACHE = false
    }

    /**
     * Initialize binding dan ViewModel untuk activity ini
     * Binding digunakan untuk akses UI components
     * ViewModel digunakan untuk business logic dan data management
     */
    private val binding by lazy { ActivityProductsRecommendedBinding.inflate(layoutInflater) }
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val productViewModel by viewModels<ProductViewModel> { viewModelFactory }

    private var isToolbarCollapsed: Boolean = false

    private var category = ""
    private var deeplinkSubCategoryName = ""

    /**
     * State untuk tracking kategori yang terakhir dipilih
     * Digunakan untuk load produk berdasarkan lokasi dan filter
     */
    private var lastSelectedCategoryLocation = ""
    private var lastSelectedCategoryKey = ""

    /**
     * Initialize dependency injection untuk semua injectable fields
     */
    private fun initInjection() { viewComponent.inject(this) }

    /**
     * Execute coroutine untuk async operations dengan main dispatcher
     * Memastikan UI operations berjalan di main thread
     * @return Job representing the async operation
     */
    override fun render() = launch(Dispatchers.Main) {
        // Injection must come first. The productViewModel delegate reads viewModelFactory on first
        // access, which happens in loadProducts.
        initInjection()
        initView()
        initObserver()
    }

    /**
     * Initialize semua observers untuk reactive data handling
     * Mengamati perubahan state dari ViewModels dan update UI accordingly
     */
    private fun initObserver() {
        observeGeneralProductsState()
        observeRecommendedState()
    }

    /**
     * Initialize view components dan load data awal
     * Setup content view dan inisialisasi komponen UI
     */
    private fun initView() {
        setContentView(binding.root)

        loadWindowDecorationView()
        // Extras must be read before loadProducts, which requests products by the category read
        // here.
        loadExtras()
        loadProducts()
        loadToolbarView()
    }

    /**
     * Load extras dari intent untuk mendapatkan parameter navigasi
     * Extract category name dan optional sub-category untuk filtering
     */
    private fun loadExtras() {
        // A missing extra becomes an empty string. An empty sub-category name means no deeplink
        // selection is attempted.
        category = intent?.getStringExtra("category_name") ?: ""
        deeplinkSubCategoryName = intent?.getStringExtra("sub_category_name") ?: ""
    }

    /**
     * Load produk berdasarkan kategori yang dipilih
     * Ambil data produk general untuk kategori tersebut
     */
    private fun loadProducts() { productViewModel.getProductsDataRecommended(category) }

    /**
     * Load view components untuk toolbar
     * Initialize toolbar dengan behavior dan styling yang sesuai
     */
    private fun loadToolbarView() {
        configureToolbar()
        configureToolbarBehavior()
    }

    /**
     * Configure system UI visibility agar layout tampil di belakang status bar
     * Gunakan light status bar jika didukung
     */
    private fun loadWindowDecorationView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Older versions get the
        // layout flags without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        else window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Configure toolbar appearance dan behavior
     * Setup ActionBar dengan custom styling dan navigation
     */
    private fun configureToolbar() {
        setSupportActionBar(binding.toolbar)
        // Both titles are cleared because the title is shown by categoryTitleTv and
        // categoryTitleCenterTv.
        title = ""
        binding.collapsingToolbar.title = ""

        supportActionBar?.apply {
            // The action bar is transparent so the toolbar background image shows through.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setHomeAsUpIndicator(R.drawable.ic_new_back_icon)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Configure collapsing toolbar behavior
     * Tampilkan judul tengah saat toolbar collapsed dan judul biasa saat expanded
     */
    private fun configureToolbarBehavior() {
        // The listener fires on every scroll offset. Visibility changes only when the collapsed
        // state flips, not on every pixel.
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val isCollapsed = abs(verticalOffset) == binding.appBarLayout.totalScrollRange

            if (isCollapsed != isToolbarCollapsed) {
                isToolbarCollapsed = isCollapsed
                // Exactly one of the two titles is visible at any time: the normal one when
                // expanded, the centered one when collapsed.
                binding.categoryTitleTv.isVisible = !isToolbarCollapsed
                binding.categoryTitleCenterTv.isVisible = isToolbarCollapsed
            }
        }
    }

    /**
     * Observe general products state untuk render main UI
     * Handle loading, success, error, dan empty states
     */
    private fun observeGeneralProductsState() {
        productViewModel.getProductsDataRecommendedState.observe(this) {
            when (it) {
                is Resource.Success -> handleGeneralProductsSuccess(it.data)
                is Resource.Loading -> handleGeneralProductLoading()
                is Resource.Empty -> Utils.moveToLogin(this)
                is Resource.Error -> handleGeneralProductError(it.error)
                else -> {}
            }
        }
    }

    /**
     * Handle successful products loading
     * Update UI dengan data produk yang berhasil dimuat
     */
    private fun handleGeneralProductsSuccess(productsPage: ProductsPage?) {
        setTitleView(productsPage?.title.orEmpty())
        setBackgroundToolbarView(productsPage?.backgroundImage.orEmpty())

        // Null categories become an empty list, which leads to the empty state in
        // setCategoriesView.
        productsPage?.categories.orEmpty().let {
            val productCategories = it.toProductCategoryModel()
            setCategoriesView(productCategories)
        }

        // Seeds the ViewModel with the products already present for every category in the page
        // response.
        updateProductRecommended(productsPage)
        // Only categories that have at least one product are sent to analytics.
        trackNBOSJustForYou(productsPage?.categories.orEmpty())
    }

    /**
     * Set categories view dan initialize category adapter
     * Set adapter produk dan tampilkan daftar kategori
     */
    private fun setCategoriesView(productCategories: List<ProductCategory>) {
        // An empty category list shows the empty state and returns before the adapter is set and
        // before a category is selected.
        if (!validateCategorySubcategoryNotNull(productCategories)) return

        with(binding) {
            productsRecommendedCv.setAdapter()
            productCategoryCv.setProductCategories(handleFirstSelectedCategories(productCategories).orEmpty()) {
                handleCategoriesUpdate(it)
            }
        }
    }

    /**
     * Handle category update saat user memilih kategori baru
     * Load produk berdasarkan kategori yang dipilih
     */
    private fun handleCategoriesUpdate(productCategory: ProductCategory?) {
        // Analytics are recorded before loading, using the page category together with the
        // selected category key.
        trackSelectedCategory(productCategory?.primaryKey.orEmpty())
        loadProductRecommended(productCategory)
    }

    /**
     * Handle selection untuk first categories berdasarkan deeplink
     * Auto-select kategori tertentu jika ada deeplink parameter
     */
    private fun handleFirstSelectedCategories(productCategories: List<ProductCategory>?): List<ProductCategory>? {
        val matchedIndex = productCategories?.indexOfFirst {
            it.primaryKey.equals(deeplinkSubCategoryName, ignoreCase = true)
        }
        val index = (matchedIndex ?: 0).safeIndex()

        // A match at index 0 takes the else branch, which also selects the first item, so the
        // result is the same. Any index below 1, or a blank deeplink name, falls back to the first
        // category.
        return if (deeplinkSubCategoryName.isNotBlank() && index >= 1) {
            productCategories?.get(index)?.isSelected = true
            productCategories
        } else {
            // first() throws on an empty list. This is only reached through setCategoriesView,
            // which returns early on an empty list at the validation step.
            productCategories?.first()?.isSelected = true
            productCategories
        }
    }

    /**
     * Update produk recommended di ViewModel untuk setiap kategori
     */
    private fun updateProductRecommended(productsPage: ProductsPage?) {
        productsPage?.categories?.map {
            updateProductsRecommended(
                ProductCategoryGroup(
                    key = it.key,
                    name = it.name,
                    location = it.location,
                    description = it.description,
                    products = it.products
                )
            )
        }
    }

    /**
     * Track NBOS recommended untuk setiap kategori yang memiliki produk
     */
    private fun trackNBOSJustForYou(categories: List<ProductCategoryGroup>) {
        categories.forEach { category ->
            if (category.products.isNotEmpty()) {
                ProductAnalytics.trackNBOSRecommended(category.products)
            }
        }
    }

    /**
     * Validate bahwa categories list tidak empty
     * @param productCategories List of product categories to validate
     * @return Boolean indicating validation result
     */
    private fun validateCategorySubcategoryNotNull(productCategories: List<ProductCategory>): Boolean {
        if (productCategories.isEmpty()) {
            setProductsEmptyState()
            return false
        }
        return true
    }

    /**
     * Set empty state untuk products view
     * Handle case dimana tidak ada produk yang tersedia
     */
    private fun setProductsEmptyState() {
        with(binding) {
            // The category loader is stopped but left visible. The error path hides it instead.
            productCategoryCv.stopLoading()
            productsRecommendedCv.setEmpty()
            appBarLayout.setExpanded(false, false)
        }
    }

    /**
     * Set loading state untuk general products
     * Show loading indicators untuk better UX
     */
    private fun handleGeneralProductLoading() {
        handleTitleLoading()
        handleCategoryLoading()
        handleProductLoading()
    }

    /**
     * Handle error state untuk general products
     * Show error UI dan allow retry functionality
     */
    private fun handleGeneralProductError(it: ApiError) {
        handleTitleStopLoading()
        handleCategoryStopLoading()
        // Collapsed without animation so the error view is in sight.
        handleAppBarCollapsed()

        // Retry re-requests the whole page for the current category.
        handleProductError(it, ::loadProducts)
    }

    /**
     * Handle core error state
     * Show error dengan retry capability
     */
    private fun handleProductError(it: ApiError, onError: () -> Unit) = with(binding) {
        productsRecommendedCv.stopLoading()
        productsRecommendedCv.setError(it.message) {
            onError.invoke()
        }
    }

    /**
     * Stop loading state untuk category view
     * Hide category loading indicators
     */
    private fun handleCategoryStopLoading() {
        // On a page error the category row is hidden entirely.
        with(binding.productCategoryCv) {
            stopLoading()
            gone()
        }
    }

    /**
     * Show loading state untuk category view
     * Display category loading indicators
     */
    private fun handleCategoryLoading() {
        with(binding.productCategoryCv) {
            startLoading()
            visible()
        }
    }

    /**
     * Handle collapsed appbar state
     * Collapse appbar tanpa animasi
     */
    private fun handleAppBarCollapsed() { binding.appBarLayout.setExpanded(false, false) }

    /**
     * Set background image untuk toolbar
     * Load dan display background image untuk visual appeal
     */
    private fun setBackgroundToolbarView(backgroundImage: String = "") {
        Glide.with(this).load(backgroundImage)
            .placeholder(R.color.h1_primary_50)
            .into(binding.toolbarBackgroundIv)
    }

    /**
     * Set title view dan handle loading states
     * Update title text dan stop shimmer loading
     */
    private fun setTitleView(title: String) {
        // Stops the shimmer before the text is set, so the title replaces the placeholder.
        handleTitleStopLoading()
        with(binding) {
            categoryTitleTv.text = title
            categoryTitleCenterTv.text = title
        }
    }

    /**
     * Stop loading state untuk title view
     * Hide title shimmer dan display actual title
     */
    private fun handleTitleStopLoading() {
        with(binding.titleShimmer) {
            stopShimmer()
            gone()
        }
    }

    /**
     * Show loading state untuk title view
     * Display title shimmer untuk loading indication
     */
    private fun handleTitleLoading() {
        with(binding.titleShimmer) {
            startShimmer()
            visible()
        }
    }

    /**
     * Load recommended products berdasarkan kategori yang dipilih
     * Simpan lokasi dan key kategori lalu request produk recommended
     */
    private fun loadProductRecommended(category: ProductCategory?) {
        val primaryKey = category?.primaryKey.orEmpty()
        productViewModel.getProductsRecommendedByKey(primaryKey)
            ?.products?.isEmpty()

        loadProductRecommendedByLocation(category?.location.orEmpty(), primaryKey)
    }

    /**
     * Load recommended products berdasarkan location
     * Store state untuk tracking selected category
     */
    private fun loadProductRecommendedByLocation(location: String, key: String) {
        // Stored so a later success can pick the balance filter by key, and so retry can reload
        // the same category without the ProductCategory object.
        lastSelectedCategoryLocation = location
        lastSelectedCategoryKey = key

        productViewModel.getProductsRecommended(location)
    }

    /**
     * Observe recommended state untuk handle produk recommendations
     * Process loading, success, error states untuk recommended products
     */
    private fun observeRecommendedState() {
        productViewModel.getProductsRecommendedState.observe(this) {
            when (it) {
                is Resource.Success -> handleProductRecommendedSuccess(it.data)
                is Resource.Loading -> handleProductLoading()
                is Resource.Empty -> Utils.moveToLogin(this)
                is Resource.Error -> handleProductRecommendedError(it.error)
                else -> {}
            }
        }
    }

    /**
     * Handle successful load produk recommendations
     * Update data di ViewModel dan display product list
     */
    private fun handleProductRecommendedSuccess(productCategoryData: ProductCategoryGroup?) {
        // The ViewModel is updated before the list is rendered, so later lookups by key see the
        // newest group.
        updateProductsRecommended(productCategoryData)
        // The key comes from the last selection, not from the response, so it decides whether the
        // balance filter applies.
        loadProductView(productCategoryData, lastSelectedCategoryKey)
        binding.productsRecommendedCv.stopLoading()
    }

    /**
     * Update produk recommended di ViewModel
     */
    private fun updateProductsRecommended(data: ProductCategoryGroup?) {
        data?.let {
            productViewModel.updateProductRecommended(it)
        }
    }

    /**
     * Load dan configure product view dengan data recommended
     * Setup product list, filter, dan event handlers
     */
    private fun loadProductView(data: ProductCategoryGroup?, activeProductCategoryKey: String = "") {
        with(binding.productsRecommendedCv) {
            // A null group shows the empty state instead of an empty list.
            if (data == null) setEmpty()
            else {
                // Only the category whose key equals KEY_ONLY_FOR_YOU is filtered by balance. This
                // comparison is case-sensitive, unlike the deeplink match, which ignores case.
                updateProducts(
                    if (activeProductCategoryKey != KEY_ONLY_FOR_YOU) data.products
                    else productViewModel.getBestMatchProductByBalance(data.products)
                )
                updateDescription(data.description)
                setSuccess()
                // The click handler is set again on every successful load.
                setOnProductClicked { product, index ->
                    handleOnProductClicked(product, index)
                }
            }
        }
    }

    /**
     * Handle product click event dari display list
     * Track analytics dan navigate ke product detail
     */
    private fun handleOnProductClicked(product: ProductModel, index: Int) {
        // Tracking runs before navigation, so the Zalbetia parameters are already set when the
        // detail screen opens.
        trackOpenProduct(product, index)
        openProductDetail(product)
    }

    /**
     * Track open produk event untuk analytics
     * Record user interaction dengan produk untuk insights
     */
    private fun trackOpenProduct(product: ProductModel, index: Int) {
        ProductAnalytics.trackProductClick(
            product.id,
            product.name,
            index,
            product.price,
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(),
            Utils.getDeviceId(this)
        )
        ProductAnalytics.trackOpenPDP(
            product.name,
            product.price,
            product.id,
            "category"
        )
        ZalbetiaDigital.setCustomParameter(ZalbetiaParams.KEY_ZALBETIA_SOURCE, ZalbetiaParams.KEY_ZALBETIA_VALUE_DIRECT_CHANNEL)
        ZalbetiaDigital.setCustomParameter(ZalbetiaParams.KEY_ZALBETIA_STATUS, ZalbetiaParams.KEY_ZALBETIA_VALUE_UNKNOWN)
    }

    /**
     * Track selected category untuk analytics
     * Record user preference dan browsing patterns
     */
    private fun trackSelectedCategory(primaryKey: String) {
        // category here is the activity field from the intent, not the selected ProductCategory.
        ProductAnalytics.trackViewProductList(category, primaryKey)
        ProductAnalytics.trackFlyerBuyPackage(category, primaryKey)
    }

    /**
     * Open product detail page
     * Navigate ke halaman detail produk
     */
    private fun openProductDetail(product: ProductModel) {
        PaymentDetailNavigator.navigateToDetail(
            context = this,
            pdDataModel = PDDataModel(
                serviceId = product.id,
                type = product.type,
                offerLocation = product.locationType,
                isMccm = product.isMccm
            )
        )
    }

    /**
     * Handle product error state
     * Display error untuk product loading failures
     */
    private fun handleProductRecommendedError(it: ApiError) {
        // Retry reuses the last stored location and key, not the page request. A general-page
        // error retries through loadProducts instead.
        handleProductError(it) {
            loadProductRecommendedByLocation(
                lastSelectedCategoryLocation,
                lastSelectedCategoryKey
            )
        }
    }

    /**
     * Set loading state untuk product view
     * Display product loading indicators
     */
    private fun handleProductLoading() = with(binding.productsRecommendedCv) {
        startLoading()
        visible()
    }

}
