/*
 * Lists AIGO rewards as TextViews showing the reward name, dimmed when claimed. A null list counts
 * as empty everywhere through orEmpty. The listener set with setOnItemClickListener gets the
 * tapped index and the full list, and looks the reward up itself.
 */
package adapters

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aigoumb.AigoUmbItem

/** The AIGO rewards on the sureprize page; a tap hands over the whole list and the tapped index. */
class AigoSureprizeAdapter(
    private val application: Application,
    private val context: Context,
    private val items: List<AigoUmbItem>?
) : RecyclerView.Adapter<AigoSureprizeAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int, items: List<AigoUmbItem>)
    }

    private var listener: ItemClickListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Views are built from the constructor's context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun getItemCount() = items.orEmpty().size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items.orEmpty()[position]
        holder.text.text = item.name
        holder.text.alpha = if (item.claimed) 0.5f else 1f
        // The index is read when tapped, not when bound, so it matches the row's current place in
        // the list.
        holder.text.setOnClickListener { listener?.onItemClick(holder.adapterPosition, items.orEmpty()) }
    }
}
