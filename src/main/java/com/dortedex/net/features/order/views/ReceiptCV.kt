/*
 * A FrameLayout that shows an order receipt: transaction id and date, info, attribute, summary and
 * link lists, and a total. Each setter fills one part of the lazily inflated binding. Most setters
 * also hide their section when the input is empty or blank, so the caller controls which sections
 * appear by what it passes. List setters build a fresh adapter and LinearLayoutManager on every
 * call. getMaskableViews exposes only the attribute list, for callers that need to mask it.
 */
package com.dortedex.net.features.order.views

import app.order.OrderInfoModel as OrderInformation
import app.order.OrderLinkModel as OrderLink
import app.order.OrderSummaryModel as OrderSummary
import app.order.OrderAttribute as ReceiptAttribute
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.order.adapters.OrderInformationAdapter
import com.dortedex.net.features.order.adapters.OrderLinkAdapter
import com.dortedex.net.features.order.adapters.OrderSummaryAdapter
import com.dortedex.net.features.order.adapters.ReceiptAttributeAdapter
import appcontext.AppContextProvider
import com.dortedex.net.databinding.ViewReceiptBinding
import dateformat.DateFormatHelper

class ReceiptCV : FrameLayout {
    /**
     * Inflated on first access, so the layout attaches only when a setter or getMaskableViews
     * runs. A receipt that is never configured stays empty.
     */
    private val binding by lazy {
        ViewReceiptBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getMaskableViews(): List<View> {
        return listOf(
            binding.attributeRv
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setTransactionId(id: String) {
        binding.transactionIdTv.text = id
        // The id text is always set, but the copy icon hides for blank or whitespace-only ids.
        binding.copyIv.visibility = if (id.isBlank()) GONE else VISIBLE
    }

    fun setTransactionDate(date: String) {
        // Converts input in the yyyy-MM-dd HH:mm:ss pattern to day, short month name, year, a bar,
        // then hours and minutes.
        val dateText = DateFormatHelper.formatDate(
            date,
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM yyyy | HH:mm"
        )
        binding.transactionDateTv.text = dateText
    }

    /**
     * Shows an already formatted string and skips the pattern conversion above.
     */
    fun setTransactionDateFormatted(date: String) {
        binding.transactionDateTv.text = date
    }

    fun setCopyId(onCopy: (() -> Unit)?) {
        // The id text and the icon trigger the same action. With a null onCopy, both still get
        // listeners but clicks do nothing.
        binding.transactionIdTv.setOnClickListener {
            onCopy?.invoke()
        }
        binding.copyIv.setOnClickListener {
            onCopy?.invoke()
        }
    }

    fun setInfo(attributes: ArrayList<OrderInformation>) {
        val infoAdapter = OrderInformationAdapter(
            context = context,
            data = attributes
        )
        binding.infoRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = infoAdapter
        }
        // Hidden when the list is empty, though the adapter is still attached.
        binding.infoRv.visibility = if (attributes.isEmpty()) GONE else VISIBLE
    }

    fun setAttributes(attributes: ArrayList<ReceiptAttribute>) {
        val attributeAdapter = ReceiptAttributeAdapter(
            context,
            attributes
        )
        binding.attributeRv.apply {
            // Rows may change size with content, so RecyclerView is told not to assume fixed
            // dimensions.
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = attributeAdapter
        }
        binding.attributeRv.visibility = if (attributes.isEmpty()) GONE else VISIBLE
    }

    fun setSummary(summary: ArrayList<OrderSummary>) {
        val summaryAdapter = OrderSummaryAdapter(
            context, summary
        )
        binding.summaryRv.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = summaryAdapter
        }

        binding.summaryRv.visibility = if (summary.isEmpty()) GONE else VISIBLE
        // The summary header hides together with its list.
        binding.summaryTv.visibility = if (summary.isEmpty()) GONE else VISIBLE
    }

    fun setTotal(value: String) {
        // Text is formatted before the blank check, so a blank value still sets text while the
        // view is hidden.
        binding.totalTv.text = context.getString(R.string.text_online_pay_format, value)
        binding.totalTv.visibility = if (value.isBlank()) GONE else VISIBLE
    }

    fun setLinks(links: ArrayList<OrderLink>, onClick: ((OrderLink) -> Unit)? = null) {
        val linkAdapter = OrderLinkAdapter(
            context = context,
            onClick = { onClick?.invoke(it) },
            data = links
        )
        binding.linkRv.apply {
            // Built with the app-wide context from AppContextProvider rather than this view's
            // context. The orientation defaults to vertical.
            layoutManager = LinearLayoutManager(
                AppContextProvider.getContext()
            )
            adapter = linkAdapter
        }
        binding.linkRv.visibility = if (links.isEmpty()) GONE else VISIBLE
    }
}
