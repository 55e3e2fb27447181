/*
 * Shows a list of donation recipients under a collapsing toolbar and opens a detail screen for the
 * one tapped. Rendering injects dependencies first. It then builds the view, registers the list
 * observer, fills the header from remote config and only then asks the view model for the list, so
 * the observer is in place before any state is posted. Each list state drives loading, content,
 * error or empty handling, and the error view's retry button calls the same fetch again.
 */
package com.dortedex.net.features.quotaDonation.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel
import com.dortedex.net.features.quotaDonation.viewmodels.QuotaDonationViewModel
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.dortedex.net.core.Resource
import javax.inject.Inject
import app.donation.QuotaDonationRC as QuotaDonationConfig
import config.QuotaDonationConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.binding.QuotaDonationBinding

class QuotaDonationMainActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<QuotaDonationViewModel> { viewModelFactory }
    private val binding by lazy { QuotaDonationBinding.inflate(layoutInflater) }

    override fun render() = launch(Dispatchers.Main) {
        // Injection must come before initView because the viewModels delegate reads the lateinit
        // factory on first access, which happens in observeList.
        viewComponent.inject(this@QuotaDonationMainActivity)
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        setToolbar()
        setWindowDecoration()
        observeList()
        fetchRc()
        fetchList()
    }

    private fun fetchList() {
        viewModel.getDonationList()
    }

    // Lets the content draw behind the status bar
    private fun setWindowDecoration() {
        window.apply {
            decorView.apply {
                systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
            }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        // Both the activity title and the collapsing toolbar title are blanked so only titleText
        // shows the fixed label from the companion object.
        title = ""
        binding.collapsingToolbar.title = ""
        binding.titleText.text = QUOTA_DONATION
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_chevron_left_big_red)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun fetchRc() {
        // When the provider returns null, setViewFromRc is skipped and the header and list title
        // keep whatever the layout defines.
        QuotaDonationConfigProvider.getQuotaDonationConfigRC()?.let {
            setViewFromRc(it)
        }
    }

    private fun setViewFromRc(config: QuotaDonationConfig?) {
        binding.listView.setText(config?.donationTitle ?: "")
        val dashboard = config?.dashboard
        Glide.with(this)
            .load(dashboard?.imagesUrl)
            .placeholder(R.drawable.visual_login)
            .into(binding.backImage)
        binding.headerView.setTitleHeader(dashboard?.title ?: "")
        binding.headerView.setSubtitle(dashboard?.description ?: "")
        binding.headerView.setInfoRv(dashboard?.informations)
    }

    private fun observeList() {
        // Observing with the activity as lifecycle owner delivers states only while it is at least
        // started and removes the observer when it is destroyed.
        viewModel.donationListState.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Success -> {
                    resource.data?.let {
                        populateData(it)
                    }
                }
                is Resource.Error -> {
                    showErrorView(resource.exception?.message)
                }
                is Resource.Empty -> {
                    Utils.handleEmptyState(this)
                }
                else -> showDialogLoading(false)
            }
        }
    }

    private fun populateData(it: List<DonateeModel>) {
        showDialogLoading(false)
        listVisibility(true)
        // A null illustration list from the view model becomes an empty list, and each tapped item
        // hands its id to the detail screen.
        binding.listView.setList(it, viewModel.getIllustrationList() ?: emptyList()) { donateeItem ->
            navigateToDetailQuotaDonation(donateeItem.id)
        }
    }

    private fun showErrorView(message: String?) {
        showDialogLoading(false)
        listVisibility(false)
        binding.errorView.let { errorView ->
            errorView.setErrorTitle(getString(R.string.error_connection))
            errorView.setErrorMessage(
                message.takeIf { !it.isNullOrBlank() }?: getString(
                    R.string.error_connection_description_2)
            )
            errorView.setErrorImage(R.drawable.ic_error_1)
            // Retry hides the error view and refetches; the list becomes visible again only when a
            // Success state reaches populateData.
            errorView.setButton(getString(R.string.action_error_connection)) {
                errorView.visibility = View.GONE
                fetchList()
            }

        }
    }

    private fun listVisibility(visible : Boolean) {
        // The list and the error view are kept mutually exclusive: true shows the list and hides
        // the error view, and false does the reverse.
        binding.listView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    private fun navigateToDetailQuotaDonation(id:String){
        val intent = Intent(this, DetailDonationQuotaActivity::class.java).apply {
            // The id travels to the detail screen under the "donation_id" extra key.
            putExtra("donation_id", id)
        }
        startActivity(intent)
    }

    companion object {
        private const val QUOTA_DONATION = "Donasi Kuota"
    }
}
