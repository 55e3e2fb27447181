/*
 * Shows the products of one category, whose name arrives in the launching intent, and lets the
 * user pick a sub-category and open a product. render() injects dependencies, builds the view,
 * asks ProductViewModel for the category's products and then observes getProductsState. A success
 * sets the title, toolbar image and category bar and hands the sub-categories to the view model.
 * Picking a category reads them back by primary key into productsCv. A product click sends
 * analytics events first, then opens the payment detail screen.
 */
package com.dortedex.net.features.products.ui.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.ProductAnalytics
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.products.viewModels.ProductViewModel
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.dortedex.net.databinding.ProductsActivityBinding
import network.ApiError
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.product.model.ProductCategory
import app.product.model.ProductModel
import app.product.model.ProductSubCategoryModel as ProductSubCategory
import app.product.model.ProductsModel as ProductsPage
import com.dortedex.net.core.Resource
import zalbetia.ZalbetiaParams
import viewutils.ViewVisibilityHelper
import decoration.WindowDecorationHelper

class ProductsActivity : CoreActivity() {

    /**
     * Filled by initInjection(); both must be set before productViewModel is first read, because
     * the viewModels factory lambda reads viewModelFactory when the view model is created.
     */
    @Inject lateinit var prefs: SharedPreferencesHelper
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Parent category name from the intent, or "" if absent; used for the product request and as
     * the first argument of every category analytics event.
     */
    private var category: String = ""
    /**
     * Last collapse state seen by the offset listener, so the two title views are toggled only
     * when the state changes rather than on every scroll offset.
     */
    private var isToolbarCollapsed = false
    /**
     * Compared case-insensitively against each category's primaryKey to choose the initially
     * selected tab.
     */
    private var deeplinkSubCategoryName: String = ""
    private val binding by lazy { ProductsActivityBinding.inflate(layoutInflater) }
    private val productViewModel: ProductViewModel by viewModels { viewModelFactory }

    private fun configureToolbar() {
        setSupportActionBar(binding.toolbar)
        // Both titles are blanked so the title shows only in categoryTitleTv or
        // categoryTitleCenterTv.
        title = ""
        binding.collapsingToolbar.title = ""
        supportActionBar?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setHomeAsUpIndicator(R.drawable.ic_back)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    // Switches between the left-aligned and the centered title when the app bar is fully collapsed
    private fun configureToolbarBehavior() {
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val isCollapsed = abs(verticalOffset) == binding.appBar.totalScrollRange
            if (isCollapsed != isToolbarCollapsed) {
                isToolbarCollapsed = isCollapsed
                binding.categoryTitleTv.visibility = if (isCollapsed) View.GONE else View.VISIBLE
                binding.categoryTitleCenterTv.visibility = if (isCollapsed) View.VISIBLE else View.GONE
            }
        }
    }

    private fun handleAppBarCollapsed() {
        // Collapses without animation so the error or empty content is not pushed down by the
        // header.
        binding.appBar.setExpanded(false, false)
    }

    private fun handleCategoriesUpdate(it: ProductCategory?) {
        // This uses let, not ?.let, so a null category is still tracked, with "" as its name.
        it?.primaryKey.let { trackSelectedCategory(it ?: "") }
        updateSubCategoriesView(
            description = it?.description ?: "",
            productSub = productViewModel.getProductsByKey(it?.primaryKey ?: "") ?: listOf()
        )
    }

    private fun handleCategoryLoading() {
        binding.productCategoryCv.apply {
            startLoading()
            ViewVisibilityHelper.show(this)
        }
    }

    private fun handleCategoryStopLoading() {
        binding.productCategoryCv.apply {
            stopLoading()
            ViewVisibilityHelper.hide(this)
        }
    }

    private fun handleErrorLoadProducts(message: String? = "") {
        binding.productsCv.apply {
            stopLoading()
            // A null message shows as ""; retry re-requests the products of the same category.
            setError(message.orEmpty()) { loadProducts() }
        }
    }

    // Selects the deeplinked sub-category when it is found past the first position, otherwise the first category
    private fun handleFirstSelectedCategories(
        productCategories: List<ProductCategory>?
    ): List<ProductCategory>? {
        // indexOfFirst gives -1 when no key matches; the result then goes through PriceFormatter's
        // orZero and safeIndex before the check below.
        val indexOfSelectedTab = with(PriceFormatter) {
            productCategories?.indexOfFirst {
                it.primaryKey.equals(deeplinkSubCategoryName, true)
            }.orZero().safeIndex()
        }

        // A match at index 0, no match and a blank deeplink all fall to the else branch, which
        // marks the first category; e.g. a match at index 2 marks only the third. The flag is set
        // on the list's own elements, which setCategoriesView then passes on.
        if (deeplinkSubCategoryName.isNotBlank() && indexOfSelectedTab >= 1) {
            productCategories?.get(indexOfSelectedTab)?.isSelected = true
        } else {
            productCategories?.firstOrNull()?.isSelected = true
        }
        return productCategories
    }

    /**
     * Ends every loader, collapses the app bar and shows the error with a retry action.
     */
    private fun handleGeneralProductError(it: ApiError) {
        handleTitleStopLoading()
        handleCategoryStopLoading()
        handleAppBarCollapsed()
        handleErrorLoadProducts(it.message)
    }

    private fun handleGeneralProductLoading() {
        handleTitleLoading()
        handleCategoryLoading()
        handleProductLoading()
    }

    private fun handleOnProductClicked(product: ProductModel, position: Int) {
        // Analytics are sent before navigation so the click is tracked even though the screen
        // changes.
        trackOpenProduct(product, position)
        openProductDetail(product)
    }

    private fun handleProductLoading() {
        binding.productsCv.apply {
            startLoading()
            ViewVisibilityHelper.show(this)
        }
    }

    private fun handleProductsSuccess(it: ProductsPage?) {
        // The title is set before setProducts validates, so it appears even when the empty state
        // is shown.
        setTitleView(it?.title ?: "")
        setProducts(it)
    }

    private fun handleSuccessLoadProducts(description: String, products: List<ProductSubCategory>) {
        binding.productsCv.apply {
            updateDescription(description)
            updateSubCategories(products)
            setSuccess()
            // Called on every successful category switch, each time replacing the click handler.
            setOnProductClicked { product, position ->
                handleOnProductClicked(product, position)
            }
        }
    }

    private fun handleTitleLoading() {
        binding.titleShimmer.apply {
            startShimmer()
            ViewVisibilityHelper.show(this)
        }
    }

    private fun handleTitleStopLoading() {
        binding.titleShimmer.apply {
            stopShimmer()
            ViewVisibilityHelper.hide(this)
        }
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initObserver() {
        // Empty sends the user to the login screen; any other Resource state is ignored.
        productViewModel.getProductsState.observe(this) {
            when (it) {
                is Resource.Success -> handleProductsSuccess(it.data)
                is Resource.Loading -> handleGeneralProductLoading()
                is Resource.Empty -> Utils.moveToLogin(this)
                is Resource.Error -> handleGeneralProductError(it.error)
                else -> {}
            }
        }
    }

    private fun initView() {
        // setContentView comes first because later steps touch the bound views; loadExtras must
        // run before loadProducts, which reads category.
        setContentView(binding.root)
        loadWindowDecorationView()
        loadExtras()
        loadProducts()
        loadToolbarView()
    }

    private fun loadExtras() {
        // Missing extras become "" rather than null.
        category = intent?.getStringExtra("category_name").orEmpty()
        deeplinkSubCategoryName = intent?.getStringExtra("sub_category_name").orEmpty()
    }

    private fun loadProducts() {
        productViewModel.getProducts(category)
    }

    private fun loadToolbarView() {
        configureToolbar()
        configureToolbarBehavior()
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.setup(this)
    }

    private fun openProductDetail(product: ProductModel) {
        // The detail screen receives only id, type, locationType, denominationId and isMccm of the
        // product.
        PaymentDetailNavigator.navigateToDetail(
            this,
            PDDataModel(
                product.id,
                product.type,
                product.locationType,
                product.denominationId,
                product.isMccm
            )
        )
    }

    private fun setBackgroundToolbarView(backgroundImage: String? = "") {
        // The placeholder is shown while the image loads.
        Glide.with(this)
            .load(backgroundImage)
            .placeholder(R.drawable.ic_place_holder_products)
            .into(binding.toolbarBackgroundIv)
    }

    private fun setCategoriesView(productCategories: List<ProductCategory>) {
        val selectedCategories: (ProductCategory?) -> Unit = {
            handleCategoriesUpdate(it)
        }
        binding.apply {
            // productsCv gets its adapter before the category view receives the selection callback
            // that fills it.
            productsCv.setAdapter()
            productCategoryCv.apply {
                // The bar is hidden when there is a single category, since there is nothing to
                // switch between.
                val isCategoriesExisted = productCategories.size > 1
                this.visibility = if (isCategoriesExisted) View.VISIBLE else View.GONE

                val firstCategories = handleFirstSelectedCategories(productCategories)
                setProductCategories(firstCategories ?: listOf(), selectedCategories)
            }
        }
    }

    private fun setProducts(it: ProductsPage?) {
        // Stops here when categories are null or empty, after the empty state is shown.
        if (!validateCategorySubcategoryNotNull(it)) return
        // Sub-categories go to the view model before the categories view is built, so a selection
        // can find them through getProductsByKey.
        updateSubCategoriesData(it?.subCategories ?: listOf())
        setBackgroundToolbarView(it?.backgroundImage ?: "")
        setCategoriesView(it?.categories ?: listOf())
    }

    private fun setProductsEmptyState() {
        // Only the category loader is stopped; the products view switches to its empty state.
        binding.productCategoryCv.stopLoading()
        binding.productsCv.setEmpty()
        binding.appBar.setExpanded(false, false)
    }

    private fun setTitleView(title: String) {
        handleTitleStopLoading()
        // Both title views get the same text; the offset listener decides which one is visible.
        binding.categoryTitleTv.text = title
        binding.categoryTitleCenterTv.text = title
    }

    private fun trackOpenProduct(
        product: ProductModel,
        index: Int
    ) {
        val productName = product.name
        val productPrice = product.price
        val productId = product.id
        val deviceId = Utils.getDeviceId(this)
        val msisdn = Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())
        // The number is normalized, then hashed with a salt; a null hash becomes "". Only the hash
        // and device id are sent.
        val trackId = msisdn.let { CryptoTool.hashWithSalt(it) }.orEmpty()

        ProductAnalytics.trackProductClick(productId, productName, index, productPrice, trackId, deviceId)
        ProductAnalytics.trackOpenPDP(product.name, product.price, product.id,"category")
        // Marks the Zalbetia source as direct channel and the status as unknown.
        ZalbetiaDigital.setCustomParameter(ZalbetiaParams.KEY_ZALBETIA_SOURCE, ZalbetiaParams.KEY_ZALBETIA_VALUE_DIRECT_CHANNEL)
        ZalbetiaDigital.setCustomParameter(ZalbetiaParams.KEY_ZALBETIA_STATUS, ZalbetiaParams.KEY_ZALBETIA_VALUE_UNKNOWN)
    }

    private fun trackSelectedCategory(categoryName: String) {
        // Both events carry the parent category and the selected category's key.
        ProductAnalytics.trackViewProductList(category, categoryName)
        ProductAnalytics.trackFlyerBuyPackage(category, categoryName)
    }

    private fun updateSubCategoriesData(subCategories: List<ProductSubCategory>) {
        // An empty list shows the empty state and leaves the view model's sub-categories as they
        // were.
        if (subCategories.isNullOrEmpty()) { binding.productsCv.setEmpty(); return }
        productViewModel.updateProductSubCategories(subCategories)
    }

    private fun updateSubCategoriesView(description: String, productSub: List<ProductSubCategory>) {
        if (!productSub.isNullOrEmpty()) handleSuccessLoadProducts(description, productSub)
        else handleErrorLoadProducts()
    }

    private fun validateCategorySubcategoryNotNull(it: ProductsPage?): Boolean {
        // A page without categories stops the title shimmer and shows the empty state.
        if (it?.categories.isNullOrEmpty()) { handleTitleStopLoading(); setProductsEmptyState(); return false }
        return true
    }

    /**
     * Runs on the main dispatcher; injection must come first because the view model factory is
     * needed by initView's loadProducts.
     */
    override fun render() = launch(Dispatchers.Main) {
        initInjection()
        initView()
        initObserver()
    }
}
