/*
 * Shows a title, a description, an optional ribbon image and two small uppercase buttons, all set
 * from XML attributes when the view is inflated. The init block reads the styled attributes once,
 * passes the values to the label and button helpers, and then recycles the TypedArray. Button
 * clicks call firstButtonAction and secondButtonAction, which the host sets in code after
 * inflation.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.databinding.CallToActionCvBinding

class CallToActionCV @JvmOverloads constructor(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
    private val binding = CallToActionCvBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The buttons are configured in init, before a caller can set these, so their lambdas read the
     * fields at click time.
     */
    var firstButtonAction: (()-> Unit)? = null
    var secondButtonAction: (()-> Unit)? = null

    init {
        // The TypedArray is recycled right after configureView and must not be used after that.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CallToActionCV, 0, 0)
        configureView(attributes)
        attributes.recycle()
    }

    /**
     * The values are read by raw position in the CallToActionCV styleable array rather than by
     * generated constants, so they only line up while that array's order stays the same; adding or
     * reordering attributes shifts them.
     */
    private fun configureView(styledAttrs: TypedArray) {
        val titleText = styledAttrs.getString(1) ?: ""
        val descriptionText = styledAttrs.getString(0) ?: ""
        // This flag drives the ribbon image's visibility in bindLabels; if it is not set, it
        // defaults to false and the image is hidden.
        val showDivider = styledAttrs.getBoolean(3, false)
        val firstButtonText = styledAttrs.getString(2)
        val secondButtonText = styledAttrs.getString(4)
        bindLabels(binding, titleText, descriptionText, showDivider)
        bindFirstButton(binding, firstButtonText)
        bindSecondButton(binding, secondButtonText)
    }

    private fun bindFirstButton(binding: CallToActionCvBinding, buttonText: String?) {
        // A missing attribute gives an empty label. uppercase() uses locale-independent rules, so
        // "Claim now" becomes "CLAIM NOW".
        val text = buttonText ?: ""
        binding.action1Btn.run {
            configure(type = ButtonType.SECONDARY_OUTLINE, size = ButtonSize.SMALL, text = text.uppercase(), onClick = { firstButtonAction?.invoke() })
        }
    }

    private fun bindSecondButton(binding: CallToActionCvBinding, buttonText: String?) {
        val text = buttonText ?: ""
        binding.action2Btn.run {
            configure(size = ButtonSize.SMALL, text = text.uppercase(), onClick = { secondButtonAction?.invoke() })
        }
    }

    private fun bindLabels(binding: CallToActionCvBinding, titleText: String, descText: String, isVisible: Boolean) {
        binding.apply {
            titleTv.text = titleText
            descriptionTv.text = descText
            ribbonBonusIv.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
