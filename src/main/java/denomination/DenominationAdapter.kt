/*
 * Shows a list of DenominationModel items as selectable cards and keeps a single selected index.
 * Binding reads that index to style each card, and a card tap moves the selection. The move
 * rebinds the old and new rows and then reports the new index through onSelect. Each card also
 * shows a name, a formatted price, a struck-through previous price and a bonus. The bonus text
 * comes from the first bonus entry's name, split around a dash.
 */
package denomination

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.zenvavik.DenominationModel
import com.dortedex.net.databinding.ItemZenvaVikDenominationBinding
import com.dortedex.net.R
import com.dortedex.net.helper.Utils

/**
 * selectedPosition defaults to -1, which equals RecyclerView.NO_POSITION, so no card starts
 * selected.
 */
class DenominationAdapter(
    private val denominations: List<DenominationModel> = listOf(),
    private var selectedPosition: Int = -1,
    private val onSelect: (selectedPosition: Int) -> Unit = {}
) : RecyclerView.Adapter<DenominationAdapter.DenominationViewHolder>() {

    override fun getItemCount() = denominations.size

    init {
        setHasStableIds(true)
    }

    // Ids come from each model's hashCode, so two models with the same hash share an id even
    // though stable ids are meant to be unique.
    override fun getItemId(position: Int) = denominations[position].hashCode().toLong()

    override fun onBindViewHolder(holder: DenominationViewHolder, position: Int) {
        holder.bind(denominations[position], position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DenominationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return DenominationViewHolder(ItemZenvaVikDenominationBinding.inflate(layoutInflater, parent, false))
    }

    inner class DenominationViewHolder(private val binding: ItemZenvaVikDenominationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(denomination: DenominationModel, isSelected: Boolean) {
            binding.rootCardView.apply {
                bindCardStyle(isSelected)
            }
            binding.displayNameTv.apply {
                text = denomination.displayName
            }

            binding.discPriceTv.apply {
                bindPreviousPrice(denomination)
            }

            binding.priceTv.apply {
                // A null amount leaves the text null, so the price view shows nothing.
                text = denomination.amount?.let { amount -> Utils.formatRupiahPrefixed(amount) }
            }

            binding.bonusNameTv.apply {
                bindBonusName(denomination)
            }

            binding.totalBonusTv.apply {
                bindTotalBonus(denomination)
            }
        }

        private fun CardView.bindCardStyle(isSelected: Boolean) {
            setBackgroundResource(
                if (isSelected) R.drawable.bg_item_options_selected
                else R.drawable.bg_item_options_unselected
            )
            elevation = if (isSelected) 10f else 0f
            // The listener is set again on every bind, so a recycled holder always acts on its
            // current position.
            setOnClickListener(::onCardClick)
        }

        private fun onCardClick(it: View) {
            selectAt(bindingAdapterPosition)
        }

        /**
         * Example: with card 2 selected, a tap on card 5 stores 5, rebinds rows 2 and 5, then
         * calls onSelect(5). A second tap on card 5 returns early, so there is no redraw and no
         * callback.
         */
        private fun selectAt(newSelectedPosition: Int) {
            if (newSelectedPosition == selectedPosition) return
            val prev = selectedPosition
            selectedPosition = newSelectedPosition
            // The previous row is skipped while it is still -1, because there is no earlier card
            // to restyle.
            if (prev != RecyclerView.NO_POSITION) notifyItemChanged(prev)
            notifyItemChanged(selectedPosition)
            onSelect(selectedPosition)
        }

        private fun TextView.bindTotalBonus(denomination: DenominationModel) {
            // For a name "A - B" this shows "B". With no "- " in the name the whole name is shown,
            // and a missing bonus or name gives an empty string and hides the view.
            val bonusName = denomination.bonus?.firstOrNull()?.run { name?.substringAfter("- ") }.orEmpty()
            text = bonusName
            visibility = if (bonusName.isNotBlank()) View.VISIBLE else View.GONE
        }

        private fun TextView.bindBonusName(denomination: DenominationModel) {
            // For "A - B" this yields "A", inserted into the txt_bonus_s format. A blank result
            // hides the view even though the formatted text is still set.
            val bonusName = denomination.bonus?.firstOrNull()?.run { name?.substringBefore(" -") }.orEmpty()
            this.text = context.getString(R.string.txt_bonus_s, bonusName)
            visibility = if (bonusName.isNotBlank()) View.VISIBLE else View.GONE
        }

        private fun TextView.bindPreviousPrice(denomination: DenominationModel) {
            // The strike-through flag is added with or, so the existing paint flags are kept.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            visibility = if (denomination.previousAmount.orEmpty().isNotBlank()) View.VISIBLE else View.GONE
            // A previousAmount that is not numeric formats as 0.0. A blank one has already hidden
            // the view.
            text = Utils.formatCurrency(
                denomination.previousAmount?.toDoubleOrNull() ?: 0.0,
                context.getString(R.string.txt_plus_previous_price)
            )
        }
    }

    private companion object
}
