/*
 * Builds each row as a bare TextView joining the offer name and description. In mode 3 the whole
 * list is drawn at half opacity. In that mode taps are swallowed instead of reaching the listener
 * set through setOnItemClickListener.
 */
package adapters

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.offer.AxltItem

/**
 * The AXLT sureprize offers, one name-and-description row each. Mode 3 is the cooldown: the rows are
 * dimmed and take no taps.
 */
class SureprizeAdapter(
    private val application: Application,
    private val context: Context,
    private val items: List<AxltItem>,
    private val mode: Int
) : RecyclerView.Adapter<SureprizeAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int, items: AxltItem)
    }

    private var listener: ItemClickListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // listOfNotNull drops a null name or description. If one is missing the row has one line,
        // and if both are missing it is empty.
        holder.text.text = listOfNotNull(item.OFFER_ATTRIBUTE.OFFER_NAME, item.desc).joinToString("\n")
        // Checks the same condition as the click handler, so dimmed rows are exactly the ones that
        // ignore taps.
        holder.text.alpha = if (mode == 3) 0.5f else 1f
        holder.text.setOnClickListener {
            // Uses the holder's position at tap time, so the reported index and item match the
            // current list order.
            if (mode != 3) listener?.onItemClick(holder.adapterPosition, items[holder.adapterPosition])
        }
    }
}
