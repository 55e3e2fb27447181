/*
 * A BaseAdapter for a grid. getView reuses convertView when it is an AppCompatTextView, otherwise
 * builds one, and then writes the contact's number. Item ids are just positions.
 */
package adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.net.R
import contacts.ContactHistoryItem

/** The saved top-up contacts in the reload dialog's grid; each cell shows the number. */
class ContactHistoryAdapter(private val items: List<ContactHistoryItem>) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // New cells get a 48dp minimum height, which is 96 px at density 2.0.
        val text = convertView as? AppCompatTextView ?: AppCompatTextView(parent.context).apply {
            id = R.id.tv_contact_number
            minHeight = (48 * resources.displayMetrics.density).toInt()
            gravity = Gravity.CENTER_VERTICAL
        }
        text.text = items[position].number
        return text
    }
}
