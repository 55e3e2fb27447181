/*
 * Wraps a Material TabLayout. Its tabs come either from a plain list of names or from a
 * TabLayoutMediator bound to a ViewPager2, which names each tab by page position. Selection
 * changes reach callers as tab positions through TabSelectedListener. selectTab can move the tabs
 * and the pager together.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dortedex.net.databinding.TabLayoutBinding

class TabLayoutCV(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    private val binding: TabLayoutBinding = TabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupTabs(tabs: List<String>) = with(binding.tabLayout) {
        // Clearing first means repeated calls replace the tabs instead of adding to them. An empty
        // list leaves no tabs.
        removeAllTabs()
        tabs.forEach { name -> addTab(newTab().setText(name)) }
    }

    fun addOnTabSelectedListener(onTabSelected: (Int) -> Unit) {
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(onTabSelected))
    }

    fun setTabs(tabs: List<String>) {
        setupTabs(tabs)
    }

    fun attachViewPager(tabs: ArrayList<String>, viewPager: ViewPager2, setCurrentItem: Int = 0) {
        binding.tabLayout.removeAllTabs()
        // The mediator makes one tab per pager item. So tabs needs at least as many names as the
        // adapter has items, or the lookup in bindTabText throws.
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            bindTabText(tabs, tab, position)
        }.attach()

        selectTab(setCurrentItem, viewPager)
    }

    private fun bindTabText(
        tabs: List<String>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = tabs[position]
    }

    fun selectTab(index: Int, viewPager: ViewPager2? = null) {
        binding.tabLayout.getTabAt(index)?.select()
        // The pager switches without smooth scrolling. An index with no tab is skipped in the
        // TabLayout but still passed to the pager.
        viewPager?.setCurrentItem(index, false)
    }


    class TabSelectedListener(private val onSelected: (Int) -> Unit) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored. Unselect and reselect events are not passed on.
            tab?.let { onSelected(it.position) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) { }
        override fun onTabReselected(tab: TabLayout.Tab?) { }
    }
}
