/*
 * Shows a fixed list of BonusModel rows, binding each row's fields and forwarding taps to the
 * listener. Every row compares sliderPosition with currentPosition, and the result decides whether
 * the row shows its status.
 */
package com.dortedex.net.features.lordenix.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.databinding.ItemRewardBonusLevelBinding
import java.util.ArrayList

/**
 * currentPosition and sliderPosition are fixed when the adapter is built, so every row gets the
 * same comparison result until a new adapter is created.
 */
class RewardBonusLevelAdapter(
    val list: ArrayList<BonusModel>,
    context: Context,
    val activity: Activity,
    val currentPosition: Int,
    val sliderPosition: Int,
    var listener: OnItemClickListener
    ) : BaseListAdapter<BonusModel, RewardBonusLevelAdapter.ViewHolder>(context, list, 9) {

    var prefs: SharedPreferencesHelper = SharedPreferencesHelper(activity.application)

    /**
     * This is left empty, so the adapter only shows the list it was built with.
     */
    override fun loadMore() {
        //no-op
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToParent lets the caller attach the row, while parent still
        // supplies the layout params.
        return ViewHolder(ItemRewardBonusLevelBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class ViewHolder(val binding: ItemRewardBonusLevelBinding): BaseViewHolder(binding.root) {

        /**
         * The fourth argument is the reverse of the status check: with sliderPosition 2 and
         * currentPosition 2 the status is passed and the flag is false, but with 1 against 2 the
         * status becomes false and the flag true.
         */
        override fun bind(item: BonusModel) {
            // Only the level currently shown in the slider displays its active status
            binding.b.bind(
                R.drawable.ab_gb_online,
                if (sliderPosition == currentPosition) item.status else false,
                false,
                sliderPosition != currentPosition,
                item.needChooseProduct,
                item.icon,
                item.title,
                item.buttonText,
                "",
                item.subtitle,
                null,
                null,
                item.formatted.point,
                item.isLocked,
                item
            ) {
                // layoutPosition is read when the tap happens, so it gives the row's position at
                // that moment.
                listener.onCLick(item ,layoutPosition)
            }
        }
    }


    interface OnItemClickListener {
        fun onCLick(item: BonusModel, position: Int)
    }
}
