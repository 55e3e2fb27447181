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
import standin.backend.PaymentArea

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
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120).addPackage("p1", "Paket 1GB", 5000, 1024)
        backend.subscriber(number).balance = 50000
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun open(id: String, total: String): Activity {
        val screen = Start.launch(Intent(app, PaymentMethodActivity::class.java).putExtra("data", PaymentMethodData(id, "package", total)))
        LoggedIn.idleUntil { screen.findViewById<View>(R.id.loadingCv).visibility != View.VISIBLE && screen.findViewById<View>(R.id.balanceCv).isShown }
        return screen
    }

    @Test
    fun choosingBalanceHandsItBack() {
        val screen = open("p5", "Rp 20.000")
        assertEquals(2, categories(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.insufficientBalanceCv).visibility)
        screen.findViewById<View>(R.id.balanceCv).performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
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

    /** The other methods, one row per category (e-wallets, virtual accounts). */
    private fun categories(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rvPaymentCategory).adapter?.itemCount

    @Test
    fun aCategoryWithNoMethodForThePriceIsNotOffered() {
        // Virtual accounts start at Rp 10.000: for Rp 5.000 only the e-wallets are left.
        assertEquals(1, categories(open("p1", "Rp 5.000")))
    }

    /** J36: paying at an outlet comes as its own category; the page takes it out of the list and shows it on its own card. */
    @Test
    fun payingAtAnOutletIsChosenOnItsOwnCard() {
        val screen = open("p5", "Rp 20.000")
        assertEquals(2, categories(screen))
        screen.findViewById<View>(R.id.meldeRenCv).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val method = shadowOf(screen).resultIntent.getParcelableExtra<PaymentMethodModel>("payment_method")!!
        assertEquals("melderen", method.code)
        assertTrue(method.url.endsWith("/createOrderTrx/melderen"))
    }

    @Test
    fun aPackageTheBackEndDoesNotSellShowsItsMessage() {
        val screen = open("p404", "Rp 20.000")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.contentCv).visibility)
        assertTrue(Start.screen(screen).contains("Paket tidak ditemukan"))
    }
}
