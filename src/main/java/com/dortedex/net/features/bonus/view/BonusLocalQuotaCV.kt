/*
 * A ConstraintLayout that inflates BonusLocalQuotaBinding into itself and shows a list of local
 * quota items in the binding's RecyclerView, using LocalQuotaAdapter and BonusItemDecoration.
 */
package com.dortedex.net.features.bonus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.features.bonus.ui.tnc.LocalQuotaAdapter
import com.dortedex.net.databinding.BonusLocalQuotaBinding
import com.dortedex.net.features.bonus.data.model.LocalQuotaItem

class BonusLocalQuotaCV: ConstraintLayout {
    val binding: BonusLocalQuotaBinding

    /**
     * Delegates with null attributes, so only the two-argument constructor inflates the layout.
     */
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Passing true attaches the inflated layout as a child of this view.
        this.binding = BonusLocalQuotaBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each call installs a new adapter built from the list as given.
     */
    fun initViews(localQuota: List<LocalQuotaItem>) {
        val adapter = LocalQuotaAdapter(context, localQuota)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(BonusItemDecoration(binding.recyclerView.context))
    }

}
