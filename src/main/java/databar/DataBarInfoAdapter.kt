/*
 * Lists the local-quota notes of a package's quotas, one plain TextView row for each non-blank
 * note.
 */
package databar

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.home.models.Detail

/** The local-quota notes of a package's quotas, one line for each quota that has one to show. */
class DataBarInfoAdapter(private val context: Context, detail: Detail) : RecyclerView.Adapter<DataBarInfoAdapter.ViewHolder>() {

    /**
     * Computed once, when the adapter is made. Blank notes, whether empty or whitespace only, are
     * dropped, so the row count can be lower than the number of quotas. Example: three quotas
     * whose notes are "A", "" and "B" give two rows.
     */
    private val notes = detail.benefitData.dataBar.map { it.wordingLocalQuota }.filter { it.isNotBlank() }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = notes[position]
    }

    override fun getItemCount(): Int = notes.size
}
