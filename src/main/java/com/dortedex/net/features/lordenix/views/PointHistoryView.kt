/*
 * Wraps a RecyclerView that shows paged point history through PointHistoryAdapter and adds a
 * footer that shows load state. The caller passes a PagingData stream and a Lifecycle to
 * setSuccessView, which wires up the list. After a failed page load, retryPagination retries it.
 * The footer's own retry button reloads the list from the start.
 */
package com.dortedex.net.features.lordenix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.core.LoaderAdapter
import com.dortedex.net.features.lordenix.adapters.PointHistoryAdapter
import com.dortedex.net.databinding.PointHistoryViewBinding
import app.history.model.HistoryModel as PointHistoryItem

class PointHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated at construction, unlike the lazy bindings in the other views.
     */
    private val binding = PointHistoryViewBinding.inflate(LayoutInflater.from(context), this)

    private val adapterHistory = PointHistoryAdapter()

    /**
     * Calls retry on the adapter, which repeats only the failed load, while the footer's listener
     * calls refresh, which reloads everything.
     */
    fun retryPagination() {
        adapterHistory.retry()
    }

    /**
     * Returns the RecyclerView, because the value of apply becomes the value of with. Each call
     * creates a new layout manager and footer. The data is collected until the lifecycle ends, and
     * a later submission replaces it.
     */
    fun setSuccessView(
        lifecycle: Lifecycle,
        history: PagingData<PointHistoryItem>,
    ): RecyclerView = with(binding) {

        recyclerView.apply {
            adapterHistory.apply {
                submitData(lifecycle, history)

                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )

                // The list and the footer are joined in one adapter, so setting only
                // adapterHistory would drop the footer.
                adapter = withLoadStateFooter(
                    LoaderAdapter(
                        retryListener = { adapterHistory.refresh() },
                        label = context.getString(R.string.loader_history)
                    )
                )
            }
        }
    }
}
