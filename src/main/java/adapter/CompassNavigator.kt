/*
 * Drives an inbox list whose rows are the caller's mutable items list. Selection lives in each
 * item's isChecked flag plus the adapter-wide selecting flag, and paging is gated by the loading
 * flag. The scroll listener added in init calls the load-more callback once the last row is
 * visible. The caller must call finishLoading after adding the page, or no further request is
 * made. Taps either toggle checks and report the list to checkCallback, or set the item on the
 * view model.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.ui.notification.viewModel.NotificationViewModel
import listener.LoadMoreCallback
import model.InboxItem

/**
 * The inbox rows. An item with no mailbox id is the loading row of the next page. A long press
 * starts selection; while selecting, a tap checks or unchecks a row, otherwise it opens the item
 * through the view model's detail result. Reaching the last row asks [LoadMoreCallback] for more
 * until [finishLoading].
 */
class CompassNavigator(
    private val context: Context,
    private val viewModel: NotificationViewModel,
    private val items: MutableList<InboxItem>,
    @Suppress("UNUSED_PARAMETER") inboxCallback: InboxCallback,
    private val selectionCallback: ItemSelectionCallback,
    private val checkCallback: PaymentToInputOvoAction,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<CompassNavigator.ItemView>() {

    interface InboxCallback

    interface ItemSelectionCallback {
        /**
         * pagePosition is always 0 from this adapter; itemCheckPosition holds the indexes of the
         * checked rows.
         */
        fun onItemSelected(view: ItemView, position: Int, pagePosition: Int, listInboxes: MutableList<InboxItem>, itemCheckPosition: ArrayList<Int>)
    }

    interface PaymentToInputOvoAction {
        /**
         * Receives the whole list, checked or not, so receivers filter on isChecked themselves.
         */
        fun onCheckedItemsChanged(pageIndex: Int, checkedItems: MutableList<InboxItem>)
    }

    class ItemView(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.cbNotification)
        val title: TextView = view.findViewById(R.id.tvNotificationTitle)
        val progress: ProgressBar = view.findViewById(R.id.pbNotification)
    }

    private var loadMoreListener: LoadMoreCallback? = null
    /**
     * True from a load-more request until finishLoading, which keeps further scroll events at the
     * bottom from repeating the request.
     */
    private var loading = false
    private var selecting = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Without a LinearLayoutManager, or a subclass such as GridLayoutManager, nothing
                // is ever requested.
                val last = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                // With 20 items the request fires once position 19 is the last visible row.
                if (!loading && last == items.size - 1) {
                    loading = true
                    loadMoreListener?.onLoadMore()
                }
            }
        })
    }

    fun setLoadMoreListener(listener: LoadMoreCallback) {
        loadMoreListener = listener
    }

    fun finishLoading() {
        loading = false
    }

    /**
     * selectAll and clearSelection change only the data and notify nothing, so the caller must
     * refresh the list to show the boxes.
     */
    fun selectAll() = items.forEach { it.isChecked = true }

    fun clearSelection() = items.forEach { it.isChecked = false }

    fun clearCheckedItems() {
        clearSelection()
        // Checkboxes disappear only on the next bind, since nothing is notified here.
        selecting = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemView(LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemView, position: Int) {
        val item = items[position]
        // A null mailboxId marks the placeholder row at the end of a page: it shows only the
        // spinner, never a checkbox, and gets no click handlers.
        val isLoadingRow = item.mailboxId == null
        holder.progress.visibility = if (isLoadingRow) View.VISIBLE else View.GONE
        holder.title.text = item.notificationType.orEmpty()
        holder.check.visibility = if (selecting && !isLoadingRow) View.VISIBLE else View.GONE
        holder.check.isChecked = item.isChecked
        if (isLoadingRow) return
        holder.itemView.setOnLongClickListener {
            selecting = true
            item.isChecked = true
            // Indexes of all checked rows after this one is marked; rows 2 and 5 already checked
            // and row 7 long-pressed gives [2, 5, 7].
            val checked = ArrayList(items.indices.filter { items[it].isChecked })
            selectionCallback.onItemSelected(holder, holder.bindingAdapterPosition, 0, items, checked)
            checkCallback.onCheckedItemsChanged(0, items)
            // A full rebind is needed so every row shows its checkbox now that selecting is on.
            notifyDataSetChanged()
            true
        }
        holder.itemView.setOnClickListener {
            if (selecting) {
                item.isChecked = !item.isChecked
                // Updates the box in place instead of rebinding the row.
                holder.check.isChecked = item.isChecked
                checkCallback.onCheckedItemsChanged(0, items)
            } else {
                // Outside selection mode the tap only sets this item as detailInboxResponse's
                // value.
                viewModel.detailInboxResponse.value = item
            }
        }
    }
}
