/*
 * A clickable banner showing a title and a remotely loaded image, all set in one call to
 * setBannerImage.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ProductBannerEntryPointBinding

class ProductBannerEntryPointCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ProductBannerEntryPointBinding =
        ProductBannerEntryPointBinding.inflate(LayoutInflater.from(context), this)

    fun setBannerImage(title: String, imageUrl: String? = null, onClick: () -> Unit) {
        binding.title.text = title
        // A null imageUrl is replaced before loading, and the placeholder drawable stays visible
        // until Glide delivers an image.
        Glide.with(context)
            .load(imageUrl ?: "")
            .placeholder(R.drawable.ic_gradient_loading)
            .into(binding.image)
        // Each call replaces the previous listener, so only the latest onClick runs.
        binding.root.setOnClickListener { onClick() }
    }

}
