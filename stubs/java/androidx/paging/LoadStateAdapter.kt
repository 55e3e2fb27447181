// Stand-in for androidx.paging.LoadStateAdapter (paging-runtime, not served): a list of at most one row that
// shows the load state of a paged list while it is Loading or Error.
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
        set(value) {
            if (field == value) return
            val wasShown = shows(field)
            val isShown = shows(value)
            field = value
            when {
                wasShown && !isShown -> notifyItemRemoved(0)
                !wasShown && isShown -> notifyItemInserted(0)
                isShown -> notifyItemChanged(0)
            }
        }

    private fun shows(state: LoadState) = state is LoadState.Loading || state is LoadState.Error

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount(): Int = if (shows(loadState)) 1 else 0

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)
}
