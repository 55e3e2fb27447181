package com.dortedex.net.features.iou.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.IouBillCardBinding

/** The outstanding Pulsa Darurat bill: its alert icon and text, and a button to pay it. */
class IouBillCardCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = IouBillCardBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(title: String) {
        binding.titleTv.text = title
    }

    fun setIcon(url: String) {
        Glide.with(context).load(url).into(binding.iconIv)
    }

    fun setButton(onClick: () -> Unit) = binding.payBtn.setOnClickListener { onClick() }
}
