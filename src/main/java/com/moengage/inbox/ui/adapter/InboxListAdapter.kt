/*
 * Backs a RecyclerView of inbox messages. It holds the message list itself but delegates view
 * creation, binding, item ids and view types to the supplied InboxAdapter. setInboxList swaps in a
 * new list and redraws every row. onItemClicked routes a tap to ActionHandler and then marks that
 * message read in memory.
 */
package com.moengage.inbox.ui.adapter

import adapter.InboxAdapter
import adapter.InboxViewHolder
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import messages.InboxMessage
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.ui.internal.ActionHandler

internal class InboxListAdapter(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val inboxAdapter: InboxAdapter
) : RecyclerView.Adapter<InboxViewHolder>() {
    private val tag = "InboxUi_4.1.0_InboxListAdapter"

    /**
     * Starts empty, so getItemCount is 0 until setInboxList runs; the reference is replaced, not
     * edited.
     */
    private var inboxList: List<InboxMessage> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InboxViewHolder {
        return inboxAdapter.onCreateViewHolder(viewGroup, viewType)
    }

    override fun onBindViewHolder(holder: InboxViewHolder, position: Int) {
        // Passes this adapter into the bind call along with the message at that position.
        inboxAdapter.onBindViewHolder(holder, position, inboxList[position], this)
    }

    override fun getItemCount(): Int {
        return inboxList.size
    }

    override fun getItemId(position: Int): Long {
        return inboxAdapter.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return inboxAdapter.getItemViewType(position, inboxList[position])
    }

    fun setInboxList(inboxMessages: List<InboxMessage>) {
        Logger.print { "$tag setInboxList() : ${inboxMessages.size}" }
        this.inboxList = inboxMessages
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun onItemClicked(position: Int, inboxMessage: InboxMessage) {
        Logger.print { "$tag onItemClicked() : $inboxMessage" }
        ActionHandler(sdkInstance = sdkInstance).handleInboxMessageClick(
            context = context,
            inboxMessage = inboxMessage
        )
        // Marks the message read only after the click is handled, and only in memory. No notify
        // call follows, so the row's view changes on its next bind. The position must still index
        // into inboxList.
        inboxList[position].readStatus = true
    }
}
