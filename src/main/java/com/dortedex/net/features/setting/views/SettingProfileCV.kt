/*
 * Shows a profile header from a layout inflated into this ConstraintLayout, with setters that
 * callers use to push in the name, phone number, photo and an update-profile click handler.
 */
package com.dortedex.net.features.setting.views

import com.bumptech.glide.load.resource.bitmap.CircleCrop as PhotoTransformation
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dortedex.net.databinding.ViewSettingProfileBinding

class SettingProfileCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = ViewSettingProfileBinding.inflate(LayoutInflater.from(context), this)

    fun setUsername(username: String?) {
        // A null or blank name leaves whatever text is already shown in place.
        username?.let {
            if (it.isNotBlank()) binding.username.text = it
        }
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Groups the characters in fours, so "081234567890" becomes "0812 3456 7890"; a shorter
        // last group stays as it is.
        binding.phoneNumber.text = phoneNumber.chunked(4).joinToString(" ")
    }

    fun setPhotoProfile(url: String) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.default_avatar)
            .error(2131231732)
            .apply(RequestOptions.bitmapTransform(PhotoTransformation()))
            .into(binding.photoProfile)
    }

    fun setOnUpdateProfile(action : (() -> Unit)? = null) {
        // A listener is registered even when action is null, so the button stays clickable but
        // does nothing.
        binding.updateProfile.setOnClickListener {
            action?.invoke()
        }
    }

    fun getMaskableViews(): List<View> {
        return with(binding) {
            listOf(username, phoneNumber)
        }
    }
}
