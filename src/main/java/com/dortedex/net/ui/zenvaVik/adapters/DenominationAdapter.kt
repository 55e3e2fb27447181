/*
 * RecyclerView adapter that shows denominations as cards and keeps track of one selected row.
 * Binding fills in the name, a struck-through previous amount, the formatted price, and a bonus
 * name and total split from the first bonus entry's name. Clicking a card moves the selection: the
 * old and new rows are redrawn, then onSelect receives the new position. selectedPosition is the
 * only mutable state, and both binding and click handling read it.
 */
package com.dortedex.net.ui.zenvaVik.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.Utils
import app.zenvavik.DenominationModel as ZenvaVikDenomination
import com.dortedex.net.databinding.ItemZenvaVikDenominationBinding

class DenominationAdapter(
    private val denominations: List<ZenvaVikDenomination> = emptyList(),
    private var selectedPosition: Int = RecyclerView.NO_POSITION,
    private val onSelect: (Int) -> Unit = {}
) : RecyclerView.Adapter<DenominationAdapter.DenominationViewHolder>() {

    init {
        // Stable ids come from getItemId, which lets RecyclerView match rows across
        // notifyItemChanged calls.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DenominationViewHolder {
        val binding = ItemZenvaVikDenominationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DenominationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DenominationViewHolder, position: Int) {
        holder.bind(
            denomination = denominations[position],
            isSelected = position == selectedPosition
        )
    }

    override fun getItemCount(): Int = denominations.size

    // The id is the model's hashCode widened to Long, so models with equal hash codes share an id.
    override fun getItemId(position: Int): Long = denominations[position].hashCode().toLong()

    inner class DenominationViewHolder(
        private val binding: ItemZenvaVikDenominationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(denomination: ZenvaVikDenomination, isSelected: Boolean) {
            bindCardStyle(binding.rootCardView, isSelected)

            binding.displayNameTv.text = denomination.displayName
            bindPreviousAmount(binding.discPriceTv, denomination)

            // A null amount sets the text to null, which leaves the price view empty.
            binding.priceTv.text = denomination.amount?.let { Utils.formatRupiahPrefixed(it) }
            bindBonusName(binding.bonusNameTv, denomination)
            bindTotalBonus(binding.totalBonusTv, denomination)
        }

        private fun bindPreviousAmount(target: TextView, denomination: ZenvaVikDenomination) {
            // The flag is OR'ed in, so other paint flags are kept, and repeated binds leave it
            // unchanged.
            target.paintFlags = target.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The view is hidden when the value is null or blank, but the text is still set; a
            // non-numeric string such as "abc" is formatted as 0.0.
            target.visibility = if (denomination.previousAmount.orEmpty().isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // previousAmount berupa String → konversi dulu ke Double sebelum format.
            target.text = Utils.formatCurrency(
                denomination.previousAmount?.toDoubleOrNull() ?: 0.0,
                target.context.getString(R.string.label_idr)
            )
        }

        /**
         * Nama bonus diambil dari elemen pertama [ZenvaVikDenomination.bonus], bagian sebelum `" -"`.
         */
        private fun bindBonusName(target: TextView, denomination: ZenvaVikDenomination) {
            // For example, "Free Gems - 50" gives "Free Gems"; a name without " -" is used whole.
            val name = denomination.bonus?.firstOrNull()?.name?.substringBefore(" -").orEmpty()
            target.text = target.context.getString(R.string.template_plus_bonus, name)

            // The template text is set even when the view is hidden.
            target.visibility = if (name.isBlank()) View.GONE else View.VISIBLE
        }

        /**
         * Total bonus adalah bagian nama bonus pertama setelah `"- "`.
         */
        private fun bindTotalBonus(target: TextView, denomination: ZenvaVikDenomination) {
            // For example, "Free Gems - 50" gives "50"; if "- " is absent, substringAfter returns
            // the whole name.
            val raw = denomination.bonus?.firstOrNull()?.name?.substringAfter("- ").orEmpty()
            target.text = raw
            target.visibility = if (raw.isBlank()) View.GONE else View.VISIBLE
        }

        private fun bindCardStyle(card: CardView, isSelected: Boolean) {
            card.setBackgroundResource(
                if (isSelected) R.drawable.bg_denomination_selected
                else R.drawable.bg_denomination_deselected
            )
            card.elevation = if (isSelected) 10f else 0f
            // The listener is reattached on every bind and reads the position only at click time,
            // so it follows rows that have moved since binding.
            card.setOnClickListener { _ -> onItemClicked(this)}
        }

        private fun DenominationViewHolder.onItemClicked(holder: DenominationAdapter.DenominationViewHolder) {
            val position = holder.bindingAdapterPosition
            holder.selectPosition(position)
        }


        private fun selectPosition(position: Int) {
            // Clicking the already selected row does nothing and does not call onSelect.
            if (position == selectedPosition) return
            val previous = selectedPosition
            selectedPosition = position
            // For example, moving the selection from 2 to 5 redraws rows 2 and 5, then calls
            // onSelect(5).
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onSelect(selectedPosition)
        }
    }

    private companion object
}
