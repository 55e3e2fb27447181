package com.dortedex.net.ui.splashLogin.viewModel

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.features.login.ui.activities.OTPLoginActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/**
 * J95 the OTP SMS is read by the SMS Retriever: the OTP screen's receiver gets the broadcast Play services sends
 * with the operator's SMS, fills the code in and logs in. (Play services' retriever client does not start under
 * Robolectric, so the broadcast is delivered to the screen's receiver as the system delivers it.)
 */
@RunWith(RobolectricTestRunner::class)
class SmsAutoReadTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083812345678" // of the operator's own prefixes, as the login screen asks
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun stopBackend() = backend.stop()

    /** What Play services broadcast when a message for the app arrives, or when it waited in vain. */
    private fun retrieved(status: Int, message: String? = null) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .putExtra(SmsRetriever.EXTRA_STATUS, Status(status)).apply { message?.let { putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, it) } }

    /** OtpLoginViewModel.listenSms: a receiver with the view model as its listener. */
    private fun listening(): Pair<OtpLoginViewModel, SmsBroadCastRecieverNew> {
        val vm = OtpLoginViewModel(app)
        return vm to SmsBroadCastRecieverNew().apply { listener = vm }
    }

    @Test
    fun theOperatorsOtpSmsFillsTheOtpScreenAndLogsIn() {
        shadowOf(app).checkActivities(true)
        backend.subscriber(number).disclaimerAccepted = true
        SharedPreferencesHelper(app).setFirstInstalled(false)
        val login = Start.launch(Start.splashOpens() ?: next()) // the login screen, once the splash's auto-login is refused
        val field = login.findViewById<ViewGroup>(R.id.CollectionFlatsendValueWorkflow).getChildAt(0) as EditText
        // The number field says what it takes, and help is at hand.
        assertTrue(Start.inWindow(field) && field.hint == app.getString(R.string.masukkan_nomor_hp) && "Bantuan" in Start.texts(login.window.decorView))
        field.setText(number)
        login.findViewById<View>(R.id.loginBtnCv).findViewById<View>(R.id.button).performClick()
        val screen = Start.launch(next())
        assertEquals(OTPLoginActivity::class.java.name, screen.javaClass.name)
        Session.idleUntil { SharedPreferencesHelper(app).isDisclaimer() } // the screen's own disclaimer check, before the SMS comes

        val receiver = (OTPLoginActivity::class.java.getDeclaredField("smsBroadcastReceiver\$delegate")
            .apply { isAccessible = true }.get(screen) as Lazy<*>).value as SmsBroadCastRecieverNew
        receiver.onReceive(app, retrieved(CommonStatusCodes.SUCCESS, backend.smsTo(number).last()))
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        assertEquals(otp, screen.findViewById<EditText>(R.id.otpInput).text.toString())
        assertEquals(HomeActivity::class.java.name, next().component?.className)
    }

    /** The next activity the app starts. */
    private fun next(): Intent {
        Session.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun codeIsTakenFromItsPlaceInAMessageWithoutTheWordOtp() {
        val (vm, receiver) = listening()
        receiver.onReceive(app, retrieved(CommonStatusCodes.SUCCESS, "<#> Kode akses kamu 482913 berlaku 5 menit"))
        assertEquals("482913", vm.otp.value)
    }

    @Test
    fun timeoutErrorOrAnotherBroadcastFillsNothing() {
        val (vm, receiver) = listening()
        receiver.onReceive(app, retrieved(CommonStatusCodes.TIMEOUT))
        receiver.onReceive(app, retrieved(CommonStatusCodes.ERROR, "<#> Kode OTP kamu ini: 123456"))
        receiver.onReceive(app, Intent("android.provider.Telephony.SMS_RECEIVED").putExtra(SmsRetriever.EXTRA_STATUS, Status(0)))
        assertNull(vm.otp.value)
    }
}
