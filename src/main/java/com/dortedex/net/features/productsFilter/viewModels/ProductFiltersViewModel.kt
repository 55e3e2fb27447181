/*
 * Holds the user's filter choices, one query per section type, and turns them into request forms:
 * a map or list of names, or a query string built from each query's query field. Each form first
 * goes through getProcessedSelectedFilters, which drops the quota choice when the chosen package
 * type is voice-and-SMS or expiry. This matches the adapter hiding that section. getProductFilter
 * publishes Loading and then the use case's success or error Resource through
 * getProductsFilterState.
 */
package com.dortedex.net.features.productsFilter.viewModels

import com.dortedex.net.features.productsFilter.models.ProductFilterQuery
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.products.useCases.ProductUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.core.Resource
import javax.inject.Inject
import app.product.model.ProductModel
import com.dortedex.net.features.productsFilter.helper.ProductFilterStore

class ProductsFilterViewModel @Inject constructor(
    private val useCase: ProductUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Keyed by section type in insertion order; a new pick in a section replaces its entry but
     * keeps its position.
     */
    private val selectedFilters = mutableMapOf<String, ProductFilterQuery>()

    private val getProductsFilterStateMutable = MutableLiveData<Resource<List<ProductModel>?>>()
    val getProductsFilterState: LiveData<Resource<List<ProductModel>?>> = getProductsFilterStateMutable

    fun updateFilterQuery(type: String, query: ProductFilterQuery) {
        selectedFilters[type] = query
    }

    fun resetFilterQuery() {
        selectedFilters.clear()
    }

    fun setSelectedFilterDefaultValue() {
        // Reads only the first section in the store and its first selected query; a null or empty
        // store, or no selected query, leaves the map unchanged.
        val defaultValue = ProductFilterStore.productFilter.orEmpty().firstOrNull()
        val filterQuery = defaultValue?.filterQuery?.firstOrNull { it.isSelected }

        if (filterQuery != null) {
            selectedFilters[defaultValue?.type.orEmpty()] = filterQuery
        }
    }

    fun getProductFilter(query: String) {
        // Set through value, so this must run on the main thread; the callbacks use postValue and
        // may arrive on any thread.
        getProductsFilterStateMutable.value = Resource.Loading

        useCase.getProductsFilter(
            scope = viewModelScope,
            token = prefs.getConstaL3Value() ?: "",
            versionName = Utils.getVersionName(),
            query = query,
            callback = object : ResultCallback<List<ProductModel>?> {
                override fun onSuccess(result: Resource<List<ProductModel>?>) {
                    getProductsFilterStateMutable.postValue(result)
                }

                override fun onError(error: Resource<List<ProductModel>?>) {
                    getProductsFilterStateMutable.postValue(error)
                }
            }
        )
    }

    fun getSelectedFiltersAsMap(): HashMap<String, Any> {
        val queryFilters = getProcessedSelectedFilters().mapValues { it.value.name }
        return HashMap(queryFilters)
    }

    fun getSelectedFiltersAsList(): List<String> {
        val queryFilters = getProcessedSelectedFilters().map { it.value.name }
        return queryFilters
    }

    fun getSelectedFiltersAsQueryString(): String {
        return getProcessedSelectedFilters().entries
            .joinToString(separator = "&", prefix = "?") { it.value.query }
    }

    private fun getProcessedSelectedFilters(): Map<String, ProductFilterQuery> {
        // do ignore quota filter if user select for voice & sms or expiry package type
        val packageType = selectedFilters[FILTER_PACKAGE_TYPE]?.name.orEmpty()
        val isQuotaFilterActive = listOf(PACKAGE_TYPE_VOICE_SMS, PACKAGE_TYPE_EXPIRY).contains(packageType).not()

        // Example: a Voice & SMS package type plus a quota choice leaves only the package type
        // entry; with no package type chosen, quota is kept.
        return selectedFilters
            .filterNot { it.key == FILTER_QUOTA && !isQuotaFilterActive }
            .toMap()
    }

    companion object {
        private const val FILTER_PACKAGE_TYPE = "Jenis Paket"
        private const val PACKAGE_TYPE_VOICE_SMS = "Voice & SMS"
        private const val PACKAGE_TYPE_EXPIRY = "Masa Aktif"
        private const val FILTER_QUOTA = "Kuota"
        const val FILTER_DEFAULT_ERROR_MESSAGE = "Pencarian paket yang sesuai buatmu gagal dilakukan. Pastikan koneksi kamu stabil dan coba lagi ya!"
    }

}
