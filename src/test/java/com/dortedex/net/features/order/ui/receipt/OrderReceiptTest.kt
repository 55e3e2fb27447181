package com.dortedex.net.features.order.ui.receipt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.MPConfirmModel
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.PackageDataModel
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity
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
import standin.backend.PaymentArea

/**
 * J38: the receipt reads the order's status from the back end, from the buy page or from a deep link with order_id.
 * J31: an order paid through an e-wallet stays unpaid until the wallet (a billing service) pays it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderReceiptTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private val payments get() = PaymentArea.of(backend)

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        payments.addPackage("p5", "Paket 5GB", 20000, 5120)
        backend.subscriber(number).balance = 50000
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The buy page with GoPay, as the method page hands it back from the back end's list; the buy button; the order it places. */
    private fun buyWithGoPay(): String {
        val pkg = PackageDataModel("p5", "package", "", "Paket 5GB", "20000", "20000", false, "30 Hari", "5GB")
        val buy = Start.launch(Intent(app, BuyConfirmationActivity::class.java).putExtra("type", "package")
            .putExtra("data", BCDataModel(target = number, pkg = pkg))) as BuyConfirmationActivity
        buy.binding.paymentMethod.performClick()
        val forMethod = shadowOf(buy).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        val goPay = PaymentMethodModel(id = "gopay", name = "GoPay", code = "gopay", url = "http://127.0.0.1:${backend.port()}/createOrderTrx/gopay")
        shadowOf(buy).receiveResult(forMethod.intent, Activity.RESULT_OK, Intent().putExtra("payment_method", goPay))
        buy.binding.buyButton.findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { buy.buyViewModel.orderTrxState.value is Resource.Success }
        // The wallet's order opens the multi-payment page, which links to the receipt.
        return shadowOf(app).nextStartedActivity.getParcelableExtra<MPConfirmModel>("mp_confirm_model")!!.referenceId
    }

    private fun shown(intent: Intent, text: String): String {
        val screen = Start.launch(intent)
        LoggedIn.idleUntil { Start.screen(screen).contains(text) }
        return Start.screen(screen)
    }

    private fun deepLink(id: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://receipt?order_id=$id")).setClass(app, OrderReceiptActivity::class.java)

    @Test
    fun anEWalletOrderWaitsUntilTheWalletPaysIt() {
        val id = buyWithGoPay()
        assertTrue(shown(deepLink(id), "Sedang Diproses").contains("Sedang Diproses"))
        assertEquals(50000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())

        payments.payOrder(id)
        val receipt = Start.launch(deepLink(id))
        LoggedIn.idleUntil { Start.screen(receipt).contains("Transaksi Berhasil") }
        val paid = Start.screen(receipt)
        assertTrue(paid.contains("Transaksi Berhasil"))
        // "Salin" beside the order's id copies the id.
        val copy = receipt.findViewById<View>(R.id.copyIv)
        assertTrue(Start.inWindow(copy))
        assertEquals("Salin", copy.contentDescription)
        copy.performClick()
        assertEquals(id, app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // The total paid and the date the order was made, as the receipt formats them.
        assertTrue(paid, paid.contains(app.getString(R.string.text_online_pay_format, "Rp20.000")))
        assertTrue(paid, Regex("\\d{2} \\w{3} \\d{4} \\| \\d{2}:\\d{2}").containsMatchIn(paid))
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])
        assertEquals(50000, backend.subscriber(number).balance)
    }

    @Test
    fun anotherNumbersOrderIsNotShown() {
        val id = buyWithGoPay()
        LoggedIn.login(backend, "081299990000")
        val screen = shown(deepLink(id), "Transaksi tidak ditemukan")
        assertTrue(screen, screen.contains("Transaksi tidak ditemukan"))
    }
}
