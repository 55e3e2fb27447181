/*
 * Builds one vertical row for each quota of a package, with the quota's name, a 0–100 progress bar
 * and a "remaining / total" line. Views are made in code, not inflated, and each holder keeps
 * direct references to its three views so binding needs no lookups.
 */
package databar

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.home.models.Detail

/** One bar per quota of a package: its name, how much is left, and the remaining share as a bar ([compact] leaves out the numbers). */
class DataBarAdapter(private val context: Context, detail: Detail, private val compact: Boolean) :
    RecyclerView.Adapter<DataBarAdapter.ViewHolder>() {

    /**
     * The list the rows are bound from; the item count is its size.
     */
    private val bars = detail.benefitData.dataBar

    class ViewHolder(root: LinearLayout, val name: TextView, val bar: ProgressBar, val amount: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context).also { root.addView(it) }
        /**
         * The horizontal style gives a determinate bar, and max = 100 makes progress read as a
         * percentage.
         */
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }.also { root.addView(it) }
        val amount = TextView(context).also { root.addView(it) }
        return ViewHolder(root, name, bar, amount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = bars[position]
        holder.name.text = item.packageName
        // isUnlimited is nullable, so only true counts as unlimited; null is treated like false
        // and shows percentRemaining.
        holder.bar.progress = if (item.isUnlimited == true) 100 else item.percentRemaining
        // Example: remaining 2 and total 5 show "2 / 5"; an unlimited quota shows no text.
        holder.amount.text = if (item.isUnlimited == true) "" else "${item.remaining} / ${item.total}"
        // Set on every bind, not only in onCreateViewHolder, so a recycled holder always matches
        // compact.
        holder.amount.visibility = if (compact) android.view.View.GONE else android.view.View.VISIBLE
    }

    override fun getItemCount(): Int = bars.size
}
