// Stand-in for androidx.paging.PagingDataAdapter (paging-runtime, not served): a RecyclerView adapter over
// PagingData, presented through paging-common's PagingDataPresenter.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The diff callback is ignored, so a refresh or any event other than a page change redraws the
 * whole list through notifyDataSetChanged, where the library diffs old and new items with that
 * callback.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("UNUSED_PARAMETER") diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Append -> notifyItemRangeInserted(event.startIndex, event.inserted.size)
                is PagingDataEvent.Prepend -> notifyItemRangeInserted(0, event.inserted.size)
                is PagingDataEvent.DropAppend -> notifyItemRangeRemoved(event.startIndex, event.dropCount)
                is PagingDataEvent.DropPrepend -> notifyItemRangeRemoved(0, event.dropCount)
                else -> notifyDataSetChanged()
            }
        }
    }

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size

    fun refresh() = presenter.refresh()

    fun retry() = presenter.retry()

    /** Returns this adapter followed by [footer], which shows the state of appending pages. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        presenter.addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}
