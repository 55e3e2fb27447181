/*
 * Shows a payment tutorial as a title above a list of steps, either plainly through bind or as a
 * collapsible section through bindWithExpandedBehaviour. In the collapsible form, clicks on the
 * title or the arrow call updateDropDownView, which sets the list's visibility, rotates the arrow
 * and flips isCollapsed, the single piece of state these methods share.
 */
package com.dortedex.net.features.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.features.payment.adapters.TutorialAdapter
import viewutils.ViewVisibilityHelper
import com.dortedex.net.databinding.PaymentTutorialCvBinding as PaymentTutorialBinding

class PaymentTutorialCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = PaymentTutorialBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read by updateDropDownView before it flips: starting from true, the first call hides the
     * list and turns the arrow from 0 to 180 degrees, and the next shows it and turns it back.
     */
    private var isCollapsed = true

    private fun animateDropDownIcon() {
        val fromDegrees = if (isCollapsed) 0f else 180f
        val toDegrees = if (isCollapsed) 180f else 0f

        val rotateAnimation = RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            // Keeps the arrow at its end angle after the 300 ms turn, since the view itself is
            // never rotated.
            fillAfter = true
        }

        binding.dropDownIv.startAnimation(rotateAnimation)
    }

    private fun setRecyclerView(data: List<String>) {
        binding.tutorialRv.apply {
            adapter = TutorialAdapter(context, data)
            layoutManager = LinearLayoutManager(context)
        }
    }

    fun bind(title: String, tutorial: List<String>) {
        binding.tvPaymentTutorialTitle.text = title
        setRecyclerView(tutorial)
    }

    fun bindWithExpandedBehaviour(title: String, tutorial: List<String>) {
        setRecyclerView(tutorial)
        updateDropDownView()

        ViewVisibilityHelper.show(binding.dropDownIv)
        binding.tvPaymentTutorialTitle.run {
            text = title
            setOnClickListener {
                updateDropDownView()
            }
        }
        binding.dropDownIv.setOnClickListener {
            updateDropDownView()
        }
    }

    fun updateDropDownView() {
        binding.tutorialRv.visibility = if (!isCollapsed) View.VISIBLE else View.GONE
        animateDropDownIcon()
        isCollapsed = !isCollapsed
    }
}
