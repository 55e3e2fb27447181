/*
 * Stacks a title above one MyQuotaGeneralItemCV in a vertical LinearLayout. bind sets the title
 * and passes every other value on to the inner row unchanged.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.databinding.MyQuotaParentItemBinding

class MyQuotaParentItemCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: MyQuotaParentItemBinding =
        MyQuotaParentItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Vertical orientation places the title text above the general item, in the order they
        // appear in the inflated layout.
        orientation = VERTICAL
    }

    fun bind(
        name: String,
        unlimited: Boolean,
        remainingText: String,
        notes: String,
        progressColor: String,
        backgroundProgressColor: String,
        percent: Int,
        title: String,
    ) {
        binding.titleTv.text = title
        // The inner row applies the unlimited and notes rules itself, so this class adds only the
        // title.
        binding.generalItem.bind(
            name = name,
            unlimited = unlimited,
            remainingText = remainingText,
            notes = notes,
            progressColor = progressColor,
            backgroundProgressColor = backgroundProgressColor,
            percent = percent
        )
    }
}
