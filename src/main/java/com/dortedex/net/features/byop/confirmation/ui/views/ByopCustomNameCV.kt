/*
 * Custom view that shows a name with an edit button, inflating its layout into itself on first use
 * of the binding.
 */
package com.dortedex.net.features.byop.confirmation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ByopCustomNameCVBinding

class ByopCustomNameCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding by lazy {
        ByopCustomNameCVBinding.inflate(LayoutInflater.from(context), this)
    }

    fun customNameListener(action: () -> Unit) {
        binding.editButton.setOnClickListener {
            action.invoke()
        }
    }

    fun setCustomName(name: String) {
        // An empty name leaves the previously shown text unchanged.
        if (name.isNotEmpty()) {
            binding.nameText.text = name
        }
    }
}
