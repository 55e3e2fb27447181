/*
 * Inflates the same history row layout as the points and tickets lists. Each row takes its title
 * and date from one entry of userInfo.userPrizes.
 */
package adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemSupersureprizeHistoryBinding
import models.UserInfoResponse

/** The Supersureprize history's userPrizes list, each prize by its name with its date. */
class PrizesAdapter(private val app: Application, private val userInfo: UserInfoResponse, private val flag: String) :
    RecyclerView.Adapter<PrizesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSupersureprizeHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSupersureprizeHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Row count follows userPrizes alone. An empty list shows no rows.
     */
    override fun getItemCount() = userInfo.userPrizes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        // Both lines read from the same list index, so the title and date of a row always belong
        // to the same prize.
        titleTv.text = userInfo.userPrizes[position].prizeName
        dateTv.text = userInfo.userPrizes[position].prizeEarnedDate
    }
}
