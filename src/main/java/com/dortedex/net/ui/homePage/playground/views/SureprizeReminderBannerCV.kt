/*
 * Renders a reminder card with a header, an optional footer, an optional remaining-time line and
 * an optional action button. Callers register the click action with actionActivate and fill the
 * card through setBanner, which redraws every part each time it is called. The button's click
 * reads the stored action when clicked, so the action can be registered before or after setBanner.
 */
package com.dortedex.net.ui.homePage.playground.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.extensions.DimensionUtils
import viewutils.ViewVisibilityHelper
import com.dortedex.net.databinding.SureprizeReminderBannerBinding
import java.util.concurrent.TimeUnit

class SureprizeReminderBannerCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var setOnActivateListener: (() -> Unit)? = null

    private val binding = SureprizeReminderBannerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun actionActivate(action: () -> Unit) {
        setOnActivateListener = action
    }

    fun setBanner(
        headerDesc: String,
        millisInFuture: Long = 0,
        footerDesc: String = "",
        buttonText: String = "",
        backgroundColor: String? = null
    ) {
        // A null or empty color falls back to the default hex. Any other string must be a valid
        // color, or parseColor throws.
        binding.card.setCardBackgroundColor(
            Color.parseColor(backgroundColor?.takeIf { it.isNotEmpty() } ?: "#F7F8D3")
        )

        // A header that contains the short trigger substring gets the longer phrase bolded through
        // highlightText. The footer below checks its own, different phrase.
        if (headerDesc.contains("5 hari")) {
            val header = DimensionUtils.highlightText(
                headerDesc,
                "masa aktif minimal 5 hari",
                StyleSpan(Typeface.BOLD)
            )
            binding.header.text = header
        } else {
            binding.header.text = headerDesc
        }

        with(binding.footer) {
            visibility = if (footerDesc.isNotEmpty()) VISIBLE else GONE

            if (footerDesc.contains("min 5 hari")) {
                val footer = DimensionUtils.highlightText(
                    footerDesc,
                    "masa aktif min 5 hari",
                    StyleSpan(Typeface.BOLD)
                )
                text = footer
            } else {
                text = footerDesc
            }
        }

        // The time text is written once from the given value. Zero or a negative value hides it.
        if (millisInFuture > 0) {
            ViewVisibilityHelper.show(binding.timerTv)
            updateTimerText(millisInFuture)
        } else {
            ViewVisibilityHelper.hide(binding.timerTv)
        }

        with(binding.button) {
            visibility = if (buttonText.isNotEmpty()) VISIBLE else GONE
            setupButton(
                ButtonType.PINK_ROUNDED,
                buttonText,
                size = ButtonSize.SMALL
            ) {
                // Does nothing while no action has been registered.
                setOnActivateListener?.invoke()
            }
        }
    }

    /**
     * Each unit is taken modulo the next larger one, and seconds are dropped. For example,
     * 90,061,000 ms gives 1 day, 25 % 24 = 1 hour and 1501 % 60 = 1 minute.
     */
    private fun updateTimerText(remainingTime: Long) {
        val days = TimeUnit.MILLISECONDS.toDays(remainingTime)
        val hours = TimeUnit.MILLISECONDS.toHours(remainingTime) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime) % 60

        binding.timerTv.text =
            context.getString(R.string.text_mulus_x_hari_jam_x_menit, "$days", "$hours", "$minutes")
    }
}
