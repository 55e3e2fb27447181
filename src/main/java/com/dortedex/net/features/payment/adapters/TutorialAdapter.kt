/*
 * Shows tutorial step strings as one full-width TextView per step, each prefixed with its number.
 */
package com.dortedex.net.features.payment.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The steps of a payment tutorial, numbered from 1. */
class TutorialAdapter(
    private val context: Context,
    private val steps: List<String>
) : RecyclerView.Adapter<TutorialAdapter.Holder>() {

    class Holder(val step: TextView) : RecyclerView.ViewHolder(step)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position is 0-based, so the step at position 0 reads "1. " followed by its text, and the
        // step at position 2 reads "3. ".
        holder.step.text = "${position + 1}. ${steps[position]}"
    }

    override fun getItemCount() = steps.size
}
