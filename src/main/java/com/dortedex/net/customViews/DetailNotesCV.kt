/*
 * A card showing one note: an icon loaded from a URL, a title, a description and a background
 * color given as a string.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.DetailNotesBinding
import app.util2.parseColorOrDefault

class DetailNotesCV(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    private val binding: DetailNotesBinding = DetailNotesBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(iconUrl: String, title: String, description: String, backgroundColor: String?){

        // If the URL fails to load, Glide shows the white placeholder drawable instead.
        Glide.with(context)
            .load(iconUrl)
            .error(R.drawable.img_placeholder_white)
            .into(binding.icNote)

        binding.tvTitle.text = title

        binding.tvSubtitle.text = description

        // A null color becomes an empty string, so parseColorOrDefault always receives a string,
        // with "#EAD8F3" as its fallback argument.
        binding.root.setCardBackgroundColor(
            (backgroundColor ?: "").parseColorOrDefault("#EAD8F3")
        )

    }


}
