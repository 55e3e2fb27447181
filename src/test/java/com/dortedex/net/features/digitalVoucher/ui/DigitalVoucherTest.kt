/*
 * Runs the digital voucher screen under Robolectric against a local backend seeded with two
 * vouchers for one subscriber. Each test logs the number in, launches DigitalVoucherActivity and
 * polls with idleUntil until the asynchronous load settles before asserting. The backend's port is
 * published as a system property before any screen starts, and each test gets a fresh server that
 * is started before it and stopped after it. One test activates the first voucher through its
 * confirmation dialog and checks both the list and the subscriber's quota. The other overwrites
 * the stored session value after login and expects a redirect to login.
 */
package com.dortedex.net.features.digitalVoucher.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.customViews.ConfirmationDialog
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.HomeKit.idleUntil
import com.dortedex.net.ui.homePage.HomeKit.rows
import com.dortedex.net.ui.homePage.HomeKit.texts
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
import standin.backend.HomeArea

/** The subscriber's digital vouchers: listed, one activated into quota; an ended session goes to login. */
@RunWith(RobolectricTestRunner::class)
class DigitalVoucherTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // The port is read back from port() rather than assumed, because 0 is what gets passed in.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // DV1 is seeded first, so it is row 0. Its 2048 under "Kuota Voucher" is exactly what the
        // activation test later expects in quotaMb.
        HomeArea.of(backend).giveVoucher(number, "DV1", "Voucher Kuota 2GB", "Kuota Voucher", 2048)
            .giveVoucher(number, "DV2", "Voucher Nonton", "Kuota Nonton", 1024)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun list(screen: FragmentActivity) = screen.findViewById<RecyclerView>(R.id.voucherRv)

    @Test
    fun activatingAVoucherAddsItsQuotaAndTakesItOffTheList() {
        HomeKit.logIn(backend, number)
        val screen = Start.launch(Intent(app, DigitalVoucherActivity::class.java)) as FragmentActivity
        // Asserting idleUntil's result makes a load that never reaches two rows fail here, before
        // any texts are read.
        assertTrue(idleUntil { list(screen).adapter?.itemCount == 2 })
        // Each voucher once, the page's "Kembali" once, no error view.
        assertEquals(listOf("Kembali", "Voucher Kuota 2GB", "Voucher Nonton"), Start.texts(screen.window.decorView).filter { it.startsWith("Voucher ") || it in listOf("Kembali", "Coba lagi") })
        assertTrue(texts(rows(list(screen))[0]).contains("Voucher Kuota 2GB"))

        // The activate control wraps an inner R.id.button, and that inner view is the one that
        // takes the click.
        rows(list(screen))[0].findViewById<View>(R.id.activateBtn).findViewById<View>(R.id.button).performClick()
        // This wait's result is not asserted, so if the dialog never shows, the cast on the next
        // line is what fails.
        idleUntil { screen.supportFragmentManager.findFragmentByTag(ConfirmationDialog::class.java.simpleName) != null }
        val confirm = screen.supportFragmentManager.findFragmentByTag(ConfirmationDialog::class.java.simpleName) as DialogFragment
        confirm.requireView().findViewById<View>(R.id.positiveBtn).findViewById<View>(R.id.button).performClick()

        assertTrue(idleUntil { list(screen).adapter?.itemCount == 1 })
        assertEquals(2048L, backend.subscriber(number).quotaMb["Kuota Voucher"])
        assertTrue(rows(list(screen)).single().let { texts(it).contains("Voucher Nonton") })
    }

    @Test
    fun anEndedSessionSendsTheUserToLogin() {
        HomeKit.logIn(backend, number)
        // This replaces the value logIn stored, so the screen's load runs with an ended session.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        Start.launch(Intent(app, DigitalVoucherActivity::class.java))
        // peekNextStartedActivity waits without consuming the intent; the next line consumes and
        // checks it.
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(LoginAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
