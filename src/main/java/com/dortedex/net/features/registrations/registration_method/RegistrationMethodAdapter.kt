/*
 * Shows registration method entries in a RecyclerView as TextViews built in code. Binding sets the
 * title and looks up the icon by its drawable name. It also wires a click that passes the row
 * position and the method key to the listener.
 */
package com.dortedex.net.features.registrations.registration_method

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.registrations.helpers.config.RegistrationMethodConfig
import methodlistener.RegistrationMethodClickListener

/** The registration methods, one row each (icon and title); a tap reports the row and the method's key. */
class RegistrationMethodAdapter(
    private val context: Context,
    private val list: List<RegistrationMethodConfig>,
    private val listener: RegistrationMethodClickListener
) : RecyclerView.Adapter<RegistrationMethodAdapter.ViewHolder>() {

    class ViewHolder(val row: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = 16
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    @SuppressLint("DiscouragedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.row.text = item.title
        // The config's default icon is an empty string, which, like any unknown name, gives id 0
        // and no icon.
        val icon = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
        holder.row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        // The position is read at tap time and can be NO_POSITION (-1) once the row has left the
        // adapter, while the key is the one captured at bind time.
        holder.row.setOnClickListener { listener.onMethodClick(holder.bindingAdapterPosition, item.key) }
    }

    override fun getItemCount(): Int = list.size
}
