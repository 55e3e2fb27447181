/*
 * ViewPager2 adapter serving the supplied fragments as pages, in list order.
 */
package com.dortedex.net.features.iou.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages the given fragments, in order. */
class IouPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * The same fragment instance from the list is returned for its position.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
