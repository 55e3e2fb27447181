/*
 * A FrameLayout that wraps one inflated button and restyles it through configure, which the public
 * setupButton and setup overloads reach with fewer options. configure applies the ButtonType's
 * background and text color, then the optional ButtonSize and icon, then the enabled state.
 * setEnable reads the stored buttonType, so it recolors text only after a type has been set. Every
 * view access goes through the nullable binding with safe calls.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.util2.dimenToPx
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.enums.Spacing
import com.dortedex.net.core.R
import com.dortedex.net.databinding.ButtonBinding
import java.util.Locale

class ButtonCV(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: ButtonBinding? = ButtonBinding.inflate(LayoutInflater.from(context), this)
    private var buttonType: ButtonType? = null
    private var buttonText = ""

    /**
     * Order matters here: the private setupButton stores buttonType before setEnable reads it. The
     * enabled flag works out to isEnable and not isLoading, so isEnable true with isLoading true
     * disables the button. A null size or icon leaves the earlier size or icon in place.
     */
    fun configure(
        type: ButtonType = ButtonType.PRIMARY_ROUNDED,
        text: String,
        isLoading: Boolean = false,
        isEnable: Boolean = true,
        size: ButtonSize? = null,
        @DrawableRes icon: Int? = null,
        allCaps: Boolean = true,
        onClick: (() -> Unit)? = null
    ) {
        setupButton(type, text, onClick, allCaps)
        applySize(size?.textSize, size?.buttonHeight)

        if (icon != null) setButtonIcon(icon)

        setEnable(isEnabled = !(isLoading || !isEnable))

    }

    /**
     * Routes to configure with allCaps true, no icon and isLoading false.
     */
    fun setupButton(
        type: ButtonType = ButtonType.PRIMARY_ROUNDED,
        text: String,
        size: ButtonSize? = null,
        isEnabled: Boolean = true,
        onClick: (() -> Unit)? = null
    ) = configure(type, text, isEnable = isEnabled, size = size, onClick = onClick)

    /**
     * Same as setupButton, with the button always enabled.
     */
    fun setup(type: ButtonType = ButtonType.PRIMARY_ROUNDED, text: String, size: ButtonSize? = null, onClick: (() -> Unit)? = null) =
        setupButton(type, text, size, onClick = onClick)

    private fun setupButton(
        type: ButtonType,
        text: String,
        onClick: (() -> Unit)?,
        allCaps: Boolean
    ) {
        binding?.button?.run {
            buttonText = text
            // Uppercasing uses the device's default locale, so the shown text can differ between
            // locales, for example with the Turkish dotted and dotless i.
            this.text = if (allCaps) text.uppercase(Locale.getDefault()) else text
            this.background =
                ContextCompat.getDrawable(context, type.background)
            this.setTextColor(
                ContextCompat.getColor(
                    context,
                    type.textColor
                )
            )
            buttonType = type
            // The listener is always installed; with a null onClick, a tap does nothing.
            this.setOnClickListener { onClick?.invoke() }
        }

    }

    /**
     * Both arguments are dimension resource ids. getDimension already returns pixels, so the text
     * size is set in COMPLEX_UNIT_PX to avoid a second scaling. The height is converted by
     * dimenToPx and skipped when that returns null. For example, ButtonSize.MEDIUM passes
     * text_size_x12 and spacing_x32.
     */
    private fun applySize(textSize: Int?, height: Int?) {
        if (textSize != null)
            binding?.button?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(textSize)
            )

        if (height != null) {
            val convertToPx = height.dimenToPx(context)
            if (convertToPx != null) {
                val layoutParams = binding?.button?.layoutParams
                layoutParams?.height = convertToPx
                binding?.button?.layoutParams = layoutParams
            }
        }
    }

    /**
     * The left padding becomes Spacing.x16 while the top, right and bottom padding are set to 0.
     * The icon goes on the left at its intrinsic size.
     */
    private fun setButtonIcon(@DrawableRes icon: Int) {
        binding?.button?.run {
            val padding = Spacing.x16.value.dimenToPx(context)

            if (padding != null) {
                setPadding(padding, 0, 0, 0)
            }

            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    /**
     * The early return means other types keep the text color that setupButton took from the type.
     * For the two listed types, enabled text is darkPurple and disabled text is white. This
     * replaces the type's own color, because configure always calls setEnable.
     */
    fun setEnable(isEnabled: Boolean) {
        binding?.button?.isEnabled = isEnabled
        // Only these types change their text color with the enabled state
        val textColor =
            if ((buttonType == ButtonType.PRIMARY_ROUNDED || buttonType == ButtonType.SECONDARY_OUTLINE)) {
                if (isEnabled) R.color.other_color_darkPurple else R.color.neutral_color_white
            } else {
                return
            }

        binding?.button?.setTextColor(
            ContextCompat.getColor(
                context,
                textColor
            )
        )
    }

    /**
     * This ignores the isEnable that configure was given, so loading false re-enables the button.
     */
    fun setLoadingView(isLoading: Boolean) {
        setEnable(isEnabled = !isLoading)
    }

    /**
     * Applies a text appearance on its own; the style may override the text color set by
     * setEnable.
     */
    fun setTextStyle(@StyleRes style: Int) {
        binding?.button?.setTextAppearance(context, style)
    }
}
