/*
 * A vertical LinearLayout that inflates product_empty_cv into itself and, through bind, fills its
 * image and two text views for an empty-products message.
 */
package com.dortedex.net.features.products.ui.views.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dortedex.net.R
import com.bumptech.glide.Glide

class ProductsEmptyCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.product_empty_cv, this, true)
        orientation = VERTICAL
    }

    fun bind(icon: Int? = null, title: String = "", description: String = "") {
        // The icon is loaded only when non-null, so a null icon leaves the image as it was; title
        // and description are always overwritten, with empty strings by default.
        icon?.let {
            Glide.with(context)
                .load(it)
                .into(findViewById<ImageView>(R.id.ivEmpty))
        }
        findViewById<AppCompatTextView>(R.id.tvTitle)?.text = title
        findViewById<AppCompatTextView>(R.id.tvDescription)?.text = description
    }
}
