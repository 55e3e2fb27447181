/*
 * Shows a list of product menu categories passed in through the launching intent and opens a
 * product screen for whichever category is tapped. render switches to the main dispatcher, sets
 * the layout, then reads the "category_menu" extra. That model fills both the toolbar title and
 * the list adapter. The adapter's click callback hands back a category name, which picks between
 * two destination activities.
 */
package com.dortedex.net.features.products.ui.activities

import android.content.Intent
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.products.models.model.ProductMenuCategoriesModel
import com.dortedex.net.features.products.models.model.ProductMenuCategoryModel
import com.dortedex.net.features.products.ui.adapter.ProductCategoriesAdapter
import com.dortedex.net.databinding.ActivityProductsCategoriesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductsCategoriesActivity : CoreActivity() {
    private val binding: ActivityProductsCategoriesBinding by lazy {
        ActivityProductsCategoriesBinding.inflate(layoutInflater)
    }

    companion object {
        private const val TYPE_RECOMMENDED = "recommended"
    }

    /**
     * Both intents send the category under "category_name". The recommended intent always sends
     * the constant rather than a caller-supplied name.
     */
    private fun handleProductsIntent(categoryName: String) = Intent(this, ProductsActivity::class.java).apply {
        putExtra("category_name", categoryName)
    }

    private fun handleProductsRecommendedIntent() = Intent(this, ProductsRecommendedActivity::class.java).apply {
        putExtra("category_name", TYPE_RECOMMENDED)
    }

    private fun initView() {
        setContentView(binding.root)
        loadExtras()
    }

    private fun loadExtras() {
        // When the extra is absent, ?.let skips populateCategories, so neither the toolbar nor the
        // list is set up.
        intent.getExtraCompat("category_menu", ProductMenuCategoriesModel::class.java)?.let { populateCategories(it) }
    }

    private fun loadMenuView(categories: List<ProductMenuCategoryModel?>?) {
        // A null list becomes empty and null entries are dropped, so [a, null, b] reaches the
        // adapter as [a, b].
        binding.productCategoriesRv.adapter = ProductCategoriesAdapter(this, categories.orEmpty().filterNotNull()) {
            openProducts(it)
        }
    }

    private fun loadToolbarView(title: String) {
        binding.toolbar.apply {
            // A blank title, including one that is only whitespace, falls back to the default
            // string resource.
            val titleToolbar = if (title.isBlank()) getString(R.string.title_menu_categories) else title
            setToolbarTitle(titleToolbar)
            setLeftIcon {
                finish()
            }
        }
    }

    private fun openProducts(categoryName: String) {
        // This is an exact, case-sensitive match: "recommended" opens ProductsRecommendedActivity,
        // while "Recommended" goes to ProductsActivity.
        startActivity(
            if (categoryName == TYPE_RECOMMENDED)
                handleProductsRecommendedIntent()
            else
                handleProductsIntent(categoryName)
        )
    }

    private fun populateCategories(menus: ProductMenuCategoriesModel) {
        loadToolbarView(menus.title)
        loadMenuView(menus.categories)
    }

    /**
     * initView touches views, so it is launched on the main dispatcher.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        initView()
    }
}
