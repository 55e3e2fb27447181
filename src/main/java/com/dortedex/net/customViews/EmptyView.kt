/*
 * A vertical empty-state view with an image and a message, each set by its own setter.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.EmptyViewBinding

class EmptyView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    private val binding: EmptyViewBinding = EmptyViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setErrorImage(errorImage: Int){
        // errorImage is a drawable resource id loaded through Glide. Unlike in the error views,
        // the icon is never hidden and there is no null case.
        Glide.with(context).load(errorImage).into(binding.ivIcon)
    }

    fun setErrorMessage(errorMessage: String){
        binding.tvDescription.text = errorMessage
        binding.tvDescription.visibility = if (errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setErrorColors(color: Int) {
        // color is a color resource id, resolved through ContextCompat.
        binding.tvDescription.setTextColor(ContextCompat.getColor(context, color))
    }
}
