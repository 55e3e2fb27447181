/*
 * Shows a title above a vertical list of progress steps. Each bind call builds a new adapter and a
 * new LinearLayoutManager for the list it is given, replacing whatever the RecyclerView showed
 * before.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.features.obneria.ui.adapter.FWProgressAdapter
import com.dortedex.net.databinding.FlashWarProgressBinding
import models.FWProgressStepModel

class FWProgressCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = FlashWarProgressBinding.inflate(LayoutInflater.from(context), this)

    fun bind(title: String, progressData: List<FWProgressStepModel>) = with(binding) {
        titleTv.text = title
        // The adapter gets the RecyclerView's own context together with the step list.
        val adapter = FWProgressAdapter(progressRv.context, progressData)
        progressRv.adapter = adapter
        progressRv.layoutManager = LinearLayoutManager(progressRv.context)
    }

}
