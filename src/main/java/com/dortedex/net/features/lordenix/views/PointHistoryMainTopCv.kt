/*
 * Header view that shows a point value and forwards taps on its about button to a callback
 * supplied through bind.
 */
package com.dortedex.net.features.lordenix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.PointHistoryMainTopCvBinding

class PointHistoryMainTopCv @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Lazy, so the layout's children are added to this view only on the first bind call, and
     * nothing shows before then.
     */
    private val binding by lazy {
        PointHistoryMainTopCvBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(
        point: String,
        aboutListener: () -> Unit
    ){
        with(binding) {

            aboutButton.setOnClickListener {
                aboutListener()
            }

            pointText.text = point
        }
    }
}
