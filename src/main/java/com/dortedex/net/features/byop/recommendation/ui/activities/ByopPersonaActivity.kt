/*
 * Screen that loads BYOP persona categories and lets the user pick one. Render injects
 * dependencies, subscribes to the categories state and then triggers the request. That state
 * switches among the loading, persona list and error views. Choosing a persona records it with the
 * tracker and opens the bundle page with its key and name.
 */
package com.dortedex.net.features.byop.recommendation.ui.activities

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import network.ApiError
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import app.byop.tracking.ByopTracker
import com.dortedex.net.features.byop.recommendation.models.ui.ByopPersonaBundleData
import com.dortedex.net.features.byop.recommendation.viewModels.ByopRecommendationViewModel
import com.dortedex.net.helper.Utils
import app.ui.binding.ByopPersonaBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.startDestination
import com.dortedex.net.core.Resource
import byop.ui.ByopPersonaUIModel
import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible
import decoration.WindowDecorationHelper.applyWindowDecoration

class ByopPersonaActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by lazy { ByopPersonaBinding.inflate(layoutInflater) }
    /**
     * The factory is read lazily on first access, so injection must run before the view model is
     * touched.
     */
    private val viewModel by viewModels<ByopRecommendationViewModel> { viewModelFactory }

    private fun initInjection() {
        viewComponent.inject(this@ByopPersonaActivity)
    }

    private fun initObserver() {
        // An Empty result is treated as a lost session and sends the user to login.
        viewModel.getByopCategoriesState.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Success with null data is shown as an empty list rather than failing.
                    handleByopCategoriesSuccess(it.data ?: emptyList())
                }
                is Resource.Loading -> {
                    handleByopCategoriesLoading()
                }
                is Resource.Empty -> {
                    Utils.moveToLogin(this)
                }
                is Resource.Error -> {
                    handleByopCategoriesError(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * The API call comes last, so the toolbar and content view exist before any state is rendered.
     */
    private fun initView() {
        setContentView(binding.root)

        loadWindowDecorationView()
        loadToolbarView()
        loadByopCategoriesAPI()
    }

    /**
     * This is the only place the error view is hidden, so after a retry it disappears once the
     * loading state arrives.
     */
    private fun handleByopCategoriesLoading() {
        with(binding) {
            loadingView
                .apply {
                    startLoading()
                    visible()
                }

            mainView.gone()
            errorView.gone()
        }
    }

    private fun handleByopCategoriesSuccess(list: List<ByopPersonaUIModel>) {
        stopLoading()
        loadPersonaView(list)
    }

    private fun handleByopCategoriesError(apiError: ApiError) {
        with(binding.errorView) {
            visible()
            setErrorImage(R.drawable.ic_error_global)
            setErrorTitle(context.getString(R.string.title_error_global))
            setErrorMessage(apiError.message)
            // Retry reissues the same request; the observer registered in render handles its
            // results.
            setButton(context.getString(R.string.cobalagi)) {
                loadByopCategoriesAPI()
            }
        }
        binding.mainView.gone()
        stopLoading()
    }

    private fun stopLoading() {
        with(binding.loadingView) {
            gone()
            // Inside this with block, the call resolves to the loading view's own member if it has
            // one, ahead of this activity method.
            stopLoading()
        }
    }

    private fun loadWindowDecorationView() {
        applyWindowDecoration(this)
    }

    private fun loadByopCategoriesAPI() {
        viewModel.getByopCategories()
    }

    private fun loadPersonaView(list: List<ByopPersonaUIModel>) {
        with(binding.mainView) {
            visible()
            bind(
                data = list,
                onClick = { key, title ->
                    openPersonaBundlePage(key, title)
                }
            )
        }
    }

    private fun openPersonaBundlePage(code: String, name: String) {
        ByopTracker.trackChoosePersona(code);
        startDestination(compass.openPersonaBundle(ByopPersonaBundleData(code, name)))
    }

    private fun loadToolbarView() {
        with(binding.toolbar) {
            setToolbarTitle(getString(R.string.title_byop))
            setLeftIcon {
                finish()
            }
        }
    }

    override fun render(): Job = launch(Dispatchers.Main) {
        // Injection, then observer, then view. The observer exists before the first request, and
        // the view model exists only after injection.
        initInjection()
        initObserver()
        initView()
    }
}
