/*
 * Tests the payment-method page alone and in the buy flow. Each test starts a back end that sells
 * p5 (Rp 20.000, 5120 MB) and p1 (Rp 5.000, 1024 MB), and logs in a subscriber with 50.000
 * balance. `open` launches the page for a package and price text and waits for loading to end. The
 * tests then read the category list, the insufficient-balance mark, or the chosen method handed
 * back through the activity result. The outlet tests follow an order through Home's deep link to
 * its receipt.
 */
package com.dortedex.net.features.payment.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.payment.models.PaymentMethodModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.PaymentArea
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenInvoiceFragment
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenMapActivity
import org.robolectric.Robolectric
import androidx.fragment.app.Fragment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J29: the payment-method page lists what the back end offers for the package, and hands the chosen method back. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // Each `addPackage` takes an id, a name, a price and a quota in MB. The call returns the
        // area, so the two calls chain.
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120).addPackage("p1", "Paket 1GB", 5000, 1024)
        // 50.000 covers p5's 20.000, so the insufficient mark starts hidden. Setting it to 15.000
        // shows the mark.
        backend.subscriber(number).balance = 50000
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun open(id: String, total: String): Activity {
        // The total is passed as display text such as "Rp 20.000", not as a number.
        val screen = Start.launch(Intent(app, PaymentMethodActivity::class.java).putExtra("data", PaymentMethodData(id, "package", total)))
        // The result of `idleUntil` is not asserted. For p404 the balance card never shows, so the
        // wait gives up after its 100 rounds and `open` still returns the page.
        LoggedIn.idleUntil { screen.findViewById<View>(R.id.loadingCv).visibility != View.VISIBLE && screen.findViewById<View>(R.id.balanceCv).isShown }
        return screen
    }

    @Test
    fun choosingBalanceHandsItBack() {
        val screen = open("p5", "Rp 20.000")
        // The count is of category rows only. The balance and outlet cards are separate views.
        assertEquals(4, categories(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.insufficientBalanceCv).visibility)
        screen.findViewById<View>(R.id.balanceCv).performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen method comes back under "payment_method". Its URL decides which order
        // endpoint the confirmation calls.
        val method = shadowOf(screen).resultIntent.getParcelableExtra<PaymentMethodModel>("payment_method")!!
        assertEquals("Pulsa", method.name)
        assertEquals(50000, method.balance)
        assertTrue(method.url.endsWith("/createOrderTrx/balance"))
    }

    @Test
    fun aBalanceShortOfThePriceIsMarkedInsufficient() {
        backend.subscriber(number).balance = 15000
        assertEquals(View.VISIBLE, open("p5", "Rp 20.000").findViewById<View>(R.id.insufficientBalanceCv).visibility)
    }

    /** The other methods, one row per category (e-wallets, virtual accounts, cards, pay later). */
    private fun categories(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rvPaymentCategory).adapter?.itemCount

    @Test
    fun aCategoryWithNoMethodForThePriceIsNotOffered() {
        // Virtual accounts, cards and pay later start at Rp 10.000: for Rp 5.000 only the e-wallets are left.
        assertEquals(1, categories(open("p1", "Rp 5.000")))
    }

    /** J36: paying at an outlet comes as its own category; the page takes it out of the list and shows it on its own card. */
    @Test
    fun payingAtAnOutletIsChosenOnItsOwnCard() {
        val screen = open("p5", "Rp 20.000")
        // Still four rows: the outlet category is shown on its own card, not counted among the
        // list's rows.
        assertEquals(4, categories(screen))
        screen.findViewById<View>(R.id.meldeRenCv).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val method = shadowOf(screen).resultIntent.getParcelableExtra<PaymentMethodModel>("payment_method")!!
        assertEquals("melderen", method.code)
        assertTrue(method.url.endsWith("/createOrderTrx/melderen"))
    }

    /**
     * J36: bought from the package page to be paid at an outlet, the order opens Home's pay-at-outlet page with its
     * code and the way to the outlets; it waits until the outlet is paid, then its receipt shows it paid.
     */
    @Test
    fun anOrderPaidAtAnOutletShowsItsCodeOnHomeUntilPaid() {
        // p7 has no discount, so it is priced at 30.000. Its 7 GB later arrives as 7 × 1024 = 7168
        // MB.
        HomeArea.of(backend).addPackage(HomeArea.Pkg("p7", "Paket 7GB", "internet", "Bulanan", "PACKAGE", 30000, 0, 7, 30))
        // Home is started first so it is already running when the link is delivered.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Drains every activity Home started, so the next ones read come from the buy flow.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val link = LoggedIn.confirm(LoggedIn.buyPage("p7") { it.findViewById<View>(R.id.meldeRenCv).performClick() })!!
        val order = PaymentArea.of(backend).ordersOf(number).single()
        assertEquals("axisnet://melderen?id=${order.id}", link.dataString)
        assertEquals("waiting_payment", order.status)

        // Setting Home's class on the link and delivering it as a new intent to the running Home
        // lets it show the invoice.
        home.pause().newIntent(link.setClassName(app, HomeActivity::class.java.name)).resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Walks child fragment managers too, since the invoice fragment can be nested.
        fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
        val invoice = all(home.get().supportFragmentManager.fragments).filterIsInstance<MeldeRenInvoiceFragment>().single()
        val shown = Start.screen(home.get())
        assertTrue(shown, listOf("Paket 7GB", "Kode pembayaran: ", "Bayar sebelum ", "Tunjukkan kode pembayaran").all { it in shown })
        invoice.requireView().findViewById<View>(R.id.primary_button).findViewById<View>(R.id.button).performClick()
        val outlets = shadowOf(app).nextStartedActivity
        assertEquals(MeldeRenMapActivity::class.java.name, outlets.component?.className)
        Start.launch(outlets)

        // Paying at the outlet moves the order from waiting_payment to paid, which the receipt
        // then shows.
        PaymentArea.of(backend).payOrder(order.id)
        val receipt = Intent(app, OrderReceiptActivity::class.java).putExtra("reference_id", order.id)
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
        assertEquals(7168L, backend.subscriber(number).quotaMb["Paket 7GB"])
    }

    @Test
    fun aPackageTheBackEndDoesNotSellShowsItsMessage() {
        val screen = open("p404", "Rp 20.000")
        // For an unknown package the content is hidden and the back end's message shows in its
        // place.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.contentCv).visibility)
        assertTrue(Start.screen(screen).contains("Paket tidak ditemukan"))
    }
}
