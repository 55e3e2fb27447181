/*
 * Shows the details of one donation recipient and leads on to choosing a donation. render()
 * injects dependencies on the main dispatcher, then initView lays out the screen. It starts
 * observing detailDonationState before processExtra reads "donation_id" and triggers the fetch, so
 * the observer is attached before any state arrives. On success the name, description and image
 * are filled in, and the button opens DonationOptionsActivity. The view model holds donationId and
 * donateeName between these steps, and the next screen reads them from it.
 */
package com.dortedex.net.features.quotaDonation.ui

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.quotaDonation.models.uimodels.DetailDonateeModel
import com.dortedex.net.features.quotaDonation.viewmodels.QuotaDonationViewModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.DetailDonationQuotaBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.core.Resource
import java.util.Locale
import javax.inject.Inject

class DetailDonationQuotaActivity : CoreActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read on first access to viewModel, so injection in render() must come before
     * initView touches the view model.
     */
    private val viewModel by viewModels<QuotaDonationViewModel> { viewModelFactory }

    private val binding by lazy {
        DetailDonationQuotaBinding.inflate(layoutInflater)
    }

    private fun fetchDetail() {
        viewModel.getDetailDonation()
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecoration()
        setToolbar()
        // Observation is registered before processExtra calls fetchDetail, so the Loading state
        // and later results reach the observer.
        observeDetail()
        processExtra()
    }

    private fun loadWindowDecoration() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun navigateToDonationOption(detailDonation: DetailDonateeModel?) {
        val intent = Intent(this, DonationOptionsActivity::class.java)
        intent.putExtra("donation_id", viewModel.donationId)
        intent.putExtra("donatee_name", viewModel.donateeName)
        intent.putExtra("data", detailDonation)
        startActivity(intent)
    }

    private fun observeDetail() {
        viewModel.detailDonationState.observe(this) {
            // Loading shows the dialog, and Error or any other state hides it. On Success,
            // populateData hides it.
            when (it) {
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> it.data?.let { data->populateData(data) }
                is Resource.Error -> showDialogLoading(false)
                else -> showDialogLoading(false)
            }
        }
    }

    private fun populateData(detailDonation: DetailDonateeModel?) {
        detailDonation?.let {
            // The name is kept on the view model so navigateToDonationOption can pass it as
            // "donatee_name".
            viewModel.donateeName = it.name
            showDialogLoading(false)
            binding.nameTv.text = it.name
            binding.descTv.text = it.desc
            Glide.with(this@DetailDonationQuotaActivity)
                    .load(it.image)
                    .placeholder(R.drawable.placeholderonboard)
                    .into(binding.donateeImage)


            binding.donateNowBtn.setupButton(
                    ButtonType.PRIMARY_ROUNDED,
                    DONATE_NOW.uppercase(Locale.ROOT)
            ) {
                navigateToDonationOption(it)
            }
        }
    }

    private fun processExtra() {
        val donationId = intent.getStringExtra("donation_id")
        // A missing extra becomes an empty id, and the detail fetch is still issued with it.
        viewModel.donationId = donationId ?: ""
        fetchDetail()
    }

    private fun setToolbar() {
        this.setSupportActionBar(binding.toolbar)
        // The titles are cleared so the collapsing toolbar shows only the back arrow and no text.
        this.title = ""
        binding.collapsingToolbar.title = ""
        val actionBar = this.supportActionBar
        actionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    override fun render(): Job {
        return launch(Dispatchers.Main) {
            // Injection runs first because initView's observers use the view model, which needs
            // viewModelFactory.
            viewComponent.inject(this@DetailDonationQuotaActivity)
            initView()
        }
    }

    companion object {
        private const val DONATE_NOW = "Donasi Sekarang"
    }
}
