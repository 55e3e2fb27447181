package com.dortedex.net.ui.homePage.axisSantai.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.fragment.args.FullContentFragmentArgs
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.selnovel.views.SelnovelTourDialog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragment
import com.dortedex.net.ui.homePage.home.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.CareArea
import standin.backend.ContentArea

/** J68 content feed: the content page (the entertainment hub's link) lists the operator's sections, and an embedded content opens the full page with the content and its section. */
@RunWith(RobolectricTestRunner::class)
class ContentFeedTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        ContentArea.of(backend)
            .addSection("SUMMARY", "Hiburan untuk kamu", "")
            .addSection("BLOG", "Blog", "", arrayOf("Cerita", "cerpen", "Cerita pendek", "https://partner.example/embed/1"),
                arrayOf("Puisi", "puisi", "Puisi pendek", "https://partner.example/embed/2"))
        RemoteConfigFile.load(mapOf("config_view_rekre_axis" to sections))
        Session.logIn(backend, number)
        SharedPreferencesHelper(app).setFirstSelnoVel(false)
    }

    private val sections = """{"sectionPosition":[{"sectionKey":"BLOG","position":1,"titleWording":"","descWording":""}]}"""

    @After
    fun tearDown() { backend.stop(); RemoteConfigFile.clear() }

    /** Taps content [item] of section [i] on the content page (from the entertainment hub's link to it); the fragment it opens. */
    @Suppress("UNCHECKED_CAST")
    private fun open(i: Int, item: Int = 0, linkId: Int = R.id.lin_cart, beforeTap: () -> Unit = {}): androidx.fragment.app.Fragment {
        val host = toPage(i, linkId)
        val home = UserEntry.home()
        val rv = home.findViewById<RecyclerView>(R.id.rvSelnovel)
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val section = adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        val contents = section.findViewById<RecyclerView>(R.id.rvSection)
        val inner = contents.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        beforeTap()
        inner.createViewHolder(contents, inner.getItemViewType(item)).also { inner.bindViewHolder(it, item) }.itemView.performClick()
        Session.idleUntil { host.navController.currentDestination?.id != R.id.axisSantaiFragment }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Follows the entertainment hub's link to the content page until its section [i] is listed; the nav host. */
    private fun toPage(i: Int = 0, linkId: Int = R.id.lin_cart): NavHostFragment {
        UserEntry.tab(R.id.beranda, MainFragment::class.java)
        UserEntry.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://entertainment")))
        val home = UserEntry.home()
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        Session.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? EntertainmentFragment)?.view?.findViewById<View>(linkId) != null }
        // The hub's layout shows its own link only: one "Selnovel".
        val link = home.findViewById<View>(linkId)
        assertTrue(link.isShown && HomeKit.texts(link) == listOf(app.getString(R.string.selnovel)))
        assertEquals(1, RewardsKit.shownTexts(home.window.decorView).count { it == app.getString(R.string.selnovel) })
        link.performClick()
        Session.idleUntil { (home.findViewById<RecyclerView>(R.id.rvSelnovel)?.adapter?.itemCount ?: 0) > i }
        return host
    }

    @Test
    fun anEmbeddedContentOpensTheFullPageWithItsSection() {
        // The blog row takes the page's width: both its tiles show without a swipe.
        val page = open(0) { assertTrue(Start.texts(UserEntry.home().window.decorView).containsAll(listOf("cerpen", "puisi"))) }
        assertEquals(FullContentFragment::class.java, page.javaClass)
        // The content page shows the content and its subscribe button in the window.
        assertTrue(Start.texts(page.requireView()).containsAll(listOf("Cerita", "Cerita pendek", "Berlangganan")))
        val args = FullContentFragmentArgs.fromBundle(page.requireArguments())
        assertTrue(args.dataContent.contains("partner.example/embed/1"))
        assertEquals("BLOG", args.axisRes?.type)
    }

    /** The hub's second layout (its A/B setting) leads to the content page from its own link; a first visit shows the tour, which its close picture closes. */
    @Test
    fun theHubsSecondLayoutLeadsToTheContentPageToo() {
        RemoteConfigFile.load(mapOf("config_view_rekre_axis" to sections, "ab_testing_entertainment" to """{"layoutVersion":2,"screenName":"Hiburan"}"""))
        SharedPreferencesHelper(app).setFirstSelnoVel(true)
        fun tourIn(fm: FragmentManager): SelnovelTourDialog? = fm.fragments.firstNotNullOfOrNull { it as? SelnovelTourDialog ?: tourIn(it.childFragmentManager) }
        assertEquals(FullContentFragment::class.java, open(0, linkId = R.id.lin_cart_tab) {
            val tour = tourIn(UserEntry.home().supportFragmentManager)!!
            assertEquals(listOf("Tentang Selnovel", "Jangan tampilkan lagi", "Oke"), Start.texts(tour.requireDialog().window!!.decorView))
            assertTrue(listOf(R.id.btn_about_axisantai, R.id.checkBoxAxisSantai).all { Start.inWindow(tour.requireView().findViewById(it)) })
            tour.requireView().findViewById<View>(R.id.btnCloseDialogAxisSantai).let { assertTrue(Start.inWindow(it) && it.contentDescription == "Tutup"); it.performClick() }
            ShadowLooper.idleMainLooper()
            assertEquals(null, tourIn(UserEntry.home().supportFragmentManager))
        }.javaClass)
    }

    /** The tour's "Tentang Selnovel" and the page's about picture open the about page; its back picture returns. */
    @Test
    fun theToursAboutLinkAndTheAboutPictureOpenTheAboutPage() {
        SharedPreferencesHelper(app).setFirstSelnoVel(true)
        val host = toPage()
        fun page() = host.childFragmentManager.primaryNavigationFragment!!
        fun tourIn(fm: FragmentManager): SelnovelTourDialog? = fm.fragments.firstNotNullOfOrNull { it as? SelnovelTourDialog ?: tourIn(it.childFragmentManager) }
        tourIn(UserEntry.home().supportFragmentManager)!!.requireView().findViewById<View>(R.id.btn_about_axisantai).performClick()
        Session.idleUntil { page() is AboutAxisSantaiFragment }
        assertTrue(page() is AboutAxisSantaiFragment && Start.texts(page().requireView()).contains("Tentang Selnovel"))
        page().requireView().findViewById<View>(R.id.backButton).let { assertTrue(Start.inWindow(it)); it.performClick() }
        Session.idleUntil { page() is AxisSantaiFragment }
        assertTrue(page() is AxisSantaiFragment)
        page().requireView().findViewById<View>(R.id.rightButton).let { assertTrue(Start.inWindow(it)); it.performClick() }
        Session.idleUntil { page() is AboutAxisSantaiFragment }
        assertEquals(R.id.axisSantaiFragmentAboutAxisSantaiFragment, host.navController.currentDestination?.id)
    }

    /** J90: each content opened reaches the in-house analytics back end as an event of the number; an event after the session ended is refused. */
    @Test
    fun openedContentsReachTheAnalyticsBackEnd() {
        val events = { CareArea.of(backend).eventsOf(number).filter { it["event"] == "selnovel_open_content" }.map { (it["properties"] as Map<*, *>)["title"] } }
        open(0, 0)
        open(0, 1)
        Session.idleUntil { events().size == 2 }
        assertEquals(listOf("cerita", "puisi"), events())

        open(0, 0) { SharedPreferencesHelper(app).setConstaL3Value("ended") }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(2, events().size)
    }
}
