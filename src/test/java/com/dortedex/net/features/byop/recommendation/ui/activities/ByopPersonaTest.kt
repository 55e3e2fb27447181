/*
 * Robolectric tests that drive the persona bundle journey against a local back end, which each
 * test gets fresh from startBackend and loses in stopBackend. Setup publishes two personas, three
 * suggested bundles, and the main quota and add-ons the streamer bundles are built from, then logs
 * the number in. The helpers chain the screens: bundlesOf opens the personas list and then a
 * persona's bundles, addOn drives the add-on page and its size sheet from the edit screen, and
 * payWithBalance pays a summary and reads its receipt. Each test then follows one path and checks
 * prices, balance, quota or the operator's error message.
 */
package com.dortedex.net.features.byop.recommendation.ui.activities

import android.content.Intent
import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.byop.addon.ui.fragment.ByopPaketanFragment
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet
import com.dortedex.net.features.byop.recommendation.models.ui.ByopPersonaBundleData
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.ByopArea
import standin.backend.GamesArea
import com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity
import com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity
import org.robolectric.Shadows.shadowOf
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.payment.ui.MultiPaymentConfirmActivity
import com.dortedex.net.ui.homePage.byop.ByopKit
import standin.backend.PaymentArea

/** J28: a subscriber picks a persona on ByopPersonaActivity, sees the bundles the operator suggests to it, and activates or edits one (an add-on's size added), then pays it. */
@RunWith(RobolectricTestRunner::class)
class ByopPersonaTest {
    /**
     * Read through a getter on each use, so every call gets the application Robolectric created
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083166667777"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Port 0 lets the server take any free port, which port() reads back on the next line.
        backend = BackendServer(0).start()
        // The server's port is set as a property before login, and every later request in the test
        // uses it.
        System.setProperty("backend.port", backend.port().toString())
        // Rows appear in the order added here, so Gamer is row 0 and Streamer row 1, as
        // aChosenPersonaShowsTheBundlesSuggestedToIt asserts.
        GamesArea.of(backend).run {
            persona("gamer", "Gamer")
            persona("streamer", "Streamer")
            bundle("streamer", "Paket Nonton", 20, 30, 55000)
            bundle("streamer", "Paket Nonton Hemat", 8, 7, 25000)
            bundle("gamer", "Paket Main", 10, 30, 40000)
        }
        // The components the bundles are built from, on sale (the cheaper bundle's is not).
        ByopArea.of(backend).mainQuota("paket_nonton", "Kuota Nonton", 20, 30, 50000)
            .addOn("video_max", "Video Max", "paketan", 5, 30, 5000)
            .addOn("sosmed_3", "Sosmed", "paketan", 3, 30, 8000).addOn("sosmed_5", "Sosmed", "paketan", 5, 30, 12000)
            .predefined("streamer", "paket_nonton", "video_max")
        // Login comes last because it talks to the back end whose port was just published.
        RewardsKit.logIn(backend, number)
    }

    /** The personas page, then the bundles of the persona in row [row]. */
    private fun bundlesOf(row: Int): android.app.Activity {
        val personas = RewardsKit.launch(Intent(app, ByopPersonaActivity::class.java))
        val list = personas.findViewById<RecyclerView>(R.id.rvPersona)
        // Waits for exactly the two personas set up in startBackend, so no row is clicked before
        // the adapter is filled.
        assertTrue(RewardsKit.idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        HomeKit.rows(list)[row].performClick()
        // The persona click only records a started intent, and the intent has to be launched here
        // to get the bundles screen.
        val bundles = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertTrue(RewardsKit.idleUntil { (bundles.findViewById<RecyclerView>(R.id.bundleRv).adapter?.itemCount ?: 0) > 0 })
        return bundles
    }

    /** "Bayar" with the balance on a bundle's confirmation: what its receipt shows. */
    private fun payWithBalance(confirmation: android.app.Activity): String {
        val receipt = ByopKit.pay(confirmation, ByopKit.balance)!!
        // The receipt must be an order receipt screen before its text is read.
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        return LoggedIn.receipt(receipt)
    }

    /** "Tambah kuota" on [edit], then [name]'s "Tambah" on the add-on page: its sizes on a sheet, [size] added, then "Lanjut": back on [edit]. */
    private fun addOn(edit: android.app.Activity, name: String, size: String) {
        RewardsKit.clickButton(edit.findViewById<android.view.View>(R.id.addOnsCv).findViewById(R.id.addBtnCv))
        // The add-ons page is started for a result, and its intent is kept so that the result can
        // be routed back to edit at the end.
        val forAddOns = shadowOf(edit).nextStartedActivityForResult
        val page = RewardsKit.launch(forAddOns.intent) as FragmentActivity
        val paketan = page.supportFragmentManager.fragments.filterIsInstance<ByopPaketanFragment>().single()
        val list = paketan.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Start.screen(page), RewardsKit.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // The Sosmed add-on has two sizes but a single row here, matched on its first text.
        HomeKit.rows(list).first { HomeKit.texts(it).first() == name }.findViewById<android.view.View>(R.id.btnAdd).performClick()
        assertTrue(RewardsKit.idleUntil { paketan.childFragmentManager.fragments.any { it is ByopAddOnDetailBottomSheet } })
        val sheet = paketan.childFragmentManager.fragments.filterIsInstance<ByopAddOnDetailBottomSheet>().single()
        val sizes = sheet.requireView().findViewById<RecyclerView>(R.id.packageRv)
        assertTrue(Start.screen(page), RewardsKit.idleUntil { (sizes.adapter?.itemCount ?: 0) > 0 })
        // "Tambah" before a size is chosen keeps the sheet open (a snackbar asks for a size).
        sheet.requireView().findViewById<android.view.View>(R.id.addBtn).performClick()
        // After "Tambah" with no size chosen, isAdded being true shows the sheet was not
        // dismissed.
        assertTrue(sheet.isAdded)
        HomeKit.rows(sizes).first { HomeKit.texts(it).first() == size }.performClick()
        sheet.requireView().findViewById<android.view.View>(R.id.addBtn).performClick()
        page.findViewById<android.view.View>(R.id.addBtn).performClick()
        // Robolectric does not hand the result back by itself, so the page's result code and
        // intent are sent to edit against the kept request intent.
        shadowOf(edit).receiveResult(forAddOns.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    @Test
    fun anActivatedBundleAndAnEditedOneArePricedFromTheComponentsOnSaleAndPaidWithBalance() {
        // With this set, starting an intent that matches no declared activity fails the test
        // instead of passing quietly.
        shadowOf(app).checkActivities(true)
        // 120000 covers both purchases: 120000 − 50000 = 70000 after the first, then 70000 − 67000
        // = 3000 after the second.
        backend.subscriber(number).balance = 120000
        val bundles = bundlesOf(1)
        RewardsKit.clickButton(bundles.findViewById(R.id.activateBtn))
        val opened = RewardsKit.nextStarted()!!
        assertEquals(ByopConfirmationActivity::class.java.name, opened.component?.className)
        val summary = RewardsKit.launch(opened)
        // The 50000 shown matches the main quota's sale price set up in startBackend, not the
        // 55000 listed on the bundle.
        assertTrue(Start.screen(summary), RewardsKit.idleUntil { Start.screen(summary).contains("Rp50.000") })
        assertTrue(payWithBalance(summary).contains("Transaksi Berhasil"))
        assertEquals(70000, backend.subscriber(number).balance)

        // Edited: the persona's predefined bundle, its main quota and add-on, Sosmed 5 GB added from its sizes, then their summary.
        RewardsKit.clickButton(bundles.findViewById(R.id.customBtn))
        val edit = RewardsKit.launch(RewardsKit.nextStarted()!!.also { assertEquals(ByopEditActivity::class.java.name, it.component?.className) })
        // The predefined streamer bundle is the main quota plus Video Max: 50000 + 5000 = 55000.
        assertTrue(Start.screen(edit), RewardsKit.idleUntil { Start.screen(edit).contains("55.000") })
        assertTrue(Start.screen(edit), Start.screen(edit).contains("20 GB"))
        addOn(edit, "Sosmed", "Sosmed 5 GB")
        // Adding Sosmed 5 GB at 12000 raises the total to 55000 + 12000 = 67000.
        assertTrue(Start.screen(edit), RewardsKit.idleUntil { Start.screen(edit).contains("67.000") })
        // The footer's count, total and "Lanjut" in the window, none drawn over another.
        val footer = edit.findViewById<android.view.View>(R.id.totalCv)
        // The three items are the main quota, Video Max and Sosmed 5 GB.
        assertEquals(listOf("3 item dipilih", "67.000", "LANJUT"), Start.texts(footer))
        val boxes = listOf(R.id.tvMinPrice, R.id.tvTotalPrice, R.id.nextBtnCv).map { Rect().also { box -> footer.findViewById<android.view.View>(it).getGlobalVisibleRect(box) } }
        // Each pair i < j is tested once, so any overlap between the count, the total and the
        // button fails with their boxes printed.
        assertTrue(boxes.toString(), boxes.indices.all { i -> (i + 1 until boxes.size).none { Rect.intersects(boxes[i], boxes[it]) } })
        assertTrue(Start.screen(edit), Start.texts(edit.window.decorView).containsAll(listOf("Kuota paketan", "Video Max", "Sosmed 5 GB")))
        RewardsKit.clickButton(edit.findViewById<android.view.View>(R.id.totalCv).findViewById(R.id.nextBtnCv))
        val edited = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertTrue(Start.screen(edited), RewardsKit.idleUntil { Start.screen(edited).contains("Rp67.000") })
        assertTrue(payWithBalance(edited).contains("Transaksi Berhasil"))
        assertEquals(3000, backend.subscriber(number).balance)
        // 50 × 1024 MB is 50 GB, which equals the first bundle's 20 GB plus 20 + 5 + 5 GB from the
        // edited one.
        assertEquals(mapOf("Paket Suka-Suka" to 50L * 1024), backend.subscriber(number).quotaMb)
    }

    /** J28, J31: an activated bundle paid in the GoPay app comes back on go://axisnet with the order; Home opens the receipt of the order kept. */
    @Test
    fun anActivatedBundlePaidInTheGoPayAppComesBackToItsReceipt() {
        shadowOf(app).checkActivities(true)
        val bundles = bundlesOf(1)
        RewardsKit.clickButton(bundles.findViewById(R.id.activateBtn))
        val summary = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertTrue(Start.screen(summary), RewardsKit.idleUntil { Start.screen(summary).contains("Rp50.000") })
        // Choosing the app payment method leads to a confirm screen instead of a receipt, and the
        // order already exists on the back end.
        assertEquals(MultiPaymentConfirmActivity::class.java.name, ByopKit.pay(summary, LoggedIn.method("GoPay"))!!.component?.className)
        val order = PaymentArea.of(backend).ordersOf(number).single()
        // The back end marks the order paid before the app returns through the link, so the
        // receipt can show success.
        PaymentArea.of(backend).payOrder(order.id)
        val receipt = ByopKit.back("go://axisnet?order_id=${order.id}&result=success")!!
        // The order id in the link's order_id becomes the receipt's reference_id.
        assertEquals(order.id, receipt.getStringExtra("reference_id"))
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    @Test
    fun aBundleWhoseComponentIsNotOnSaleIsRefusedAtItsSummary() {
        shadowOf(app).checkActivities(true)
        val bundles = bundlesOf(1)
        // Row 1 is the cheaper bundle, whose component was left off sale in startBackend, so the
        // summary must refuse it.
        HomeKit.rows(bundles.findViewById(R.id.bundleRv))[1].performClick()
        RewardsKit.clickButton(bundles.findViewById(R.id.activateBtn))
        val summary = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertTrue(Start.screen(summary), RewardsKit.idleUntil { Start.screen(summary).contains("Paket tidak ditemukan") })
    }

    /**
     * Runs after every test, so the next setup starts a new server on a fresh port.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aChosenPersonaShowsTheBundlesSuggestedToIt() {
        val personas = RewardsKit.launch(Intent(app, ByopPersonaActivity::class.java))
        val list = personas.findViewById<RecyclerView>(R.id.rvPersona)
        assertTrue(RewardsKit.idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        val rows = HomeKit.rows(list)
        assertEquals(listOf("Gamer", "Streamer"), rows.map { HomeKit.texts(it).first() })

        rows[1].performClick()
        val opened = RewardsKit.nextStarted()!!
        assertEquals(ByopPersonaBundleActivity::class.java.name, opened.component?.className)
        val bundles = RewardsKit.launch(opened)
        val bundleList = bundles.findViewById<RecyclerView>(R.id.bundleRv)
        // Only the streamer's two bundles are expected, and the check on Paket Main below confirms
        // the gamer's bundle is left out.
        assertTrue(RewardsKit.idleUntil { (bundleList.adapter?.itemCount ?: 0) == 2 })
        assertTrue(Start.screen(bundles), Start.texts(bundles.window.decorView).containsAll(listOf("Paket Nonton", "Rp55.000", "AKTIFKAN", "ATUR SENDIRI")))
        assertTrue(!Start.screen(bundles).contains("Paket Main"))
    }

    @Test
    fun anEndedSessionOrAnUnknownPersonaShowsTheOperatorsMessage() {
        // The logged-in token is kept so that it can be restored at the second step.
        val token = SharedPreferencesHelper(app).getConstaL3Value()
        // With this token, the personas request gets the session-ended message from the back end.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val personas = RewardsKit.launch(Intent(app, ByopPersonaActivity::class.java))
        assertTrue(RewardsKit.idleUntil { Start.screen(personas).contains("Sesi kamu sudah habis") })

        SharedPreferencesHelper(app).setConstaL3Value(token)
        val bundles = RewardsKit.launch(Intent(app, ByopPersonaBundleActivity::class.java)
            .putExtra("product_detail", ByopPersonaBundleData("pelajar", "Pelajar")))
        assertTrue(RewardsKit.idleUntil { Start.screen(bundles).contains("Kategori tidak ditemukan") })
    }
}
