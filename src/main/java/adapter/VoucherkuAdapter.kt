package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.voucherku.models.ResponseVoucherkuModels

/** The user's vouchers, one row each: its label and its wording (how long it is valid); a tap hands the voucher to the listener. */
class VoucherkuAdapter(private val items: List<ResponseVoucherkuModels>) : RecyclerView.Adapter<VoucherkuAdapter.Holder>() {

    private var listener: VoucherItemListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: VoucherItemListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = listOf(item.label, item.wording_and_icon?.wording.orEmpty()).filter { it.isNotEmpty() }.joinToString("\n")
        holder.text.setOnClickListener { listener?.onItemClick(items[holder.adapterPosition], holder.adapterPosition) }
    }
}
