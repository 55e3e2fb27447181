package com.dortedex.net.payment.fragments

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.chaos.view.PinView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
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
import org.robolectric.shadows.ShadowToast
import paymentdata.PaymentPageData
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.PaymentArea

/**
 * J23: a package bought on its page for another number reaches that number; bought from balance for
 * another number on the confirm page (opened as the VA page's "change payment" opens it), it is
 * confirmed by the OTP sent to the buyer, which the OTP dialog reads from the SMS (J95); J26: a seasonal gift parcel's receiver
 * and message, validated before payment.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPackageTest {
    private val number = "081234567890"
    private val friend = "083198765432"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120)
        backend.subscriber(number).balance = 50000
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun home(): Pair<FragmentActivity, NavController> {
        shadowOf(app).checkActivities(true)
        val home = Start.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        return home to home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
    }

    @Test
    fun aPackageBoughtOnItsPageForAnotherNumberReachesThatNumber() {
        HomeArea.of(backend).addPackage(HomeArea.Pkg("p5", "Paket 5GB", "internet", "Bulanan", "PACKAGE", 25000, 20000, 5, 30))
        val buy = LoggedIn.buyPage("p5", friend) { it.findViewById<View>(R.id.balanceCv).performClick() }
        val receipt = LoggedIn.confirm(buy)
        assertEquals(OrderReceiptActivity::class.java.name, receipt?.component?.className)
        assertEquals(5120L, backend.subscriber(friend).quotaMb["Paket 5GB"])
        assertEquals(30000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    /** The confirm page for Paket 5GB to [friend], its confirm tapped: the OTP dialog with the code the buyer got by SMS. */
    private fun confirmWithOtp(): Pair<FragmentActivity, String> {
        val (home, nav) = home()
        val sent = backend.smsTo(number).size
        ViewModelProvider(home)[HomeViewModel::class.java].setPaymentPageData(
            PaymentPageData(codeNumber = friend, dataPackage = Package(id = "p5", name = "Paket 5GB", price = 20000, price_disc = 20000)))
        nav.navigate(R.id.paymentConfirmFragment)
        assertTrue(LoggedIn.idleUntil { Start.screen(home).contains("Paket 5GB") })
        home.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(LoggedIn.idleUntil { backend.smsTo(number).size > sent })
        return home to Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
    }

    private fun submit(code: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<PinView>(R.id.pvOTP).setText(code)
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun theOtherNumberGetsThePackageWithTheOtpTheSmsBringsAndTheBalancePaysIt() {
        confirmWithOtp()
        // The dialog says what to type, in one 6-cell code field.
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<PinView>(R.id.pvOTP)
        assertTrue(Start.texts(dialog.window!!.decorView).contains(app.getString(R.string.enter_verification_code)) && Start.inWindow(code) && code.itemCount == 6)
        assertTrue(!dialog.findViewById<View>(R.id.pinView).isShown)
        // The OTP dialog's SMS Retriever receiver fills the code in and submits it.
        Session.smsArrives(ShadowDialog.getLatestDialog(), "smsReceiver\$delegate", backend.smsTo(number).last())
        assertTrue(LoggedIn.idleUntil { backend.subscriber(friend).quotaMb["Paket 5GB"] == 5120L })
        assertEquals(30000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    @Test
    fun aWrongOtpBuysNothing() {
        val (_, otp) = confirmWithOtp()
        submit(if (otp == "000000") "111111" else "000000")
        LoggedIn.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Kode OTP salah", ShadowToast.getTextOfLatestToast())
        assertEquals(50000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(friend).quotaMb.isEmpty())
    }

    /** The seasonal gift page (Home's ramadhanGiftFragment) for Paket 5GB, receiver and message typed, "give" tapped. */
    private fun giveParcel(to: String): Pair<FragmentActivity, NavController> {
        val (home, nav) = home()
        nav.navigate(R.id.ramadhanGiftFragment, bundleOf("dataPaket" to Package(id = "p5", name = "Paket 5GB", price = 20000, price_disc = 20000),
            "phoneNum" to number, "productId" to "p5", "wordingHeader" to "Kirim hadiah Ramadhan", "wordingDetail" to "Paket untuk yang tersayang"))
        assertTrue(LoggedIn.idleUntil { Start.screen(home).contains("Kirim hadiah Ramadhan") })
        home.findViewById<EditText>(R.id.phone_input).setText(to)
        home.findViewById<EditText>(R.id.parcel_input).setText("  Selamat berbuka!  ")
        home.findViewById<View>(R.id.btnGiveToYou).performClick()
        return home to nav
    }

    /** J26: the parcel validated, then the methods offered for its package; the card chosen, the method page hands it on and the gift page shows again. */
    @Test
    fun aSeasonalParcelForAnotherNumberIsValidatedAndGoesOnToPayment() {
        val (home, nav) = giveParcel(friend)
        assertTrue(LoggedIn.idleUntil { nav.currentDestination?.id == R.id.paymentMethodsFragment })
        assertEquals(mapOf("receiver" to "6283198765432", "message" to "Selamat berbuka!"), HomeArea.of(backend).validatedParcel(number))

        val methods = home.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        assertTrue(LoggedIn.idleUntil { (methods.adapter?.itemCount ?: 0) > 0 })
        HomeKit.rows(methods).first { HomeKit.texts(it) == listOf("Kartu Debit / Kredit") }.performClick()
        assertTrue(LoggedIn.idleUntil { nav.currentDestination?.id == R.id.ramadhanGiftFragment && Start.screen(home).contains("Kirim hadiah Ramadhan") })
        assertEquals("Kartu Debit / Kredit", ViewModelProvider(home)[HomeViewModel::class.java].paymentRequest?.paymentName)
    }

    @Test
    fun aParcelForANumberTheOperatorDoesNotKnowIsRefusedOnThePage() {
        val (_, nav) = giveParcel("0831123")
        LoggedIn.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Nomor penerima tidak valid", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.ramadhanGiftFragment, nav.currentDestination?.id)
        assertEquals(null, HomeArea.of(backend).validatedParcel(number))
    }
}
