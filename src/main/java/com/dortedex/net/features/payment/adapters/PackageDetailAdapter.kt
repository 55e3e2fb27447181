/*
 * Lists package benefits as vertical rows of name, quota and remark, built from the parent's
 * context. The primary constructor leaves onUrlClick null, so taps do nothing. The secondary
 * constructor stores a callback that receives a benefit's url when that url is not blank.
 */
package com.dortedex.net.features.payment.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.payment.models.DetailPaymentMethod

/** A package's benefits on the detail card: each benefit's name, its quota, and its remark. */
class PackageDetailAdapter(
    private val detailDatas: List<DetailPaymentMethod>,
    fragmentManager: FragmentManager,
    trialBadgeString: String
) : RecyclerView.Adapter<PackageDetailAdapter.Holder>() {

    class Holder(row: LinearLayout, val name: TextView, val quota: TextView, val remark: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val name = TextView(context)
        val quota = TextView(context)
        val remark = TextView(context)
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(quota)
            addView(remark)
        }
        return Holder(row, name, quota, remark)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = detailDatas[position]
        holder.name.text = item.name
        holder.quota.text = item.quota
        holder.remark.text = item.remark
        // A blank url such as "" or "  " skips the callback; with the primary constructor,
        // onUrlClick is null and the safe call does nothing.
        holder.itemView.setOnClickListener { if (item.url.isNotBlank()) onUrlClick?.invoke(item.url) }
    }

    override fun getItemCount() = detailDatas.size

    /**
     * Declared after the binding code, yet it is still set to null during construction, before any
     * secondary constructor body runs.
     */
    private var onUrlClick: ((String?) -> Unit)? = null

    /** The info sheet's form: a tapped benefit with a url is handed to [onUrlClick]; this list shows no "see all" button. */
    constructor(
        detailDatas: List<DetailPaymentMethod>,
        fragmentManager: FragmentManager,
        onUrlClick: (String?) -> Unit,
        @Suppress("UNUSED_PARAMETER") seeAllButton: String
    ) : this(detailDatas, fragmentManager, "") {
        // Runs after every property initializer, so the null initializer above does not overwrite
        // this assignment.
        this.onUrlClick = onUrlClick
    }
}
