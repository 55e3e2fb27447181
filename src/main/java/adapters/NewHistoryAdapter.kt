/*
 * Builds each row in code as a vertical LinearLayout holding two TextViews. Binding chooses a
 * title from the first non-blank of three fields and joins the remaining details. A tap passes the
 * bound HistoryData to the listener, if one has been set.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.historyNew.models.HistoryData

/** The transaction history rows: the package or transaction, then its date, amount and status. */
class NewHistoryAdapter(private val context: Context, private val list: List<HistoryData>) :
    RecyclerView.Adapter<NewHistoryAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: HistoryData)
    }

    /**
     * Keeps direct references to both text views, so binding needs no view lookups.
     */
    class ViewHolder(root: LinearLayout, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(root)

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The title is added first, so it sits above the detail line in the vertical layout.
        return ViewHolder(root, TextView(context).also { root.addView(it) }, TextView(context).also { root.addView(it) })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Takes the first non-blank name. For example, a blank paket with transaksi "Isi Pulsa"
        // shows "Isi Pulsa". If all three are blank, jenis_transaksi is shown as it is.
        holder.title.text = item.paket.ifBlank { item.transaksi.ifBlank { item.jenis_transaksi } }
        // Blank parts are dropped before joining, so no separator dangles. For example, a blank
        // date with "Rp10.000" and "Sukses" gives "Rp10.000 - Sukses", and three blanks give an
        // empty line.
        holder.detail.text = listOf(item.date, item.nominal, item.status).filter { it.isNotBlank() }.joinToString(" - ")
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = list.size
}
