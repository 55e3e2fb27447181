package com.dortedex.net.features.payment.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.PackageDataModel
import com.dortedex.net.features.payment.models.PaymentMethodData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.PaymentArea

/** J30: a package is confirmed, paid with the airtime balance chosen on the method page, and the receipt follows. */
@RunWith(RobolectricTestRunner::class)
class BuyWithBalanceTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120)
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** A package listed at Rp 25.000 and sold at Rp 20.000. */
    private val pkg = PackageDataModel("p5", "package", "", "Paket 5GB", "25000", "20000", false, "30 Hari", "5GB")

    /** From the confirmation page (as the package page opens it) through the method page, choosing balance, to the buy button. */
    private fun buyWithBalance(): BuyConfirmationActivity {
        val buy = Start.launch(Intent(app, BuyConfirmationActivity::class.java).putExtra("type", "package")
            .putExtra("data", BCDataModel(target = number, pkg = pkg))) as BuyConfirmationActivity
        val button = buy.binding.buyButton.findViewById<View>(R.id.button)
        assertFalse(button.isEnabled)

        buy.binding.paymentMethod.performClick()
        val forMethod = shadowOf(buy).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        val methods = Start.launch(forMethod.intent)
        LoggedIn.idleUntil { methods.findViewById<View>(R.id.balanceCv).isShown && methods.findViewById<View>(R.id.loadingCv).visibility != View.VISIBLE }
        // The balance is weighed against the price the package is sold at.
        assertEquals(backend.subscriber(number).balance < 20000, methods.findViewById<View>(R.id.insufficientBalanceCv).visibility == View.VISIBLE)
        methods.findViewById<View>(R.id.balanceCv).performClick()
        shadowOf(buy).receiveResult(forMethod.intent, shadowOf(methods).resultCode, shadowOf(methods).resultIntent)

        assertTrue(button.isEnabled)
        button.performClick()
        LoggedIn.idleUntil { buy.buyViewModel.orderTrxState.value !is Resource.Loading }
        return buy
    }

    @Test
    fun paidWithBalanceThePackageIsAddedAndTheReceiptOpens() {
        backend.subscriber(number).balance = 22000
        buyWithBalance()

        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        val id = receipt.getStringExtra("reference_id")!!
        assertEquals(2000, backend.subscriber(number).balance)
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])

        val screen = Start.launch(receipt)
        LoggedIn.idleUntil { Start.screen(screen).contains("Transaksi Berhasil") }
        assertTrue(Start.screen(screen), Start.screen(screen).contains("Transaksi Berhasil"))
        assertEquals(id, PaymentArea.of(backend).ordersOf(number).single().id)
    }

    @Test
    fun aBalanceShortOfThePriceIsRefused() {
        backend.subscriber(number).balance = 15000
        val buy = buyWithBalance()

        assertEquals("Pulsa kamu tidak cukup", (buy.buyViewModel.orderTrxState.value as Resource.Error).message)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(15000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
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
