/*
 * Shows a header title above a list of editable package items. Each bind call sets the title and
 * builds a new ByopEditableModelAdapter from the given products, then attaches it to the list. The
 * delete and edit callbacks go straight through to the adapter, and when they are null, tapping
 * those buttons does nothing.
 */
package com.dortedex.net.features.byop.others.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.dortedex.net.features.byop.others.ui.adapter.ByopEditableModelAdapter
import com.dortedex.net.databinding.ViewByopEditableProductBinding

class ByopEditableProductCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewByopEditableProductBinding.inflate(LayoutInflater.from(context), this)

    fun bind(title: String,
             products: List<ByopEditableModel>,
             onClickDelete: ((ByopEditableModel) -> Unit)? = null,
             onClickEdit: ((ByopEditableModel) -> Unit)? = null) {
        binding.tvHeaderTitle.text = title

        // A new adapter is built on every call, so rebinding replaces the list's contents instead
        // of merging with them.
        val adapter = ByopEditableModelAdapter(
            context,
            products,
            onClickDelete,
            onClickEdit
        )
        binding.epFixedList.setAdapter(adapter)
    }
}
