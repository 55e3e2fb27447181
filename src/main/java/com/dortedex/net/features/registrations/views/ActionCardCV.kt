package com.dortedex.net.features.registrations.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import resources.Styleable
import app.ui.binding.ActionCardBinding

class ActionCardCV : ConstraintLayout {
    /**
     * Property initializers run before the constructor body, so the views exist when setView reads
     * the attributes.
     */
    private val binding =
        ActionCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, Styleable.ActionCardCV, 0, 0)
        setView(typedArray)
    }

    // Attribute indices: 3 title, 2 subtitle, 1 card color, 0 icon
    @SuppressLint("ResourceType")
    private fun setView(typedArray: TypedArray) {
        try {
            binding.tvTitle.text = typedArray.getString(3)
            binding.tvSubtitle.text = typedArray.getString(2)
            // -1 is 0xFFFFFFFF, opaque white, used when the color attribute is absent.
            val backgroundColor = typedArray.getColor(1, -1)
            binding.cvCard.setCardBackgroundColor(backgroundColor)
            binding.ivIcon.setImageDrawable(typedArray.getDrawable(0))
        } finally {
            // Recycled in finally so the array is returned even if a setter throws; it must not be
            // read afterwards.
            typedArray.recycle()
        }
    }
}
