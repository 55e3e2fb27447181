/*
 * Shows a list of validity options and passes the validity string of the tapped option to the
 * caller's callback.
 */
package com.dortedex.net.features.byop.custom.ui.views.validity

import validitymodels.ByopValidityModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.features.byop.custom.ui.adapter.ByopValidityAdapter
import com.dortedex.net.databinding.ByopValidityBinding

class ByopValidityCV @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
): FrameLayout(context, attributeSet) {

    private val binding = ByopValidityBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the adapter. When function is null, taps on an option are ignored.
     */
    fun setValidity(
        listValidity: List<ByopValidityModel>,
        function: ((String) -> Unit)? = null
    ) {
        binding.validityRv.apply {
            // Inside apply, `this` is the recycler, so the outer view's context is named
            // explicitly for the adapter.
            adapter = ByopValidityAdapter(this@ByopValidityCV.context, listValidity) { data ->
                function?.invoke(data.validity)
            }
        }
    }

}
