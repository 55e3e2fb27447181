/*
 * Inflates the shared history row. It fills each row from one entry of userInfo.userTickets,
 * building the title from a formatted string resource.
 */
package adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemSupersureprizeHistoryBinding
import models.UserInfoResponse

/** The Supersureprize history's userTickets list, each coupon by its tier and code with its date. */
class TicketsAdapter(private val app: Application, private val userInfo: UserInfoResponse, private val flag: String) :
    RecyclerView.Adapter<TicketsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSupersureprizeHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSupersureprizeHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = userInfo.userTickets.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val ticket = userInfo.userTickets[position]
        // Fills the resource's format arguments in order with the prize tier name and then the
        // prize code.
        titleTv.text = app.getString(R.string.kupon_kode_supersureprize, ticket.prizeTierName, ticket.prizeCode)
        // The earned date is shown as it comes; nothing here formats it.
        dateTv.text = ticket.prizeEarnedDate
    }
}
