package com.dortedex.net.ui.ixlaTro

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.payment.ui.PaymentOTPActivity
import com.dortedex.net.ui.homePage.HomeKit
import dialog.LoadingDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import org.robolectric.shadows.ShadowDialog
import standin.backend.AccountArea
import standin.backend.BackendServer

/**
 * J46: quota goes from a package of one number to another: Home's quick menu "Transfer Kuota" opens
 * IxlaTroActivity, the package and amount are chosen, the transfer's detail confirmed, then the
 * payment confirmation, the SMS OTP (read from the SMS, J95) and the receipt; the transfer then shows in the history (J49).
 */
@RunWith(RobolectricTestRunner::class)
class QuotaTransferTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sender = "083112345678"
    private val receiver = "083198765432"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        AccountArea.of(backend).run {
            addPackage(sender, "p1", "Internet 10GB", "general")
            addPackage(sender, "p2", "Malam Nonstop", "general")
        }
        backend.subscriber(sender).quotaMb.putAll(mapOf("Internet 10GB" to 3072L, "Malam Nonstop" to 700L))
        Session.logIn(backend, sender)
    }

    @After
    fun stopBackend() {
        RemoteConfigFile.clear()
        RxJavaPlugins.reset()
        backend.stop()
    }

    private fun sent() = backend.subscriber(sender).quotaMb
    private fun received() = backend.subscriber(receiver).quotaMb["Transfer Kuota"]

    private fun list(page: Activity, id: Int) = HomeKit.rows(page.findViewById<RecyclerView>(id))

    /** From Home's quick menu to the transfer page, its packages loaded. */
    private fun openTransferPage(): Activity {
        val next = UserEntry.quickMenu("axisnet://transfer-quota")!!
        assertEquals(IxlaTroActivity::class.java.name, next.component?.className)
        val page = Start.launch(next)
        assertTrue(HomeKit.idleUntil { page.findViewById<RecyclerView>(R.id.rvSendQuota).adapter?.itemCount == 2 })
        // Packages to send from: no "buy a package" of the empty page.
        assertTrue(app.getString(R.string.action_buy_package) !in RewardsKit.shownTexts(page.window.decorView))
        return page
    }

    /** Picks package [pkg] and amount [amount] (rows of the lists) for [to]; the amounts each package may send. */
    private fun choose(page: Activity, pkg: Int, amount: Int, to: String): List<Boolean> {
        list(page, R.id.rvSendQuota)[pkg].findViewById<CheckBox>(R.id.checkBox).performClick()
        val amounts = list(page, R.id.rvTransferData).map { it.findViewById<CheckBox>(R.id.checkBox) }
        if (amounts[amount].isEnabled) amounts[amount].performClick()
        page.findViewById<EditText>(R.id.etPhoneNumber).setText(to)
        return amounts.map { it.isEnabled }
    }

    /** The transfer's detail sheet (before, amount, fee, after), then its confirm: the payment confirmation. */
    private fun confirmDetail(page: Activity): List<String> {
        page.findViewById<android.view.View>(R.id.btnTransfer).performClick()
        var sheet: DetailIxlaTroDialog? = null
        assertTrue(HomeKit.idleUntil {
            sheet = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DetailIxlaTroDialog>().firstOrNull()
            sheet?.view != null
        })
        val view = sheet!!.requireView()
        // The phone's window shows the sheet's labels, each with its value, and its buttons.
        val texts = Start.texts(sheet!!.dialog!!.window!!.decorView)
        val shown = listOf("Kuota awal", "Kuota ditransfer", "Biaya transfer", "Total kuota terpakai").map { texts[texts.indexOf(it) + 1] }
        assertTrue(texts.containsAll(listOf("Batal", "Oke")))
        view.findViewById<android.view.View>(R.id.ic_okay_detail).performClick()
        return shown
    }

    /** The payment confirmation's button, then the OTP page, which sends the code by SMS. */
    private fun confirmAndOpenOtp(): Activity {
        val confirmation = UserEntry.next()!!
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.component?.className)
        RewardsKit.clickButton(Start.launch(confirmation).findViewById(R.id.confirmBtn))
        val otpPage = UserEntry.next()!!
        assertEquals(PaymentOTPActivity::class.java.name, otpPage.component?.className)
        val screen = Start.launch(otpPage)
        assertTrue(HomeKit.idleUntil { backend.smsTo(sender).last().contains("transfer kuota") })
        return screen
    }

    private fun enterOtp(screen: Activity, otp: String) {
        screen.findViewById<EditText>(R.id.pinView).setText(otp)
        RewardsKit.clickButton(screen.findViewById(R.id.nextBtn))
    }

    /** The OTP SMS arrives: the page's SMS Retriever receiver fills its code in, then next. */
    private fun otpBySms(screen: Activity) {
        val sms = backend.smsTo(sender).last()
        Session.smsArrives(screen, "smsBroadcastReceiver\$delegate", sms)
        assertEquals(Regex("\\d{6}").find(sms)!!.value, screen.findViewById<EditText>(R.id.pinView).text.toString())
        RewardsKit.clickButton(screen.findViewById(R.id.nextBtn))
    }

    @Test
    fun a1024MbTransferPassesConfirmationAndOtpAndMovesTheQuota() {
        val page = openTransferPage()
        assertEquals(listOf(true, true, true), choose(page, 0, 1, receiver))
        assertEquals(listOf("3072MB", "1024MB", "100MB", "1124MB"), confirmDetail(page))
        otpBySms(confirmAndOpenOtp())

        assertEquals(OrderReceiptActivity::class.java.name, UserEntry.next()?.component?.className)
        assertEquals(3072L - 1024 - 100, sent()["Internet 10GB"])
        assertEquals(1024L, received())

        // The history tab lists the transfer; its receipt shows the quota sent.
        val row = UserEntry.historyRows(1).single()
        assertTrue(HomeKit.texts(row).contains("SEND (1024MB)"))
        assertEquals("1024MB", UserEntry.historyReceipt(row).findViewById<TextView>(R.id.tv_status_paket).text.toString())
    }

    @Test
    fun aWrongOtpMovesNothingAndAPackageOffersOnlyWhatItCovers() {
        val page = openTransferPage()
        // 700 MB covers 512 MB and its fee, not more.
        assertEquals(listOf(true, false, false), choose(page, 1, 0, receiver))
        confirmDetail(page)
        val otpScreen = confirmAndOpenOtp()
        val otp = Regex("\\d{6}").find(backend.smsTo(sender).last())!!.value
        enterOtp(otpScreen, if (otp == "000000") "111111" else "000000")

        assertTrue(HomeKit.idleUntil { otpScreen.findViewById<TextView>(R.id.errorMessageTv).text == "Kode OTP salah" })
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(700L, sent()["Malam Nonstop"])
        assertNull(received())
    }

    @Test
    fun packagesThatArriveWhileThePageIsAwayLeaveNoLoadingShown() {
        // The packages are fetched only when the test says, after the user has left the page.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val page = Robolectric.buildActivity(IxlaTroActivity::class.java, UserEntry.quickMenu("axisnet://transfer-quota")!!).setup()
        page.pause().stop()
        io.triggerActions()
        assertTrue(HomeKit.idleUntil { page.get().viewModel.responseGetQuota.value != null })

        page.start().resume()
        assertTrue(HomeKit.idleUntil { page.get().findViewById<RecyclerView>(R.id.rvSendQuota).adapter?.itemCount == 2 })
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
    }
}
