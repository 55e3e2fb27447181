/*
 * Shows a toolbar that displays either a logo or a title, never both, and has a back button that
 * calls the supplied callback.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dortedex.net.databinding.FlashWarToolbarBinding

class FWToolbarCV(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = FlashWarToolbarBinding.inflate(LayoutInflater.from(context), this)

    fun bind(title: String = "", onClick: () -> Unit) = with(binding) {
        // With the default "" or a whitespace title, the logo shows and the title hides. Any
        // visible text flips the two.
        logoIv.isVisible = title.isBlank()

        titleTv.isVisible = title.isNotBlank()
        titleTv.text = title

        backButtonBtn.setOnClickListener { onClick.invoke() }
    }

}
