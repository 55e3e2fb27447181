/*
 * Shows a list of reward cards in a vertical staggered grid, or an empty-state view in its place.
 * The host calls setupListBonus with the rewards and optional claim callbacks, which builds a
 * BonusAdapter around them. The adapter gets private forwarding methods instead of the callbacks
 * themselves, so each click reads whichever listener is stored at that moment. setEmptyState hides
 * the list and sends the empty-state view's click to a stored action.
 */
package com.dortedex.net.customViews

import viewutils.ViewVisibilityHelper.invisible
import viewutils.ViewVisibilityHelper.visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortedex.net.features.bonus.data.model.NestedRewardFieldModel
import com.dortedex.net.features.bonus.data.model.RewardModel
import com.dortedex.net.features.bonus.ui.main.BonusAdapter
import com.dortedex.net.databinding.BonusCardCvBinding

class BonusCardCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs) {
    /**
     * Inflated into this FrameLayout during construction, so the list and empty-state views exist
     * before any setup call.
     */
    private var binding: BonusCardCvBinding = BonusCardCvBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These stay null until setupListBonus or setEmptyState sets them; the safe-call forwarders
     * then drop events instead of failing.
     */
    private var claimBonusListener: ((data: RewardModel)-> Unit)? = null
    private var claimBonusNestedListener: ((data: NestedRewardFieldModel)-> Unit)? = null
    private var emptyStateAction: (()-> Unit)? = null

    private fun claimBonusListenerAction(data: RewardModel) {
        claimBonusListener?.invoke(data)
    }

    private fun claimBonusNestedListenerAction(data: NestedRewardFieldModel) {
        claimBonusNestedListener?.invoke(data)
    }

    private fun toHomeDashboardAction() {
        emptyStateAction?.invoke()
    }

    /**
     * gridSize is the span count of a vertical grid, so the default 2 lays cards out in two
     * columns. Each call replaces the layout manager, adapter and both listeners. It does not
     * change the list's visibility, so after setEmptyState the list stays invisible.
     */
    fun setupListBonus(gridSize: Int = 2, isCouponGrid: Boolean, dataBonus: List<RewardModel>, claimBonus: ((data: RewardModel)-> Unit)? = null, claimBonusNested: ((data: NestedRewardFieldModel) -> Unit)? = null) {
        val staggeredLayoutManager = StaggeredGridLayoutManager(gridSize, StaggeredGridLayoutManager.VERTICAL)
        binding.listVoucherRv.layoutManager = staggeredLayoutManager
        claimBonusListener = claimBonus
        claimBonusNestedListener = claimBonusNested
        val adapter = BonusAdapter(context, dataBonus, isCouponGrid, ::claimBonusListenerAction, ::claimBonusNestedListenerAction)
        binding.listVoucherRv.run {
            this.adapter = adapter
        }
    }

    /**
     * The action is stored and then reached through toHomeDashboardAction, so the view's click
     * always uses the latest action passed here.
     */
    fun setEmptyState(action: () -> Unit) {
        binding.listVoucherRv.invisible()
        emptyStateAction = action
        binding.emptyStateCv.run {
            visible()
            setClickAction(::toHomeDashboardAction)
        }
    }
}
