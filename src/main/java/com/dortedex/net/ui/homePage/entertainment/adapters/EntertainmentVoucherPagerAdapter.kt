/*
 * Builds a fragment per detail on demand, passing the category, the group and that detail as JSON;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED.
 */
package com.dortedex.net.ui.homePage.entertainment.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.premiumSubscribtion.fragment.PremiumVoucherFragment
import com.dortedex.net.ui.homePage.premiumSubscribtion.fragment.PremiumVoucherKuotaFragment
import com.google.gson.Gson

/** One page per voucher detail of the entertainment: the first lists vouchers, the others quota vouchers. */
class EntertainmentVoucherPagerAdapter(fm: FragmentManager, private val data: Entertainment) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = data.details.size

    override fun getItem(position: Int): Fragment {
        val json = Gson().toJson(data.details[position])
        // Only position 0 gets PremiumVoucherFragment; with no details the pager has no pages at
        // all.
        return if (position == 0) PremiumVoucherFragment.newInstance(data.kategori, json, data.group)
        else PremiumVoucherKuotaFragment.newInstance(data.kategori, json, data.group)
    }

    /**
     * Tab titles come from each detail's name, in the same order as the pages.
     */
    override fun getPageTitle(position: Int): CharSequence = data.details[position].name
}
