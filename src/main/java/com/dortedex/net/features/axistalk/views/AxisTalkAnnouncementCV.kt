/*
 * Renders an announcement card whose icon, title, description and button each hide when their
 * input is absent or blank. Callers set everything through a single bind call. That call prefers a
 * remote image over a local resource and loads either one through Glide into the same image view.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dortedex.core.widgets.ButtonCV
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.AxisTalkAnnouncementBinding

/**
 * Announcement card with an optional icon, title, description and action button.
 */
class AxisTalkAnnouncementCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflating with this view as the root attaches the layout's views directly under this
     * LinearLayout.
     */
    private val binding: AxisTalkAnnouncementBinding = AxisTalkAnnouncementBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun bind(icon: Int? = null,
             iconUri: String? = null,
             title: String,
             description: String,
             button: String,
             isActive: Boolean = true,
             onClick: (() -> Unit)? = null) {
        // A non-blank iconUri wins over icon. With icon set and iconUri " ", the resource is
        // loaded, and with both null nothing loads and the icon view is hidden below.
        if (iconUri.isNullOrBlank()) icon?.let { loadLocalImage(it) } else loadUriImage(iconUri)
        binding.apply {
            iconIv.isVisible = icon != null || !iconUri.isNullOrBlank()
            titleTv.text = title
            titleTv.isVisible = title.isNotBlank()
            descTv.text = description
            descTv.isVisible = description.isNotBlank()
            // A lambda is always passed here, and it calls onClick only when one was given, so
            // with a null onClick the button does nothing when tapped.
            actionBtn.setupButton(text = button, isEnabled = isActive, onClick = { onClick?.invoke() })
            actionBtn.isVisible = button.isNotBlank()
        }

    }

    private fun loadLocalImage(icon: Int) {
        Glide.with(context)
            .load(icon)
            .into(binding.iconIv)
    }

    private fun loadUriImage(uri: String) {
        Glide.with(context)
            .load(uri)
            .into(binding.iconIv)
    }
}
