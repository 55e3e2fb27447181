/*
 * Shows a list of settings groups, one row per group, each row holding a title and its own nested
 * list driven by ItemAdapter. Data comes in through submitGroups, which replaces the held list as
 * a whole. On each bind the row gets a fresh ItemAdapter carrying the same click callback, so a
 * tap on any item in any group reaches the single onItemClick given here.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsGroup
import app.settings.SettingsItem
import app.ui.binding.TextRecyclerBinding

class GroupAdapter(
    private val onItemClick: (SettingsItem) -> Unit
) : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

    private val groups = mutableListOf<SettingsGroup>()

    fun submitGroups(data: List<SettingsGroup>) {
        groups.clear()
        groups.addAll(data)
        // A full refresh makes every visible row rebind, which also rebuilds each nested item
        // list.
        notifyDataSetChanged()
    }

    class GroupViewHolder(
        private val binding: TextRecyclerBinding,
        private val onItemClick: (SettingsItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(group: SettingsGroup) = with(binding) {
            title.text = group.title
            // A new inner adapter is made on every bind, so a recycled row never keeps the items
            // of a previous group.
            val itemsAdapter = ItemAdapter(onItemClick)
            list.layoutManager = LinearLayoutManager(itemView.context)
            list.adapter = itemsAdapter
            // Turns off nested scrolling for the inner list so it does not take part in the outer
            // list's scrolling.
            list.isNestedScrollingEnabled = false
            // A null item list shows as an empty group instead of failing.
            itemsAdapter.submitItems(group.items?.toMutableList() ?: mutableListOf())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = TextRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun getItemCount() = groups.size
}
