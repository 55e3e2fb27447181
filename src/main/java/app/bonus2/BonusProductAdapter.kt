/*
 * Lists bonus products through BaseListAdapter and renders each one as a bonus view that shares
 * the adapter-wide button text and coin label. A tap on a row is reported through
 * OnItemClickListener2 with the product, its current adapter position, its name and type, and the
 * adapter title.
 */
package app.bonus2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BonusBinding
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.lordenix.models.BonusProductModel

class BonusProductAdapter(
    val title: String,
    val coin: String,
    val buttonText: String,
    private val list: ArrayList<BonusProductModel>,
    context: Context,
    val itemOnClick: OnItemClickListener2
) : BaseListAdapter<BonusProductModel, BonusProductAdapter.BonusProductViewHolder>(context, list, 9) {

    /**
     * In bind, packageClaimName receives the product name and descPakcage receives the adapter
     * title.
     */
    interface OnItemClickListener2 {
        fun onItemClick(product: BonusProductModel, position: Int, packageClaimName: String, descPakcage: String, type: String)
    }

    /**
     * Left empty, so this adapter adds no paging behaviour of its own.
     */
    override fun loadMore() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusProductViewHolder {
        return BonusProductViewHolder(
            BonusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class BonusProductViewHolder(private val binding: BonusBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: BonusProductModel) {
            // Every row gets the same red active drawable, an unlocked state and three false
            // flags; only status, icon, name and quota vary per item. bindingAdapterPosition is
            // read when the tap happens, so it gives the row's position at that moment, not at
            // bind time.
            binding.bonusView.bind(
                R.drawable.btn_status_red_active,
                item.status,
                false,
                false,
                false,
                item.icon,
                item.name,
                buttonText,
                item.quota,
                coinText = coin,
                isLocked = false,
                bonusContainerClickListener = {
                    itemOnClick.onItemClick(item, bindingAdapterPosition, item.name, title, item.type)
                }
            )
        }
    }

}
