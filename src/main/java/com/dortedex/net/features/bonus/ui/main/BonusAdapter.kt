/*
 * Binds reward items into list rows, either as top-level rewards or, when isBonusNested is set,
 * from each reward's nested rewards. For top-level rewards, the claim button's state comes from
 * eligibility, the redirect flag and the time left until expiration. A live countdown is driven by
 * a BonusCountDownTimer, which calls back into onCountDownTick, onCountDownMoreThan24Hours and
 * onFinishCountDown with the row binding it was created for. Timers are kept per binding in
 * rowTimers, so rebinding a row cancels its previous countdown before a new one may start. Claim
 * clicks go to the optional listeners.
 */
package com.dortedex.net.features.bonus.ui.main

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.bonus.data.model.NestedRewardFieldModel
import com.dortedex.net.features.bonus.data.model.RewardModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.BonusItemRowBinding
import androidx.core.content.ContextCompat
import dateformat.DateFormatHelper

class BonusAdapter(
    context: Context,
    rewardModels: List<RewardModel>,
    private val isBonusNested: Boolean = false,
    private val claimClickListener: ((RewardModel) -> Unit)? = null,
    private val claimNestedClickListener: ((NestedRewardFieldModel) -> Unit)? = null,
) : BaseListAdapter<RewardModel, BonusAdapter.BonusViewHolder>(
    context,
    rewardModels.toMutableList(),
    9
) {


    companion object {
        /**
         * Milliseconds in one day (24 × 60 × 60 × 1000); dividing a remaining time by it gives
         * whole days left.
         */
        private const val DAILY_TIMER = 86400000L
        private const val INTERVAL = 1000L
    }

    /**
     * Holds the timer most recently started by any row; each new countdown replaces it, while
     * per-row tracking lives in rowTimers.
     */
    var countDown: CountDownTimer? = null

    /**
     * Keyed by the row binding, which a recycled row reuses, so at most one timer per row is kept
     * here.
     */
    private val rowTimers = mutableMapOf<BonusItemRowBinding, CountDownTimer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
        return createHolders(parent)
    }

    override fun loadMore() {
    }

    /**
     * Replaces the whole backing list and redraws every row.
     */
    fun setNewItems(rewards: List<RewardModel>) {
        items.clear()
        items.addAll(rewards)
        notifyDataSetChanged()
    }

    private fun createHolders(group: ViewGroup): BonusViewHolder {
        val binding = BonusItemRowBinding.inflate(LayoutInflater.from(group.context), group, false)
        return BonusViewHolder(binding)
    }

    inner class BonusViewHolder(private val binding: BonusItemRowBinding) :
        BaseListAdapter<RewardModel, BonusViewHolder>.BaseViewHolder(binding.root) {
        override fun bind(item: RewardModel) {
            bindingItems(binding, item)
        }
    }

    private fun bindingItems(binding: BonusItemRowBinding, model: RewardModel) {
        // Stops any countdown still attached to this recycled row before rebinding, so the
        // previous reward's ticks stop rewriting the timer text and button state of the row that
        // now shows a different reward.
        rowTimers.remove(binding)?.cancel()
        if (!isBonusNested) {
            bindUiBonus(model, binding)
        } else {
            model.nestedRewards.rewards.forEach { nestedReward ->
                bindUiBonusNested(nestedReward, binding)
            }
        }
    }

    private fun bindUiBonus(
        model: RewardModel,
        binding: BonusItemRowBinding
    ) {
        val volume = model.formatted.volume
        val redeemTime = model.formatted.redeemTime
        val description = model.description

        // The redeemable ribbon shows only when a redeem time is present and the reward is not yet
        // eligible.
        val isRedeemableVisible = redeemTime.isNotEmpty() && !model.isEligible

        val isDescriptionGone = description.isNullOrEmpty()

        Glide.with(context)
            .load(model.icon.ifEmpty { R.drawable.ic_panel_broken_icon })
            .error(R.drawable.ic_panel_broken_icon)
            .into(binding.icon)
        binding.name.text = model.name
        binding.volume.text = volume
        binding.ribbonRedeemable.visibility = if (isRedeemableVisible) View.VISIBLE else View.GONE
        binding.redeemTime.text = model.formatted.redeemTime
        // Falls back to the string resource when the model's button text is empty.
        binding.claimText.text =
            model.buttonText.takeIf { it.isNotEmpty() } ?: context.getString(R.string.ambil)
        binding.ribbonNestedIv.visibility = if (model.isNestedRewards) View.VISIBLE else View.GONE
        binding.description.visibility = if (isDescriptionGone) View.GONE else View.VISIBLE
        binding.description.text = formatListWithPrefix(model.description)
        binding.claimButton.setOnClickListener {
            claimClickListener?.invoke(
                model
            )
        }
        // Ineligible rewards are disabled with no expiry shown; eligible redirect rewards are
        // enabled without a countdown; any other eligible reward counts down to its expiration
        // date.
        if (!model.isEligible) {
            onFinishCountDown(binding)
        } else if (model.isRedirect) {
            enableButton(binding)
            hideExpirationDate(binding)
        } else {
            val epochTime = calculateEpoch(model)
            checkCountDown(epochTime, binding)
        }
    }

    /**
     * Converts the expiration timestamp from seconds to milliseconds and subtracts the current
     * time, e.g. an expiration 90 s from now gives 90,000; a past date gives zero or a negative
     * value.
     */
    private fun calculateEpoch(model: RewardModel): Long {
        val expirationDate = model.expirationDate * 1000L
        return expirationDate - DateFormatHelper.currentTimeMillis()
    }

    private fun bindUiBonusNested(
        model: NestedRewardFieldModel,
        binding: BonusItemRowBinding
    ) {
        Glide.with(context)
            .load(model.icon.ifEmpty { R.drawable.ic_panel_broken_icon })
            .error(R.drawable.ic_panel_broken_icon)
            .into(binding.icon)
        binding.name.text = model.name
        binding.volume.text = model.formatted.volume
        binding.expBonusTv.text = model.formatted.activePeriod
        // Nested rows never show the ribbons or the countdown text, only the active period in
        // expBonusTv.
        ViewVisibilityHelper.hide(binding.ribbonRedeemable)
        ViewVisibilityHelper.hide(binding.ribbonNestedIv)
        ViewVisibilityHelper.hide(binding.periodBonusTv)
        binding.claimButton.setOnClickListener { claimNestedClickListener?.invoke(model) }
    }

    /**
     * E.g. ["A", "B"] becomes "+ A" and "+ B" on separate lines; an empty list gives an empty
     * string.
     */
    private fun formatListWithPrefix(list: List<String>, prefix: String = "+"): String {
        return list.joinToString(separator = "\n") { "$prefix $it" }
    }

    private fun checkCountDown(epochTime: Long, binding: BonusItemRowBinding) {
        // Already expired: the button is disabled, no expiry text is shown and no timer is
        // started.
        if (epochTime <= 0L) {
            disabledButton(binding)
            hideExpirationDate(binding)
            return
        }

        enableButton(binding)
        binding.expBonusTv.visibility = View.VISIBLE
        binding.periodBonusTv.visibility = View.VISIBLE
        setCountDownTimer(epochTime, binding)
    }

    private fun enableButton(binding: BonusItemRowBinding) {
        binding.claimButton.isEnabled = true
        binding.claimButton.background =
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_rounded_red_bonus_button
            )
    }

    private fun disabledButton(binding: BonusItemRowBinding) {
        binding.claimButton.isEnabled = false
        binding.claimButton.background =
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_rounded_black_10_8
            )
    }

    /**
     * Called for ineligible rewards at bind time and by the timer when its countdown ends.
     */
    fun onFinishCountDown(binding: BonusItemRowBinding) {
        disabledButton(binding)
        hideExpirationDate(binding)
    }

    private fun hideExpirationDate(binding: BonusItemRowBinding) {
        ViewVisibilityHelper.hide(binding.expBonusTv)
        ViewVisibilityHelper.hide(binding.periodBonusTv)
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds, with hours not wrapped at
     * 24; for 3,725,000 ms: 3,725,000 / 3,600,000 = 1 h, 3,725,000 / 60,000 = 62 % 60 = 2 min,
     * 3,725,000 / 1,000 = 3,725 % 60 = 5 s.
     */
    fun onCountDownTick(mills: Long, binding: BonusItemRowBinding) {
        val hour = mills / 3600000
        val minutes = mills / 60000 % 60
        val seconds = mills / 1000 % 60

        val time = String.format(
            this@BonusAdapter.context.getString(R.string.count_down_format),
            hour,
            minutes,
            seconds
        )

        binding.periodBonusTv.text = time
        enableButton(binding)
    }

    /**
     * Shows whole days left when at least one full day remains, e.g. 90,000,000 / 86,400,000 = 1
     * day; under a day it falls back to the hour-minute-second format.
     */
    fun onCountDownMoreThan24Hours(mills: Long, binding: BonusItemRowBinding) {
        val delayedTimeDay = mills / DAILY_TIMER
        val root = binding.root

        if (delayedTimeDay < 1) onCountDownTick(mills, binding)
        else {
            val time = root.resources.getString(R.string.msg_days_count_down, delayedTimeDay)
            binding.periodBonusTv.text = time
            enableButton(binding)
        }
    }

    /**
     * Registers the new timer under this row's binding before starting it, so the next bind of the
     * same row can cancel it.
     */
    private fun setCountDownTimer(mills: Long, binding: BonusItemRowBinding) {
        countDown = BonusCountDownTimer(mills, this, binding)
        countDown?.let { rowTimers[binding] = it }
        countDown?.start()
    }
}
