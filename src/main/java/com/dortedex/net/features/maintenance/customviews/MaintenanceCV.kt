/*
 * A reusable maintenance panel that can be embedded in other screens. bind only passes its
 * arguments to setView. setView takes the title, subtitle and button label from MaintenanceConfig
 * for the full or partial case, fills the inner layoutMaintenance views, loads the background
 * image and shows or hides the close button. trackMaintenanceMode is separate from bind, so the
 * host must call it itself to report the display through MaintenanceTracker.
 */
package com.dortedex.net.features.maintenance.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import tracking.MaintenanceTracker
import config.MaintenanceConfig
import com.dortedex.net.databinding.MaintenanceCVBinding

class MaintenanceCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = MaintenanceCVBinding.inflate(LayoutInflater.from(context), this)

    /**
     * isPartial selects which set of remote texts is used, and showClose defaults to true, so a
     * call with no arguments shows the full-maintenance texts with the close button visible.
     */
    fun bind(isPartial: Boolean = false, showClose: Boolean = true, onClick: (() -> Unit)? = null) {
        setView(
            isPartial = isPartial,
            showClose = showClose,
            onClick = onClick
        )
    }

    private fun setView(isPartial: Boolean, showClose: Boolean, onClick: (() -> Unit)?) {
        // Blank remote texts fall back to the bundled strings
        var maintenanceTitle = MaintenanceConfig.getMaintenanceTitle(isPartial)
        if (maintenanceTitle.isBlank()) {
            maintenanceTitle = context.getString(2132018766)
        }
        var maintenanceSubtitle = MaintenanceConfig.getMaintenanceSubtitle(isPartial)
        if (maintenanceSubtitle.isBlank()) {
            maintenanceSubtitle = context.getString(2132017395)
        }
        var maintenanceButtonTex = MaintenanceConfig.getMaintenanceButtonTex(isPartial)
        if (maintenanceButtonTex.isBlank()) {
            maintenanceButtonTex = context.getString(R.string.lbl_ok)
        }
        binding.layoutMaintenance.apply {
            tvTitle.text = maintenanceTitle
            tvSubtitle.text = maintenanceSubtitle
            // The button's click only forwards to the caller's onClick. With a null callback the
            // button is still shown but does nothing.
            closeBtn.setup(
                textBtn = maintenanceButtonTex,
                onClick = {
                    onClick?.invoke()
                }
            )

            Glide.with(context)
                .load(2131231086)
                .into(ivBackground)
            // GONE rather than INVISIBLE, so a hidden close button takes no layout space.
            closeBtn.visibility = if (showClose) View.VISIBLE else View.GONE
        }
    }

    /**
     * userId and pseudocode are passed on unchanged. The page view is reported under the runtime
     * class's simple name, which is MaintenanceCV unless the class is subclassed.
     */
    fun trackMaintenanceMode(isPartial: Boolean, userId: String, pseudocode:String) {
        MaintenanceTracker.trackMaintenance(userId, pseudocode, isPartial)
        MaintenanceTracker.trackMaintenancePageView(javaClass.simpleName)
    }

}
