/*
 * Holds three panels for the reward bonus list: a loading indicator, an error view and a
 * two-column staggered grid of bonuses. setState is the single switch that decides which panel is
 * visible, and each set...View method calls it before it fills its own panel. setLoadingView
 * starts the loading animation; the error path, the success path and onDestroy all stop it. Claim
 * taps on grid items reach the caller through onClaimRewardClick.
 */
package com.dortedex.net.features.lordenix.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.features.lordenix.adapters.RewardBonusLevelAdapter
import com.dortedex.net.features.lordenix.models.BonusModel

import com.dortedex.net.databinding.AlifetimeRewardBinding

class LordenixRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: AlifetimeRewardBinding =
        AlifetimeRewardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stops the loading animation, the same call made by the error and success paths.
     */
    fun onDestroy() {
        stopLoading()
    }

    fun setErrorView(
        title: String,
        message: String,
        lableButton: String,
        errorImage: Int? = null,
        onClick: (() -> Unit)? = null,
    ) {
        //show: error, hide: loading, bonus recycler view
        setState(UIState.ERROR)

        // The indicator has already been hidden by setState; this call also halts its animation.
        stopLoading()
        binding.errorCV.apply {
            setErrorTitle(title)
            setButton(lableButton) {
                onClick?.invoke()
            }
            setErrorMessage(message)
            setErrorImage(errorImage)
            setErrorColors(R.color.primary)
        }
    }

    fun setLoadingView() {
        setState(UIState.LOADING)
        binding.loadingCv.startLoading()
    }

    fun setState(state: UIState) {
        // Each panel is visible only when state equals its own value, so any other UIState value
        // hides all three panels.
        binding.loadingCv.isVisible = state == UIState.LOADING
        binding.errorCV.isVisible = state == UIState.ERROR
        binding.rvItemLordeNix.isVisible = state == UIState.SUCCESS
    }

    fun setSuccessView(
        context: Context,
        activity: Activity,
        listBonus: List<BonusModel>,
        linkId: Int,
        size: Int,
        onClaimRewardClick: ((data: BonusModel, namingLevel: Int) -> Unit)? = null,
    ) {
        //show: bonus recycler view, hide: loading, error
        setState(UIState.SUCCESS)
        stopLoading()

        binding.rvItemLordeNix.apply {
            // Two columns that scroll vertically. Being staggered, items of different heights pack
            // together without lining up in rows.
            val gridLayoutManager = StaggeredGridLayoutManager(
                /* spanCount = */
                2,
                /* orientation = */
                RecyclerView.VERTICAL
            )
            layoutManager = gridLayoutManager
            // A new adapter is built on every call, so calling setSuccessView again replaces the
            // whole list instead of updating it.
            adapter = RewardBonusLevelAdapter(
                (listBonus as? ArrayList<BonusModel>) ?: ArrayList(),
                context,
                activity,
                linkId,
                size,
                object : RewardBonusLevelAdapter.OnItemClickListener {
                    override fun onCLick(data: BonusModel, namingLevel: Int) {
                        // Passes the tapped bonus and its namingLevel on unchanged. A null
                        // callback ignores the tap.
                        onClaimRewardClick?.invoke(data, namingLevel)
                    }
                },
            )

        }
    }

    fun stopLoading() {
        binding.loadingCv.stopLoading()
    }
}
