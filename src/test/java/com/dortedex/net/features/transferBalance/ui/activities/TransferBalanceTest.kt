package com.dortedex.net.features.transferBalance.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.Session
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.payment.ui.PaymentOTPActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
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
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/**
 * J45: balance goes from one number to another: Home's quick menu "Transfer Pulsa" -> TransferBalanceActivity -> confirmation ->
 * OTP (read from the SMS, J95) -> receipt; the transfer then shows in the history (J49).
 */
@RunWith(RobolectricTestRunner::class)
class TransferBalanceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sender = "083112345678"
    private val receiver = "083198765432"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        backend.subscriber(sender).balance = 50000
        RewardsKit.logIn(backend, sender)
        balanceShownAtHome(50000)
    }

    @After
    fun stopBackend() {
        com.dortedex.net.config.RemoteConfigFile.clear()
        backend.stop()
    }

    /** The balance the home page stored after reading it. */
    private fun balanceShownAtHome(balance: Long) = SharedPreferencesHelper(app).setExtraBalance(balance.toString())

    /** Fills the transfer page (opened from [intent]) and presses next. */
    private fun transfer(to: String, nominal: Int, intent: Intent = Intent(app, TransferBalanceActivity::class.java)): Activity {
        val screen = RewardsKit.launch(intent)
        val fields = listOf(R.id.phoneNumberEt, R.id.nominalEt).map { screen.findViewById<EditText>(it) }
        assertEquals(listOf("Nomor tujuan", "Nominal transfer"), fields.filter { Start.inWindow(it) }.map { it.hint.toString() })
        assertTrue(Start.texts(screen.window.decorView).containsAll(listOf("Transfer pulsa", "LANJUT")))
        screen.findViewById<EditText>(R.id.phoneNumberEt).setText(to)
        screen.findViewById<EditText>(R.id.nominalEt).setText(nominal.toString())
        RewardsKit.clickButton(screen.findViewById(R.id.nextBtn))
        return screen
    }

    /** Goes through the confirmation to the OTP page, which sends the code by SMS. */
    private fun confirmAndOpenOtp(): Activity {
        val confirmation = RewardsKit.nextStarted()!!
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.component?.className)
        val page = RewardsKit.launch(confirmation)
        // The summary's rows (label and value) span the page, in the phone's window, and "Konfirmasi" follows them.
        val rows = page.findViewById<RecyclerView>(R.id.descriptionRecycler)
        assertTrue(rows.childCount > 0 && (0 until rows.childCount).all { rows.getChildAt(it).width == 1080 })
        assertEquals(listOf("Jumlah Pembayaran", "Rp11.000", "KONFIRMASI"), Start.texts(page.window.decorView).takeLast(3))
        RewardsKit.clickButton(page.findViewById(R.id.confirmBtn))
        val otpPage = RewardsKit.nextStarted()!!
        assertEquals(PaymentOTPActivity::class.java.name, otpPage.component?.className)
        val screen = RewardsKit.launch(otpPage)
        assertTrue(RewardsKit.idleUntil { backend.smsTo(sender).size > 1 })
        return screen
    }

    /** Types the code as the SMS brings it: the button opens once all six digits are in. */
    private fun enterOtp(screen: Activity, otp: String) {
        screen.findViewById<EditText>(R.id.pinView).setText(otp)
        val next = screen.findViewById<android.view.View>(R.id.nextBtn).findViewById<android.view.View>(R.id.button)
        assertTrue(next.isEnabled)
        next.performClick()
    }

    /** The OTP SMS arrives: the page's SMS Retriever receiver fills its code in, then next. */
    private fun otpBySms(screen: Activity) {
        val sms = backend.smsTo(sender).last()
        Session.smsArrives(screen, "smsBroadcastReceiver\$delegate", sms)
        assertEquals(Regex("\\d{6}").find(sms)!!.value, screen.findViewById<EditText>(R.id.pinView).text.toString())
        RewardsKit.clickButton(screen.findViewById(R.id.nextBtn))
    }

    @Test
    fun fromHomesQuickMenuATransferWithinHomesBalanceAndTheSmsOtpMovesTheBalance() {
        // The balance the page weighs the transfer against is the one Home loaded and stored.
        SharedPreferencesHelper(app).setExtraBalance("0")
        val next = com.dortedex.net.features.UserEntry.quickMenu("axisnet://transfer-balance") { SharedPreferencesHelper(app).getExtraBalance() == "50.000" }!!
        assertEquals(TransferBalanceActivity::class.java.name, next.component?.className)
        transfer(receiver, 10000, next)
        otpBySms(confirmAndOpenOtp())

        val receipt = RewardsKit.nextStarted()!!
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertEquals(50000L - 10000 - 1000, backend.subscriber(sender).balance)
        // The receipt lists each value once, under its label.
        val shown = Start.texts(RewardsKit.launch(receipt).window.decorView)
        assertTrue(shown.toString(), shown.count { it == receiver } == 1 && shown[shown.indexOf(receiver) - 1] == "Nomor Tujuan")
        assertEquals(10000L, backend.subscriber(receiver).balance)

        // The history tab lists the transfer; its receipt shows the amount sent.
        val row = UserEntry.historyRows(1).single()
        assertTrue(HomeKit.texts(row).contains("SEND (10,000)"))
        assertEquals("10.000", UserEntry.historyReceipt(row).findViewById<TextView>(R.id.tv_status_paket).text.toString())
    }

    @Test
    fun wrongOtpIsRefusedAndNothingMoves() {
        transfer(receiver, 10000)
        val otpScreen = confirmAndOpenOtp()
        val otp = Regex("\\d{6}").find(backend.smsTo(sender).last())!!.value
        enterOtp(otpScreen, if (otp == "000000") "111111" else "000000")

        assertTrue(RewardsKit.idleUntil { otpScreen.findViewById<android.widget.TextView>(R.id.errorMessageTv).text == "Kode OTP salah" })
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(50000L, backend.subscriber(sender).balance)
        assertEquals(0L, backend.subscriber(receiver).balance)

        // Once the countdown ends, "Kirim ulang" sends a new code and clears the error.
        val resend = otpScreen.findViewById<TextView>(R.id.resendTv)
        assertTrue(Start.inWindow(resend) && Start.texts(otpScreen.window.decorView).contains("Kirim ulang"))
        val sent = backend.smsTo(sender).size
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS)
        resend.performClick()
        assertTrue(RewardsKit.idleUntil { backend.smsTo(sender).size == sent + 1 })
        assertTrue(!otpScreen.findViewById<View>(R.id.errorMessageTv).isShown)
    }

    @Test
    fun numberOfAnotherOperatorOrOwnNumberIsRefused() {
        transfer("081234567890", 10000)
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(RewardsKit.shownTexts().contains(app.getString(R.string.message_error_number_invalid)))

        // The app lets the user's own number through; the operator's credit check refuses it.
        transfer(sender, 10000)
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Tidak bisa transfer ke nomor sendiri") })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun amountAndFeeAboveTheBalanceIsRefused() {
        // 10.000 alone fits in 10.500, but not with the fee the check returns.
        balanceShownAtHome(10500)
        transfer(receiver, 10000)
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains(app.getString(R.string.pulsa_tidak_cukup)) })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
