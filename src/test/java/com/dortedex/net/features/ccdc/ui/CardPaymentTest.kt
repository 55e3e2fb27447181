package com.dortedex.net.features.ccdc.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.ccdc.models.local.CCDCDataModel
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.PackageDataModel
import com.xendit.Xendit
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.PaymentArea

/** J33: a package is paid by card on the card page: the card SDK tokenises the card, the order then waits for the card's charge. */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {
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
    fun stopBackend() {
        Xendit.approveTokensForTest(false)
        backend.stop()
    }

    /** The card form, filled and sent; what pops up after. */
    private fun pay(form: android.app.Activity, card: String): String {
        val fields = listOf(R.id.cardNumberEt, R.id.cardHolderEt, R.id.expiredEt, R.id.cvvEt).map { form.findViewById<EditText>(it) }
        assertEquals(listOf("Nomor kartu", "Nama pemilik kartu", "Masa berlaku (BB/TT)", "CVV"), fields.filter { Start.inWindow(it) }.map { it.hint.toString() })
        form.findViewById<EditText>(R.id.cardNumberEt).setText(card)
        form.findViewById<EditText>(R.id.cardHolderEt).setText("Budi Santoso")
        form.findViewById<EditText>(R.id.expiredEt).setText("12/39")
        form.findViewById<EditText>(R.id.cvvEt).setText("123")
        form.findViewById<View>(R.id.confirmBtn).findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null || LoggedIn.popups().contains("declined") }
        return LoggedIn.popups()
    }

    /** The card form for the package as the BYOP confirmation opens it. */
    private fun form(): android.app.Activity {
        val pkg = PackageDataModel("p5", "package", "", "Paket 5GB", "20000", "20000", false, "30 Hari", "5GB")
        return Start.launch(Intent(app, CCDCActivity::class.java).putExtra("phone_number", number)
            .putExtra("data", CCDCDataModel(regPackage = pkg, totalPrice = "20000")))
    }

    /** Back on the card page asks first: "Batalkan" leaves the page, "Lanjutkan bayar" stays on it. Taps [word]. */
    private fun back(page: android.app.Activity, word: String) {
        (page as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Batalkan transaksi?", "Transaksi yang sedang berjalan akan dibatalkan", "BATALKAN", "LANJUTKAN BAYAR"),
            Start.texts(dialog.window!!.decorView))
        val button = listOf(R.id.primaryBtn, R.id.secondaryBtn).map { dialog.findViewById<View>(it).findViewById<android.widget.TextView>(R.id.button) }
            .single { it.text.toString() == word }
        assertTrue(Start.inWindow(button))
        button.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aCardTheIssuerDeclinesPlacesNoOrder() {
        val page = form()
        assertTrue(pay(page, "4111 1111 1111 1111").contains("The card was declined"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(payments.ordersOf(number).isEmpty())
        // The user gives up: "Batalkan" leaves the card page.
        back(page, "BATALKAN")
        assertTrue(page.isFinishing)
    }

    /** From the package page, the card chosen on the method page: the card form gets the price; the order waits for the charge. */
    @Test
    fun aTokenisedCardPlacesAnOrderThatWaitsForTheCharge() {
        val form = LoggedIn.confirm(LoggedIn.buyPage("p5", LoggedIn.method("Kartu Debit / Kredit")))!!
        assertEquals(CCDCActivity::class.java.name, form.component?.className)
        val page = Start.launch(form)
        // The CVV help says what the CVV is; its "Tutup" closes it.
        page.findViewById<View>(R.id.cvvInfoBtn).performClick()
        ShadowLooper.idleMainLooper()
        val cvv = ShadowDialog.getLatestDialog()
        assertEquals(listOf("CVV adalah 3 angka di balik kartu kamu", "Tutup"), Start.texts(cvv.window!!.decorView))
        cvv.findViewById<View>(R.id.layoutCloseDialog).let { assertTrue(Start.inWindow(it)); it.performClick() }
        ShadowLooper.idleMainLooper()
        assertFalse(cvv.isShowing)
        // Back, then "Lanjutkan bayar": the card page stays to be paid.
        back(page, "LANJUTKAN BAYAR")
        assertFalse(page.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        Xendit.approveTokensForTest(true)
        pay(page, "4111 1111 1111 1111")
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        val order = payments.ordersOf(number).single()
        assertEquals(order.id, receipt.getStringExtra("reference_id"))
        assertEquals("waiting_payment", order.status)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())

        payments.payOrder(order.id)
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }
}
