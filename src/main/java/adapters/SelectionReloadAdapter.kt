package adapters

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.reload.models.PackageBalance

/** The top-up amounts to choose from; the tapped one is marked and handed to the listener. */
class SelectionReloadAdapter(
    private val context: Context,
    private val application: Application,
    private val items: List<PackageBalance>
) : RecyclerView.Adapter<SelectionReloadAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(data: PackageBalance)
    }

    private var listener: OnItemClickListener? = null
    private var selected = -1

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.text.isSelected = position == selected
        holder.text.setOnClickListener {
            val previous = selected
            selected = holder.adapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener?.onItemClick(items[selected])
        }
    }
}
