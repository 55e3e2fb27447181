/*
 * Builds the payment method picker from three independent sections stacked vertically: a balance
 * card with its description and recommendation text, a list of payment categories, and a separate
 * card bound through bindRO. Each setter shows its section only when given data and hides it with
 * GONE otherwise, so callers may fill any subset in any order. Selection and top-up callbacks are
 * passed on to the child views or the adapter.
 */
package com.dortedex.net.features.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.payment.adapters.PaymentMethodCategoryAdapter
import com.dortedex.net.features.payment.models.PaymentMethodModel
import models.MultiPaymentItem
import com.dortedex.net.databinding.PaymentMethodContentBinding

class PaymentMethodContentCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = PaymentMethodContentBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setBalanceView(
        data: PaymentMethodModel?,
        onSelect: ((PaymentMethodModel) -> Unit)? = null,
        onTopUp: ((PaymentMethodModel) -> Unit)? = null
    ) {
        // These three views switch together, so the description and recommendation never show
        // without the balance card.
        binding.balanceCv.visibility = if (data != null) View.VISIBLE else View.GONE
        binding.descTv.visibility = if (data != null) View.VISIBLE else View.GONE
        binding.recommendationTv.visibility = if (data != null) View.VISIBLE else View.GONE
        data?.let { binding.balanceCv.bind(it, onTopUpClick = onTopUp, onClick = onSelect) }
    }

    fun setMultiPaymentView(
        list: List<MultiPaymentItem>,
        onSelected: ((PaymentMethodModel) -> Unit)? = null
    ): RecyclerView {
        // Wrapping the callback lets a null onSelected leave item clicks as no-ops.
        val adapter = PaymentMethodCategoryAdapter(context, list) {
            onSelected?.invoke(it)
        }
        // Each call replaces the adapter and layout manager, and the list is returned so the
        // caller can adjust it further.
        return binding.rvPaymentCategory.apply {
            visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    fun setMeldeRenView(data: PaymentMethodModel?, onSelect: ((PaymentMethodModel) -> Unit)? = null) {
        binding.meldeRenCv.visibility = if (data != null) View.VISIBLE else View.GONE
        data?.let { binding.meldeRenCv.bindRO(it, onSelect) }
    }
}
