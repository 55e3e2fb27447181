/*
 * A view with an icon, title and description that are filled from XML attributes at inflation and
 * can be changed later through setters.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.IconTitleDescriptionBinding

class IconTitleDescriptionCV @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * This is initialized before the init block, which runs after it in declaration order and
     * needs the inflated views.
     */
    private var binding: IconTitleDescriptionBinding = IconTitleDescriptionBinding.inflate(LayoutInflater.from(context), this)

    init {
        attr?.let {
            val typedArr = context.obtainStyledAttributes(attr, R.styleable.IconTitleDescriptionCV, 0,0)
            val resIcon = typedArr.getResourceId(R.styleable.IconTitleDescriptionCV_icon, 0)
            val title = typedArr.getString(R.styleable.IconTitleDescriptionCV_title)
            val description = typedArr.getString(R.styleable.IconTitleDescriptionCV_description)

            // A resource id of 0 means the icon attribute is absent, so nothing is loaded. A blank
            // title or description hides its view.
            if (resIcon != 0) Glide.with(context).load(resIcon).into(binding.ivIcon)
            binding.tvTitle.visibility = if (title.isNullOrBlank()) View.GONE else VISIBLE
            binding.tvTitle.text = title
            binding.tvDescription.visibility = if (description.isNullOrBlank()) View.GONE else VISIBLE
            binding.tvDescription.text = description

            typedArr.recycle()
        }
    }

    fun setIcon(icon: Int){
        binding.ivIcon.setImageResource(icon)
    }

    /**
     * These setters change only the content, not the visibility, so text hidden at inflation stays
     * hidden after setTitle or setDescription.
     */
    fun setTitle(title: String){
        binding.tvTitle.text = title
    }

    fun setDescription(description: String){
        binding.tvDescription.text = description
    }

}
