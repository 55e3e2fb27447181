/*
 * Shows a two-tab pager for Flash Top Up and Voucher pages. The tab layout is bound to a view
 * pager whose adapter takes titles and fragment types from a list of page items. The same type
 * string picks the page's fragment class and is passed to that fragment as its "type" argument.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dortedex.net.R
import com.dortedex.net.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_unipin_list.*

class ListUnipinFragment : BaseFragment() {
    override fun setContentView(): Int = R.layout.fragment_unipin_list

    override fun initUI() {
    }

    override fun initListener() {
    }

    override fun onClick(view: View?) {
    }

    override fun onActivityCreated() {
        // Page fragments are added through this fragment's child manager.
        vpUnipin.adapter = TabPagerAdapter(
            requireActivity(), buildPageItems(), childFragmentManager
        )
        // Creates one tab for each adapter page, titled by getPageTitle.
        tlUnipin.setupWithViewPager(vpUnipin)
    }

    // List order sets tab order: index 0 is Flash Top Up and index 1 is Voucher.
    private fun buildPageItems(): List<PageItem> {
        return arrayListOf<PageItem>().apply {
            add(PageItem("Flash Top Up", "Flash Top Up"))
            add(PageItem("Voucher", "Voucher"))
        }
    }

    // pagename is shown as the tab title, while type is matched in getItem and forwarded to the
    // page fragment.
    class PageItem(val pagename: String, val type: String)

    class TabPagerAdapter(
        private val context: Context,
        private val items: List<PageItem>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            return items[position].pagename
        }

        /**
         * Example: position 1 has type "Voucher", so it yields UnipinVoucherFragment with
         * "Voucher" as its argument. Any unmatched type falls back to the flash fragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (items[position].type) {
                "Flash Top Up" -> UnipinFlashFragment.newInstance(items[position].type)
                "Voucher" -> UnipinVoucherFragment.newInstance(items[position].type)
                else -> UnipinFlashFragment.newInstance(items[position].type)
            }
        }

        override fun getCount(): Int = items.size
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
