/*
 * Base for a LinearLayout that shows a heading above a horizontal RecyclerView; subclasses build
 * the adapter in createAdapter, and setView wires heading, layout manager and adapter together,
 * then returns the list. The current choice lives in selected, which subclasses set and
 * resetSelectedItem clears.
 */
package com.dortedex.net.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.CrossSellBinding

@Suppress("LeakingThis")
abstract class BaseCrossSellCV<T : Any, A : RecyclerView.Adapter<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    protected val binding by lazy {
        // Inflates with this layout as parent, so the views are added to it the first time binding
        // is read.
        CrossSellBinding.inflate(LayoutInflater.from(context), this)
    }
    protected var selected: T? = null

    val selectedItem get() = selected

    fun setView(
        headingText: String,
        data: List<T>,
        selectedValue: ((T) -> Unit)? = null
    ): RecyclerView {
        binding.apply {
            tvHeading.text = headingText
            rvStuff.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Each setView call builds a new layout manager and adapter, replacing any earlier
                // ones.
                adapter = createAdapter(data, selectedValue)
            }
        }
        return binding.rvStuff
    }

    fun resetSelectedItem() {
        selected = null
    }

    abstract fun createAdapter(
        data: List<T>,
        selectedValue: ((T) -> Unit)? = null
    ): A
}
