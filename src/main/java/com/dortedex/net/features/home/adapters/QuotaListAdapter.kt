/*
 * Builds each quota card in code as a vertical LinearLayout holding a name, a horizontal
 * ProgressBar and two text lines, and fills it from a QuotaPackage. The meldeRenStatus message,
 * when present and not blank, replaces the information line on every card; otherwise each card
 * shows its own information. Both click callbacks are optional and take no arguments, so a tap
 * does not say which card it came from.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenStatusResponse

/**
 * The home quota cards: package name, what is left (with a bar unless unlimited) and expiry. A tap on
 * a card runs [onClickEvent], a tap on its information line [onInfoClickEvent]; a melde-ren status
 * message, when there is one, is shown on the cards.
 */
class QuotaListAdapter(
    private val context: Context,
    private val items: List<QuotaPackage>,
    private val meldeRenStatus: MeldeRenStatusResponse?,
    private val onClickEvent: (() -> Unit)?,
    private val onInfoClickEvent: (() -> Unit)?,
) : RecyclerView.Adapter<QuotaListAdapter.ViewHolder>() {

    class ViewHolder(root: LinearLayout, val name: TextView, val bar: ProgressBar, val remaining: TextView, val info: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Rows are built without a parent, so their layout params are set here as
            // RecyclerView.LayoutParams that wrap content in both directions.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context).also { root.addView(it) }
        /**
         * A max of 100 lets percent be used directly; for example, a percent of 40 fills two
         * fifths of the bar.
         */
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }.also { root.addView(it) }
        val remaining = TextView(context).also { root.addView(it) }
        val info = TextView(context).also { root.addView(it) }
        return ViewHolder(root, name, bar, remaining, info)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A blank maskingName, whether empty or only spaces, falls back to the package name.
        holder.name.text = item.maskingName.ifBlank { item.name }
        // The bar shows only when isBarShowing is true and the package is not unlimited; GONE also
        // frees the bar's space in the card.
        holder.bar.visibility = if (item.isBarShowing && !item.isUnlimited) View.VISIBLE else View.GONE
        holder.bar.progress = item.percent
        // Blank parts are dropped before joining. For example, a remainingText of "2 GB" with an
        // empty expired gives "2 GB", and with both filled the result is "2 GB - " followed by the
        // expiry.
        holder.remaining.text = listOf(item.remainingText, item.expired).filter { it.isNotBlank() }.joinToString(" - ")
        holder.info.text = meldeRenStatus?.message?.takeIf { it.isNotBlank() } ?: item.information
        // Both listeners are set on every bind, and a null callback makes the tap do nothing.
        holder.itemView.setOnClickListener { onClickEvent?.invoke() }
        holder.info.setOnClickListener { onInfoClickEvent?.invoke() }
    }

    override fun getItemCount(): Int = items.size
}
