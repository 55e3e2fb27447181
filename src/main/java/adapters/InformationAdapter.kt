package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The numbered payment steps of a virtual account, each naming the channel ([channel]) it is paid through. */
class InformationAdapter(private val items: List<String>, private val channel: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "${position + 1}. ${items[position]}"
        holder.itemView.contentDescription = "$channel ${position + 1}"
    }

    override fun getItemCount() = items.size
}
