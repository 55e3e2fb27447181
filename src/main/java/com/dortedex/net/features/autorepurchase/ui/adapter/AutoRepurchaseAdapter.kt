package com.dortedex.net.features.autorepurchase.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemAutoRepurchaseBinding
import entities.AutoRepurchaseData

/** The packages on automatic repurchase, each with a button that stops it. */
class AutoRepurchaseAdapter(
    private val context: Context,
    private val list: List<AutoRepurchaseData>,
    private val onStopClicked: (AutoRepurchaseData) -> Unit
) : RecyclerView.Adapter<AutoRepurchaseAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAutoRepurchaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAutoRepurchaseBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = list[position]
        nameTv.text = item.name
        stopBtn.setOnClickListener { onStopClicked(item) }
    }
}
