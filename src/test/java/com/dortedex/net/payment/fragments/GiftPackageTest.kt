package com.dortedex.net.payment.fragments

import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.PaymentArea

/**
 * J23: a package bought from balance for another number, confirmed by the OTP sent to the buyer, through
 * PaketDetailViewModel as PaymentConfirmFragment and BuyOtherOtpListener call it (the fragment lives in Home's navigation graph).
 */
@RunWith(RobolectricTestRunner::class)
class GiftPackageTest {
    private val number = "081234567890"
    private val friend = "081298765432"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var vm: PaketDetailViewModel

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120)
        backend.subscriber(number).balance = 50000
        LoggedIn.login(backend, number)
        vm = PaketDetailViewModel(app)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Confirm: the OTP is asked for (PaymentConfirmFragment.confirm); the code from the SMS, or a wrong one, is sent with the buy (onSubmitOTP). */
    private fun giftWith(wrongOtp: Boolean = false) {
        val sent = backend.smsTo(number).size
        vm.buyPackageOtherOTP("device")
        LoggedIn.idleUntil { backend.smsTo(number).size > sent }
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        vm.getBuyPackageOther(if (!wrongOtp) otp else if (otp == "000000") "111111" else "000000", "", friend, "p5", "device", "p5")
        LoggedIn.idleUntil { vm.responseBuy.value != null || vm.throwableBuy.value != null }
    }

    @Test
    fun theOtherNumberGetsThePackageAndTheBalancePaysIt() {
        giftWith()
        assertEquals("Paket 5GB", vm.responseBuy.value!!.name)
        assertEquals(30000, backend.subscriber(number).balance)
        assertEquals(5120L, backend.subscriber(friend).quotaMb["Paket 5GB"])
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    @Test
    fun aWrongOtpBuysNothing() {
        giftWith(wrongOtp = true)

        assertNull(vm.responseBuy.value)
        assertNotNull(vm.throwableBuy.value)
        assertEquals(50000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(friend).quotaMb.isEmpty())
    }
}
