package com.dortedex.net.payment.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.ui.PaymentMethodActivity
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.ui.MultiPaymentConfirmActivity
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** J32: a package bought from its page with OVO: the bill is pushed to the OVO number given, and waits until the wallet pays. */
@RunWith(RobolectricTestRunner::class)
class OvoPaymentTest {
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

    /** OVO chosen on the method page, which asks for the OVO number; "Konfirmasi": the page opened. */
    private fun payWithOvo(ovoNumber: String) = LoggedIn.confirm(LoggedIn.buyPage("p5") { methods ->
        LoggedIn.method("OVO")(methods)
        val sheet = (methods as FragmentActivity).supportFragmentManager.findFragmentByTag(PaymentMethodActivity::class.java.simpleName) as DialogFragment
        val form = sheet.requireView() as ViewGroup
        (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>().single().setText(ovoNumber)
        (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
    })

    @Test
    fun theBillIsPushedToTheOvoNumberAndWaitsUntilTheWalletPays() {
        val next = payWithOvo("081211112222")!!
        assertEquals(MultiPaymentConfirmActivity::class.java.name, next.component?.className)
        val page = Start.launch(next)
        assertTrue(Start.screen(page), Start.screen(page).contains("OVO"))
        val order = payments.ordersOf(number).single()
        assertEquals("waiting_payment", order.status)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
        // InputOvoFragment fills its field with the OVO number paid with last.
        val payment = PaketDetailViewModel(app)
        payment.getOvoNumber(app)
        LoggedIn.idleUntil { payment.loadingGetOvoNumber.value == false }
        assertEquals("081211112222", Utils.normalizeToLocal(payment.responseGetOvoNumber.value!!.ovo_number))

        payments.payOrder(order.id)
        page.findViewById<View>(R.id.checkStatusBtn).findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    @Test
    fun anOvoNumberTheWalletDoesNotKnowIsRefusedWithItsMessage() {
        assertNull(payWithOvo("12345"))
        assertTrue(LoggedIn.popups(), LoggedIn.popups().contains("Nomor OVO tidak terdaftar"))
        assertTrue(payments.ordersOf(number).isEmpty())
    }
}
