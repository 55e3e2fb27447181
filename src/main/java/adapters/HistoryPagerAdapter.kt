/*
 * Resolves the titles once and uses them as the page count, the argument to each
 * HistoryTabFragment and the tab labels. bindViewPager only adds a page listener for logging; it
 * does not attach this adapter to the pager. The msisdn argument is not stored.
 */
package adapters

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.R
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.ui.homePage.supersureprize.fragments.HistoryTabFragment

/** The Supersureprize history tabs (points, raffle tickets, direct prizes); a tab switch is logged. */
class HistoryPagerAdapter(
    private val activity: Activity,
    msisdn: String,
    fm: FragmentManager,
    private val firebaseHelper: FirebaseHelper,
    context: Context
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Resolved in the constructor, so the labels keep the language in effect at that moment.
     */
    private val titles = listOf(R.string.poin, R.string.tiket_undian, R.string.hadiah_langsung).map { context.getString(it) }

    fun bindViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Logs the selected tab's resolved title; position 1 logs the tiket_undian string.
                firebaseHelper.logAction(activity, titles[position])
            }
        })
    }

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment = HistoryTabFragment.newInstance(titles[position])

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
