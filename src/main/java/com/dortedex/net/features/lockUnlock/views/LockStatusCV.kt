/*
 * A list row that shows an icon, title and description next to a switch, and reports user toggles
 * through an optional callback passed to bind.
 */
package com.dortedex.net.features.lockUnlock.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.LockStatusBinding

class LockStatusCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = LockStatusBinding.inflate(LayoutInflater.from(context), this)

    fun bind(title: String, desc: String, imageRes: Int, isChecked: Boolean = false, onCheckedChange: ((Boolean) -> Unit)? = null) {
        Glide.with(context).load(imageRes).into(binding.ivIcon)
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        // The old listener is removed before isChecked is set, so setting the state in code does
        // not fire the previous callback, for example when the row is bound again with new data.
        binding.switchStatus.setOnCheckedChangeListener(null)
        binding.switchStatus.isChecked = isChecked
        binding.switchStatus.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange?.invoke(isChecked)
        }
    }

}
