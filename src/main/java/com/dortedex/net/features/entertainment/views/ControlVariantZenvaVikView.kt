/*
 * A FrameLayout holding a loading animation, an error card and a product grid, showing at most one
 * of them through setState. setLoadingView and setErrorView switch the state themselves.
 * setZenvaVikView only fills the grid, so the grid stays hidden until the caller calls
 * setState(UIState.SUCCESS). onDestroy stops the animation that setLoadingView starts.
 */
package com.dortedex.net.features.entertainment.views

import com.dortedex.net.ui.homePage.entertainment.adapters.GameTokenAdapter
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.databinding.ControlVariantGameTokenBinding
import app.model2.CategoryProduct as ZenvaVikProduct

class ControlVariantZenvaVikView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ControlVariantGameTokenBinding.inflate(LayoutInflater.from(context), this)

    fun onDestroy() {
        binding.loadingCv.stopAnimation()
    }

    fun setErrorView(
        title: String? = null,
        message: String? = null,
        buttonText: String? = null,
        onButtonClick: (() -> Unit)? = null
    ) {
        // The state switches first, so the error card is already visible and the other two
        // children are hidden while its texts are set.
        setState(UIState.ERROR)
        binding.errorHorizontalCv.apply {
            setErrorImage(R.drawable.img_matchmaking_error)
            setErrorTitle(title.orEmpty())
            setErrorMessage(message.orEmpty())
            // The callback is wrapped, so a null onButtonClick still gives a button, and its click
            // does nothing.
            setButton(buttonText.orEmpty()) {
                onButtonClick?.invoke()
            }
        }
    }

    fun setZenvaVikView(
        list: List<ZenvaVikProduct>,
        onProductSelected: ((ZenvaVikProduct) -> Unit)? = null
    ) {
        // Each call builds a new adapter and replaces the previous one, and no click listener from
        // an earlier list stays attached.
        val adapter = GameTokenAdapter(
            context.applicationContext as Application,
            list,
            1
        ).apply {
            prepareItems()
            setOnItemClickListener(object : GameTokenAdapter.OnItemClickListener {
                override fun onItemClick(product: ZenvaVikProduct) {
                    onProductSelected?.invoke(product)
                }
            })
        }
        binding.gameRv.apply {
            // Three columns: for example, 7 products fill rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(context, 3)
            // The explicit this targets the RecyclerView property, while the bare name resolves to
            // the local adapter built above.
            this.adapter = adapter
        }
    }

    fun setLoadingView() {
        setState(UIState.LOADING)
        binding.loadingCv.startAnimation()
    }

    /**
     * Each child is visible only for its own state. Any other UIState value hides all three.
     */
    fun setState(state: UIState) {
        binding.loadingCv.visibility = if (state == UIState.LOADING) VISIBLE else GONE
        binding.errorHorizontalCv.visibility = if (state == UIState.ERROR) VISIBLE else GONE
        binding.gameRv.visibility = if (state == UIState.SUCCESS) VISIBLE else GONE
    }
}
