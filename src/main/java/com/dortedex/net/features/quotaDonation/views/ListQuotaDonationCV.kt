/*
 * A vertical LinearLayout with a title and a RecyclerView of donatees. setList builds a new
 * DonateesQuotaDonationAdapter from the donatees and image strings and sends a row tap to the
 * caller's onClick.
 */
package com.dortedex.net.features.quotaDonation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.databinding.ListQuotaDonationCvBinding
import com.dortedex.net.features.quotaDonation.adapters.DonateesQuotaDonationAdapter
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel

/** The titled list of donation recipients. */
class ListQuotaDonationCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = ListQuotaDonationCvBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setText(title: String) {
        binding.titleTv.text = title
    }

    fun setList(list: List<DonateeModel>, images: List<String>, onClick: (DonateeModel) -> Unit) = with(binding.donateeRv) {
        // A new layout manager and adapter are set on every call, so calling setList again
        // replaces both the rows and the click handler.
        layoutManager = LinearLayoutManager(context)
        adapter = DonateesQuotaDonationAdapter(context, list, images).apply { setOnClickListener(onClick) }
    }
}
