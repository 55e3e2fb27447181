/*
 * Shows one voucher's details and hands the chosen voucher back to the screen that launched it.
 * initUI reads the coupon number and claim flag from the intent, registers observers on the view
 * model and then requests the detail, so processIntent must run before getVoucherDetail. The
 * voucherDetail observer switches between the content and error views and configures the action
 * button. Pressing that button either asks the view model to claim the voucher, whose claimState
 * then drives the loading dialog, a toast or the result, or returns the loaded voucher at once.
 */
package com.dortedex.net.features.voucher.ui.detail

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import com.dortedex.net.config.UIState
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.features.voucher.ui.main.VoucherViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ActivityVoucherDetailBinding
import javax.inject.Inject
import viewutils.ViewVisibilityHelper

class VoucherDetailActivity : BaseActivity() {

    @Inject lateinit var viewModel: VoucherViewModel
    @Inject lateinit var prefs: SharedPreferencesHelper

    /**
     * Set only from the intent; it picks both the detail request mode and what the action button
     * does.
     */
    private var isClaim = false
    private var couponNumber = ""

    private val binding by lazy {
        ActivityVoucherDetailBinding.inflate(layoutInflater)
    }

    override fun getContext(): Context = this

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun initUI() {
        viewModel = VoucherViewModel(application)
        prefs = SharedPreferencesHelper(this)

        processIntent()
        registerObserver()
        setToolbarView()

        // Pull-to-refresh repeats the same request; the detail observer stops the spinner whether
        // the result is null or not.
        binding.swipeRefresh.setOnRefreshListener {
            getVoucherDetail()
    }

        binding.actionButton.setOnClickListener(this)

        getVoucherDetail()
    }

    override fun initListener() {
        // no-op
    }

    /**
     * In claim mode the button claims the loaded voucher's code, which is empty if no detail has
     * arrived yet; otherwise it returns the voucher directly through the success path.
     */
    override fun onClick(view: View?) {
        if (view == binding.actionButton) {
            if (isClaim) {
                val code = viewModel.voucherDetail.value?.code ?: ""
                claimVoucher(code)
            } else {
                onClaimSuccess()
            }
        }
    }

    private fun getVoucherDetail() {
        viewModel.getVoucherDetail(couponNumber.uppercase(), isClaim)
    }

    private fun claimVoucher(code: String) {
        viewModel.claimVoucher(code.uppercase())
    }

    private fun processIntent() {
        couponNumber = intent.getStringExtra("coupon_number") ?: ""
        isClaim = intent.getBooleanExtra("is_claim", false)
    }

    private fun registerObserver() {
        // A null value is treated as a failed load and shows the error page.
        viewModel.voucherDetail.observe(this) {
            binding.swipeRefresh.isRefreshing = false

            if (it != null) {
                showSuccessPage(it)
                trackVoucherPromoDetail(it)
            } else {
                showErrorPage()
            }
        }

        // Any state other than ERROR or SUCCESS is taken as in progress and shows the loading
        // dialog.
        viewModel.claimState.observe(this) {
            try {
                when (it) {
                    UIState.ERROR -> onClaimError()
                    UIState.SUCCESS -> onClaimSuccess()
                    else -> showDialogLoading(true)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun showSuccessPage(voucherPromo: VoucherPromoModel) {
        // The voucher can be applied unless it is the one already selected
        val canApply = couponNumber.isBlank() || !couponNumber.equals(viewModel.selectedVoucherPromo, true)

        ViewVisibilityHelper.hide(binding.emptyView)
        ViewVisibilityHelper.show(binding.contentView)
        setButton(true, canApply, voucherPromo.isEligible)

        Glide.with(this)
            .load(voucherPromo.image)
            .placeholder(2131231854)
            .into(binding.voucherImage)

        binding.apply {
            nameText.text = voucherPromo.name ?: ""
            expiryText.text = getString(
                2132018451,
                voucherPromo.formatted?.expirationDate ?: ""
            )

            descriptionText.text = HtmlCompat.fromHtml(voucherPromo.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            tncText.text = HtmlCompat.fromHtml(voucherPromo.tnc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun showErrorPage() {
        ViewVisibilityHelper.hide(binding.contentView)
        ViewVisibilityHelper.show(binding.emptyView)
        setButton()

        binding.emptyView.setErrorImage(2131231540)

        // Falls back to a generic string when the view model has no error text, whether it is null
        // or empty.
        val errMessage = if (viewModel.errDetailVoucher.isNullOrEmpty()) {
            getString(2132017731)
        } else {
            viewModel.errDetailVoucher ?: ""
        }
        binding.emptyView.setErrorMessage(errMessage)
    }

    private fun trackVoucherPromoDetail(voucherPromo: VoucherPromoModel) {
        AnalyticsTracker.trackVoucherDetail(
            voucherPromo,
            viewModel.isFirstTimeVoucherPromo()
        )
    }

    private fun onClaimSuccess() {
        showDialogLoading(false)
        onApplyVoucher()
    }

    /**
     * Returns the current detail value under "selected_voucher" with RESULT_OK and closes the
     * screen.
     */
    private fun onApplyVoucher() {
        val intent = Intent().apply {
            putExtra("selected_voucher", viewModel.voucherDetail.value)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun onClaimError() {
        showDialogLoading(false)
        // A null error message still hides the dialog but shows no toast.
        viewModel.errClaimMsg?.let {
            showToast(this, it)
        }
    }

    /**
     * With the defaults the button is hidden and disabled, as on the error page. It is enabled
     * only when both applicable and eligible. Its label comes from applicable and isClaim:
     * applicable with isClaim gives the claim label, applicable alone the apply label, and
     * anything else the fallback.
     */
    private fun setButton(
        visible: Boolean = false,
        applicable: Boolean = false,
        eligible: Boolean = false
    ) {
        binding.actionButton.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
            isEnabled = applicable && eligible
            text = when {
                applicable && isClaim -> getString(2132017495)
                applicable -> getString(2132017500)
                else -> getString(2132017501)
            }
        }
    }

    private fun setToolbarView() {
        setSupportActionBar(binding.toolbar)
        // Both titles are cleared so the toolbar shows only the up indicator.
        title = ""
        binding.toolbarLayout.title = ""

        supportActionBar?.apply {
            setHomeAsUpIndicator(2131231828)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
