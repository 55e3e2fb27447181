package com.dortedex.net.features

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.history.HistoryFragment
import com.dortedex.net.features.setting.fragments.SettingFragment
import com.dortedex.net.ui.history.fragments.NewHistoryReceiptFragment
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Where a logged-in user starts the my-packages, transfer and history jobs: Home's quick menu, the
 * account tab's menu, the history tab. Each returns what the app asks Android to open next.
 */
object UserEntry {
    private val app get() = RuntimeEnvironment.getApplication()
    private var home: ActivityController<HomeActivity>? = null

    /** The running Home. */
    fun home(): HomeActivity = home!!.get()

    private fun startHome(): HomeActivity {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        drain()
        return home()
    }

    /** The activity the app asks for next, once it asks. */
    fun next(): Intent? {
        HomeKit.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun drain() { while (shadowOf(app).nextStartedActivity != null) Unit }

    /** Android resolves [link], an app link the app asked to open, to Home and hands it to the running Home. */
    fun openLink(link: Intent) {
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        home!!.pause().newIntent(Intent(link).setClassName(app, HomeActivity::class.java.name)).resume()
    }

    /** Home with one quick-menu entry, [link]; the tap, once Home is [ready], and the screen its link opens. */
    fun quickMenu(link: String, ready: () -> Boolean = { true }): Intent? {
        RemoteConfigFile.load(mapOf("quick_menu" to """[{"name":"Menu","key_menu":"menu","position":1,"versionCode":1,"deeplink":"$link"}]"""))
        val menu = startHome().findViewById<RecyclerView>(R.id.quickMenuRv)
        assertTrue(HomeKit.idleUntil { (menu.adapter?.itemCount ?: 0) == 1 && ready() })
        drain()
        HomeKit.rows(menu)[0].performClick()
        openLink(shadowOf(app).nextStartedActivity!!)
        return next()
    }

    /** Home's [tab] of the bottom bar, once its fragment of [type] shows. */
    fun <T : Fragment> tab(tab: Int, type: Class<T>): T {
        val home = startHome()
        home.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = tab
        var found: T? = null
        assertTrue(type.name, HomeKit.idleUntil {
            found = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance(type).firstOrNull { it.view != null }
            found != null
        })
        return found!!
    }

    /** Home's history tab, once it lists [count] rows: the rows, newest first. */
    fun historyRows(count: Int): List<View> {
        val list = tab(R.id.riwayat, HistoryFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recNewHistory)
        assertTrue(HomeKit.idleUntil { list.adapter?.itemCount == count })
        return HomeKit.rows(list)
    }

    /** The receipt a tap on the history [row] opens. */
    fun historyReceipt(row: View): View {
        row.performClick()
        var receipt: View? = null
        assertTrue(HomeKit.idleUntil {
            receipt = home().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<NewHistoryReceiptFragment>().firstOrNull()?.view
            receipt != null
        })
        return receipt!!
    }

    /** The account tab's menu with one row, [key] (remote config axis_setting_config); a tap on it. */
    @Suppress("UNCHECKED_CAST")
    fun accountMenu(key: String): Intent? {
        RemoteConfigFile.load(mapOf("axis_setting_config" to """{"setting_menus":[{"menu_key":"$key","title":"$key"}]}"""))
        val menu = tab(R.id.akun, SettingFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rvViews)
        assertTrue(HomeKit.idleUntil { (menu.adapter?.itemCount ?: 0) == 1 })
        val adapter = menu.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.createViewHolder(menu, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        return next()
    }
}
