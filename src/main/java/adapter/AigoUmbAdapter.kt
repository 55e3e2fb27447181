/*
 * Shows each AIGO UMB offer as a bare TextView holding its name, dimmed when claimed. Taps go to
 * the listener given through setOnItemClickListener, and taps made before one is set do nothing.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aigoumb.AigoUmbItem

/** The AIGO UMB offers, one name row each; a tap hands the offer to the listener. */
class AigoUmbAdapter(private val items: List<AigoUmbItem>) : RecyclerView.Adapter<AigoUmbAdapter.Holder>() {

    private var listener: OnItemClickListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        // A claimed offer drops to half opacity but keeps its click handler.
        holder.text.alpha = if (item.claimed) 0.5f else 1f
        // Reads the holder's position when tapped, not the position it was bound at, so the offer
        // reported follows later shifts in the list.
        holder.text.setOnClickListener { listener?.onItemClick(items[holder.adapterPosition], holder.adapterPosition) }
    }
}
