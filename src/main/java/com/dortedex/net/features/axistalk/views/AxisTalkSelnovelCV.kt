/*
 * Holds a horizontal row of story items over a background image and switches between loading,
 * content, empty and error states. setSuccessView builds a new adapter from the model's stories
 * and connects the caller's callbacks. It also loads the background and logo with Glide, and shows
 * the empty layout when the list has no stories. setStatusView later puts a story at the front of
 * that adapter, so it must run after setSuccessView. The success, empty and error states each stop
 * and hide the loading view.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.AxisTalkRekreaxisViewBinding
import com.dortedex.net.R
import com.dortedex.net.features.axistalk.adapter.AxisTalkSelnovelAdapter
import com.dortedex.net.features.axistalk.models.AxisTalkModel
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.bumptech.glide.Glide
import viewutils.ViewVisibilityHelper

class AxisTalkSelnovelCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The binding is inflated straight into this FrameLayout as its parent, so no separate addView
     * call is needed.
     */
    private val binding =
        AxisTalkRekreaxisViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This stays null until setSuccessView runs. setStatusView uses safe calls on it, so before
     * then nothing is inserted.
     */
    private var dataAdapter: AxisTalkSelnovelAdapter? = null


    /**
     * The adapter's null content becomes an empty string and its null id becomes 0 before they are
     * passed to onClick.
     */
    fun setSuccessView(
        data: AxisTalkModel,
        onClick: (String, Int, String, String, Int) -> Unit,
        onStatusClick: (String) -> Unit,
        onOthers: () -> Unit
    ) {
        ViewVisibilityHelper.show(binding.backgroundIv)
        ViewVisibilityHelper.show(binding.mainlayout)

        stopLoading()

        binding.storiesRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Each call makes a new adapter, so any stories that setStatusView inserted earlier
            // are lost.
            dataAdapter = AxisTalkSelnovelAdapter(context, data.stories)
            dataAdapter?.setOnItemClickListener { content, id, theming, interest, stickerId ->
                onClick(content.orEmpty(), id ?: 0, theming, interest, stickerId)
            }
            dataAdapter?.setOnStatusClickListener {
                onStatusClick(it)
            }
            adapter = dataAdapter
        }

        binding.othersButton.setOnClickListener {
            onOthers()
        }

        binding.run {
            Glide.with(binding.root)
                .load(data.background)
                .placeholder(2131099744)
                .into(backgroundIv)
        }


        when {
            // Only the empty case changes the layout; a list with stories keeps the content views
            // shown above.
            data.stories.isEmpty() -> setEmptyView(data)
        }

        setLogo(data.icon)
    }

    /**
     * A blank icon leaves both logo views unchanged. The same icon goes into both the content logo
     * and the empty-state logo, so either layout can show it.
     */
    private fun setLogo(icon: String) {
        if (icon.isNotBlank()) {
            Glide.with(binding.root)
                .load(icon)
                .placeholder(R.drawable.ic_placeholder_img)
                .into(binding.logoIv)
            Glide.with(binding.root)
                .load(icon)
                .placeholder(R.drawable.ic_placeholder_img)
                .into(binding.logoEmptyIv)
        }
    }

    /**
     * The background image and main content are hidden here. The empty layout's own background
     * falls back to the error drawable if loading fails.
     */
    private fun setEmptyView(data: AxisTalkModel) {
        ViewVisibilityHelper.show(binding.emptyLayout)
        ViewVisibilityHelper.hide(binding.backgroundIv)
        ViewVisibilityHelper.hide(binding.mainlayout)
        stopLoading()
        Glide.with(binding.root)
            .load(data.background)
            .error(2131099749)
            .into(binding.emptyBackgroundIv)
    }

    fun setErrorView() {
        // Nothing in this class shows the root again after this.
        ViewVisibilityHelper.hide(binding.root)
        stopLoading()
    }

    fun setLoadingView() {
        binding.loadingView.run {
            startLoading()
            ViewVisibilityHelper.show(this)
        }

        ViewVisibilityHelper.hide(binding.mainlayout)
        ViewVisibilityHelper.hide(binding.backgroundIv)

    }

    private fun stopLoading() {
        binding.loadingView.run {
            stopLoading()
            ViewVisibilityHelper.hide(this)
        }
    }

    fun setStatusView(model: AxisTalkStoryModel?) {
        model?.let {
            // A zero item count, or no adapter yet, means the empty layout may be showing. For
            // example, after empty stories, a status with isStatusShowing true swaps back to
            // content and lands at index 0.
            if ((dataAdapter?.itemCount ?: 0) == 0) {
                ViewVisibilityHelper.hide(binding.emptyLayout)
                ViewVisibilityHelper.show(binding.backgroundIv)
                ViewVisibilityHelper.show(binding.mainlayout)
            }
            if (model.isStatusShowing) {
                dataAdapter?.addIntoSpecificPosition(it, 0)
                binding.storiesRv.scrollToPosition(0)
            }
        }
    }
}
