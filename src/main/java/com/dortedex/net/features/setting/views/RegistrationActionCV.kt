/*
 * Inflates ViewRegistrationActionBinding into this LinearLayout and lets the caller attach a click
 * action to each of its two buttons.
 */
package com.dortedex.net.features.setting.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.databinding.ViewRegistrationActionBinding

/** The registration card of the setting screen: an information button and a selfie button. */
class RegistrationActionCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = ViewRegistrationActionBinding.inflate(LayoutInflater.from(context), this)

    fun setFirstButtonAction(action: () -> Unit) {
        // setOnClickListener replaces any earlier listener on the button, so the last action set
        // wins.
        binding.firstButton.setOnClickListener { action() }
    }

    fun setSecondButtonAction(action: () -> Unit) {
        binding.secondButton.setOnClickListener { action() }
    }
}
