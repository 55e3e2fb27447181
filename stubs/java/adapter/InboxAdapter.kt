// Stand-ins for the marketing SDK inbox UI's adapter contract (not served): the view holder base and the
// adapter that builds and binds one row per message for the inbox list.
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import messages.InboxMessage

abstract class InboxViewHolder(view: View) : RecyclerView.ViewHolder(view)

abstract class InboxAdapter {
    abstract fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InboxViewHolder

    abstract fun onBindViewHolder(holder: InboxViewHolder, position: Int, inboxMessage: InboxMessage, listAdapter: RecyclerView.Adapter<*>)

    abstract fun getItemId(position: Int): Long

    abstract fun getItemViewType(position: Int, inboxMessage: InboxMessage): Int
}
