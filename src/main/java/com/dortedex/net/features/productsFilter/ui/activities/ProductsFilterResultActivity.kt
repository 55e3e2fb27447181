/*
 * Reads the filter data from its extra, shows the data's labels, observes the filter view model
 * and asks it for products matching the data's query. handleState maps each Resource state onto
 * the loading bar, list, empty view and error view. A tapped product opens its payment detail
 * screen, and a failed load can be retried from the error view.
 */
package com.dortedex.net.features.productsFilter.ui.activities

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.product.model.ProductModel
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.core.Resource
import com.dortedex.net.databinding.ActivityProductsFilterResultBinding
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.products.ui.adapter.ProductAdapter
import com.dortedex.net.features.productsFilter.models.PFDataModel
import com.dortedex.net.features.productsFilter.viewModels.ProductsFilterViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The packages matching the filters chosen on ProductsFilterActivity ("filter_query" extra). */
class ProductsFilterResultActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val binding by lazy { ActivityProductsFilterResultBinding.inflate(layoutInflater) }
    /**
     * The factory is read only when viewModel is first used, which in render happens after inject
     * has set it.
     */
    private val viewModel: ProductsFilterViewModel by viewModels { viewModelFactory }

    override fun render(): Job = launch {
        // This must come before the first viewModel access, because reading the unset lateinit
        // factory throws.
        viewComponent.inject(this@ProductsFilterResultActivity)
        setContentView(binding.root)
        binding.toolbarCv.setToolbarTitle(getString(R.string.title_filter_product))
        binding.toolbarCv.setLeftIcon { finish() }
        val data = intent.getExtraCompat("filter_query", PFDataModel::class.java)
        // A missing extra leaves the label empty. Labels are joined as "a, b".
        binding.filtersTv.text = data?.listData.orEmpty().joinToString(", ")
        viewModel.getProductsFilterState.observe(this@ProductsFilterResultActivity) { handleState(it) }
        loadProducts(data?.query.orEmpty())
    }

    private fun loadProducts(query: String) = viewModel.getProductFilter(query)

    private fun handleState(state: Resource<List<ProductModel>?>) = with(binding) {
        loadingPb.isVisible = state is Resource.Loading
        // Only a Success carries products. Any other state, or a null list, counts as no products.
        val products = (state as? Resource.Success)?.data.orEmpty()
        productsRv.isVisible = products.isNotEmpty()
        // The empty view shows only after a successful empty result, never while loading or after
        // a failure.
        emptyCv.isVisible = state is Resource.Success && products.isEmpty()
        emptyCv.bind(title = getString(R.string.title_empty_products), description = getString(R.string.message_empty_products))
        errorCv.isVisible = state is Resource.Error
        when (state) {
            is Resource.Success -> productsRv.adapter = ProductAdapter(this@ProductsFilterResultActivity, products) { product, _ ->
                openProductDetail(product)
            }
            is Resource.Error -> errorCv.apply {
                setErrorTitle(getString(R.string.message_general_title_error))
                setErrorMessage(state.error.message)
                // The retry reads the extra again instead of keeping the earlier query.
                setButton(getString(R.string.cobalagi)) { loadProducts(intent.getExtraCompat("filter_query", PFDataModel::class.java)?.query.orEmpty()) }
            }
            else -> Unit
        }
    }

    private fun openProductDetail(product: ProductModel) {
        // Passes id, type, location type, denomination id and the isMccm flag to the payment
        // detail screen.
        PaymentDetailNavigator.navigateToDetail(
            this,
            PDDataModel(product.id, product.type, product.locationType, product.denominationId, product.isMccm)
        )
    }
}
