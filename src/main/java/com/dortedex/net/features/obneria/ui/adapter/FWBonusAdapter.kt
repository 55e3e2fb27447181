/*
 * Binds a fixed list of Flash War bonus models to inflated item rows, one row per model in list
 * order. Each bind fills the name, validity, stock bar and stock text, shows or hides the ribbon,
 * and wires a tap that reaches onClick only for unlocked bonuses; with no onClick given, a tap
 * does nothing.
 */
package com.dortedex.net.features.obneria.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.FwBonusItemBinding
import com.dortedex.net.features.obneria.models.ui.FWBonusModel
import viewutils.ViewVisibilityHelper

/** Flash War bonuses: name, validity, stock bar and ribbon; a tap on an unlocked one reports it. */
class FWBonusAdapter(
    private val context: Context,
    private val items: List<FWBonusModel>,
    private val onClick: ((FWBonusModel) -> Unit)? = null
) : RecyclerView.Adapter<FWBonusAdapter.ViewHolder>() {

    class ViewHolder(val binding: FwBonusItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(FwBonusItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        bonusNameTv.text = item.bonusName
        bonusValidityTv.text = item.bonusValidity
        stockPb.progress = item.progressBarPercent
        stockTv.text = item.progressBarText
        // Both branches are needed because a recycled row may still show the ribbon of an earlier
        // bonus.
        if (item.isHaveRibbon) ViewVisibilityHelper.show(ribbonIv) else ViewVisibilityHelper.hide(ribbonIv)
        root.isEnabled = !item.isLocked
        // The listener checks the lock itself as well as the row being disabled above.
        root.setOnClickListener { if (!item.isLocked) onClick?.invoke(item) }
    }
}
