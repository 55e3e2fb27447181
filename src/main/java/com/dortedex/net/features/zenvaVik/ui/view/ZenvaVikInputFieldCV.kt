/*
 * A frame holding a RecyclerView of input fields. setFieldsView builds a ZenvaVikInputAdapter for
 * the given fields, keeps it, and attaches it to the list. fieldsData then reads the entered
 * values back from that adapter, so it stays empty until setFieldsView has run.
 */
package com.dortedex.net.features.zenvaVik.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dortedex.net.features.zenvaVik.ui.adapter.ZenvaVikInputAdapter

import com.dortedex.net.databinding.GameTokenInputFieldBinding

import app.zenvavik.FieldModel as GameTokenField

class ZenvaVikInputFieldCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = GameTokenInputFieldBinding.inflate(LayoutInflater.from(context), this)

    private var adapter: ZenvaVikInputAdapter? = null

    /**
     * Rebuilt from the adapter on every read, and an empty map when no adapter is set.
     */
    val fieldsData: HashMap<String, String>
        get() = adapter?.getZenvaVikInputMap() ?: hashMapOf()

    val maskableViews: List<View>
        get() = listOf(binding.recyclerView)

    // True when at least one entered value is still blank.
    fun isFieldsBlank(): Boolean =
        fieldsData.values.isNotEmpty() && fieldsData.values.any { it.isBlank() }

    fun setFieldsView(
        fields: List<GameTokenField>,
        errorListener: ((position: Int) -> Unit)? = null
    ) {
        // Replacing the adapter means values typed into the previous one are no longer read.
        val fieldsAdapter = ZenvaVikInputAdapter(context, fields, errorListener)
        adapter = fieldsAdapter
        binding.recyclerView.adapter = fieldsAdapter
    }
}
