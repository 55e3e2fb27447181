/*
 * Shows one slider page: a background image loaded by Glide and a vertical list of info items
 * parsed by Gson from a JSON array. Both arrive as strings that getInstance puts in the arguments
 * bundle. render runs initView on the main dispatcher. initView clears the adapter before
 * refilling it, so a repeated render does not duplicate entries.
 */
package com.dortedex.net.features.iou.fragments

import app.data.model2.ImageDetailModel as PulsaDaruratSliderItem
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.features.iou.adapters.SliderInfoPulsaDaruratAdapter
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.SliderInfoPulsaSiagaBinding

class SliderInfoPulsaDaruratFragment :
    CoreFragment<SliderInfoPulsaSiagaBinding>(SliderInfoPulsaSiagaBinding::inflate) {
    companion object {
        fun getInstance(bg: String, item: String) = SliderInfoPulsaDaruratFragment().apply {
            arguments = Bundle().apply {
                putString(AxisnetTag.Bg.value, bg)
                putString(AxisnetTag.About.value, item)
            }
        }
    }

    private val infoAdapter: SliderInfoPulsaDaruratAdapter by lazy {
        SliderInfoPulsaDaruratAdapter(requireActivity(), arrayListOf(), Consta.sliderInfoText())
    }

    private fun initView() {
        val type = object : TypeToken<ArrayList<PulsaDaruratSliderItem>>() {}.type
        binding?.let { binding ->
            arguments?.let {
                // The rounded placeholder shows while the image loads and stays in place when the
                // Bg argument is missing.
                Glide.with(requireContext())
                    .asBitmap()
                    .load(arguments?.getString(AxisnetTag.Bg.value))
                    .placeholder(R.drawable.bg_primary_rounded_15)
                    .into(binding.backgroundImage)
            }
            infoAdapter.clear()
            val gson = Gson()
            gson.fromJson<List<PulsaDaruratSliderItem>>(
                arguments?.getString(AxisnetTag.About.value),
                type
            ).also { infoAdapter.addItems(it) }
            binding.sliderList.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = infoAdapter
                // With nested scrolling off, the list moves with its enclosing scrolling parent
                // instead of scrolling on its own.
                isNestedScrollingEnabled = false
            }
        }
    }

    override fun render() = launch(Dispatchers.Main) {
        initView()
    }
}
