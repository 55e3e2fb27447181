/*
 * Offers the same error-state setters as the vertical error view, inside a ConstraintLayout whose
 * arrangement comes entirely from the inflated layout. Blank text hides its view, and a null image
 * hides the icon.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ErrorViewHorizontalBinding

class CustomErrorViewHorizontal(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding: ErrorViewHorizontalBinding = ErrorViewHorizontalBinding.inflate(LayoutInflater.from(context),this)

    fun setErrorImage(errorImage: Int?){
        // Unlike the vertical variant, nothing catches a failure here, so an exception from Glide
        // reaches the caller.
        errorImage?.let { res ->
            Glide.with(context).load(res).into(binding.ivIcon)
        }

        binding.ivIcon.visibility = if (errorImage == null) View.GONE else View.VISIBLE
    }

    fun setErrorTitle(errorTitle: String){
        binding.tvTitle.text = errorTitle
        binding.tvTitle.visibility = if (errorTitle.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setErrorMessage(errorMessage: String){
        binding.tvDescription.text = errorMessage
        binding.tvDescription.visibility = if (errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * The click callback has no default, so callers must pass it explicitly, even as null. The
     * listener is replaced on every call.
     */
    fun setButton(errorActionText: String, errorActionClick: (() -> Unit)?) {
        binding.btnRetry.text = errorActionText
        binding.btnRetry.visibility = if (errorActionText.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.btnRetry.setOnClickListener {
            errorActionClick?.invoke()
        }
    }

    /**
     * color is a color resource id, resolved through ContextCompat. It is applied to the title and
     * description only, not to the button.
     */
    fun setErrorColors(color: Int) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, color))
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, color))
    }
}
