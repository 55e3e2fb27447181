/*
 * Shows a two-tab history screen. onCreate builds the tab descriptors and hands them to a pager
 * adapter that creates one list fragment per tab type. It then links the tab strip to that pager,
 * so the tab titles come from getPageTitle. start opens this screen from another activity.
 */
package com.dortedex.net.ui.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.dortedex.net.R
import analytics.AnalyticsTracker
import com.dortedex.net.ui.support.BaseActivity

class HistoryActivity : BaseActivity() {

    lateinit var adapter: HistoryPagerAdapter

    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so coming back to this screen counts as
        // another view.
        AnalyticsTracker.trackScreen(this, "HISTORY")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        setupHeader("HISTORY", true) {
            finish()
        }

        // Uses the support fragment manager because the adapter returns support-library fragments.
        this.adapter = HistoryPagerAdapter(this, buildTabs(), this@HistoryActivity.supportFragmentManager)

        findViewById<ViewPager>(R.id.vHistoryPager).also { pager ->
            pager.adapter = adapter
        }

        findViewById<TabLayout>(R.id.vHistoryTab).also {
            // Must run after the pager's adapter is set, because setupWithViewPager reads the tab
            // count and titles from that adapter.
            it.setupWithViewPager(findViewById(R.id.vHistoryPager))
        }
    }

    /**
     * List order sets tab order: index 0 is usage and index 1 is reload. The type picks the
     * fragment's list and pagename is the visible title.
     */
    private fun buildTabs(): List<HistoryTab> {
        return mutableListOf<HistoryTab>().also {
            it += HistoryTab(pagename = "Pemakaian", type = "usage")
            it += HistoryTab(pagename = "Transaksi", type = "reload")
        }
    }

    class HistoryTab(val pagename: String, val type: String)

    class HistoryPagerAdapter(private val context: Context, private val items: List<HistoryTab>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Only the tab's type string is passed to the new fragment.
            return HistoryFragmentFactory.HistoryListFragment.newInstance(items[position].type)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return items[position].pagename
        }
    }

    companion object {
        fun start(source: Activity) {
            source.startActivity(Intent(source, HistoryActivity::class.java))
        }
    }
}
