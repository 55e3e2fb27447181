/*
 * Screen for paying at an outlet, with a toolbar and two buttons. One button opens the outlet map.
 * The other returns to a fresh home screen.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenMapActivity
import com.dortedex.net.databinding.PayOnOutletBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PayOnOutletActivity : CoreActivity() {
    /**
     * Inflated on first access, which happens in render, so the view hierarchy exists before
     * setContentView uses it.
     */
    val binding by lazy {
        PayOnOutletBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main thread because it sets the content view. Injection must come before
     * initView, which may use injected members.
     */
    override fun render(): Job = launch(
        Dispatchers.Main,
        block = {
            setContentView(binding.root)
            viewComponent.inject(this@PayOnOutletActivity)
            initView()
        }
    )

    private fun initView() {
        setupToolbar()
        setupDefaultView()
    }

    private fun intentToHome() {
        // The three flags together clear the existing task, so HomeActivity starts as the only
        // activity and Back cannot return to this flow.
        startActivity(Intent(this@PayOnOutletActivity, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Marks the new HomeActivity with the Splash tag set to true.
            putExtra(AxisnetTag.Splash.value, true)
        })
        // Finishes this screen as well, in case the launch did not already remove it from the
        // stack.
        finish()
    }

    private fun intentToMeldeRenMap() {
        // Launched as a plain start with no flags, so Back from the map returns here.
        startActivity(Intent(this@PayOnOutletActivity, MeldeRenMapActivity::class.java))
    }

    private fun setupDefaultView() {
        binding.run {
            findOutletBtn.setup(
                type = ButtonType.PRIMARY_ROUNDED,
                text = "Cari Toko Terdekat"
            ) { intentToMeldeRenMap() }

            backToHomeBtn.setup(
                type = ButtonType.WHITE_ROUNDED,
                text = getString(R.string.kembali_ke_home)
            ) { intentToHome() }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // The title is a fixed literal from the companion object, not a string resource, so it
            // is not localised.
            setToolbarTitle(BAYAR_DI_TOKO_PULSA)
            setOnBackClickListener { finish() }
        }
    }

    companion object {
        private const val CARI_TOKO_TERDEKAT = "Cari Toko Terdekat"
        private const val BAYAR_DI_TOKO_PULSA = "Bayar di Toko Pulsa"
    }
}
