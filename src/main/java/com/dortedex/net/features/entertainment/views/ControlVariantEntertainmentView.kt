/*
 * Shows one of three panes through setState: a loading animation, an error card, or the content
 * with two grids. setVideoView and setPremiumView fill the grids but leave the state alone, so the
 * caller must call setState(UIState.SUCCESS) to show them. setLoadingView and setErrorView switch
 * the pane themselves.
 */
package com.dortedex.net.features.entertainment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.databinding.ControlVariantEntertainmentBinding
import com.dortedex.net.ui.homePage.entertainment.adapters.PremiumPackageAdapter
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment

/** The watch-package and premium-package groups of the entertainment page, with loading and error states. */
class ControlVariantEntertainmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout to this view at once.
     */
    private val binding = ControlVariantEntertainmentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The owner must call this when it is torn down, because setState only hides the loading view
     * and does not stop its animation.
     */
    fun onDestroy() {
        binding.loadingCv.stopAnimation()
    }

    /**
     * Null texts show as empty strings, and a null callback makes the button do nothing.
     */
    fun setErrorView(title: String? = null, message: String? = null, buttonText: String? = null, onButtonClick: (() -> Unit)? = null) {
        setState(UIState.ERROR)
        binding.errorHorizontalCv.apply {
            setErrorImage(R.drawable.img_matchmaking_error)
            setErrorTitle(title.orEmpty())
            setErrorMessage(message.orEmpty())
            setButton(buttonText.orEmpty()) { onButtonClick?.invoke() }
        }
    }

    fun setLoadingView() {
        setState(UIState.LOADING)
        binding.loadingCv.startAnimation()
    }

    fun setVideoView(list: List<Entertainment>, onSelected: ((Entertainment?) -> Unit)? = null) = setList(binding.videoRv, list, onSelected)

    fun setPremiumView(list: List<Entertainment>, onSelected: ((Entertainment?) -> Unit)? = null) = setList(binding.premiumRv, list, onSelected)

    private fun setList(rv: RecyclerView, list: List<Entertainment>, onSelected: ((Entertainment?) -> Unit)?) {
        rv.visibility = if (list.isEmpty()) GONE else VISIBLE
        // The grid has four columns, and each call makes a new layout manager and adapter that
        // replace any earlier list.
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.adapter = PremiumPackageAdapter(context, list).apply {
            setOnItemClickListener(object : PremiumPackageAdapter.OnItemClickListener {
                override fun onItemClick(entertainment: Entertainment?) {
                    onSelected?.invoke(entertainment)
                }
            })
        }
    }

    /**
     * Exactly one pane is visible for LOADING, ERROR or SUCCESS; any other state hides all three.
     */
    fun setState(state: UIState) {
        binding.loadingCv.visibility = if (state == UIState.LOADING) VISIBLE else GONE
        binding.errorHorizontalCv.visibility = if (state == UIState.ERROR) VISIBLE else GONE
        binding.contentLl.visibility = if (state == UIState.SUCCESS) VISIBLE else GONE
    }
}
