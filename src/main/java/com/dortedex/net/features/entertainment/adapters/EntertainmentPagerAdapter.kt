/*
 * Feeds a ViewPager2 one fragment per EntertainmentEnum constant, and each fragment is built new
 * when the pager asks for its position.
 */
package com.dortedex.net.features.entertainment.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dortedex.net.features.entertainment.views.fragments.GameEntertainmentFragment
import com.dortedex.net.features.entertainment.views.fragments.PaketNontonFragment
import com.dortedex.net.features.entertainment.views.fragments.PaketPremiumFragment
import com.dortedex.net.helper.EntertainmentEnum

/** One page per EntertainmentEnum tab, in its order: games, paket nonton, paket premium. */
class EntertainmentPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count follows the enum, so adding a constant adds a page.
     */
    override fun getItemCount(): Int = EntertainmentEnum.values().size

    /**
     * The position indexes values() in declaration order, so position 1 gives Nonton and a
     * PaketNontonFragment. The when has no else branch, so a new constant will not compile until
     * it has its own branch here.
     */
    override fun createFragment(position: Int): Fragment = when (EntertainmentEnum.values()[position]) {
        EntertainmentEnum.Games -> GameEntertainmentFragment()
        EntertainmentEnum.Nonton -> PaketNontonFragment()
        EntertainmentEnum.Lainnya -> PaketPremiumFragment()
    }
}
