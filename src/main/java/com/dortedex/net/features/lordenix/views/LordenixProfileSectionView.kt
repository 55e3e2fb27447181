/*
 * Profile section that shows level items in an auto image slider with previous and next buttons.
 * The layout is inflated into this view at construction. setSuccessView wires the adapter, the
 * animations, the page callback and the buttons. setCurrentLevel then moves the slider to a page.
 */
package com.dortedex.net.features.lordenix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.features.lordenix.adapters.SliderAdapter
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.dortedex.net.databinding.ProfileSectionBinding
import com.dortedex.net.R.id as ViewIds
import lordenix.response.LevelModel as SliderItem

class LordenixProfileSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ProfileSectionBinding =
        ProfileSectionBinding.inflate(LayoutInflater.from(context), this)


    fun setSuccessView(
        list: List<SliderItem>,
        activeLevel: Int,
        onPageSelected: ((item: SliderItem, position: Int) -> Unit)? = null
    ) {
        // Inside run, this is the new SliderAdapter, so it is passed on as this@run.
        SliderAdapter(list, context, activeLevel).run {
            binding.sliderView.apply {
                setSliderAdapter(this@run)
                setIndicatorAnimation(IndicatorAnimationType.WORM)
                setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                // The reported position indexes straight into list. For example, position 0
                // reports list[0]. Without a callback, nothing is invoked.
                setCurrentPageListener { position ->
                    onPageSelected?.invoke(list[position], position)
                }
            }

            binding.buttonNext.setOnClickListener {
                binding.sliderView.slideToNextPosition()
            }

            binding.buttonPrev.setOnClickListener {
               binding.sliderView.slideToPreviousPosition()
            }
        }
    }

    /**
     * The level is used directly as the page index, so level 2 shows the third slide.
     */
    fun setCurrentLevel(level: Int) {
        findViewById<SliderView>(ViewIds.sliderView).setCurrentPagePosition(level)
    }
}
