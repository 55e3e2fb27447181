/*
 * Shows a mission's point reward in a small row, with a plus sign in front of the value.
 */
package com.dortedex.net.features.lordenix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dortedex.net.databinding.AlifetimeMissionPointBinding

class LordenixMissionPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated layout is added as a child of this LinearLayout
     * straight away.
     */
    private val binding = AlifetimeMissionPointBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setPoint(point: String) {
        // "25" becomes "+25". The string is shown as given, so a value that already carries a sign
        // gets a second one.
        binding.pointText.text = "+$point"
    }
}
