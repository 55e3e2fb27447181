/*
 * Adapts a list of Benefit to two views built in code, chosen per row by the isBarShowing flag.
 * getItemViewType picks the type, and onCreateViewHolder builds the matching view.
 * onBindViewHolder then checks the view's class to call the right bind.
 */
package com.dortedex.net.features.myPackageDetail.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.myPackageDetail.models.Benefit
import com.dortedex.net.features.myPackageDetail.ui.views.MyQuotaGeneralItemCV
import com.dortedex.net.features.myPackageDetail.ui.views.MyQuotaSpecialItemCV

/** A package's benefits: those with a bar as general rows, the others as special rows. */
class BenefitAdapter(
    private val context: Context,
    private val items: List<Benefit>
) : RecyclerView.Adapter<BenefitAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A benefit with isBarShowing true gets type 0 and a MyQuotaGeneralItemCV; false gives type 1
     * and a MyQuotaSpecialItemCV.
     */
    override fun getItemViewType(position: Int) = if (items[position].isBarShowing) TYPE_GENERAL else TYPE_SPECIAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == TYPE_GENERAL) MyQuotaGeneralItemCV(context) else MyQuotaSpecialItemCV(context)
        // Views built in code come without layout params, so these are needed for the row to fill
        // the list's width and wrap its content.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The special row binds only the name, the unlimited flag, the remaining text and the
        // notes; the colours and percent are used only by the general row.
        when (val view = holder.itemView) {
            is MyQuotaGeneralItemCV -> view.bind(
                name = item.name,
                unlimited = item.isUnlimited,
                remainingText = item.remainingText,
                notes = item.notes,
                progressColor = item.progressColor,
                backgroundProgressColor = item.backgroundProgressColor,
                percent = item.percent
            )
            is MyQuotaSpecialItemCV -> view.bind(item.name, item.isUnlimited, item.remainingText, item.notes)
        }
    }

    private companion object {
        const val TYPE_GENERAL = 0
        const val TYPE_SPECIAL = 1
    }
}
