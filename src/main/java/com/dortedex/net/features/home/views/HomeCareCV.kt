/*
 * Shows a vertical list of menu items in a RecyclerView and passes each item click to the caller's
 * OnMenuClickListener through a MenuClickForwarder.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.features.home.adapters.HomeCareAdapter
import com.dortedex.net.databinding.HomeCareBinding
import app.home.banner.ItemMenuHomeCare as HomeCareItem
import com.dortedex.net.features.home.listeners.OnMenuClickListener

class HomeCareCV(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated into this view on first access, which is the first bind call.
     */
    private val binding: HomeCareBinding by lazy {
        HomeCareBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(
        data: List<HomeCareItem>,
        onMenuClicked: OnMenuClickListener
    ){
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each bind call replaces both the layout manager and the adapter, so it rebuilds the list
        // from the new data.
        binding.recyclerView.adapter = HomeCareAdapter(context, data, MenuClickForwarder(onMenuClicked))
    }
}
