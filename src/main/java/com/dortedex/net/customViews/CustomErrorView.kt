/*
 * Shows a vertically centred error state made of an optional icon, title, description and retry
 * button, each filled by its own setter after construction. Each text setter hides its view when
 * given blank text, so callers leave out a part by passing an empty string. The setters are
 * independent and may run in any order or more than once.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ErrorViewBinding

class CustomErrorView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr){

    private val binding: ErrorViewBinding = ErrorViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setErrorImage(errorImage: Int?){
        try {
            // A null resource skips loading, and the line below then hides the icon. Any exception
            // from loading is printed rather than thrown, so the rest of the error state still
            // shows.
            errorImage?.let { res ->
                Glide.with(context).load(res).into(binding.ivIcon)
            }

            binding.ivIcon.visibility = if (errorImage == null) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setErrorTitle(errorTitle: String){
        binding.tvTitle.text = errorTitle
        binding.tvTitle.visibility = if (errorTitle.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setErrorMessage(errorMessage: String){
        binding.tvDescription.text = errorMessage
        binding.tvDescription.visibility = if (errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setButton(errorActionText: String, errorActionClick: (() -> Unit)? = null) {
        binding.btnRetry.text = errorActionText
        binding.btnRetry.visibility = if (errorActionText.isNullOrBlank()) View.GONE else View.VISIBLE
        // Each call replaces the previous listener. With a null callback the button stays
        // clickable but does nothing.
        binding.btnRetry.setOnClickListener {
            errorActionClick?.invoke()
        }
    }

    fun setErrorColors(color: Int) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, color))
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, color))
    }
}
