/*
 * Holds state for the product catalogue screens. Each request method marks its LiveData as
 * loading, then passes the scope, the token, most often the version name, and its arguments to the
 * use case. The callback it supplies posts the success or error into that same LiveData. The class
 * also caches sub-categories and recommended packages for lookup by key, orders products against
 * the stored balance, and reads the saved voucher to decide on, and word, a one-time notice.
 */
package com.dortedex.net.features.products.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.product.model.ProductBanners
import app.product.model.ProductBundling
import app.product.model.ProductDataRecommended
import app.product.model.ProductHistoryData
import app.product.model.ProductModel
import app.product.model.ProductRecommendedModel
import app.product.model.ProductSubCategoryModel
import app.product.model.ProductsModel
import app.product.model.ProductsRecommendedModel
import com.dortedex.net.R
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.products.models.model.ProductMenuCategoriesModel
import com.dortedex.net.features.products.useCases.ProductUseCase
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.google.gson.Gson
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.historyNew.models.HistoryData

/**
 * Both names denote the same class.
 */
typealias ProductViewModel = ProductCatalogViewModel

class ProductCatalogViewModel(
    private val useCase: ProductUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Read from preferences on every access, so each request uses the value stored when it is
     * made.
     */
    private val token get() = prefs.getConstaL3Value().orEmpty()
    private val versionName get() = Utils.getVersionName()

    /**
     * Each private mutable state has a read-only public view. Screens observe the view, and only
     * this class writes to it.
     */
    private val productMenuStateMutable = MutableLiveData<Resource<ProductMenuCategoriesModel>>()
    val getProductMenuState: LiveData<Resource<ProductMenuCategoriesModel>> = productMenuStateMutable

    private val productBannersStateMutable = MutableLiveData<Resource<ProductBanners>>()
    val getProductBannersState: LiveData<Resource<ProductBanners>> = productBannersStateMutable

    private val productHistoryStateMutable = MutableLiveData<Resource<ProductHistoryData?>>()
    val productHistoryState: LiveData<Resource<ProductHistoryData?>> = productHistoryStateMutable

    private val productRecommendedStateMutable = MutableLiveData<Resource<ProductRecommendedModel?>>()
    val productRecommendedState: LiveData<Resource<ProductRecommendedModel?>> = productRecommendedStateMutable

    private val bundlingProductStateMutable = MutableLiveData<Resource<ProductBundling?>>()
    val bundlingProductState: LiveData<Resource<ProductBundling?>> = bundlingProductStateMutable

    private val productsStateMutable = MutableLiveData<Resource<ProductsModel>>()
    val getProductsState: LiveData<Resource<ProductsModel>> = productsStateMutable

    private val productsDataRecommendedStateMutable = MutableLiveData<Resource<ProductDataRecommended>>()
    val getProductsDataRecommendedState: LiveData<Resource<ProductDataRecommended>> = productsDataRecommendedStateMutable

    private val productsRecommendedStateMutable = MutableLiveData<Resource<ProductsRecommendedModel?>>()
    val getProductsRecommendedState: LiveData<Resource<ProductsRecommendedModel?>> = productsRecommendedStateMutable

    private val allProductHistoryStateMutable = MutableLiveData<Resource<List<HistoryData?>?>>()
    val getAllProductHistoryState: LiveData<Resource<List<HistoryData?>?>> = allProductHistoryStateMutable

    /**
     * Filled by updateProductSubCategories and filtered by getProductsByKey. It starts empty, so
     * lookups before the first update find nothing.
     */
    private var productSubCategories: List<ProductSubCategoryModel> = emptyList()
    /**
     * Keyed by each model's key, so storing a second model with the same key replaces the first.
     */
    private val productsRecommended = mutableMapOf<String, ProductsRecommendedModel>()

    /** The use case answers on an IO thread, so each result is posted to the main thread. */
    private fun <T> callbackOf(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)
        override fun onError(error: Resource<T>) = state.postValue(error)
    }

    fun getProductCategories() {
        // Unlike the callback's postValue, setValue applies at once. Callers must therefore be on
        // the main thread, and observers see Loading before the posted result.
        productMenuStateMutable.value = Resource.Loading
        useCase.getProductCategories(viewModelScope, token, versionName, callbackOf(productMenuStateMutable))
    }

    fun getProductsBanner() {
        productBannersStateMutable.value = Resource.Loading
        useCase.getProductsBanner(viewModelScope, token, versionName, callbackOf(productBannersStateMutable))
    }

    fun getHistoryBuyPackage() {
        productHistoryStateMutable.value = Resource.Loading
        useCase.getHistoryBuy(viewModelScope, token, versionName, callbackOf(productHistoryStateMutable))
    }

    fun getHistoryProduct() {
        allProductHistoryStateMutable.value = Resource.Loading
        useCase.getHistoryProduct(viewModelScope, token, callbackOf(allProductHistoryStateMutable))
    }

    fun getRecommendedProduct() {
        productRecommendedStateMutable.value = Resource.Loading
        useCase.getRecommendedProduct(viewModelScope, token, versionName, callbackOf(productRecommendedStateMutable))
    }

    fun getBundlingProducts() {
        bundlingProductStateMutable.value = Resource.Loading
        useCase.getBundlingProducts(viewModelScope, versionName, token, callbackOf(bundlingProductStateMutable))
    }

    fun getProducts(category: String) {
        productsStateMutable.value = Resource.Loading
        useCase.getProducts(viewModelScope, token, versionName, category, callbackOf(productsStateMutable))
    }

    fun getProductsDataRecommended(category: String) {
        productsDataRecommendedStateMutable.value = Resource.Loading
        useCase.getProductsRecommended(viewModelScope, token, versionName, category, callbackOf(productsDataRecommendedStateMutable))
    }

    fun getProductsRecommended(location: String) {
        productsRecommendedStateMutable.value = Resource.Loading
        useCase.getPackageRecommended(viewModelScope, token, location, versionName, callbackOf(productsRecommendedStateMutable))
    }

    fun updateProductSubCategories(subCategories: List<ProductSubCategoryModel>) {
        productSubCategories = subCategories
    }

    /**
     * Returns every cached sub-category whose foreignKey equals primaryKey, in cached order. When
     * none match, the result is an empty list, not null.
     */
    fun getProductsByKey(primaryKey: String): List<ProductSubCategoryModel>? =
        productSubCategories.filter { it.foreignKey == primaryKey }

    fun updateProductRecommended(data: ProductsRecommendedModel) {
        productsRecommended[data.key] = data
    }

    fun getProductsRecommendedByKey(key: String): ProductsRecommendedModel? = productsRecommended[key]

    /** The dearest product the balance covers comes first, then the cheapest ones above it. */
    fun getBestMatchProductByBalance(products: List<ProductModel>): List<ProductModel> {
        // Dots are stripped before parsing, so "25.000" becomes 25000. Text that does not parse as
        // an Int, including numbers too large for one, gives 0.
        val balance = prefs.getUserBalancePulses().replace(".", "").toIntOrNull() ?: 0
        // With balance 25000 and prices 5000, 30000, 20000 and 0, eligible is 20000 then 5000. A
        // zero or negative balance leaves the list empty, and a price of 0 is never eligible.
        val eligible = products.filter { balance > 0 && it.price in 1..balance }.sortedByDescending { it.price }
        // The remaining products follow cheapest first, so the example yields 20000, 5000, 0,
        // 30000.
        return eligible + products.filter { it !in eligible }.sortedBy { it.price }
    }

    private fun savedVoucher() =
        runCatching { Gson().fromJson(prefs.getSelectedVoucherPromo(), VoucherPromoModel::class.java) }.getOrNull()

    /** Only a voucher still stored is announced: removing one also sets the flag. */
    fun isShowVoucherNotification(): Boolean =
        (prefs.getIsNewVoucherApplied() && !prefs.getSelectedVoucherPromo().isNullOrBlank()).also {
            // Reading the flag consumes it: a true answer clears it, so a second call returns
            // false. A flag that is set while no voucher is stored stays set.
            if (it) prefs.setNewVoucherApplied(false)
        }

    /** The voucher's own message, else the default text with its code. */
    fun getMessageVoucherNotification(): String = savedVoucher()?.message?.takeIf { it.isNotEmpty() }
        ?: AxisNetApplication.instance?.getString(R.string.msg_success_apply_voucher, savedVoucher()?.code.orEmpty()).orEmpty()
}
