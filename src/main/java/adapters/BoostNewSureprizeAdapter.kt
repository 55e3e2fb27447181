/*
 * Shows each BoostItem as one TextView holding the offer name from OFFER_ATTRIBUTE and desc on
 * separate lines. A registered listener gets the tapped position and that item, and taps before
 * one is set do nothing.
 */
package adapters

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.offer.BoostItem

/** The BOOST sureprize offers, one name-and-description row each. */
class BoostNewSureprizeAdapter(
    private val application: Application,
    private val context: Context,
    private val items: List<BoostItem>
) : RecyclerView.Adapter<BoostNewSureprizeAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int, items: BoostItem)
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
        // listOfNotNull skips whichever of the two is null, so a missing desc leaves just the name
        // with no trailing newline.
        holder.text.text = listOfNotNull(item.OFFER_ATTRIBUTE.OFFER_NAME, item.desc).joinToString("\n")
        // Position and item are both read when tapped, so they agree with the row's current place.
        holder.text.setOnClickListener { listener?.onItemClick(holder.adapterPosition, items[holder.adapterPosition]) }
    }
}
