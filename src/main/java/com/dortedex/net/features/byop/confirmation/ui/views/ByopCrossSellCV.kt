/*
 * Cross-sell view that plugs a ByopCrossSellAdapter into BaseCrossSellCV and keeps the inherited
 * selected item in step with taps.
 */
package com.dortedex.net.features.byop.confirmation.ui.views

import com.dortedex.net.payment.models.CrossSellItem

import android.content.Context
import android.util.AttributeSet

import com.dortedex.net.core.BaseCrossSellCV
import com.dortedex.net.features.byop.confirmation.ui.adapters.ByopCrossSellAdapter

class ByopCrossSellCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseCrossSellCV<CrossSellItem, ByopCrossSellAdapter>(context, attrs){

    override fun createAdapter(
        data: List<CrossSellItem>,
        onItemSelected: ((CrossSellItem) -> Unit)?
    ): ByopCrossSellAdapter {
        // The adapter gets a copy of data plus the current selection. Each tap stores the item in
        // selected first, then passes it to onItemSelected, which may be null, so the listener
        // sees the updated state.
        return ByopCrossSellAdapter(
            context,
            ArrayList(data),
            selected
        ) {
            selected = it
            onItemSelected?.invoke(it)
        }
    }

}
