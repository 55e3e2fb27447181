/*
 * Shows a validity value in a text view, with the suffix " hari" appended.
 */
package com.dortedex.net.features.byop.edit.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ByopEditValidityBinding

/**
 * [ByopEditValidityCV] - UI view for displaying product validity within the BYOP edit flow.
 * */
class ByopEditValidityCV
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding =
            ByopEditValidityBinding
                .inflate(
                    LayoutInflater.from(context),
                    this,
                    true,
                )

        // The value is not parsed or checked, so "30" is shown as "30 hari". Any text passed in
        // appears as is, before the suffix.
        fun setValidity(validity: String) {
            with(binding) {
                tvDetailValidity.text = "$validity hari"
            }
        }
    }
