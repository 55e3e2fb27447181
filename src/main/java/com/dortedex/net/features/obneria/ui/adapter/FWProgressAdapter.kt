/*
 * Shows a fixed list of progress steps in inflated rows, in list order. Each bind sets the step
 * icon, title, description and date badge, and sets the progress-bar image only when the step has
 * one.
 */
package com.dortedex.net.features.obneria.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.FwProgressItemBinding
import models.FWProgressStepModel

/** The Flash War progress steps, each with its icon, texts and date badge. */
class FWProgressAdapter(
    private val context: Context,
    private val items: List<FWProgressStepModel>
) : RecyclerView.Adapter<FWProgressAdapter.ViewHolder>() {

    class ViewHolder(val binding: FwProgressItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(FwProgressItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        // iconProgress is passed as a drawable resource id.
        iconIv.setImageResource(item.iconProgress)
        // A null progressBar skips the call, so the row's image is left as it was rather than
        // cleared.
        item.progressBar?.let { progressBarIv.setImageResource(it) }
        titleTv.text = item.title
        descriptionTv.text = item.description
        dateBadge.bind(item.formattedDate, textColor = item.dateBackgroundColor)
    }
}
