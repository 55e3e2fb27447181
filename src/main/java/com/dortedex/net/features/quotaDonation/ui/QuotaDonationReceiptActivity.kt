/*
 * Shows a donation receipt screen whose image, title and description come from the receipts
 * section of a remote donation config, and logs a donation-success analytics event built from the
 * intent's data extra. render runs on the main dispatcher, injects dependencies, then calls
 * initView. initView registers back handling, sets the content view, lays out edge-to-edge, fills
 * the views and tracks the donation, in that order. Back press, the close icon and the home button
 * all clear the task and open home, while donate-more returns to the main donation screen.
 */
package com.dortedex.net.features.quotaDonation.ui

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationQuotaModel
import com.dortedex.net.ui.homePage.HomeActivity
import com.bumptech.glide.Glide
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.QuotaDonationReceiptBinding
import config.QuotaDonationConfigProvider as DonationConfigProvider
import analytics.DonationAnalytics

class QuotaDonationReceiptActivity : CoreActivity() {

    /**
     * Inflated on first access, which is the setContentView call in initView.
     */
    private val binding: QuotaDonationReceiptBinding by lazy {
        QuotaDonationReceiptBinding.inflate(layoutInflater)
    }

    override fun render(): Job = launch(Dispatchers.Main) {
        viewComponent.inject(this@QuotaDonationReceiptActivity)
        initView()
    }

    private fun backPressedHandler(){
        // Enabled from the start, so back always goes home instead of simply finishing this
        // screen.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                intentToHome()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Reads the config again on each call and yields null when the config or its receipts section
     * is absent.
     */
    private fun fetchReceiptRc() = DonationConfigProvider.getQuotaDonationConfigRC()?.receipts

    private fun handleExtra(){
        // A missing "data" extra gives null, and tracking still fires with empty strings.
        val data = intent.getExtraCompat("data", PCDataModel::class.java)
        trackDonation(data?.donationQuota)
    }

    private fun initView(){
        backPressedHandler()
        setContentView(binding.root)
        setWindowDecoration()
        setView()
        handleExtra()
    }

    /**
     * CLEAR_TASK together with NEW_TASK finishes every activity in the task, leaving home as the
     * only screen.
     */
    private fun intentToHome() =
        startActivity(
            Intent(
                this,
                HomeActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )

    /**
     * If the main donation screen is already in the stack, CLEAR_TOP finishes the activities above
     * it, including this receipt.
     */
    private fun intentToMain() =
        startActivity(
            Intent(
                this,
                QuotaDonationMainActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )

    private fun setView() {
        Glide.with(this)
            .load(fetchReceiptRc()?.imageUrl)
            .placeholder(R.drawable.placeholder_square)
            .into(binding.ivContent)
        binding.tvTitle.text = fetchReceiptRc()?.title
        binding.tvDescription.text = fetchReceiptRc()?.description
        binding.ivClose.setOnClickListener {
            intentToHome()
        }

        binding.donateMoreBtn.setup(
            ButtonType.PRIMARY_ROUNDED,
            getString(R.string.donate_more_lbl)
        ) {
            intentToMain()
        }
        binding.toHomeBtn.setup(
            ButtonType.NO_OUTLINE,
            getString(R.string.kembali_ke_home).uppercase(Locale.ROOT)
        ) {
            intentToHome()
        }
    }

    private fun setWindowDecoration() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * A null model or null field is sent as an empty string.
     */
    private fun trackDonation(model: DonationQuotaModel?) =
        DonationAnalytics.trackDonationSuccess(
            model?.donateeName ?: "",
            model?.donationTotal ?: ""
        )
}
