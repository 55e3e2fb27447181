package com.dortedex.net.ui.splashLogin.viewModel

import android.content.Intent
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/**
 * The OTP SMS is read by the SMS Retriever: the receiver the OTP login view model listens to gets the
 * broadcast Play services sends, and hands the view model the code. (Play services' retriever client does
 * not start under Robolectric, so the broadcast is delivered to the receiver as the system delivers it.)
 */
@RunWith(RobolectricTestRunner::class)
class SmsAutoReadTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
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
    fun otpSmsGivesTheViewModelTheCode() {
        SharedPreferencesHelper(app).setMsisdn(number)
        OtpViewModel(app).sendDataOtp(number)
        for (i in 0 until 100) { ShadowLooper.idleMainLooper(); if (backend.smsTo(number).isNotEmpty()) break; Thread.sleep(50) }
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        val (vm, receiver) = listening()
        receiver.onReceive(app, retrieved(CommonStatusCodes.SUCCESS, "<#> Kode OTP kamu ini: $otp. Jangan berikan ke siapa pun"))
        assertEquals(otp, vm.otp.value)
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
