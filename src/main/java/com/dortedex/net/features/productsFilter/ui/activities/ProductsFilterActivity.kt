/*
 * Shows the product filter screen: once render injects dependencies, it builds the layout, the
 * toolbar, the buttons and a section list whose selections are passed to the view model. The view
 * model holds the selected filters. The reset button clears them and rebuilds the list. The search
 * button reads them back as a list, a map and a query string. A search with fewer than two
 * selections shows a popup instead; otherwise it logs analytics and opens the result screen with a
 * PFDataModel extra.
 */
package com.dortedex.net.features.productsFilter.ui.activities

import analytics.ProductAnalytics
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.productsFilter.models.PFDataModel
import com.dortedex.net.features.productsFilter.ui.adapter.ProductFilterSectionAdapter
import com.dortedex.net.features.productsFilter.viewModels.ProductsFilterViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.dortedex.net.databinding.ProductsFilterBinding
import decoration.WindowDecorationHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.features.productsFilter.helper.ProductFilterStore

class ProductsFilterActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory
    private val binding by lazy {
        ProductsFilterBinding.inflate(layoutInflater)
    }
    private val viewModel: ProductsFilterViewModel by viewModels { viewModelFactory }




    /**
     * Injection has to run before initView, because viewModel is created lazily through
     * viewModelFactory, which is set only by inject.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        initInjection()
        initView()
    }

    private fun initInjection(){
        viewComponent.inject(this)
    }

    private fun initView(){
        setContentView(binding.root)
        loadWindowDecorationView()
        loadToolbarView()
        loadFilterView()
        loadSearchButtonView()
        loadResetButtonView()
    }

    private fun loadFilterView(){
        // The default selection is set before a new adapter is built, so the first load and a
        // reset both start from that state.
        viewModel.setSelectedFilterDefaultValue()
        // A null filter list from ProductFilterStore gives an empty list; each selection forwards
        // its type and query to the view model.
        binding.productFilterRv.setAdapter(
            ProductFilterSectionAdapter(
                context = this@ProductsFilterActivity,
                listItem = ProductFilterStore.getProductFilter() ?: listOf(),
                onSelected = { type, query ->

                    viewModel.updateFilterQuery(type, query)
                }
            )
        )
    }

    private fun loadResetButtonView(){
        // Reset clears the query in the view model, then rebuilds the adapter so the list drops
        // its old selections.
        binding.resetBtnCv.configure(
            type = ButtonType.NO_OUTLINE,
            text = getString(R.string.action_reset_filter),
            size = ButtonSize.DEFAULT,
            onClick = {
                viewModel.resetFilterQuery()
                loadFilterView()
            }
        )
    }

    private fun loadSearchButtonView(){
        binding.searchBtnCv.configure(
            text = getString(R.string.cari_paket),
            size = ButtonSize.DEFAULT,
            onClick = {
                handleOnSearchClick()
            }
        )
    }

    private fun handleOnSearchClick(){
        val listOfFilter = viewModel.getSelectedFiltersAsList()
        // at least two filters must be selected before searching
        if(listOfFilter.size < 2){
            // Zero or one selection ends here, and the result page is not opened.
            showToastMessage(getString(R.string.message_error_filter_need_more))
        }else{
            // Analytics receives the selections as a map, while the result page receives them as a
            // list plus a query string.
            ProductAnalytics.trackUseFilterProduct(viewModel.getSelectedFiltersAsMap())
            openFilterResultPage(
                PFDataModel(
                    listData = listOfFilter,
                    query = viewModel.getSelectedFiltersAsQueryString()
                )
            )
        }
    }

    private fun loadToolbarView(){
        binding.toolbarCv.setToolbarTitle(getString(R.string.title_filter_product))
        // The toolbar's left icon closes this screen.
        binding.toolbarCv.setLeftIcon(onClick = {
            finish()
        })
    }

    private fun loadWindowDecorationView(){
        WindowDecorationHelper.applyWindowDecoration(this)
    }

    private fun openFilterResultPage(data : PFDataModel){
        val intent = Intent(this, ProductsFilterResultActivity::class.java)
        // The model is stored under the "filter_query" key, so reading it back needs that same
        // key.
        intent.putExtra(
            "filter_query",
            data
        )
        startActivity(intent)
    }

    private fun showToastMessage(message : String){
        // The icon is passed by its resource entry name, not by its numeric id.
        Utils.showNotificationPopup(
            applicationContext = this,
            viewContainer = binding.root,
            msg = message ,
            img = resources.getResourceEntryName(R.drawable.ic_exclamation_info_primary_2)
        )
    }
}
