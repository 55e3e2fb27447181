/*
 * Shows one slider page built from arguments: newInstance stores a title, description, image
 * drawable id and background resource id in a Bundle, and onActivityCreated reads them back into
 * the bound views, rendering text as legacy-mode HTML.
 */
package com.dortedex.net.ui.splashLogin.fragments

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dortedex.net.databinding.FragmentSliderBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.AxisnetTag

class SliderFragment : BaseBindingFragment<FragmentSliderBinding>(FragmentSliderBinding::inflate) {
    companion object {
        /**
         * Keys here must match those read in onActivityCreated; bgColor goes to
         * setBackgroundResource, so it is a resource id rather than a colour value.
         */
        fun newInstance(title: String, desc: String, bg: Int, bgColor: Int): SliderFragment {
            val fragment = SliderFragment()
            val bundle = Bundle()
            bundle.putString(AxisnetTag.Title.value, title)
            bundle.putString(AxisnetTag.Desc.value, desc)
            bundle.putInt(AxisnetTag.Bg.value, bg)
            bundle.putInt(AxisnetTag.BgColor.value, bgColor)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * With no arguments nothing is set; missing keys fall back to empty text and id 0, which skips
     * the image or background.
     */
    override fun onActivityCreated() {
        arguments?.let {
            val title = it.getString(AxisnetTag.Title.value, "")
            val desc = it.getString(AxisnetTag.Desc.value, "")
            val bg = it.getInt(AxisnetTag.Bg.value, 0)
            val bgColor = it.getInt(AxisnetTag.BgColor.value, 0)

            binding?.tvTitle?.text = HtmlCompat.fromHtml(title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding?.tvDesc?.text = HtmlCompat.fromHtml(desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

            // A resource id of 0 means no background was given
            if (bgColor != 0 && bgColor != null) {
                binding?.viewBackground?.setBackgroundResource(bgColor)
            }
            // The context check keeps requireContext from throwing when the fragment is detached.
            if (bg != 0 && bg != null && context != null) {
                binding?.imageView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        bg
                    )
                )
            }
        }
    }
}
