/*
 * A full-screen maintenance activity. render builds the screen in a fixed order: it sets the
 * content view, registers the back handler, loads the background, creates the preferences helper,
 * reads the partial flag from the intent, fills the texts and then tracks the view. The close
 * button and system back both lead to the same exit, which closes the task. Tracking sends a
 * salted hash of the stored phone number, not the raw value, along with the device id.
 */
package com.dortedex.net.features.maintenance.ui

import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.NullableExtensions
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.MaintenanceTracker
import config.MaintenanceConfig
import com.dortedex.net.databinding.MaintenanceLayoutBinding

class MaintenanceActivity : CoreActivity() {

    private val binding by lazy { MaintenanceLayoutBinding.inflate(layoutInflater) }
    private var prefs: SharedPreferencesHelper? = null
    private var isPartial = false

    /**
     * prefs must be created before trackMaintenanceMode runs, because that method reads the stored
     * number through it.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        initOnBackPressedHandler()
        loadBackgroundImage()
        prefs = SharedPreferencesHelper(this@MaintenanceActivity)
        // The extra defaults to false when absent, so a launch without it shows the
        // full-maintenance texts.
        isPartial = NullableExtensions.orFalse(intent?.getBooleanExtra("is_partial", false))
        setView(isPartial)
        trackMaintenanceMode(isPartial)
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            // finishAndRemoveTask also clears the task from recents. If it throws, plain finish
            // still closes this activity.
            try {
                finishAndRemoveTask()
            } catch (e: Exception) {
                finish()
            }
        }
    }

    private fun loadBackgroundImage() {
        Glide.with(this)
            .load(R.drawable.ic_bg_maintenance)
            .into(binding.ivBackground)
    }

    private fun setView(isPartial: Boolean) {
        // Blank remote texts fall back to the bundled strings
        var maintenanceTitle = MaintenanceConfig.getMaintenanceTitle(isPartial)
        if (maintenanceTitle.isBlank()) {
            maintenanceTitle = getString(2132018766)
        }
        var maintenanceSubtitle = MaintenanceConfig.getMaintenanceSubtitle(isPartial)
        if (maintenanceSubtitle.isBlank()) {
            maintenanceSubtitle = getString(2132017395)
        }
        var maintenanceButtonTex = MaintenanceConfig.getMaintenanceButtonTex(isPartial)
        if (maintenanceButtonTex.isBlank()) {
            maintenanceButtonTex = getString(R.string.lbl_ok)
        }

        binding.tvTitle.setText(maintenanceTitle)
        binding.tvSubtitle.setText(maintenanceSubtitle)

        // The button dispatches a back press instead of finishing directly, so it goes through the
        // handler registered in initOnBackPressedHandler.
        binding.closeBtn.setup(
            textBtn = maintenanceButtonTex,
            onClick = {
                dispatchBackPressed()
            }
        )
    }

    private fun trackMaintenanceMode(isPartial: Boolean) {
        // A missing stored number becomes an empty string before normalizing and hashing, and a
        // null hash result is also turned into an empty string.
        val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn() ?: ""))
            ?: ""
        // The device id is sent as the pseudocode argument alongside the hashed number.
        val pseudocode = Utils.getDeviceId(this)
        MaintenanceTracker.trackMaintenance(msisdn, pseudocode, isPartial)
        MaintenanceTracker.trackMaintenancePageView(javaClass.simpleName)
    }

}
