/*
 * Lists the bonus packages with name, volume and the price the user pays. A tap passes that row's
 * package to the listener set through setOnBonusClickListener.
 */
package com.dortedex.net.ui.homePage.buyPackage.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byopmodels.UpsellPackage
import com.dortedex.net.databinding.ItemPromoBonusBinding
import com.dortedex.net.helper.Utils

/** The bonus packages of the checkout's bonus dialog; a tap picks one. */
class BonusCOAdapter(private val items: List<UpsellPackage>, private val context: Context) :
    RecyclerView.Adapter<BonusCOAdapter.ViewHolder>() {

    interface OnBonusClickListener {
        fun onBonusClick(item: UpsellPackage)
    }

    /**
     * Stays null until setOnBonusClickListener is called, and until then a tap does nothing.
     */
    private var listener: OnBonusClickListener? = null

    class ViewHolder(val binding: ItemPromoBonusBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnBonusClickListener(listener: OnBonusClickListener) {
        this.listener = listener
    }

    /**
     * Inflates with the context given to the constructor rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPromoBonusBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvUpsellName.text = item.name
        holder.binding.tvUpsellVolume.text = item.volume
        // The discount counts only when it is at least 1 and below the full price. For example,
        // price 50000 with price_disc 35000 shows 35000, while price_disc 0 or 60000 shows 50000.
        val price = if (item.price_disc in 1 until item.price) item.price_disc else item.price
        holder.binding.tvUpsellPrice.text = "Rp" + Utils.formatRupiah(price.toString())
        holder.itemView.setOnClickListener { listener?.onBonusClick(item) }
    }
}
