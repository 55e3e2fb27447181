/*
 * Placeholder shown when there is nothing to list, with a title, a description and one action
 * button whose text, style and click action the host supplies.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.databinding.MyPackageEmptyBinding

class MyPackageEmptyCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        MyPackageEmptyBinding.inflate(LayoutInflater.from(context), this)

    fun setButtonVisibility(boolean: Boolean) {
        // false uses GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding.buyPackageBtn.visibility = when (boolean) {
            true -> VISIBLE
            false -> GONE
        }
    }

    fun setDesc(desc: String) {
        binding.descText.text = desc
    }

    /**
     * A null type falls back to PRIMARY_ROUNDED, the label is upper-cased, so "buy" shows as
     * "BUY", and a null onClick makes taps do nothing.
     */
    fun setOnBtnClickListener(btnText: String, type: ButtonType? = null, onClick: (() -> Unit)? = null) {
        binding.buyPackageBtn.setupButton(
            type = type ?: ButtonType.PRIMARY_ROUNDED,
            text = btnText.uppercase(),
            size = ButtonSize.DEFAULT,
            onClick = { onClick?.invoke() }
        )
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }
}
