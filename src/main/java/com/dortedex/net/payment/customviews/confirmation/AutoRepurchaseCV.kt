package com.dortedex.net.payment.customviews.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.databinding.AutoRepurchaseBinding
import models.AutoRepurchaseInfo

/**
 * Custom view to handle listeners for user interaction on autorepurchase view.
 *
 * @property context The context of the view, injected by Android framework.
 * @property attrs The attribute set, injected by Android framework.
 */
class AutoRepurchaseCV(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * View binding of this custom view.
     */
    private val binding = AutoRepurchaseBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Set action when auto repurchase switch is clicked.
     *
     * @param action Action to be performed.
     */
    fun setOnClickAction(action: () -> Unit) {
        // The action runs only on a user click on the switch. Setting isChecked from code does not
        // trigger it.
        binding.apply {
            layoutAutoRepurchase.swAutoRepurchase.setOnClickListener {
                action()
            }
        }
    }

    /**
     * Uncheck the toggle button on the view.
     */
    fun uncheckToggle() {
        // Only the checked state changes. The enabled state and label text stay as
        // setRepurchaseInfo last left them.
        binding.swAutoRepurchase.isChecked = false
    }

    /**
     * Set autorepurchase info into the custom view.
     *
     * @param info Info about text to be displayed of auto repurchases.
     * @param checked Indicate whether toggle button set to on or off.
     */
    fun setRepurchaseInfo(info: AutoRepurchaseInfo?, checked: Boolean) {
        binding.apply {
            // A null info shows empty text in both states.
            val repurchaseInfo = if (checked) {
                info?.repurchaseOn.orEmpty()
            } else {
                info?.repurchaseOff.orEmpty()
            }
            tvAutoRepurchase.text = repurchaseInfo
            swAutoRepurchase.isChecked = checked
            // Once the switch shows on, it is disabled and the user cannot turn it off here. When
            // it shows off, it stays clickable.
            swAutoRepurchase.isEnabled = !checked
            layoutAutoRepurchase.tvBenefit.text = info?.repurchaseBenefit.orEmpty()
        }
    }

    /**
     * Get the current value of auto repurchase switch.
     */
    val autoRepToggle : Boolean
        get()  {
            // Includes any toggle the user made after setRepurchaseInfo.
            return binding.swAutoRepurchase.isChecked
        }
}
