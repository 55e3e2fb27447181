package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemSupersureprizePlayBinding
import com.dortedex.net.ui.homePage.supersureprize.models.RewardCatalogueModel

/** The Supersureprize play strip of [tier]: the first [size] prizes of [prizes], icon (URL or drawable name) and name. */
class SuperSurprizePlayAdapter(
    private val prizes: List<RewardCatalogueModel>,
    private val size: Int,
    tier: Int,
    private val activity: Activity
) : RecyclerView.Adapter<SuperSurprizePlayAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSupersureprizePlayBinding) : RecyclerView.ViewHolder(binding.root)

    fun getPrizeCount() = size

    /** The strip loops: a position past the last prize counts from the first again. */
    fun getPrize(position: Int) = prizes[position % prizes.size]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSupersureprizePlayBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount() = size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val prize = getPrize(position)
        val res = activity.resources.getIdentifier(prize.prizeIcon, "drawable", activity.packageName)
        if (res != 0) prizeIv.setImageResource(res) else Glide.with(activity).load(prize.prizeIcon).into(prizeIv)
        prizeNameTv.text = prize.prizeName
    }
}
