/*
 * Vertical LinearLayout that inflates its bonus preview layout into itself and, on bind, shows the
 * model's title above a list of its bonus items.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.features.obneria.ui.adapter.FWBonusAdapter
import com.dortedex.net.databinding.FwBonusPreviewBinding
import com.dortedex.net.features.obneria.models.ui.FWBonusPreviewModel

class FWBonusPreviewCV(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {
    private val binding = FwBonusPreviewBinding.inflate(
        LayoutInflater.from(context), this,
    )

    init {
        orientation = VERTICAL
    }

    fun bind(fwBonusModel: FWBonusPreviewModel) = with(binding) {
        titleView.text = fwBonusModel.title
        // Each bind call creates a fresh FWBonusAdapter that replaces any previous one on the
        // list.
        recyclerView.adapter = FWBonusAdapter(context = context, items = fwBonusModel.bonus)
    }
}
