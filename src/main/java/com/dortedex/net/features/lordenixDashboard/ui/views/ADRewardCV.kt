/*
 * A reward section view with three states: a loading view, an error card with retry, and a success
 * state. The success state shows a title, a subtitle and a two-column staggered grid of bonuses.
 * The success group is hidden with makeInvisible rather than gone, so it keeps its space while
 * loading or error is shown. onDestroy only stops the loading view's animation and is meant to be
 * called when the host goes away.
 */
package com.dortedex.net.features.lordenixDashboard.ui.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortedex.net.databinding.RewardSectionBinding
import com.dortedex.net.R
import com.dortedex.net.features.lordenix.models.BonusLordenixModel
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.adapters.RewardBonusLevelAdapter
import viewutils.ViewVisibilityHelper
import viewutils.ViewVisibilityHelper.setViewVisible as setVisible
import viewutils.ViewVisibilityHelper.setViewGone as setGone
import viewutils.ViewVisibilityHelper.makeInvisible as setInvisible

class ADRewardCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding: RewardSectionBinding = RewardSectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This only calls stopLoading on the loading view and does not change visibility.
     */
    fun onDestroy() {
        binding.rewardLoadingCV.stopLoading()
    }

    /**
     * The error card is shown and the success group made invisible. stopLoading is then called,
     * which also hides the loading view. A null onClick gives a retry button that does nothing.
     */
    fun setErrorView(message: String, onClick: (() -> Unit)? = null) {
        with(ViewVisibilityHelper) {
            with(binding.rewardErrorCV) {
                // set visible
                setVisible()

                setErrorTitle(context.getString(R.string.title_error_reward))
                setButton(
                    context.getString(R.string.cobalagi),
                    { onClick?.invoke() }
                )
                setErrorMessage(message)
                setErrorImage(R.drawable.bg_decorate_error_small)
                setErrorColors(R.color.gray_new_2)
            }

            // hide content view
            binding.rewardGroupSuccess.setInvisible()
        }

        // stop shimmer view
        stopLoading()
    }

    /**
     * This method only changes visibility and makes no start call on rewardLoadingCV.
     */
    fun setLoadingView() {
        with(binding) {
            with(ViewVisibilityHelper) {
                // hide content view
                rewardGroupSuccess.setInvisible()

                // shimmer view
                rewardLoadingCV.setVisible()

                // hide error view
                rewardErrorCV.setGone()
            }
        }
    }

    /**
     * A null model, or a blank title or subtitle, falls back to string resources; for example, a
     * title of "  " is blank, so the default label is shown. Null bonuses become an empty list,
     * copied into a new ArrayList for the adapter. The cast context as Activity requires this
     * view's context to be an Activity itself; a wrapped context throws ClassCastException.
     */
    fun setSuccessView(
        model: BonusLordenixModel?,
        currentLevel: Int,
        selectedLevel: Int,
        onClaimRewardClick: ((BonusModel, Int) -> Unit)? = null
    ) {
        with(binding) {
            // set title
            titleTV.text = model?.title.orEmpty().ifBlank { context.getString(R.string.lable_bonus_level_new) }
            subtitleTV.text = model?.subtitle.orEmpty().ifBlank { context.getString(R.string.lable_desc_bonus_level_new) }

            // set bonus
            bonusRV.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

            val bonuses = model?.bonuses.orEmpty()

            bonusRV.adapter = RewardBonusLevelAdapter(
                ArrayList(bonuses),
                bonusRV.context,
                context as Activity,
                currentLevel,
                selectedLevel,
                object : RewardBonusLevelAdapter.OnItemClickListener {
                    // Forwards the clicked bonus and its adapter position; a null
                    // onClaimRewardClick makes clicks do nothing.
                    override fun onCLick(item: BonusModel, position: Int) { onClaimRewardClick?.invoke(item, position) }
                }
            )

            // stop shimmer view
            stopLoading()

            // set view
            with(ViewVisibilityHelper) {
                rewardGroupSuccess.setVisible()
            }
        }
    }

    /**
     * Inside with(binding.rewardLoadingCV), stopLoading() resolves to the loading view's own
     * method because that is the innermost receiver, so this does not call itself.
     */
    fun stopLoading() {
        with(ViewVisibilityHelper) {
            with(binding.rewardLoadingCV) {
                stopLoading()
                setGone()
            }
        }
    }
}
