/*
 * Toolbar row that shows a title, forwards about and back taps to callbacks supplied through bind,
 * and can hide its content while keeping its space. The views are created lazily, so calling bind
 * or setLayoutVisibility first creates them.
 */
package com.dortedex.net.features.lordenix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.dortedex.net.databinding.PointHistoryToolbarCvBinding

class PointHistoryToolbarCv @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    /**
     * Inflated into this view on first access, whether that access comes from bind or from
     * setLayoutVisibility.
     */
    private val binding by lazy {
        PointHistoryToolbarCvBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(
        point: String,
        aboutListener: () -> Unit,
        backListener: () -> Unit
    ) {

        with(binding) {
            titleText.text = point

            aboutButton.setOnClickListener {
                aboutListener()
            }

            backButton.setOnClickListener {
                backListener()
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden views keep their space and the back button stays
     * in place.
     */
    fun setLayoutVisibility(isVisible: Boolean){
        if (isVisible) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.aboutButton.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.INVISIBLE
            binding.aboutButton.visibility = View.INVISIBLE
        }
    }
}
