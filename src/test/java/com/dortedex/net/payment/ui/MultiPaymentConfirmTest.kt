package com.dortedex.net.payment.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.MPConfirmModel
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.PaymentArea
import java.util.concurrent.TimeUnit

/**
 * J31, J34, J35, J37, J38: a package bought from its page with a wallet (GoPay, ShopeePay, DANA), a virtual account or pay later opens the
 * multi-payment page with its order; the billing service (a test's own call) pays it, then the receipt shows it paid.
 */
@RunWith(RobolectricTestRunner::class)
class MultiPaymentConfirmTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private val payments get() = PaymentArea.of(backend)

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        HomeArea.of(backend).addPackage(HomeArea.Pkg("p5", "Paket 5GB", "internet", "Bulanan", "PACKAGE", 20000, 0, 5, 30))
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The package bought with [method]: the multi-payment page it opens, and its order still unpaid. */
    private fun multiPaymentPage(method: String): FragmentActivity {
        val next = LoggedIn.confirm(LoggedIn.buyPage("p5", LoggedIn.method(method)))!!
        assertEquals(MultiPaymentConfirmActivity::class.java.name, next.component?.className)
        assertEquals(payments.ordersOf(number).single().id, next.getParcelableExtra<MPConfirmModel>("mp_confirm_model")!!.referenceId)
        return Start.launch(next) as FragmentActivity
    }

    private fun unpaid() {
        assertEquals("waiting_payment", payments.ordersOf(number).single().status)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    @Test
    fun theVirtualAccountWaitsUntilPaidThenTheReceiptOpens() {
        val page = multiPaymentPage("BCA Virtual Account")
        val id = payments.ordersOf(number).single().id
        val va = "8808" + String.format("%012d", id.toLong())
        // A second on, the hour to pay reads in minutes; the bank's steps show with the number to pay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val screen = Start.screen(page)
        assertTrue(screen, screen.contains("Kode pembayaran, $va") && screen.contains("59 menit") && screen.contains("ATM BCA"))
        assertTrue(screen, screen.contains("3. Masukkan nomor virtual account $va"))
        val checkStatus = page.findViewById<View>(R.id.checkStatusBtn).findViewById<View>(R.id.button)

        // Unpaid: the check's dialog closes after its 2 s and the page stays.
        checkStatus.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(page.supportFragmentManager.findFragmentByTag("DIALOG_CHECK_PAYMENT") != null)
        repeat(60) { if (page.supportFragmentManager.findFragmentByTag("DIALOG_CHECK_PAYMENT") != null) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(30) } }
        assertNull(page.supportFragmentManager.findFragmentByTag("DIALOG_CHECK_PAYMENT"))
        assertNull(shadowOf(app).nextStartedActivity)
        unpaid()

        payments.payOrder(id)
        checkStatus.performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertEquals(id, receipt.getStringExtra("reference_id"))
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    /**
     * J31, J38: a wallet paid in its own app (the page sends the user there) comes back to the app on the order's [link],
     * which Android routes to Home; Home opens the receipt of the order it kept, paid meanwhile. The page's button opens [walletApp].
     */
    private fun paidInTheWalletsApp(method: String, walletApp: String, link: (String) -> String) {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        while (shadowOf(app).nextStartedActivity != null) Unit
        val page = multiPaymentPage(method)
        assertTrue(Start.screen(page), Regex("\\bBUKA ${walletApp.uppercase()}\\b").containsMatchIn(Start.screen(page)))
        unpaid()
        shadowOf(app).clearNextStartedActivities()

        val id = payments.ordersOf(number).single().id
        payments.payOrder(id)
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(link(id)))
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(back, 0)?.activityInfo?.name)
        home.pause().newIntent(back.setClassName(app, HomeActivity::class.java.name)).resume()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertEquals(id, receipt.getStringExtra("reference_id"))
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    @Test
    fun goPaysReturnLinkOpensTheReceiptOfThePaidOrder() = paidInTheWalletsApp("GoPay", "GoPay") { "go://axisnet?order_id=$it&result=success" }

    /** ShopeePay, paid in the Shopee app, comes back on its redirect link, go://axisnet/shopeepay/<order>. */
    @Test
    fun shopeePaysReturnLinkOpensTheReceiptOfThePaidOrder() = paidInTheWalletsApp("ShopeePay", "Shopee") { "go://axisnet/shopeepay/$it" }

    /** J31: DANA is paid on its web page, which the multi-payment page opens; the page's end opens the receipt of the order kept for DANA. */
    @Test
    fun danaIsPaidOnItsWebPage() {
        multiPaymentPage("DANA")
        val id = payments.ordersOf(number).single().id
        val checkout = shadowOf(app).nextStartedActivity
        assertEquals(MultipaymentWebviewActivity::class.java.name, checkout.component?.className)
        unpaid()

        payments.payOrder(id)
        val web = Start.launch(checkout).findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/pay/dana/$id"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "go://app.example/receipt")
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(id, receipt.getStringExtra("reference_id"))
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    /** J35, J37: pay later asks for consent, then its web checkout opens; the checkout's end opens the receipt. */
    @Test
    fun payLaterIsConsentedToThenPaidOnItsWebCheckout() {
        val buy = LoggedIn.buyPage("p5", LoggedIn.method("Kredivo"))
        assertNull(LoggedIn.confirm(buy))
        val consent = buy.supportFragmentManager.findFragmentByTag("paylater_consent") as DialogFragment
        val shown = Start.texts(consent.requireDialog().window!!.decorView)
        assertEquals(listOf("Bayar pakai Kredivo", "LANJUT", "BATAL"), listOf(shown.first()) + shown.takeLast(2))
        assertTrue(shown.toString(), shown[2].startsWith("Saya setuju") && Start.inWindow(consent.requireView().findViewById(R.id.checkBox)))
        consent.requireView().findViewById<android.widget.CheckBox>(R.id.checkBox).isChecked = true
        consent.requireView().findViewById<View>(R.id.primaryBtn).findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        Start.launch(shadowOf(app).nextStartedActivity)

        val checkout = shadowOf(app).nextStartedActivity
        assertEquals(MultipaymentWebviewActivity::class.java.name, checkout.component?.className)
        val id = payments.ordersOf(number).single().id
        assertTrue(checkout.getStringExtra("multipayment_url")!!.endsWith("/pay/kredivo/$id"))
        unpaid()

        payments.payOrder(id)
        val web = Start.launch(checkout).findViewById<WebView>(R.id.webView)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "go://app.example/receipt")
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(id, receipt.getStringExtra("reference_id"))
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }
}
