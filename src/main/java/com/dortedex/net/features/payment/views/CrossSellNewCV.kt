/*
 * Supplies the inherited cross-sell view with a CrossSellAdapter for lists of CrossSellItem.
 */
package com.dortedex.net.features.payment.views

import android.content.Context
import android.util.AttributeSet
import com.dortedex.net.core.BaseCrossSellCV
import com.dortedex.net.features.payment.adapters.CrossSellAdapter
import com.dortedex.net.payment.models.CrossSellItem

class CrossSellNewCV @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : BaseCrossSellCV<CrossSellItem, CrossSellAdapter>(context, attr) {

    override fun createAdapter(
        data: List<CrossSellItem>,
        onSelected: ((CrossSellItem) -> Unit)?
    ): CrossSellAdapter {
        // The adapter gets a copy of data and the current selection. A tap stores the item in the
        // inherited selected before it notifies onSelected.
        return CrossSellAdapter(
            context, ArrayList(data), selected, { item ->
                selected = item
                onSelected?.invoke(item)
            }
        )
    }
}
