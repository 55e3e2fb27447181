/*
 * Builds each menu row in code as an AppCompatTextView rather than inflating a layout, with
 * padding scaled to the screen density. Binding fills the row's text and spoken label from the
 * item's value and attaches a click handler. The handler forwards the bound item to the listener
 * set through setOnMenuItemClickListener.
 */
package adapters

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.myAxis.model.MyAxisMenuItem

/** One My Axis menu ([title]): a row per item, showing its label; a tap reports the item. */
class MyAxisAdapter(private val title: String, private val items: List<MyAxisMenuItem>, private val activity: Activity) :
    RecyclerView.Adapter<MyAxisAdapter.ViewHolder>() {

    interface OnMenuItemClickListener {
        fun onItemClick(item: MyAxisMenuItem)
    }

    /**
     * Stays null until setOnMenuItemClickListener is called, so any tap before then does nothing.
     */
    private var listener: OnMenuItemClickListener? = null

    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(val label: AppCompatTextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Converts 16 dp to pixels. For example, a density of 2.0 gives 32 px on every side.
         */
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        return ViewHolder(AppCompatTextView(activity).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.value
        holder.label.contentDescription = "$title: ${item.value}"
        // The listener is looked up when the tap happens, so a listener set after binding still
        // receives taps. The item is the one captured at bind time.
        holder.label.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
