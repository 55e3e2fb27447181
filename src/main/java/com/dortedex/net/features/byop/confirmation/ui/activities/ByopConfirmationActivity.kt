package com.dortedex.net.features.byop.confirmation.ui.activities

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.core.Resource
import app.ui.binding.ByopConfirmationBinding
import com.dortedex.net.extensions.IntentExtensions
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.ui.views.ByopCustomNameBottomSheet
import com.dortedex.net.features.byop.confirmation.viewmodels.ByopConfirmationViewModel
import com.dortedex.net.features.byop.confirmation.viewmodels.CustomNameViewModel
import com.dortedex.net.helper.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import javax.inject.Inject

/**
 * Confirms a built package: loads the summary of the cart given under the "data" extra and lets the
 * user name the package. The name sheet shares [CustomNameViewModel] through this screen's factory.
 */
class ByopConfirmationActivity : CoreActivity() {
    private val binding by lazy { ByopConfirmationBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ByopConfirmationViewModel> { viewModelFactory }
    private val customNameViewModel by viewModels<CustomNameViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var request: ByopSummaryRequest? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override fun render() = launch(Dispatchers.Main) {
        viewComponent.inject(this@ByopConfirmationActivity)
        setContentView(binding.root)
        request = IntentExtensions.getExtra(intent, "data", ByopSummaryRequest::class.java)
        binding.toolbarView.setToolbarTitle(getString(R.string.konfirmasi))
        binding.toolbarView.setLeftIcon { finish() }
        binding.customNameView.customNameListener {
            ByopCustomNameBottomSheet.newInstance(customNameViewModel.customName.value?.name.orEmpty())
                .show(supportFragmentManager, ByopCustomNameBottomSheet.TAG)
        }
        customNameViewModel.customName.observe(this@ByopConfirmationActivity) { binding.customNameView.setCustomName(it.name) }
        viewModel.summaryState.observe(this@ByopConfirmationActivity) { state ->
            when (state) {
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> {
                    showLoading(false)
                    binding.summaryView.setView(state.data)
                    binding.scrollView.show()
                }
                is Resource.Error -> showError(state.error.message)
                is Resource.Empty -> Utils.moveToLogin(this@ByopConfirmationActivity)
                else -> {}
            }
        }
        loadSummary()
    }

    private fun loadSummary() {
        request?.let { viewModel.getByopSummary(it) } ?: finish()
    }

    private fun showLoading(loading: Boolean) = with(binding) {
        errorView.hide()
        if (loading) {
            scrollView.hide()
            loadingView.startLoading()
            loadingView.show()
        } else {
            loadingView.stopLoading()
            loadingView.hide()
        }
    }

    private fun showError(message: String) = with(binding) {
        showLoading(false)
        scrollView.hide()
        errorView.apply {
            setErrorImage(R.drawable.ic_user_not_found)
            setErrorTitle(getString(R.string.title_error_global))
            setErrorMessage(message)
            setButton(getString(R.string.cobalagi)) { loadSummary() }
            show()
        }
    }
}
