/*
 * Shows either a location line or a buy-by-phone prompt, together with the app logo. setLoading
 * puts a shimmer in place of the content, and bind fills the content and then swaps the shimmer
 * out.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ProductLocationBinding
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import kotlin.text.isNotBlank

class ProductLocationCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ProductLocationBinding.inflate(LayoutInflater.from(context), this)

    private fun stopLoading(){
        binding.shimmer.apply {
            stopShimmer()
            hide()
        }
        binding.mainCl.show()
    }

    fun bind(location: String){
        // A location that is empty or only whitespace picks the phone title and removes the
        // location text from the layout with GONE; any other text picks the location title.
        val fill = location.isNotBlank()
        binding.textView.text = if(fill) context.getString(R.string.products_location_title)
            else context.getString(R.string.buy_via_phone_title)
        binding.locationText.visibility = if(fill) View.VISIBLE else View.GONE
        binding.locationText.text = location
        Glide.with(binding.root)
            .load(R.drawable.ic_app_logo_white)
            .into(binding.image)
        // The shimmer is stopped only after the content is filled, so mainCl is shown already
        // populated.
        stopLoading()
    }

    fun setLoading(){
        binding.shimmer.apply {
            show()
            startShimmer()
        }
        binding.mainCl.hide()
    }
}
