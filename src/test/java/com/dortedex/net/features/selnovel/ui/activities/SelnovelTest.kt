/*
 * Runs the Selnovel activity under Robolectric against a local BackendServer that each test starts
 * and seeds with content sections and a remote config ordering. The server's port is published as
 * the "backend.port" system property before any activity is built. open() builds the activity and
 * waits for the section list or a toast, and row() binds single adapter rows directly. The tests
 * check section order and where each content opens, the ended-session toast, and when the tour
 * dialog shows.
 */
package com.dortedex.net.features.selnovel.ui.activities

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.selnovel.ui.views.SelnovelTourDialog
import com.dortedex.net.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import standin.backend.ContentArea

/** J67 partner content portal: SelnovelActivity lists the operator's sections and opens a content in its web page. */
@RunWith(RobolectricTestRunner::class)
class SelnovelTest {
    /**
     * Read on each access, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port; port() reports the one chosen, and it must be
        // published before an activity is built.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // SUMMARY supplies the summary text, BLOG holds two contents (the first with a
        // description, the second without), and LIVE holds one.
        ContentArea.of(backend)
            .addSection("SUMMARY", "Hiburan untuk kamu", "")
            .addSection("BLOG", "Blog", "Bacaan ringan",
                arrayOf("Cerita", "cerpen", "Cerita pendek", "https://partner.example/embed/1"),
                arrayOf("Berita", "berita", "", "https://partner.example/berita"))
            .addSection("LIVE", "Siaran", "Sedang tayang", arrayOf("Konser", "konser", "", "https://partner.example/live"))
        // LIVE goes first and BLOG second; the test expects "Siaran" and "Bacaan", so BLOG's
        // titleWording replaces its title and LIVE's blank one keeps its own.
        RemoteConfigFile.load(mapOf("config_view_rekre_axis" to """{"sectionPosition":[
            {"sectionKey":"LIVE","position":1,"titleWording":"","descWording":""},
            {"sectionKey":"BLOG","position":2,"titleWording":"Bacaan","descWording":""}]}"""))
    }

    /**
     * Stops the server and clears the config so the next test seeds its own.
     */
    @After
    fun tearDown() { backend.stop(); RemoteConfigFile.clear() }

    /**
     * With tourSeen the preference is set so no tour dialog covers the list; with false the
     * preference stays as last written, which lets a ticked box carry over to later opens in the
     * same test.
     */
    private fun open(tourSeen: Boolean = true): SelnovelActivity {
        if (tourSeen) SharedPreferencesHelper(app).setFirstSelnoVel(false)
        val activity = Robolectric.buildActivity(SelnovelActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.selnovelRv)
        // Also stops waiting on a toast, because the ended-session case never fills the list.
        Session.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 || ShadowToast.getLatestToast() != null }
        return activity
    }

    /** Row [i] of [rv] as its adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun row(rv: RecyclerView, i: Int): View {
        // The cast lets createViewHolder and bindViewHolder take the adapter's own holder type.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds and binds a fresh holder for position i without any layout pass, so every row and
        // its click listeners can be reached whether or not it would be on screen.
        return adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }

    private fun section(activity: SelnovelActivity, i: Int) =
        row(activity.findViewById(R.id.selnovelRv), i)

    @Test
    fun sectionsShowInTheConfiguredOrderAndAContentOpensItsPage() {
        // Logged in before open, since the activity loads the sections for the session's number.
        Session.logIn(backend, number)
        val activity = open()
        assertEquals("Hiburan untuk kamu", activity.findViewById<TextView>(R.id.selnovelSummaryTv).text.toString())
        // Rows 0 and 1 follow the config positions; SUMMARY shows in its own text view and takes
        // no row.
        val titles = (0..1).map { section(activity, it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals(listOf("Siaran", "Bacaan"), titles)

        // BLOG's inner list: its first content, which has a description, and its second, which has
        // none, open different activities; nextStartedActivity takes each start off the queue in
        // turn.
        val blog = section(activity, 1).findViewById<RecyclerView>(R.id.rvSection)
        row(blog, 0).performClick()
        assertEquals(SelnovelWebViewContentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        row(blog, 1).performClick()
        assertEquals(SelnovelWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEndedSessionShowsNoContent() {
        Session.logIn(backend, number)
        // The stored value "ended" is what makes the activity list nothing and show the toast.
        SharedPreferencesHelper(app).setConstaL3Value("ended")
        val activity = open()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.selnovelRv).adapter?.itemCount ?: 0)
        assertEquals("Sesi kamu sudah habis", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theTourShowsUntilItsBoxIsTickedAndLeadsToTheAboutPage() {
        Session.logIn(backend, number)
        // Null when no tour dialog is attached, and also when more than one is.
        fun tour(a: SelnovelActivity) = a.supportFragmentManager.fragments.filterIsInstance<SelnovelTourDialog>().singleOrNull()
        // Its close picture closes it; it shows again on the next visit.
        val closed = open(tourSeen = false)
        // The close picture must be in the window and described as "Tutup" before the tap.
        tour(closed)!!.requireView().findViewById<View>(R.id.aciv_dialog_close).let { assertTrue(Start.inWindow(it) && it.contentDescription == "Tutup"); it.performClick() }
        // Idles so the dismissal runs before the check.
        ShadowLooper.idleMainLooper()
        assertEquals(null, tour(closed))
        // Closing left the preference unchanged, so the tour shows again.
        val first = open(tourSeen = false)
        // Its about link and its box say what they do.
        assertEquals(listOf("Tentang Selnovel", "Jangan tampilkan lagi", "Tutup"), Start.texts(tour(first)!!.requireDialog().window!!.decorView))
        val dialog = tour(first)!!.requireView()
        // The box is ticked before the about link is tapped, so the preference is written.
        dialog.findViewById<CheckBox>(R.id.acb_checkbox_dialog).let { assertTrue(Start.inWindow(it)); it.isChecked = true }
        assertTrue(Start.inWindow(dialog.findViewById(R.id.actv_dialog_pelajari)))
        dialog.findViewById<View>(R.id.actv_dialog_pelajari).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(SelnovelAboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(null, tour(first))
        // A third open shows no tour because the ticked box was saved.
        assertEquals(null, tour(open(tourSeen = false)))
    }
}
