/*
 * A single-choice list of donation packages. It keeps the position of the chosen row. On a tap it
 * redraws only the old and new rows, then passes the tapped product to the listener given to
 * setOnClickListener.
 */
package com.dortedex.net.features.quotaDonation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemOptionPackageDonationBinding
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct

/** The packages a user can donate quota from; a tap selects one and reports it. */
class OptionPackageDonationAdapter(
    private val context: Context,
    private val list: List<DonationProduct>
) : RecyclerView.Adapter<OptionPackageDonationAdapter.ViewHolder>() {

    private var onClickListener: ((DonationProduct) -> Unit)? = null
    /**
     * Position of the checked row; it stays NO_POSITION until the first tap, so at first every
     * radio button is unchecked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setOnClickListener(action: (DonationProduct) -> Unit) {
        onClickListener = action
    }

    class ViewHolder(val binding: ItemOptionPackageDonationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemOptionPackageDonationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = list[position]
        nameTv.text = item.name
        // Set in both cases so a recycled holder cannot keep an old checked state.
        optionRb.isChecked = position == selectedPosition
        root.setOnClickListener {
            val previous = selectedPosition
            // The position is read at tap time rather than taken from bind time, so the row's
            // current index is stored even if rows have moved since binding.
            selectedPosition = holder.bindingAdapterPosition
            // Rebinding only these two rows unchecks the old one and checks the new one. Tapping
            // the checked row again rebinds it twice and leaves it checked.
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onClickListener?.invoke(item)
        }
    }
}
