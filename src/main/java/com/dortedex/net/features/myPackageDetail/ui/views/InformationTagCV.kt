/*
 * Shows a tag with a title and a close button, whose layout is attached to this FrameLayout.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.InformationTagBinding

class InformationTagCV constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = InformationTagBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Each call overwrites the title and replaces the close listener.
     */
    fun bindTagInformation(title: String, onCloseListener: () -> Unit){
        binding.txvTitle.text = title
        binding.btnClose.setOnClickListener { onCloseListener() }
    }
}
