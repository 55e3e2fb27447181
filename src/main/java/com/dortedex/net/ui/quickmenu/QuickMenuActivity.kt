/*
 * Lets the user choose which shortcuts fill a top row of slots, taken from a bottom grid of the
 * remaining ones, and stores that choice in Realm. onCreate makes sure a stored ParentHomeItem
 * with the expected orderIndex exists. It then registers layout listeners that create adapterTop
 * and adapterBot once both RecyclerViews are measured, so the adapters exist only after the first
 * layout. In edit mode, clicks and drags move items between the two adapters' lists. vSimpan
 * writes both lists back to the stored ParentHomeItem and rebuilds the adapters from it.
 */
package com.dortedex.net.ui.quickmenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import com.dortedex.net.R
import com.dortedex.net.models.HomeItem
import com.dortedex.net.models.ParentHomeItem
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.utils.Logger
import com.dortedex.net.utils.Tracker
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.deleteAll
import io.realm.RealmList
import kotlinx.android.synthetic.main.activity_quickmenu.*
import kotlinx.android.synthetic.main.activity_quickmenu.view.*

class QuickMenuActivity : BaseActivity() {

    // Decides in onItemClick whether a click moves an item between the lists or navigates.
    // onEditClick and onSimpanClick set it, and initLayoutListeners clears it.
    private var editing: Boolean = false
    // Assigned by TopLayoutListener and BottomLayoutListener after layout. Click handlers that
    // read these lateinit fields before then would throw.
    lateinit var adapterTop: ShortCutAdapter
    lateinit var adapterBot: ShortCutAdapter
    lateinit var context: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quickmenu)
        context = this
        setupToolbar("QUICK MENU", true, {
            finish()
        })
        setupRecyclerViews()
        bindClickListeners()

    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "QUICK MENU")
    }

    fun bindClickListeners() {
        vEdit.setOnClickListener { onEditClick() }
        vSimpan.setOnClickListener { onSimpanClick() }
    }

    fun setupRecyclerViews() {
        // Only the first stored ParentHomeItem is used. On first run none exists, so the default
        // is saved before the listeners read it back.
        var item = ParentHomeItem().queryFirst()
        if (item == null) {
            Logger.log("quick menu", "Firs Init")
            ParentHomeItem.createDefault().save()
            initLayoutListeners()
        } else {
            Logger.log("quick menu", "version ${ParentHomeItem().queryFirst()?.orderIndex}")
            // stored menu of another version is replaced by the default one
            if (item.orderIndex != 92) {
                item.deleteAll()
                ParentHomeItem.createDefault().save()
            }
            initLayoutListeners()
        }

        // The top is one horizontal row, and the bottom is a vertical grid five cells wide, which
        // matches the width/5 cell size chosen by the layout listeners.
        vRecTop.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
        vRecBot.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)

    }

    // Reloads the stored menu and schedules both adapters to be rebuilt from it on the next
    // measured layout pass. It then resets the screen to browse mode: editing off, the normal
    // title, and appCompatTextView2 hidden. Nothing happens if no ParentHomeItem is stored.
    fun initLayoutListeners() {
        val item = ParentHomeItem().queryFirst()
        if (item != null) {
            vRecTop.viewTreeObserver.addOnGlobalLayoutListener(
                TopLayoutListener(vRecTop, item, this@QuickMenuActivity)
            )
            vRecBot.viewTreeObserver.addOnGlobalLayoutListener(
                BottomLayoutListener(vRecBot, item, this@QuickMenuActivity)
            )
            editing = false
            setupToolbar("QUICK MENU", true, {
                finish()
            })
            appCompatTextView2.visibility = View.GONE
        }
    }

    // In edit mode, a top click appends the item to the bottom list, and the view holder then
    // clears the top slot. A bottom click moves the item into the first empty top slot and is
    // ignored when every slot is filled. Outside edit mode the item navigates.
    fun onItemClick(item: HomeItem, fromTop: Boolean, position: Int) {
        if (editing) {
            if (fromTop) {
                adapterBot.items.add(item)
            } else if (!adapterTop.allSlotsFilled()) {
                // For example, clicking bottom item 2 while top slot 3 is the first empty one
                // removes the item from the grid and places it in slot 3.
                adapterBot.removeItem(position)
                adapterTop.fillSlot(adapterTop.firstEmptySlot(), item)
            }
            // Either list may have changed, so both adapters are fully refreshed.
            adapterBot.notifyDataSetChanged()
            adapterTop.notifyDataSetChanged()
        } else item.navigate(this)
    }

    // Saving requires every top slot to hold an item. Both lists are written with ids renumbered
    // by buildHomeItems, and then initLayoutListeners rebuilds the adapters from storage and
    // returns the screen to browse mode.
    fun onSimpanClick() {
        if (adapterTop.allSlotsFilled()) {
            appCompatTextView2.visibility = View.VISIBLE
            ParentHomeItem().queryFirst()?.let {
                it.selectedHomeItem = adapterTop.buildHomeItems()
                it.unselectedHomeItem = adapterBot.buildHomeItems()
                it.save()
            }
            editing = true
            adapterTop.editMode = true
            adapterTop.notifyDataSetChanged()
            adapterBot.editMode = true
            adapterBot.notifyDataSetChanged()
            vSimpan.visibility = View.GONE
            initLayoutListeners()
        } else {
            // When a top slot is still empty, nothing is saved and only the toast is shown.
            Toast.makeText(this, "Menu Harus di isi semua yah..", Toast.LENGTH_SHORT).show()
        }
    }

    // Switches to edit mode. Both adapters rebind, so the view holders attach delete badges,
    // click-to-clear and drag handlers, and vSimpan becomes visible.
    fun onEditClick() {
        setupToolbar("EDIT QUICK MENU", true, {
            finish()
        })
        appCompatTextView2.visibility = View.VISIBLE
        editing = true
        adapterTop.editMode = true
        adapterTop.notifyDataSetChanged()
        adapterBot.editMode = true
        adapterBot.notifyDataSetChanged()
        vSimpan.visibility = View.VISIBLE
    }

    // Backs both lists. columns is not a column count: it is passed to each view holder as the
    // item group, 0 for the top row and 1 for the bottom grid, and it also picks where ids start
    // in buildHomeItems.
    class ShortCutAdapter(
        private val context: Context,
        var items: MutableList<HomeItem>,
        private val itemHeight: Int,
        private val itemWidth: Int,
        private val columns: Int,
        private val onItemClick: (item: HomeItem, position: Int) -> Unit
    ) : RecyclerView.Adapter<ShortCutViewHolder>() {

        /**
         * Read on every bind, so callers must notify the adapter after changing it for the visible
         * rows to update.
         */
        var editMode: Boolean = false

        override fun getItemId(position: Int): Long {
            return items[position].id.toLong()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortCutViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.row_shortcut, parent, false)
            // Every cell gets the fixed size computed by the layout listener instead of the size
            // set in the row layout.
            view.layoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight)

            return ShortCutViewHolder(view, onItemClick)
        }

        override fun onBindViewHolder(holder: ShortCutViewHolder, position: Int) {
            holder.bind(items[position], columns, editMode)
        }

        override fun getItemCount() = items.size

        /**
         * An item whose image is empty counts as an unfilled slot. firstEmptySlot uses the same
         * test and returns -1 when there is no such item.
         */
        fun allSlotsFilled() = !items.any { it.image == "" }

        fun firstEmptySlot() = items.indexOfFirst { it.image == "" }

        /**
         * Places homeItem at position only if that slot's href is empty, and returns whether it
         * did. The drag listener removes the bottom item only when this returns true.
         */
        fun fillSlot(position: Int, homeItem: HomeItem): Boolean {
            if (items[position].href.isEmpty()) {
                items[position] = homeItem
                notifyItemChanged(position)
                return true
            }
            return false
        }

        /**
         * Exchanges two entries and redraws every row. For example, swapItems(0, 3) on [A, B, C,
         * D] gives [D, B, C, A].
         */
        fun swapItems(item1: Int, item2: Int) {
            val temp = items[item1]
            val temp2 = items[item2]
            items[item2] = temp
            items[item1] = temp2
            notifyDataSetChanged()
        }

        fun removeItem(position: Int) {
            items.removeAt(position)
            notifyDataSetChanged()
        }

        /**
         * Copies the list into new Realm items with id and order replaced. Ids start at 5 for the
         * bottom group and at 1 for the top, and order is the list index. For example, three
         * bottom items get ids 5, 6, 7 and orders 0, 1, 2.
         */
        fun buildHomeItems(): RealmList<HomeItem> {
            val result = RealmList<HomeItem>()
            var nextIndex = when (columns == 1) {
                true -> 5
                else -> 1
            }
            items.forEachIndexed { index, homeItem ->
                result.add(HomeItem(nextIndex, homeItem.href, homeItem.label, index, homeItem.image))
                nextIndex++
            }
            return result
        }

        /**
         * The view holder stores this on each row's views, so the drag listener can read the
         * adapter position, item and group of both the dragged card and the drop target.
         */
        class tag(
            val position: Int,
            val item: HomeItem,
            val group: Int
        )

        /**
         * Each edit-mode bind attaches a new instance to each view, so dropped is tracked per view
         * and per bind.
         */
        class ShortCutDragListener : View.OnDragListener {
            private var dropped = false

            override fun onDrag(v: View, event: DragEvent): Boolean {
                val action = event.action
                // Every event on every listening view casts both the local state and its tag, so a
                // drag must start with a tagged view as its local state.
                val view = event.localState as View
                val dragged = view.tag as tag


                // Until this listener has seen a drop, each event keeps the dragged card hidden.
                if (!dropped) view.visibility = View.INVISIBLE
                else view.visibility = View.VISIBLE

                when (action) {
                    DragEvent.ACTION_DROP -> {
                        dropped = true
                        val target = v.tag as tag

                        // Both adapters are found through the root view of the dragged card, not
                        // through the activity.
                        val botAdapter = view.rootView.vRecBot.adapter as ShortCutAdapter
                        val topAdapter = view.rootView.vRecTop.adapter as ShortCutAdapter
                        // same group: swap places, otherwise move the item into the top slot
                        if (dragged.group == target.group) {
                            Logger.log("ONDROP------", "DALAM KANDANG")
                            botAdapter.swapItems(target.position, dragged.position)
                        } else {
                            Logger.log("ONDROP------", "LUAR KANDANG")
                            // A cross-group drop onto a filled top slot changes neither list.
                            if (topAdapter.fillSlot(target.position, dragged.item)) {
                                botAdapter.removeItem(dragged.position)
                            }
                        }

                        view.visibility = View.VISIBLE

                    }

                    // Drag end is delivered even when the drop misses every target, so the card is
                    // always shown again.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        view.visibility = View.VISIBLE
                    }
                }
                // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
                // receiving the later events of the drag.
                return true
            }

        }

    }

    companion object {

        var requestCode = 69


        /**
         * Opens the quick menu for a result, so the caller can recognise the return through
         * requestCode.
         */
        fun start(source: Activity) {
            source.startActivityForResult(Intent(source, QuickMenuActivity::class.java), requestCode)
        }
    }

}
