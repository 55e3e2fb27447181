/*
 * Inflates one raffle row per level. Each row shows the level's drawable, found by its name, and
 * its text fields. Only the level matching the user's tier enables its play button. A click passes
 * the row position to the OnTierClickListener given at construction.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemSupersureprizeRaffleBinding
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.ui.homePage.supersureprize.models.LevelItem

/**
 * The Supersureprize raffle levels. Only the user's own level ([tier], 1-based position + 1) can be
 * played; its play button calls [listener].
 */
class SupersureprizeRaffleAdapter(
    msisdn: String,
    private val levels: List<LevelItem>,
    private val tier: Int,
    tierName: String,
    private val activity: Activity,
    firebaseHelper: FirebaseHelper,
    fragment: Fragment,
    private val listener: OnTierClickListener
) : RecyclerView.Adapter<SupersureprizeRaffleAdapter.ViewHolder>() {

    interface OnTierClickListener {
        fun onTierClick(position: Int)
    }

    class ViewHolder(val binding: ItemSupersureprizeRaffleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSupersureprizeRaffleBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount() = levels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val level = levels[position]
        // Looks up the drawable by its name. When no such drawable exists, the id is 0.
        val res = activity.resources.getIdentifier(level.img, "drawable", activity.packageName)
        // With id 0 the image view is left unchanged.
        if (res != 0) levelIv.setImageResource(res)
        tierNameTv.text = level.tier_name
        tierTv.text = level.tier
        ketTv.text = level.ket
        // Tier is 1-based. For example, tier 2 enables only position 1. A tier of 0 or one above
        // levels.size enables no button.
        playBtn.isEnabled = position + 1 == tier
        // The handler is set on every row, but disabled buttons do not deliver clicks. The
        // position reported is the one captured at bind.
        playBtn.setOnClickListener { listener.onTierClick(position) }
    }
}
