/*
 * Custom toolbar view that inflates TextToolbarBinding into itself. It shows an uppercased title,
 * a number text and a back action. At construction it paints a grey-to-transparent gradient on
 * viewShadow to look like an elevation shadow, and callers fill in the content through setToolbar.
 */
package com.dortedex.net.features.registrations.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.TextToolbarBinding
import java.util.Locale

class TextToolbarCv : ConstraintLayout {
    /**
     * Inflated and attached during property initialisation, which runs before the constructor
     * body, so setToolbarElevation can already use binding.
     */
    private val binding = TextToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) { setToolbarElevation() }

    companion object {
        private const val GREY_200 = "#EEEEEE"
        private const val TRANSPARENT = "#00FFFFFF"
    }

    private fun setNumber(number: String) {
        binding.tvNumber.text = number
    }

    fun setToolbar(title: String, number: String, backAction: () -> Unit) {
        with(binding.toolbar) {
            // Locale.ROOT keeps the uppercasing the same whatever the device language is.
            setToolbarTitle(title.uppercase(Locale.ROOT))
            setLeftIcon { backAction.invoke() }
        }
        setNumber(number)
    }

    private fun setColor(color: String): Int {
        return Color.parseColor(color)
    }

    private fun setToolbarElevation() {
        with(binding.viewShadow) {
            val viewLayout = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(setColor(GREY_200), setColor(TRANSPARENT))
            )
            background = viewLayout
        }
    }
}
