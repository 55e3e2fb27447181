package com.dortedex.net.ui.homePage.byop.fragments

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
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
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.ByopArea
import standin.backend.PaymentArea

/**
 * J27: the paket-suka-suka link opens the builder (ByopCustomActivity hosting ByopFragment) on the
 * validities the back end offers; a package built from the offered components is bought with
 * balance through CustomPackageViewModel as the confirmation step calls it.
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
    fun stopBackend() {
        Consta.deeplinkPage = ""
        backend.stop()
    }

    @Test
    fun thePaketSukaSukaLinkOpensTheBuilderOnTheValiditiesOnSale() {
        shadowOf(app).checkActivities(true)
        ByopArea.of(backend).mainQuota("m30", "Kuota Utama 10GB", 10, 30, 40000).mainQuota("m7", "Kuota Utama 3GB", 3, 7, 15000)
        // The link as Home's link handling keeps it (HomeActivity opens the builder on its start).
        Consta.deeplinkPage = "sukaSuka"
        Start.launch(Intent(app, HomeActivity::class.java))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ByopCustomActivity::class.java.name, opened.component?.className)
        val builder = Start.launch(opened)
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { (builder.findViewById<RecyclerView?>(R.id.rvPeriodePaket)?.adapter?.itemCount ?: 0) == 2 })
        val validities = HomeKit.rows(builder.findViewById(R.id.rvPeriodePaket))
        assertEquals(listOf("7 hari", "30 hari"), validities.map { HomeKit.texts(it)[0] })
    }

    @Test
    fun theBuilderWithNothingOnSaleSaysSo() {
        shadowOf(app).checkActivities(true)
        val builder = Start.launch(Intent(app, ByopCustomActivity::class.java))
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { RewardsKit.shownTexts().contains(Consta.defaultErrorMessage()) })
    }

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
