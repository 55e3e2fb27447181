/*
 * Frame layout for a date badge, where bind always sets the date text and applies each optional
 * style only when it is given, so a null argument leaves that style as it was.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.dortedex.core.enums.Spacing
import com.dortedex.net.databinding.FwDateBadgeBinding
import app.util2.parseColorOrDefault

class FWDateBadgeCV(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {
    private val binding = FwDateBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        formattedDate: String,
        textColor: String? = null,
        textAppearance: Int? = null,
        verticalSpacing: Spacing? = null,
        horizontalSpacing: Spacing? = null,
    ): Unit = with(binding) {
        dateText.apply {
            text = formattedDate

            // The textColor string is parsed and set as the background tint of dateText, not as
            // its text color.
            textColor?.also {
                ViewCompat.setBackgroundTintList(
                    this,
                    ColorStateList.valueOf(
                        it.parseColorOrDefault()
                    )
                )
            }

            textAppearance?.also {
                TextViewCompat.setTextAppearance(this, it)
            }

            // Padding changes only when both spacings are given; the horizontal size goes to left
            // and right and the vertical to top and bottom, so 8px and 4px give setPadding(8, 4,
            // 8, 4).
            if (verticalSpacing != null && horizontalSpacing != null) {
                val v = resources.getDimensionPixelSize(verticalSpacing.value)
                val h = resources.getDimensionPixelSize(horizontalSpacing.value)
                setPadding(h, v, h, v)
            }
        }
    }
}
