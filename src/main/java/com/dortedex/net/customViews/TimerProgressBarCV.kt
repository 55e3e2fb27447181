/*
 * Shows a row of story progress segments and forwards the adapter's position changes to the
 * listeners set on this view. `bind` builds one `ProgressModel` per segment, with earlier segments
 * already full. It then installs a grid with one column per segment and a new
 * `StoryProgressAdapter` that reports back through `onUpdateProgress` and `onFinishProgress`.
 * `goNext`, `goBack`, `pause` and `resume` pass straight to that adapter, so they do nothing until
 * `bind` has run.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.dortedex.net.features.axistalk.adapter.StoryProgressAdapter
import com.dortedex.net.databinding.ViewTimerProgressBarBinding
import model.ProgressModel
import viewutils.ViewVisibilityHelper

class TimerProgressBarCV(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewTimerProgressBarBinding =
        ViewTimerProgressBarBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: StoryProgressAdapter? = null

    private var onUpdateProgress: ((Int) -> Unit)? = null
    private var onFinishProgress: (() -> Unit)? = null

    /**
     * Segments before `position` start full and the rest start empty. For example, itemCount 4 and
     * position 2 give 100, 100, 0, 0, and a null position gives all zeros.
     */
    private fun createItems(itemCount: Int, position: Int?): MutableList<ProgressModel> =
        MutableList(itemCount) {
            val progress = when {
                position != null && it < position -> 100
                else -> 0
            }
            ProgressModel(it, progress)
        }

    fun goBack() {
        adapter?.back()
    }

    fun bind(
        itemCount: Int,
        duration: Long,
        currentPosition: Int?
    ) {
        val list = createItems(itemCount, currentPosition)

        binding.progressBarRv.apply {
            // The span count equals the segment count, so all segments share one row.
            // `GridLayoutManager` rejects a span count below 1, so `itemCount` must be at least 1.
            layoutManager = GridLayoutManager(context, list.size)

            val progressAdapter = StoryProgressAdapter(
                context,
                list,
                currentPosition ?: 0,
                duration
            ).apply {
                // Positions inside the list report progress; one past the last item means finished.
                setOnUpdatePositionStory { position ->
                    when {
                        // The listener fields are read when the callback fires, so listeners set
                        // after `bind` still receive events.
                        position in list.indices -> onUpdateProgress?.invoke(position)
                        position == list.size -> onFinishProgress?.invoke()
                    }
                }
            }

            // A second `bind` replaces this reference, so the navigation and pause calls act only
            // on the newest adapter.
            this@TimerProgressBarCV.adapter = progressAdapter
            adapter = progressAdapter
        }
    }

    fun goNext() {
        adapter?.next()
    }

    fun pause() {
        adapter?.pause()
        ViewVisibilityHelper.stopAnimations(binding.progressBarRv)
    }

    fun resume() {
        adapter?.resume()
        ViewVisibilityHelper.startAnimations(binding.progressBarRv)
    }

    fun setOnFinishProgress(action: () -> Unit) {
        onFinishProgress = action
    }

    fun setOnUpdateProgress(action: (Int) -> Unit) {
        onUpdateProgress = action
    }
}
