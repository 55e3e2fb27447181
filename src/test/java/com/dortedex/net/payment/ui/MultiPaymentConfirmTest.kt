package com.dortedex.net.payment.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.order2.OrderTrxResponse
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import com.dortedex.net.features.payment.models.MPConfirmModel
import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.components.PaymentApiService
import kotlinx.coroutines.MainScope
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
import standin.backend.PaymentArea
import java.util.concurrent.TimeUnit

/**
 * J34, J37: an order paid by virtual account; the multi-payment confirmation page shows its number and,
 * on "check status", keeps the user waiting until the bank (a billing service) is paid, then opens the receipt.
 */
@RunWith(RobolectricTestRunner::class)
class MultiPaymentConfirmTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private val payments get() = PaymentArea.of(backend)

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        payments.addPackage("p5", "Paket 5GB", 20000, 5120)
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The order the buy page makes with the virtual-account method (PaymentCrossSellViewModel.onMultipaymentConfirm). */
    private fun orderByVirtualAccount(): OrderTrxResponse {
        var result: Resource<OrderTrxResponse?>? = null
        BuyConfirmUseCase(PaymentApiService()).createOrderTrx(MainScope(), "9.20.0", SharedPreferencesHelper(app).getConstaL3Value().orEmpty(),
            CreateOrderTrxRequest(serviceId = "p5", serviceType = "package", to = number, msisdn = number),
            "http://127.0.0.1:${backend.port()}/createOrderTrx/va_bca", object : ResultCallback<OrderTrxResponse?> {
                override fun onSuccess(r: Resource<OrderTrxResponse?>) { result = r }
                override fun onError(e: Resource<OrderTrxResponse?>) { result = e }
            })
        LoggedIn.idleUntil { result != null }
        return (result as Resource.Success).data!!
    }

    @Test
    fun theVirtualAccountWaitsUntilPaidThenTheReceiptOpens() {
        val order = orderByVirtualAccount()
        val model = MPConfirmModel(referenceId = order.id!!, paymentMethod = "va_bca", phoneNumber = number, formattedTotal = "Rp20.000",
            type = "package", icon = "", serviceId = "p5", virtualAccount = order.va, expiredCountdown = order.countDown, paymentSteps = listOf())
        val page = Start.launch(Intent(app, MultiPaymentConfirmActivity::class.java).putExtra("mp_confirm_model", model))
        assertTrue(Start.screen(page).contains(order.va!!))
        val checkStatus = page.findViewById<View>(R.id.checkStatusBtn).findViewById<View>(R.id.button)

        // Unpaid: the check's dialog closes after its 2 s and the page stays.
        checkStatus.performClick()
        val fragments = (page as FragmentActivity).supportFragmentManager
        ShadowLooper.idleMainLooper()
        assertTrue(fragments.findFragmentByTag("DIALOG_CHECK_PAYMENT") != null)
        repeat(60) { if (fragments.findFragmentByTag("DIALOG_CHECK_PAYMENT") != null) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(30) } }
        assertNull(fragments.findFragmentByTag("DIALOG_CHECK_PAYMENT"))
        assertNull(shadowOf(app).nextStartedActivity)

        payments.payOrder(order.id!!)
        checkStatus.performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val receipt = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertEquals(order.id, receipt.getStringExtra("reference_id"))
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])
    }
}
