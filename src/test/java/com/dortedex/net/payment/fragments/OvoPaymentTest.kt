/*
 * Tests paying for a package with OVO in Robolectric against a backend server started for each
 * test, with the package p5 seeded and the number logged in. payWithOvo drives the buy page: it
 * picks OVO, fills the OVO number in the method sheet, taps its button and confirms, giving back
 * the next page's intent or null. The paid test checks that the order waits unpaid, pays it on the
 * backend, then checks that status opens the receipt. The refusal test expects a popup and no
 * order. The cart test reaches InputOvoFragment through Home and checks its keypad, validation,
 * contacts and back arrow.
 */
package com.dortedex.net.payment.fragments

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.ui.PaymentMethodActivity
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.ui.MultiPaymentConfirmActivity
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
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
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.PaymentArea

/**
 * J32: a package bought from its page with OVO: the bill is pushed to the OVO number given, and waits until the wallet pays;
 * the cart's OVO opens the OVO number page.
 */
@RunWith(RobolectricTestRunner::class)
class OvoPaymentTest {
    /**
     * The buyer; orders, balance and quota are all read for this number.
     */
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private val payments get() = PaymentArea.of(backend)

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        // Set before login so the app's calls reach this test's server and not one from an earlier
        // test.
        System.setProperty("backend.port", backend.port().toString())
        HomeArea.of(backend).addPackage(HomeArea.Pkg("p5", "Paket 5GB", "internet", "Bulanan", "PACKAGE", 20000, 0, 5, 30))
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** OVO chosen on the method page, which asks for the OVO number; "Konfirmasi": the page opened. */
    private fun payWithOvo(ovoNumber: String) = LoggedIn.confirm(LoggedIn.buyPage("p5") { methods ->
        LoggedIn.method("OVO")(methods)
        // The sheet is found by the tag PaymentMethodActivity's simple name; the cast throws if no
        // such DialogFragment is showing.
        val sheet = (methods as FragmentActivity).supportFragmentManager.findFragmentByTag(PaymentMethodActivity::class.java.simpleName) as DialogFragment
        // Only the form's direct children are scanned, and single() below fails unless exactly one
        // EditText and one Button sit there.
        val form = sheet.requireView() as ViewGroup
        (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>().single().setText(ovoNumber)
        (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
    })

    @Test
    fun theBillIsPushedToTheOvoNumberAndWaitsUntilTheWalletPays() {
        // A refused number makes confirm return null (see the next test), so !! fails fast here.
        val next = payWithOvo("081211112222")!!
        assertEquals(MultiPaymentConfirmActivity::class.java.name, next.component?.className)
        val page = Start.launch(next)
        assertTrue(Start.screen(page), Start.screen(page).contains("OVO"))
        // single() also asserts that one confirm made exactly one order.
        val order = payments.ordersOf(number).single()
        assertEquals("waiting_payment", order.status)
        // Nothing is credited while the order is unpaid.
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
        // InputOvoFragment fills its field with the OVO number paid with last.
        val payment = PaketDetailViewModel(app)
        // The view model is built directly and asked for the stored number, as InputOvoFragment
        // would.
        payment.getOvoNumber(app)
        LoggedIn.idleUntil { payment.loadingGetOvoNumber.value == false }
        // Compared after normalizeToLocal, so the assertion does not depend on the format the
        // backend returns.
        assertEquals("081211112222", Utils.normalizeToLocal(payment.responseGetOvoNumber.value!!.ovo_number))

        // The backend marks the order paid first; the check-status tap then finds it paid and
        // starts the receipt.
        payments.payOrder(order.id)
        page.findViewById<View>(R.id.checkStatusBtn).findViewById<View>(R.id.button).performClick()
        // peek waits without consuming, so nextStartedActivity below still returns the receipt
        // intent.
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    @Test
    fun anOvoNumberTheWalletDoesNotKnowIsRefusedWithItsMessage() {
        // null: confirm never left the buy page.
        assertNull(payWithOvo("12345"))
        assertTrue(LoggedIn.popups(), LoggedIn.popups().contains("Nomor OVO tidak terdaftar"))
        assertTrue(payments.ordersOf(number).isEmpty())
    }

    /**
     * The cart's "Ganti metode bayar", OVO: the OVO number page, its field filled from its keypad, a number too short
     * refused with its message, its contact picture opening the contacts and its back arrow going back to the methods.
     */
    @Test
    fun theCartsOvoOpensTheNumberPage() {
        // Starting an activity that cannot be resolved now throws, so every page this flow opens
        // must exist.
        shadowOf(app).checkActivities(true)
        payments.addPackage("p1", "Paket 1GB", 15000, 1024)
        // 30000 covers the 15000 package, so the cart starts on balance ("Pulsa").
        backend.subscriber(number).balance = 30000
        val cart = SingleCheckOutViewModel(app)
        // The cart item is inserted through the view model before Home opens, so the cart list
        // shows exactly one row.
        cart.insertCartSingleCheckOut(app, "p1", "package", "")
        LoggedIn.idleUntil { cart.responseInsertSingleCheckOut.value != null }
        val home = RewardsKit.openRaffle(backend, number)
        home.findViewById<View>(R.id.btnBuyPackage).performClick()
        LoggedIn.idleUntil { home.findViewById<View?>(R.id.imageCartInfo)?.isShown == true }
        home.findViewById<View>(R.id.imageCartInfo).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<RecyclerView?>(R.id.rvCartList)?.adapter?.itemCount == 1 })
        home.findViewById<View>(R.id.topUpBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.nextBottomSheetBtn).performClick()
        // The cart's methods loaded: the balance to start with, and "Ganti metode bayar" to switch.
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<TextView?>(R.id.tvPaymentMethod)?.text?.toString() == "Pulsa" })
        home.findViewById<TextView>(R.id.tvChangePaymentMethod).let { assertTrue(Start.inWindow(it) && it.text == "Ganti metode bayar"); it.performClick() }
        val methods = { home.findViewById<RecyclerView?>(R.id.rvPaymentMethods) }
        assertTrue(Start.screen(home), LoggedIn.idleUntil { methods()?.let { "OVO" in Start.texts(it) } == true })
        (0 until methods()!!.childCount).map { methods()!!.getChildAt(it) as TextView }.single { it.text == "OVO" }.performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).contains(InputOvoFragment::class.java.name) })
        // InputOvoFragment lives in the child manager of Home's primary navigation fragment.
        val page = home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is InputOvoFragment }.requireView()
        val field = page.findViewById<EditText>(R.id.h)
        val (back, contacts, confirm) = listOf(R.id.d, R.id.f, R.id.c).map { page.findViewById<View>(it) }
        // 48 dp in pixels; at density 2.0 this is 96, the minimum height each control must have.
        val dp48 = (48 * app.resources.displayMetrics.density).toInt()
        assertTrue(Start.screen(home), listOf(back, contacts, confirm, field).all { Start.inWindow(it) && it.height >= dp48 })
        assertEquals(listOf("Kembali", "Pilih dari kontak"), listOf(back, contacts).map { it.contentDescription })
        assertTrue(Start.texts(page).toString(), "Konfirmasi" in Start.texts(page) && field.hint == "Nomor OVO" && field.width > page.width / 2)
        // The keypad types into the field; a number under ten digits is refused with its message.
        fun type(digits: String) = digits.forEach { d -> page.findViewById<View>(app.resources.getIdentifier("btn_$d", "id", app.packageName)).also { assertTrue(Start.inWindow(it)) }.performClick() }
        // Five digits is under the ten required, so confirm sets the error and keeps the text as
        // typed.
        type("12345")
        confirm.performClick()
        assertEquals("12345", field.text.toString())
        assertEquals("Nomor OVO minimal 10 angka", field.error?.toString())
        // Five backspaces clear "12345" before the valid twelve-digit number is typed.
        repeat(5) { page.findViewById<View>(R.id.btb_back_space).performClick() }
        type("081233334444")
        assertTrue(Start.texts(page).toString(), "081233334444" in Start.texts(page))
        // The contact picture opens the contacts (a phone's own app) to pick the OVO number from.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // No contacts app resolves in the test, so checking is turned off to let the pick intent
        // be recorded.
        shadowOf(app).checkActivities(false)
        contacts.performClick()
        assertEquals(Intent.ACTION_PICK, shadowOf(app).nextStartedActivity?.action)
        back.performClick()
        // Back pops to PaymentMethodsFragment, not out of the cart.
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).contains(PaymentMethodsFragment::class.java.name) })
    }
}
