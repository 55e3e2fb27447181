/*
 * Shows a dialog with a single delete item when a card is long-pressed. Choosing that item asks
 * the adapter to delete the card, using the position and card captured when BasicViewHolder
 * created this listener. Returning true marks the long press as handled.
 */
package com.moengage.cards.ui.adapter.sdkdefault

import com.moengage.cards.ui.adapter.CardListAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import logging.Logger
import app.cards.data.Card
import res.R

internal class LongClickListener internal constructor(
        private val holder: BasicViewHolder,
        internal val activity: Activity,
        internal val cardListAdapter: CardListAdapter,
        internal val position: Int,
        internal val card: Card
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        Logger.v("${holder.tag} onBind() : Long click callback")
        AlertDialog.Builder(activity)
                .setItems(
                        arrayOf<String>(activity.applicationContext.getString(R.string.delete)),
                        ItemClickListener(this)
                )
                .create()
                .show()

        return true
    }

    /**
     * The item index is not checked, because the dialog offers only the delete entry. The adapter,
     * position and card are read back from the outer listener.
     */
    internal class ItemClickListener(private val longClickListener: LongClickListener) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, item: Int) {
            longClickListener.cardListAdapter.deleteCard(
                    longClickListener.position,
                    longClickListener.card
            )
        }
    }
}
