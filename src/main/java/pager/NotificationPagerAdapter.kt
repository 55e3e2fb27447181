/*
 * Supplies the inbox screen's ViewPager with two fragments and their tab titles. On construction
 * it installs the app's row adapter on the marketing inbox's shared InboxManager. Only the visible
 * fragment is resumed, because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package pager

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dortedex.net.R
import com.dortedex.net.ui.notification.fragments.InboxFragment
import com.dortedex.net.ui.notification.fragments.NotificationFragment
import com.dortedex.net.ui.notification.moengageNotification.CustomMoengageAdapter
import com.moengage.addon.inbox.InboxManager

/**
 * The inbox's two tabs: the account's notifications, then the marketing inbox's promotions (index 1), whose
 * rows the inbox add-on draws with the app's [CustomMoengageAdapter].
 */
class NotificationPagerAdapter(fm: FragmentManager, private val application: Application) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The adapter is set here, before getItem creates any fragment.
     */
    init {
        InboxManager.getInstance().setInboxAdapter(CustomMoengageAdapter())
    }

    override fun getCount(): Int = 2

    /**
     * Any position other than 0 yields InboxFragment, so getCount and this branch must change
     * together when a tab is added. FragmentPagerAdapter reuses a fragment it already holds for a
     * position, so this runs only when none exists yet.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) NotificationFragment() else InboxFragment()

    /**
     * Titles are read from the Application's resources and follow the same index rule as getItem.
     */
    override fun getPageTitle(position: Int): CharSequence = application.getString(
        if (position == 0) R.string.title_notification_tab_all_notification else R.string.title_notification_tab_promo
    )
}
