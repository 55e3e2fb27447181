package com.dortedex.net.features.entertainment.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.ui.homePage.HomeKit
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.dortedex.net.features.selnovel.ui.activities.SelnovelWebViewActivity
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragment
import com.dortedex.net.ui.homePage.entertainment.fragments.SubscriptionDetailsFragment
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.home.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.ContentArea
import standin.backend.RewardsArea

/** J63, J64 premium subscriptions: the entertainment hub's tiles and a partner page's "activate" button open a streaming subscription. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        ContentArea.of(backend).addSubscription("Musik", "Harian").addSubscription("Vidio", "Voucher Langganan", "Voucher Kuota", "Voucher Nonton")
            .sellVoucher("Vidio", "Voucher Kuota", "vidio-q1", "Vidio Kuota 3GB", "25000", 3)
            .sellVoucher("Vidio", "Voucher Kuota", "vidio-q2", "Vidio Kuota 6GB", "45000", 6)
        shadowOf(app).checkActivities(true)
        Session.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The partner page titled [partner], its buy button tapped; the next screen it starts. */
    private fun buyOn(partner: String): Intent? {
        val intent = Intent(app, SelnovelWebViewActivity::class.java).putExtra("faq", WebviewModel("https://partner.example/$partner", partner))
        val page = Robolectric.buildActivity(SelnovelWebViewActivity::class.java, intent).setup().get()
        val buy = page.findViewById<View>(R.id.buyPackageBtnCv)
        if (!buy.isShown) return null
        buy.findViewById<View>(R.id.button).performClick()
        var next: Intent? = null
        Session.idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    /** J64: the partner's subscription opens with its voucher tabs; the quota vouchers on sale are listed and the one chosen opens its package; a tab with none says so. */
    @Test
    fun thePartnersSubscriptionOpensWithItsVoucherTabs() {
        val next = buyOn("vidio")!!
        assertEquals(VoucherSubscriptionActivity::class.java.name, next.component!!.className)
        assertEquals("Vidio", next.getParcelableExtra<Entertainment>("entertainment_data")!!.kategori)

        val screen = Robolectric.buildActivity(VoucherSubscriptionActivity::class.java, next).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("Voucher Langganan", "Voucher Kuota", "Voucher Nonton"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals(1, pager.currentItem) // the quota vouchers' tab is chosen first
        assertTrue(Start.texts(screen.window.decorView).containsAll(listOf("Voucher Kuota", "Vidio Kuota 3GB", "Vidio Kuota 6GB")))
        val list = pager.findViewById<RecyclerView>(R.id.entertainmentsContainer)
        Session.idleUntil { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
        val chosen = row(list, 1)
        assertTrue(HomeKit.texts(chosen).contains("Vidio Kuota 6GB"))
        chosen.performClick()
        pager.findViewById<View>(R.id.btnConfirm).findViewById<View>(R.id.button).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(PackageDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("vidio-q2", detail.getParcelableExtra<PDDataModel>("product_detail")!!.serviceId)
        // Its package page sells it: bought with balance, the voucher's quota is added.
        backend.subscriber(number).balance = 50000
        val buy = LoggedIn.buyPage(detail, "") { it.findViewById<View>(R.id.balanceCv).performClick() }
        assertTrue(Start.screen(buy), Start.screen(buy).contains("Vidio Kuota 6GB 6 GB"))
        assertEquals(OrderReceiptActivity::class.java.name, LoggedIn.confirm(buy)?.component?.className)
        assertEquals(5000L, backend.subscriber(number).balance)
        assertEquals(6 * 1024L, backend.subscriber(number).quotaMb["Vidio Kuota 6GB"])

        pager.currentItem = 2
        Session.idleUntil { RewardsKit.shownTexts().contains("Belum ada voucher Voucher Nonton") }
        assertTrue(RewardsKit.shownTexts().contains("Belum ada voucher Voucher Nonton"))
    }

    @Test
    fun aPartnerWithoutSubscriptionLeadsToLifestylePackagesAndABlogSellsNothing() {
        val next = buyOn("Viu")!!
        assertEquals(ProductsActivity::class.java.name, next.component!!.className)
        assertEquals("lifestyle", next.getStringExtra("category_name"))
        assertEquals(null, buyOn("Blog"))
    }

    /** Home, then the entertainment link (Home's quick menu, a banner, a message) as Android hands it to Home: the hub's page, once its groups show. */
    private fun hub(): Pair<NavHostFragment, View> {
        UserEntry.tab(R.id.beranda, MainFragment::class.java)
        UserEntry.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://entertainment")))
        val host = UserEntry.home().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = { (host.childFragmentManager.primaryNavigationFragment as? EntertainmentFragment)?.view }
        assertTrue(HomeKit.idleUntil { page()?.findViewById<RecyclerView>(R.id.rvOtherPackage)?.adapter != null })
        return host to page()!!
    }

    /** The subscription page [tile] opens: its category. */
    private fun opened(host: NavHostFragment, tile: View): String {
        tile.performClick()
        Session.idleUntil { host.childFragmentManager.primaryNavigationFragment is SubscriptionDetailsFragment }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.e).text.toString()
    }

    /** J63, J64: the hub lists the premium group's tiles and another group's; a tile of either opens its subscription. */
    @Test
    fun theHubsTilesOfEitherGroupOpenTheirSubscription() {
        ContentArea.of(backend).addSubscriptionIn("Paket Nonton", 2, "Bioskop", "Voucher Nonton")
            .sellVoucher("Vidio", "Voucher Langganan", "vidio-l1", "Vidio Premier", "30000", 0)
        // With the session ended the hub's groups and free-quota switch fail: a retry in the place of each says so and, the session back, loads them.
        RewardsArea.of(backend).offerFreeQuota(number, "free-games")
        UserEntry.tab(R.id.beranda, MainFragment::class.java)
        val prefs = SharedPreferencesHelper(app)
        val token = prefs.getConstaL3Value().also { prefs.setConstaL3Value("ended") }
        UserEntry.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://entertainment")))
        val nav = UserEntry.home().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val hubPage = { (nav.childFragmentManager.primaryNavigationFragment as? EntertainmentFragment)?.view }
        val retries = { listOf(R.id.cv_try_again, R.id.ref_toggle).map { hubPage()?.findViewById<View>(it) } }
        // Both retries, hidden while the page loads, show once both loads have failed.
        assertTrue(HomeKit.idleUntil { retries().all { it != null && Start.inWindow(it) } })
        assertEquals(listOf(listOf("Coba lagi"), listOf("Muat ulang halaman")), retries().map { Start.texts(it!!) })
        prefs.setConstaL3Value(token)
        retries().forEach { it!!.performClick() }
        assertTrue(HomeKit.idleUntil { retries().none { it!!.isShown } && hubPage()!!.findViewById<RecyclerView>(R.id.rvOtherPackage).adapter != null })
        val (host, page) = hub()
        val premium = page.findViewById<RecyclerView>(R.id.rvOtherPackage)
        assertEquals(listOf("Musik", "Vidio"), (0 until premium.adapter!!.itemCount).map { HomeKit.texts(row(premium, it)).first() })
        assertEquals("Kategori Vidio", opened(host, row(premium, 1)))
        // The subscription page shows its header, its vouchers and the buy button in the window.
        assertTrue(Start.texts(host.requireView()).containsAll(listOf("Kembali", "Detail paket", "Kategori Vidio", "Vidio Premier", "Beli")))
        // "Beli" waits for a voucher; one chosen, it opens its package page; "Kembali" leads back to the hub.
        assertFalse(shown(host.requireView(), "Beli")!!.isEnabled)
        val voucher = host.requireView().findViewById<RecyclerView>(R.id.c).getChildAt(0)
        assertTrue(Start.inWindow(voucher) && HomeKit.texts(voucher).contains("Vidio Premier"))
        voucher.performClick()
        shown(host.requireView(), "Beli")!!.performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(PackageDetailActivity::class.java.name, detail?.component?.className)
        assertEquals("vidio-l1", detail!!.getParcelableExtra<PDDataModel>("product_detail")!!.serviceId)
        shown(host.requireView(), "Kembali")!!.performClick()
        Session.idleUntil { host.childFragmentManager.primaryNavigationFragment is EntertainmentFragment }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EntertainmentFragment)

        val (again, hubAgain) = hub()
        val others = hubAgain.findViewById<ViewPager>(R.id.vp_entertainment_others)
        val tiles = others.adapter!!.instantiateItem(others, 0) as ViewGroup
        assertEquals(listOf("Bioskop"), HomeKit.texts(tiles))
        assertEquals("Kategori Bioskop", opened(again, tiles.getChildAt(0)))
    }

    /** J64: a voucher with a single colour (no gradient to draw) is still listed on its subscription page with its name and price. */
    @Test
    fun aVoucherWithASingleColourIsListed() {
        ContentArea.of(backend).sellVoucher("Vidio", "Voucher Langganan", "vidio-l1", "Vidio Premier", "30000", 0, "#0D8BF1")
        val (host, page) = hub()
        assertEquals("Kategori Vidio", opened(host, row(page.findViewById(R.id.rvOtherPackage), 1)))
        val voucher = host.requireView().findViewById<RecyclerView>(R.id.c).getChildAt(0)
        assertTrue(Start.inWindow(voucher) && HomeKit.texts(voucher).containsAll(listOf("Vidio Premier", "Rp. 30,000")))
    }

    /** The view under [root] that shows [text] in the window, as the user finds it. */
    private fun shown(root: View, text: String): View? =
        if (root is TextView && root.text.toString() == text && Start.inWindow(root)) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

    /** Binds row [i] of [list] as the list shows it. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, i: Int): View {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }
}
