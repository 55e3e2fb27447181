/*
 * Draws a three-step progress indicator by swapping the background of three views between an
 * enabled and a disabled drawable. Each public setter sets all three views, so calls can come in
 * any order and the last one fully decides the state.
 */
package com.dortedex.net.features.byop.others.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.databinding.ViewProgressStepBinding

class ProgressStepCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewProgressStepBinding.inflate(LayoutInflater.from(context), this)

    private fun setDisableStep(view: View) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.shape_circle_silver_chalice_124)
    }

    private fun setEnableStep(view: View) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.shape_circle_electric_violet_7)
    }

    /**
     * Each setter enables the steps up to and including its own and disables the later ones. For
     * example, setSecondStep enables the first two and disables the third.
     */
    fun setFirstStep() {
        setEnableStep(binding.firstPb)
        setDisableStep(binding.secondPb)
        setDisableStep(binding.thirdPb)
    }

    fun setSecondStep() {
        setEnableStep(binding.firstPb)
        setEnableStep(binding.secondPb)
        setDisableStep(binding.thirdPb)
    }

    fun setThirdStep() {
        setEnableStep(binding.firstPb)
        setEnableStep(binding.secondPb)
        setEnableStep(binding.thirdPb)
    }
}
