package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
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
 * J22: packages put in the cart are bought at once with balance, through SingleCheckOutViewModel as
 * SingleCheckOutFragment calls it (the fragment lives in Home's navigation graph; CartInfoFragment is pending).
 */
@RunWith(RobolectricTestRunner::class)
class SingleCheckOutTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var vm: SingleCheckOutViewModel

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120).addPackage("p1", "Paket 1GB", 5000, 1024)
        LoggedIn.login(backend, number)
        vm = SingleCheckOutViewModel(app)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Both packages into the cart, then the cart as the checkout page reads it. */
    private fun fillCart(): List<PackageCO> {
        vm.insertCartSingleCheckOut(app, "p5", "package", "")
        LoggedIn.idleUntil { vm.responseInsertSingleCheckOut.value != null }
        vm.insertCartSingleCheckOut(app, "p1", "package", "")
        LoggedIn.idleUntil { vm.loadingInsertSingleCheckOut.value == false }
        vm.getListCartSingleCheckOut(app)
        LoggedIn.idleUntil { vm.responseListSingleCheckOut.value != null }
        val cart = vm.responseListSingleCheckOut.value!!
        assertEquals(25000, cart.totalAmount)
        return cart.cart.map { PackageCO(it.service_id, it.service_type) }
    }

    @Test
    fun theCartIsBoughtAtOnceWithBalance() {
        backend.subscriber(number).balance = 30000
        vm.buyPackageBatch(fillCart(), app)
        LoggedIn.idleUntil { vm.loadingBuyBatch.value == false }

        assertNotNull(vm.responseBuyBatch.value)
        assertEquals(5000, backend.subscriber(number).balance)
        assertEquals(mapOf("Paket 5GB" to 5120L, "Paket 1GB" to 1024L), backend.subscriber(number).quotaMb)
        vm.getListCartSingleCheckOut(app)
        LoggedIn.idleUntil { vm.responseListSingleCheckOut.value?.countCart == 0 }
        assertEquals(0, vm.responseListSingleCheckOut.value!!.countCart)
    }

    @Test
    fun aBalanceShortOfTheCartBuysNothing() {
        backend.subscriber(number).balance = 24000
        vm.buyPackageBatch(fillCart(), app)
        LoggedIn.idleUntil { vm.loadingBuyBatch.value == false }

        assertNull(vm.responseBuyBatch.value)
        assertNotNull(vm.throwableBuyBatch.value)
        assertEquals(24000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }
}
