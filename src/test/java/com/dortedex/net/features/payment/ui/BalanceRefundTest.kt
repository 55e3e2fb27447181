/*
 * Tests the refund path for a package bought with balance while its provisioning is held. Each
 * test starts its own back end, orders package p5 for Rp 20.000 from a 50.000 balance, and opens
 * the wait page from the intent that `confirm` returns. It then idles past the wait until the
 * refund offer shows and taps "Kembalikan dana". What happens next depends on whether the order
 * was paid before that tap.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.PaymentArea
import java.util.concurrent.TimeUnit

/** J39: a package bought from its page with balance, still in progress when the wait runs out, can be refunded. */
@RunWith(RobolectricTestRunner::class)
class BalanceRefundTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private val payments get() = PaymentArea.of(backend)

    @Before
    fun startBackend() {
        // Each test gets a fresh server, which `stopBackend` stops. Its port goes into the
        // backend.port property before login runs.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        HomeArea.of(backend).addPackage(HomeArea.Pkg("p5", "Paket 5GB", "internet", "Bulanan", "PACKAGE", 20000, 0, 5, 30))
        // Holding provisioning charges the order but gives no quota. The order stays in progress
        // until `payOrder` is called, and the refund offer needs that.
        payments.holdProvisioning(true)
        backend.subscriber(number).balance = 50000
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Bought with balance from the package page: the order answer says it may be refunded, so the wait page opens. */
    private fun orderWithBalance(): Intent {
        // `confirm` returns null when the confirmation page stays open, so the `!!` fails the test
        // if the order was refused.
        val wait = LoggedIn.confirm(LoggedIn.buyPage("p5") { it.findViewById<View>(R.id.balanceCv).performClick() })!!
        assertEquals(BalanceRefundableActivity::class.java.name, wait.component?.className)
        // 50.000 − 20.000 = 30.000: the balance is charged at order time, even though no quota has
        // been given yet.
        assertEquals(30000, backend.subscriber(number).balance)
        return wait
    }

    /** The wait page; after the order's wait (20 s) the refund is offered, and taken. */
    private fun refundAfterTheWait(wait: Intent) {
        val page = Start.launch(wait)
        // The wait page says what it waits for and offers only its own button.
        val waiting = RewardsKit.shownTexts(page.window.decorView)
        assertTrue(waiting.toString(), "Transaksi kamu sedang diproses" in waiting && "Batal" !in waiting && "Oke" !in waiting)
        // Idling 21 s, one second past the 20 s wait, lets the page's timer fire and show its
        // offer dialog.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS)
        val offer = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Transaksi kamu sedang diproses", "Tunggu sebentar lagi, atau kembalikan dana ke pulsa kamu.", "Tunggu lagi", "Kembalikan dana"),
            RewardsKit.shownTexts(offer.window!!.decorView))
        offer.findViewById<View>(R.id.btnRefund).performClick()
        // Waits for whatever page the refund tap starts. The callers read it with
        // `nextStartedActivity`.
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    }

    @Test
    fun aPackageStillInProgressIsRefundedAndHomeOpens() {
        refundAfterTheWait(orderWithBalance())
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The refund restores the full 50.000, and the held package never arrived.
        assertEquals(50000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    @Test
    fun aPackageGivenMeanwhileIsNotRefundedAndItsReceiptOpens() {
        val wait = orderWithBalance()
        val id = payments.ordersOf(number).single().id
        // Paying the order here, before the wait page opens, means the later refund tap must lead
        // to the receipt, not a refund.
        payments.payOrder(id)

        refundAfterTheWait(wait)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, next.component?.className)
        assertEquals(id, next.getStringExtra("reference_id"))
        // The balance stays charged at 30.000, and 5 GB arrives as 5 × 1024 = 5120 MB.
        assertEquals(30000, backend.subscriber(number).balance)
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])
        assertTrue(LoggedIn.receipt(next).contains("Transaksi Berhasil"))
    }
}
