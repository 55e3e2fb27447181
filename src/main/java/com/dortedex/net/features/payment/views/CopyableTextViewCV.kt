/*
 * Shows a title over a description and, when allowed, a copy control that passes the description
 * back to the caller.
 */
package com.dortedex.net.features.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.dortedex.net.databinding.CopyableTextViewBinding

class CopyableTextViewCV @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {
    private val binding =
        CopyableTextViewBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        title: String,
        description: String,
        style: Int? = null,
        canCopy: Boolean = true,
        onClickCopy: ((String) -> Unit)? = null
    ) {
        with(binding) {
            tvHeaderTitle.text = title
            tvHeader.text = description
            // A null style leaves the description's current text appearance unchanged.
            style?.let {
                TextViewCompat.setTextAppearance(tvHeader, it)
            }
            // The copy container and the icon get the same visibility and callback, so tapping
            // either passes the description string to onClickCopy. With canCopy false, both are
            // GONE.
            cvCopy.apply {
                visibility = if (canCopy) View.VISIBLE else View.GONE
                setOnClickListener {
                    onClickCopy?.invoke(description)
                }
            }

            icCopy.apply {
                visibility = if (canCopy) View.VISIBLE else View.GONE
                setOnClickListener {
                    onClickCopy?.invoke(description)
                }
            }
        }
    }
}
