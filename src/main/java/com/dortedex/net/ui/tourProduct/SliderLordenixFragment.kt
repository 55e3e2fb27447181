/*
 * Shows one slide of the tour. newInstance stores a drawable resource id in the fragment's
 * arguments under AxisnetTag.Img.value, and onActivityCreated reads it back and sets it on
 * sliderImage.
 */
package com.dortedex.net.ui.tourProduct

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.BaseFragment

class SliderLordenixFragment : BaseFragment() {

    override fun setContentView(): Int {
        return R.layout.fragment_slider_onboard_lordenix
    }

    override fun initUI() {

    }

    override fun initListener() {}

    override fun onClick(v: View?) {}

    override fun onActivityCreated() {
        if (arguments != null) {
            var img: Int? = arguments?.getInt(AxisnetTag.Img.value, 0)

            // A missing key gives getInt's default of 0. A value of 0 returns early, so the image
            // view keeps whatever its layout defines.
            if ((img == 0 && img != null) || img == null) return

            // requireContext below would throw without a context, so the image is set only while
            // the fragment is attached.
            if (context != null)
                requireView().findViewById<AppCompatImageView>(R.id.sliderImage).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), img)
                )

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(img: Int): SliderLordenixFragment {
            val fragment = SliderLordenixFragment()
            val args = Bundle()
            args.putInt(AxisnetTag.Img.value, img)
            fragment.arguments = args
            return fragment
        }
    }

}
