/*
 * A horizontal row pairing a title with a tappable action, made of a text and an icon that appear,
 * hide and respond together.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dortedex.net.databinding.TitleWithActionBinding

class CustomTitleWithActionView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    private val binding: TitleWithActionBinding = TitleWithActionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    fun setAction(actionText: String, actionClick: (() -> Unit)? = null) {
        binding.tvAction.text = actionText
        binding.tvAction.visibility = if (actionText.isNullOrBlank()) View.GONE else View.VISIBLE
        // The icon copies the text's visibility, so a blank action text hides both; for example,
        // setAction("") leaves only the title.
        binding.ivAction.visibility = if (binding.tvAction.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // Both views run the same callback, and calling setAction again replaces both listeners.
        binding.tvAction.setOnClickListener {
            actionClick?.invoke()
        }

        binding.ivAction.setOnClickListener{
            actionClick?.invoke()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
    }


}
