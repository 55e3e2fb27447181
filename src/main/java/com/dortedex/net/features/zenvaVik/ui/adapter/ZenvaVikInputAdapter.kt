/*
 * Keeps the typed values in a map keyed by field name, seeded with an empty entry per field in
 * list order, so the values survive recycled rows. Each holder carries the key of the field it
 * shows. Its single text watcher, added when the holder is made, writes into whichever key the
 * holder has at that moment. getZenvaVikInputMap returns a copy.
 */
package com.dortedex.net.features.zenvaVik.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.zenvavik.FieldModel as GameTokenField

/**
 * One labelled text input per game-token field; the entered values are kept by field name. A tap on
 * a label reports its position to [infoListener].
 */
class ZenvaVikInputAdapter(
    private val context: Context,
    private val fields: List<GameTokenField>,
    private val infoListener: ((position: Int) -> Unit)?
) : RecyclerView.Adapter<ZenvaVikInputAdapter.ViewHolder>() {

    /**
     * Fields with the same name share one entry, and null names all fall into the empty-name
     * entry.
     */
    private val inputs = LinkedHashMap<String, String>().apply { fields.forEach { put(it.name.orEmpty(), "") } }

    fun getZenvaVikInputMap(): HashMap<String, String> = HashMap(inputs)

    class ViewHolder(root: LinearLayout, val label: TextView, val input: EditText) : RecyclerView.ViewHolder(root) {
        var key: String = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val label = TextView(context).also { root.addView(it) }
        val input = EditText(context).apply { isSingleLine = true }.also { root.addView(it) }
        return ViewHolder(root, label, input).also { holder ->
            input.doAfterTextChanged { inputs[holder.key] = it?.toString().orEmpty() }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val field = fields[position]
        val key = field.name.orEmpty()
        // The key is set before setText because setText fires the watcher. Set in this order, the
        // stored value is written back to this row's own field, not the previously bound one.
        holder.key = key
        holder.label.text = field.displayName
        // The position is read at tap time, so a moved row reports its current place. It is
        // NO_POSITION (-1) while the row is being removed.
        holder.label.setOnClickListener { infoListener?.invoke(holder.bindingAdapterPosition) }
        holder.input.hint = field.displayName
        holder.input.setText(inputs[key])
    }

    override fun getItemCount(): Int = fields.size
}
