/*
 * A section view with three states: shimmer loading, an error card with a retry button, and a
 * success state with a horizontally paged list of levels. The success state also shows a page
 * indicator and previous/next chevrons. Each state setter hides the views of the other states.
 * setSuccessView sets up the adapter, a PagerSnapHelper and a scroll listener. It also creates a
 * local position counter that the scroll listener and both chevron click handlers capture and
 * update together. scrollToCurrentLevel moves the indicator and the list to one index with no
 * animation.
 */
package com.dortedex.net.features.lordenixDashboard.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ProfileSectionBinding
import androidx.recyclerview.widget.PagerSnapHelper
import com.dortedex.net.R
import com.dortedex.net.features.lordenixDashboard.ui.adapter.ProfileLevelAdapter
import viewutils.ViewVisibilityHelper
import lordenix.response.LevelModel as AlifetimeLevelItem
import viewutils.ViewVisibilityHelper.setViewVisible as setVisible
import viewutils.ViewVisibilityHelper.setViewGone as setGone

class ADProfileSectionCV @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {

    private val binding: ProfileSectionBinding = ProfileSectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * scrollToPosition jumps at once instead of animating. The index is used as given, so it
     * should be in the range of the list last passed to setSuccessView.
     */
    fun scrollToCurrentLevel(selectedLevel: Int) {
        with(binding) {
            levelIndicator.setSelection(selectedLevel)
            levelRV.scrollToPosition(selectedLevel)
        }
    }

    /**
     * Inside with(errorCV), context is the error card's context. The retry button calls onRefresh
     * only when it is non-null. The shimmer is stopped first and the success group is hidden last,
     * so only the error card stays visible.
     */
    fun setErrorView(message: String, onRefresh: (() -> Unit)? = null) {
        with(ViewVisibilityHelper) {
            with(binding.errorCV) {
                // stop shimmer view
                stopLoadingView()

                // set view
                setVisible()
                setErrorColors(R.color.white)
                setErrorTitle(context.getString(R.string.title_error_global))
                setButton(
                    context.getString(R.string.cobalagi),
                    { onRefresh?.invoke() }
                )
                setErrorMessage(message)
                setErrorImage(R.drawable.bg_decorate_error_heavy_2)

                // hide success group
                binding.adProfileSuccessGroup.setGone()
            }
        }
    }

    /**
     * The shimmer is started before it is made visible, and both the error card and the success
     * group are hidden, so a retry from the error state returns cleanly to loading.
     */
    fun setLoadingView() {
        with(binding) {
            with(ViewVisibilityHelper) {
                // loading shimmer view
                loadingShimmer.apply {
                    // loading shimmer view
                    startShimmer()

                    // set view
                    setVisible()
                }

                // hide error view
                errorCV.setGone()

                // hide success group
                adProfileSuccessGroup.setGone()
            }
        }
    }

    /**
     * Binds the levels and wires paging. selectedLevel is used as an index into list: it goes to
     * the adapter and starts the shared position counter. This method does not scroll the list
     * itself; scrollToCurrentLevel does that.
     */
    fun setSuccessView(
        list: List<AlifetimeLevelItem>,
        selectedLevel: Int,
        onSlider: ((AlifetimeLevelItem, Int) -> Unit)? = null
    ) {
        // Any exception thrown while wiring is caught and printed rather than passed to the
        // caller.
        try {
            // This counter is captured by the scroll listener and both chevrons, so it keeps its
            // value between taps. Example: with 4 levels and selectedLevel 1, tapping next twice
            // gives 2 and then 3. A third tap does nothing because 3 < 3 is false.
            var currentPosition = selectedLevel
            with(binding) {
                // set view indicator
                levelIndicator.setCount(list.size)

                with(ViewVisibilityHelper) {
                    // rv levels
                    with(levelRV) {
                        // set view
                        setVisible()

                        // setup adapter
                        adapter = ProfileLevelAdapter(context, list, selectedLevel)

                        // setup snap helper
                        onFlingListener = null
                        // Nulling onFlingListener matters because
                        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when
                        // another fling listener is already set. Scroll listeners must be cleared
                        // before attaching, or the snap helper's own scroll listener would be
                        // removed too.
                        clearOnScrollListeners()
                        // onFlingListener and the scroll listeners are cleared just above, so a
                        // repeat call keeps no listener, or list, left by an earlier one.
                        PagerSnapHelper().attachToRecyclerView(this)

                        // add listener
                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)

                                // Acting only on SCROLL_STATE_IDLE means the indicator and
                                // callback update once, after the snap helper has settled on a
                                // page, and not on every frame of a fling.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // The cast requires levelRV to use a LinearLayoutManager or a
                                    // subclass; any other layout manager throws ClassCastException
                                    // here.
                                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                    val position = layoutManager.findFirstVisibleItemPosition()

                                    // set view indicator
                                    levelIndicator.setSelection(position)

                                    // assign position
                                    currentPosition = position

                                    // callback
                                    onSlider?.invoke(list[position], position)
                                }
                            }
                        })
                    }

                    // previous / next navigation
                    previousChevron.setOnClickListener {
                        // Both chevrons only move the counter within 0..list.size - 1. After the
                        // smooth scroll settles, the idle listener sets the counter to the visible
                        // position again, which keeps taps and swipes in step.
                        if (currentPosition > 0) {
                            currentPosition -= 1
                            levelRV.smoothScrollToPosition(currentPosition)
                        }
                    }

                    nextChevron.setOnClickListener {
                        if (currentPosition < list.size - 1) {
                            currentPosition += 1
                            levelRV.smoothScrollToPosition(currentPosition)
                        }
                    }

                    // hide error view
                    errorCV.setGone()

                    // stop shimmer view
                    stopLoadingView()

                    // show success group
                    adProfileSuccessGroup.setVisible()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by the error and success paths. It stops the animation and then removes the shimmer
     * from the layout.
     */
    fun stopLoadingView() {
        with(ViewVisibilityHelper) {
            with(binding.loadingShimmer) {
                // stop shimmer view
                stopShimmer()
                setGone()
            }
        }
    }
}
