/*
 * A row view that inflates its layout into itself; bind fills the name, the remaining amount and
 * the notes, and can be called again to refill the same view.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.dortedex.net.databinding.MyQuotaSpecialItemBinding

class MyQuotaSpecialItemCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate with this as parent places the inflated views inside this layout,
     * so no addView call is needed.
     */
    private val binding = MyQuotaSpecialItemBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        name: String,
        isUnlimited: Boolean,
        remainingText: String,
        notes: String
    ) {
        with(binding) {
            this.name.text = name
            // When isUnlimited is true, remainingText is ignored and the shared unlimited string
            // is shown.
            this.remaining.text =
                if (isUnlimited) context.getString(R.string.text_unlimited) else remainingText
            this.notes.text = notes
            // Empty or whitespace-only notes use GONE, so the notes row takes no space.
            this.notes.visibility = if (!notes.isBlank()) View.VISIBLE else View.GONE
        }
    }
}
