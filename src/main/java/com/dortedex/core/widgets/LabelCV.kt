/*
 * A label whose card background and text colors come from the color resources of a LabelType,
 * followed by the text. Each call overwrites both colors and the text.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dortedex.core.enums.LabelType
import com.dortedex.net.databinding.LabelBinding

class LabelCV(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: LabelBinding = LabelBinding.inflate(LayoutInflater.from(context), this)

    fun setLabel(text: String, type: LabelType) = with(binding) {
        labelCv.setCardBackgroundColor(ContextCompat.getColor(context, type.backgroundColor))
        labelTv.setTextColor(ContextCompat.getColor(context, type.textColor))
        labelTv.text = text
    }

}
