package com.dortedex.net.payment.fragments

import app.order.OrderStatusResponse
import com.dortedex.net.features.order.enums.OrderStatusEnum
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseOvoPayModel
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.google.gson.Gson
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
 * J32: a package pushed to the user's OVO account, through PaketDetailViewModel and OrderViewModel as
 * OpenOvoAppFragment calls them (the fragment lives in Home's navigation graph): the order waits until the wallet pays.
 */
@RunWith(RobolectricTestRunner::class)
class OvoPaymentTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var payment: PaketDetailViewModel
    private val payments get() = PaymentArea.of(backend)

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        payments.addPackage("p5", "Paket 5GB", 20000, 5120)
        LoggedIn.login(backend, number)
        payment = PaketDetailViewModel(app)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun pay(ovoNumber: String) {
        payment.ovoPayment(ovoNumber, "p5", "package", number, app, "", listOf())
        LoggedIn.idleUntil { payment.loadingOVO.value == false }
    }

    /** OpenOvoAppFragment.checkOrderStatus: the order's status as the receipt reads it. */
    private fun status(id: String): OrderStatusResponse? {
        val order = OrderViewModel(app)
        order.getOrderStatus(id)
        LoggedIn.idleUntil { order.orderStatusResponse.value != null || order.errorOrderStatus.value != null }
        return order.orderStatusResponse.value
    }

    @Test
    fun theOrderWaitsUntilTheWalletPays() {
        pay("081211112222")
        // OpenOvoAppFragment.parseOvoResponse
        val id = Gson().fromJson(Utils.stripJsonQuotes(CryptoTool.decrypt(payment.responseOVO.value!!.data)!!), ResponseOvoPayModel::class.java).referenceid!!
        assertEquals(OrderStatusEnum.WAITING.key, status(id)!!.status)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())

        payments.payOrder(id)
        assertEquals(OrderStatusEnum.SUCCESS.key, status(id)!!.status)
        assertEquals(5120L, backend.subscriber(number).quotaMb["Paket 5GB"])

        // InputOvoFragment fills its field with the OVO number paid with last.
        payment.getOvoNumber(app)
        LoggedIn.idleUntil { payment.loadingGetOvoNumber.value == false }
        assertEquals("081211112222", Utils.normalizeToLocal(payment.responseGetOvoNumber.value!!.ovo_number))
    }

    @Test
    fun anOvoNumberTheWalletDoesNotKnowIsRefused() {
        pay("12345")
        assertNull(payment.responseOVO.value)
        assertNotNull(payment.throwableOVO.value)
        assertTrue(payments.ordersOf(number).isEmpty())
    }
}
