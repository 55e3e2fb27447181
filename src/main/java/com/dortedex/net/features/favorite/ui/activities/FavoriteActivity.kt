/*
 * Lists the user's favourite packages as tabs. render injects dependencies, builds the view and
 * toolbar, requests the list from the view model, then observes its state. Loading states show or
 * hide a loading dialog, errors show a retry view, and a successful list builds a pager from its
 * first two entries. Each of those entries is passed to its fragment as a JSON string, and the tab
 * titles are taken from the list itself.
 */
package com.dortedex.net.features.favorite.ui.activities

import adapters.FavoritePagerAdapter
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import network.ApiError
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.favorite.viewmodels.FavoriteViewModel
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.favouritePackage.fragments.FavHiburanFragment
import com.dortedex.net.ui.homePage.favouritePackage.fragments.FavPackageFragment
import com.dortedex.net.ui.homePage.favouritePackage.models.Packages
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dortedex.net.databinding.FavoriteActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.core.Resource
import viewutils.ViewVisibilityHelper
import decoration.WindowDecorationHelper
import javax.inject.Inject

class FavoriteActivity : CoreActivity() {

    /**
     * Lazy, so the layout is inflated only on first access in initView.
     */
    private val binding: FavoriteActivityBinding by lazy {
        FavoriteActivityBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read only on first access, so viewModelFactory must already be injected by
     * then.
     */
    private val viewModel: FavoriteViewModel by viewModels { viewModelFactory }

    /**
     * The order matters: injection sets viewModelFactory before loadFavoriteList touches
     * viewModel, and the request is made before the observer is registered.
     */
    override fun render(): Job {
        return launch(Dispatchers.Main) {
            initInjection()
            initView()
            initObserver()
        }
    }

    private fun initInjection() {
        viewComponent.inject(this@FavoriteActivity)
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadToolbarView()
        loadFavoriteList()
    }

    private fun initObserver() {
        viewModel.listFavoriteState.observe(this) {
            // Only Loading shows the dialog. Success, Error and any other state hide it.
            when (it) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> handleListFavoriteSuccess(it.data)
                is Resource.Error -> handleListFavoriteError(it.error)
                is Resource.Empty -> Utils.handleEmptyState(this@FavoriteActivity)
                else -> showDialogLoading(false)
            }
        }
    }

    private fun loadFavoriteList() {
        viewModel.getFavoritePackages()
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.decorateWindow(this)
    }

    private fun loadToolbarView() {
        binding.toolbar.apply {
            setToolbarTitle(getString(R.string.lbl_favorit))
            setOnBackClickListener { finish() }
        }
    }

    private fun handleListFavoriteSuccess(output: List<Packages>?) {
        showDialogLoading(false)
        // A null list leaves the pager without an adapter, so no tabs appear.
        output?.let { handleTabLayoutView(it) }
    }

    private fun handleListFavoriteError(errorOutput: ApiError) {
        showDialogLoading(false)
        binding.errorView.apply {
            setErrorImage(R.drawable.ic_no_favorite_pack)
            setErrorTitle(context.getString(R.string.title_error_global))
            setErrorMessage(errorOutput.message)
            // Retry asks for the list again and hides the error view until the next Error state
            // shows it again.
            setButton(context.getString(R.string.cobalagi)) {
                this@FavoriteActivity.loadFavoriteList()
                ViewVisibilityHelper.gone(this)
            }
            ViewVisibilityHelper.visible(this)
        }
    }

    /**
     * Index 0 becomes a FavPackageFragment and index 1 a FavHiburanFragment, and any further
     * entries are ignored. For example, a list of three entries gives two tabs titled
     * data[0].category and data[1].category, while a list of one entry gives a single tab.
     */
    private fun handleTabLayoutView(data: List<Packages>){
        val pagerAdapter = FavoritePagerAdapter(this)
        data.run {
            // getOrNull skips a fragment when the list is too short, so the tab count matches the
            // number of fragments added.
            getOrNull(index = INDEX_PACKAGE)?.let { packages ->
                pagerAdapter.addFragment(
                    FavPackageFragment.newInstance(
                        FLAG_PACKAGE,
                        Gson().toJson(packages)
                    )
                )
            }
            getOrNull(index = INDEX_SUBSCRIPTION)?.let { packages ->
                pagerAdapter.addFragment(
                    FavHiburanFragment.newInstance(
                        FLAG_SUBSCRIPTION,
                        Gson().toJson(packages)
                    )
                )
            }

            binding.viewPager.adapter = pagerAdapter

            // The position indexes straight into data. This stays in range because each fragment
            // added so far comes from the entry at that same index.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = data[position].category
            }.attach()
        }
    }

    /**
     * The indexes are fixed positions in the server list, and each flag is passed to the fragment
     * built from that position.
     */
    companion object {
        private const val INDEX_PACKAGE = 0
        private const val INDEX_SUBSCRIPTION = 1
        private const val FLAG_PACKAGE = "PAKET"
        private const val FLAG_SUBSCRIPTION = "Hiburan"
    }
}
