/*
 * Favorite-menu tile with three exclusive states: a loading shimmer, an error layout, or a section
 * label with its icon. Each setter shows its own layout and hides the others. Every path except
 * startLoadingView ends by stopping the shimmer.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.dortedex.net.features.home.models.SectionLabel
import viewutils.ViewVisibilityHelper.hide as hidden
import viewutils.ViewVisibilityHelper.visible as visibility
import com.dortedex.net.databinding.ItemFavoriteMenuBinding

class ItemFavoriteMenuCV : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // With attachToParent set to true, the inflated layout is added as a child of this
        // FrameLayout.
        binding = ItemFavoriteMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ItemFavoriteMenuBinding

    /**
     * The label and icon from an earlier success are left untouched; only their layout is hidden.
     */
    fun setErrorView() {
        with(binding) {
            errorLayout.visibility()
            successLayout.hidden()
            stopLoadingView()
        }
    }

    fun startLoadingView() {
        with(binding) {
            shimmerLayout.startShimmer()
            shimmerLayout.visibility()
            errorLayout.hidden()
            successLayout.hidden()
        }
    }

    fun stopLoadingView() = with(binding.shimmerLayout) {
        stopShimmer()
        hidden()
    }

    fun setSectionSuccessView(sectionLabel: SectionLabel, onSectionClick: ((String) -> Unit)? = null) = with(binding) {
        sectionLabelTv.text = sectionLabel.text.orEmpty()
        successLayout.visibility()

        // The click passes the section key, or an empty string when the key is null.
        successLayout.setOnClickListener { onSectionClick?.invoke(sectionLabel.key.orEmpty()) }

        // When the icon is null nothing loads, so the image view keeps whatever it showed before.
        sectionLabel.icon?.let {
            Glide
                .with(context)
                .load(it)
                .placeholder(R.drawable.ic_circle_purple_placeholder)
                .into(sectionIconIv)
        }
        errorLayout.hidden()

        stopLoadingView()
    }

}
