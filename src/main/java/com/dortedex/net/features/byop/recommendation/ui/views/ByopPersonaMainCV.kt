package com.dortedex.net.features.byop.recommendation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import byop.ui.ByopPersonaUIModel
import com.dortedex.net.features.byop.recommendation.ui.adapter.PersonaAdapter
import com.dortedex.net.databinding.ByopPersonaMainBinding

/**
 * Composite view that shows persona cards in a RecyclerView.
 */
class ByopPersonaMainCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated into this view during construction, before the init block runs, because
     * initializers run in declaration order.
     */
    private val binding: ByopPersonaMainBinding = ByopPersonaMainBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * Bind data to the persona main view.
     * @param data List of personas to display
     * @param onClick Called when a persona card is clicked with (key, title)
     */
    fun bind(
        data: List<ByopPersonaUIModel>,
        onClick: ((key: String, title: String) -> Unit)? = null
    ) {
        val rv = binding.rvPersona
        // Each bind replaces the adapter. With a null onClick, card clicks are ignored.
        rv.adapter = PersonaAdapter(rv.context, data) { key, title ->
            onClick?.invoke(key, title)
        }
        if (rv.itemDecorationCount == 0) rv.addItemDecoration(PersonaItemOffsetDecoration())
    }
}
