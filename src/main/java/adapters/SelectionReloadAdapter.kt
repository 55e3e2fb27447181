/*
 * Builds each tile in code as a centred TextView showing the name and the formatted discounted
 * price. It keeps one selected index for the whole adapter. A tap moves that index, asks
 * RecyclerView to redraw the old and new tiles, and then gives the tapped PackageBalance to the
 * listener. The selection lives only in this adapter and starts empty.
 */
package adapters

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.reload.models.PackageBalance

/** The top-up amounts to choose from, each with its price; the tapped one is marked and handed to the listener. */
class SelectionReloadAdapter(
    private val context: Context,
    private val application: Application,
    private val items: List<PackageBalance>
) : RecyclerView.Adapter<SelectionReloadAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(data: PackageBalance)
    }

    private var listener: OnItemClickListener? = null
    /**
     * -1 means nothing is chosen yet, so no tile starts with the selected background.
     */
    private var selected = -1

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** A tile of the grid: the nominal and its price, a finger's height at least. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
        // These margins are raw pixels. Unlike the height below, they are not scaled by density.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(8, 8, 8, 8) }
        // Converts 56 dp to pixels. For example, a density of 3.0 gives a minimum height of 168
        // px.
        minHeight = (56 * resources.displayMetrics.density).toInt()
        gravity = Gravity.CENTER
    })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Uses price_disc, the discounted price, formatted as rupiah beneath the name.
        holder.text.text = item.name + "\n" + Utils.formatRupiahPrefixed(item.price_disc.toString())
        // Sets the view's selected state along with the background, so both follow the same index.
        holder.text.isSelected = position == selected
        holder.text.setBackgroundResource(if (position == selected) R.drawable.bg_denomination_selected else R.drawable.bg_denomination_deselected)
        holder.text.setOnClickListener {
            val previous = selected
            // Reads the holder's current position at tap time, because the position captured at
            // bind can be stale after items move.
            selected = holder.adapterPosition
            // Redraws the old tile only when one existed. On the first tap, previous is -1 and is
            // skipped.
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(selected)
            // Called after the redraws are requested. Tapping the same tile again redraws it and
            // calls the listener again.
            listener?.onItemClick(items[selected])
        }
    }
}
