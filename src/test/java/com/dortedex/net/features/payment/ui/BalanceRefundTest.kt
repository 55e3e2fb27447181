package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.models.BalanceRefundModel
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.ui.homePage.HomeActivity
import app.order2.OrderTrxResponse
import kotlinx.coroutines.MainScope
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
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.PaymentArea
import java.util.concurrent.TimeUnit

/** J39: a balance payment whose package is still in progress when the wait runs out can be refunded. */
@RunWith(RobolectricTestRunner::class)
class BalanceRefundTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private val payments get() = PaymentArea.of(backend)

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        payments.addPackage("p5", "Paket 5GB", 20000, 5120).holdProvisioning(true)
        backend.subscriber(number).balance = 50000
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The order the buy page makes with balance (PaymentCrossSellViewModel.onMultipaymentConfirm); its id. */
    private fun orderWithBalance(): String {
        var result: Resource<OrderTrxResponse?>? = null
        val token = com.dortedex.net.helper.SharedPreferencesHelper(app).getConstaL3Value().orEmpty()
        BuyConfirmUseCase(PaymentApiService()).createOrderTrx(MainScope(), "9.20.0", token,
            CreateOrderTrxRequest(serviceId = "p5", serviceType = "package", to = number, msisdn = number),
            "http://127.0.0.1:${backend.port()}/createOrderTrx/balance", object : ResultCallback<OrderTrxResponse?> {
                override fun onSuccess(r: Resource<OrderTrxResponse?>) { result = r }
                override fun onError(e: Resource<OrderTrxResponse?>) { result = e }
            })
        LoggedIn.idleUntil { result != null }
        return (result as Resource.Success).data!!.id!!
    }

    /** The wait page for the order; after its 2 s the refund is offered, and taken. */
    private fun refundAfterTheWait(id: String) {
        Start.launch(Intent(app, BalanceRefundableActivity::class.java)
            .putExtra("data", BalanceRefundModel("package", 2, number, id, "Paket 5GB", "30 Hari", "5GB", 20000, 0)))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRefund).performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    }

    @Test
    fun aPackageStillInProgressIsRefundedAndHomeOpens() {
        val id = orderWithBalance()
        assertEquals(30000, backend.subscriber(number).balance)

        refundAfterTheWait(id)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(50000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    @Test
    fun aPackageGivenMeanwhileIsNotRefundedAndItsReceiptOpens() {
        val id = orderWithBalance()
        payments.payOrder(id)

        refundAfterTheWait(id)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrderReceiptActivity::class.java.name, next.component?.className)
        assertEquals(id, next.getStringExtra("reference_id"))
        assertEquals(30000, backend.subscriber(number).balance)
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])
    }
}
