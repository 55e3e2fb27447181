package com.dortedex.net.ui.homePage.byop.fragments

import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel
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
 * J27: a package built from the components the back end offers, bought with balance, through
 * CustomPackageViewModel as the BYOP fragments call it (they live in Home's navigation graph).
 */
@RunWith(RobolectricTestRunner::class)
class BuildYourOwnPackageTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var vm: CustomPackageViewModel

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addByopComponent("b2", "Kuota Utama 2GB", 10000, 2048)
            .addByopComponent("bv", "Kuota Video 3GB", 8000, 3072).addPackage("p5", "Paket 5GB", 20000, 5120)
        backend.subscriber(number).balance = 25000
        LoggedIn.login(backend, number)
        vm = CustomPackageViewModel(app)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun buy(chosen: List<PackageCO>) {
        vm.buyCustomPackage(app, chosen)
        LoggedIn.idleUntil { vm.loadingBuyCustomPackage.value == false }
    }

    @Test
    fun theChosenComponentsAreBoughtTogetherWithBalance() {
        vm.getCustomPackage(app)
        LoggedIn.idleUntil { vm.responseCustomPackage.value != null }
        val offered = vm.responseCustomPackage.value!!.kuotaUtama.single().listPackages
        assertEquals(listOf("b2", "bv"), offered.map { it.serviceId })

        buy(offered.map { PackageCO(it.serviceId, it.serviceType) })
        assertEquals("18000", vm.responseBuyCustomPackage.value!!.value)
        assertEquals(7000, backend.subscriber(number).balance)
        assertEquals(mapOf("Kuota Utama 2GB" to 2048L, "Kuota Video 3GB" to 3072L), backend.subscriber(number).quotaMb)
    }

    @Test
    fun aComponentTheBackEndDoesNotOfferRefusesTheLot() {
        buy(listOf(PackageCO("b2", "byop"), PackageCO("p5", "byop")))
        assertNull(vm.responseBuyCustomPackage.value)
        assertNotNull(vm.throwableBuyCustomPackage.value)
        assertEquals(25000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }
}
