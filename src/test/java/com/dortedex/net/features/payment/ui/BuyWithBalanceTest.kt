package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.UIState
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.PackageDataModel
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.voucher.ui.main.VoucherViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.PaymentArea
import standin.backend.RewardsArea

/** J30: a package is bought from its page, paid with the airtime balance chosen on the method page, and the receipt follows. */
@RunWith(RobolectricTestRunner::class)
class BuyWithBalanceTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        HomeArea.of(backend).addPackage(HomeArea.Pkg("p5", "Paket 5GB", "internet", "Bulanan", "PACKAGE", 25000, 20000, 5, 30))
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** A package listed at Rp 25.000 and sold at Rp 20.000. */
    private val pkg = PackageDataModel("p5", "package", "", "Paket 5GB", "25000", "20000", false, "30 Hari", "5GB")

    /** From the package page, balance chosen on the method page (weighed against the sold price), to "Konfirmasi". */
    private fun buyWithBalance(): Intent? {
        val buy = LoggedIn.buyPage("p5") { methods ->
            assertEquals(backend.subscriber(number).balance < 20000, methods.findViewById<View>(R.id.insufficientBalanceCv).visibility == View.VISIBLE)
            methods.findViewById<View>(R.id.balanceCv).performClick()
        }
        // The confirmation page shows no error view before anything failed; it shows the voucher row and the price to pay.
        assertFalse(buy.binding.errorView.isShown)
        assertTrue(Start.texts(buy.window.decorView).containsAll(listOf("Voucher", "Total Rp20.000", "KONFIRMASI")))
        return LoggedIn.confirm(buy)
    }

    @Test
    fun paidWithBalanceThePackageIsAddedAndTheReceiptOpens() {
        backend.subscriber(number).balance = 22000
        val receipt = buyWithBalance()!!

        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertEquals(2000, backend.subscriber(number).balance)
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])
        assertEquals(PaymentArea.of(backend).ordersOf(number).single().id, receipt.getStringExtra("reference_id"))
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    @Test
    fun aBalanceShortOfThePriceIsRefusedWithItsMessage() {
        backend.subscriber(number).balance = 15000
        assertNull(buyWithBalance())

        assertTrue(LoggedIn.popups(), LoggedIn.popups().contains("Pulsa kamu tidak cukup"))
        assertEquals(15000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    /** The voucher page the confirmation opens, its promo list loaded: [use] gets the first voucher's button; a choice goes back to [buy]. */
    private fun chooseVoucher(buy: BuyConfirmationActivity, use: (View) -> Unit) {
        buy.binding.voucherView.performClick()
        val forVoucher = shadowOf(buy).nextStartedActivityForResult
        val page = Start.launch(forVoucher.intent)
        assertTrue(LoggedIn.idleUntil { page.findViewById<RecyclerView>(R.id.promoListView)?.adapter?.itemCount == 1 })
        val list = page.findViewById<RecyclerView>(R.id.promoListView)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        use((adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView as ViewGroup).getChildAt(2))
        if (page.isFinishing) shadowOf(buy).receiveResult(forVoucher.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /** J70: a claimed voucher chosen on the confirmation takes its discount off one purchase; used, it can't be chosen again. */
    @Test
    fun aClaimedVoucherLowersThePriceOnce() {
        RewardsArea.of(backend).publishVoucher("HEMAT5", "Diskon Rp5.000", "paket", 5000)
        VoucherViewModel(app).run { claimVoucher("HEMAT5"); assertTrue(LoggedIn.idleUntil { claimState.value == UIState.SUCCESS }) }
        backend.subscriber(number).balance = 22000
        val buy = LoggedIn.buyPage("p5") { it.findViewById<View>(R.id.balanceCv).performClick() }

        chooseVoucher(buy) { it.performClick() }
        assertTrue(LoggedIn.idleUntil { buy.binding.priceText.text.toString() == "Total Rp15.000" })
        val receipt = LoggedIn.confirm(buy)!!
        assertEquals(7000, backend.subscriber(number).balance)
        // The receipt, and leaving it, as the user does.
        val shown = Robolectric.buildActivity(OrderReceiptActivity::class.java, receipt).setup()
        assertTrue(LoggedIn.idleUntil { Start.screen(shown.get()).contains("Transaksi Berhasil") })
        shown.pause().stop().destroy()

        chooseVoucher(LoggedIn.buyPage("p5") { it.findViewById<View>(R.id.balanceCv).performClick() }) { assertFalse(it.isEnabled) }
    }

    /** The product page hands the method page the sold price too. */
    @Test
    fun theProductPageGivesTheMethodPageTheSoldPrice() {
        val page = Start.launch(Intent(app, ProductConfirmationActivity::class.java).putExtra("type", "package")
            .putExtra("data", BCDataModel(target = number, pkg = pkg))) as ProductConfirmationActivity
        page.binding.paymentMethod.performClick()
        assertEquals("20000", shadowOf(page).nextStartedActivityForResult.intent.getParcelableExtra<PaymentMethodData>("data")!!.total)
    }
}
