/*
 * Shows upsell packages in a RecyclerView and tracks one selected row by its position. setPackages
 * swaps the whole list and redraws every row. A tap goes through setSelectedPackage, which moves
 * the highlight and then tells the registered listener. selectedPosition is the only selection
 * state, and it is an index into the current list.
 */
package promo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byopmodels.UpsellPackage
import com.dortedex.net.databinding.ItemPromoBonusBinding
import com.dortedex.net.helper.Utils

/** The bonus (upsell) packages offered on the build-your-own confirmation; one can be picked. */
class PromoBonusAdapter : RecyclerView.Adapter<PromoBonusAdapter.ViewHolder>() {

    interface OnPackageClickListener {
        fun onPackageClick(item: UpsellPackage, position: Int)
    }

    private var items: List<UpsellPackage> = emptyList()
    private var selectedPosition = RecyclerView.NO_POSITION
    private var listener: OnPackageClickListener? = null

    class ViewHolder(val binding: ItemPromoBonusBinding) : RecyclerView.ViewHolder(binding.root)

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setPackages(list: List<UpsellPackage>) {
        items = list
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Stores the index without notifying the adapter, so it only shows on rows bound after
        // this call, such as after the next setPackages.
        selectedPosition = position
    }

    /** Preselects [position]; the click listener hears of it only when [notifyListener] is set. */
    fun setSelectedPackage(notifyListener: Boolean, position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Redraws the previously selected row so its highlight is cleared. NO_POSITION means no
        // row was selected before.
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        notifyItemChanged(position)
        // getOrNull leaves the listener silent when the position is outside the list.
        if (notifyListener) items.getOrNull(position)?.let { listener?.onPackageClick(it, position) }
    }

    fun setOnPackageClickListener(listener: OnPackageClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPromoBonusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvUpsellName.text = item.name
        holder.binding.tvUpsellVolume.text = item.volume
        // Shows the discount price only when it is at least 1 and below the normal price. For
        // example, price 50000 with price_disc 35000 shows 35000, while price_disc 0 or 60000
        // shows 50000.
        val price = if (item.price_disc in 1 until item.price) item.price_disc else item.price
        holder.binding.tvUpsellPrice.text = "Rp" + Utils.formatRupiah(price.toString())
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // Reads the holder's position at tap time, because the position captured at bind may
            // be stale. NO_POSITION means the row is leaving, so the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) setSelectedPackage(true, pos)
        }
    }
}
