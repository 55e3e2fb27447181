/*
 * Empty-state view that inflates its layout into itself and forwards clicks on its action button
 * to a caller-supplied action; each setClickAction call replaces the previous action.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ListBonusEmptyBinding

class ListBonusEmptyCV(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var binding =
        ListBonusEmptyBinding.inflate(LayoutInflater.from(context), this)

    fun setClickAction(action: () -> Unit) {
        binding.actionButton.setOnClickListener {
            action.invoke()
        }
    }
}
