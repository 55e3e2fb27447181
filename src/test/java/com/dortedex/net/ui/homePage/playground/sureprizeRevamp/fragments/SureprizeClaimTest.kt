package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.fragments

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.viewmodels.SureprizeRevampViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J56: the user's sureprize offers load and one is claimed, through SureprizeRevampViewModel as SureprizeRevampFragment calls it. */
@RunWith(RobolectricTestRunner::class)
class SureprizeClaimTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsArea.of(backend).run {
            offerSureprize(number, "sp1", "Kuota Sureprize", 512, true)
            offerSureprize(number, "sp2", "Kuota Nanti", 256, false)
        }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The offers as the fragment's fetchSureprize loads them: product id -> claimable. */
    private fun offers(vm: SureprizeRevampViewModel): Map<String?, Boolean?> {
        vm.responseSureprize.value = null
        vm.getOfferMccm()
        assertTrue(RewardsKit.idleUntil { vm.responseSureprize.value != null })
        return vm.responseSureprize.value!!.AXLT.orEmpty().associate { it.product_id to it.CLAIMABLE }
    }

    /** The claim as doClaimSureprize sends it; answers the error message, or null on success. */
    private fun claim(vm: SureprizeRevampViewModel, productId: String): String? {
        vm.responseClaimSureprize.value = null
        vm.errorMessageClaim.value = null
        vm.claimSureprizeNew(productId, "sureprize")
        assertTrue(RewardsKit.idleUntil { vm.responseClaimSureprize.value != null || vm.errorMessageClaim.value != null })
        return vm.errorMessageClaim.value
    }

    @Test
    fun claimableOfferIsClaimedAndLeavesTheList() {
        val vm = SureprizeRevampViewModel(app)
        assertEquals(mapOf("sp1" to true, "sp2" to false), offers(vm))

        assertEquals(null, claim(vm, "sp1"))
        assertEquals("success", vm.responseClaimSureprize.value?.status)
        assertEquals(512L, backend.subscriber(number).quotaMb["Kuota Sureprize"])
        assertEquals(mapOf("sp2" to false), offers(vm))
    }

    @Test
    fun offerNotYetClaimableOrClaimedTwiceIsRefused() {
        val vm = SureprizeRevampViewModel(app)
        assertEquals("Sureprize ini belum bisa diklaim", claim(vm, "sp2"))
        claim(vm, "sp1")
        assertEquals("Sureprize ini sudah kamu klaim", claim(vm, "sp1"))
        assertEquals(512L, backend.subscriber(number).quotaMb["Kuota Sureprize"])
    }

    @Test
    fun theOffersPageLetsTheUserClaimTheOfferThatIsReady() {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.navigate(R.id.sureprizeRevampFragment)
        assertTrue(RewardsKit.idleUntil { home.findViewById<RecyclerView>(R.id.recyclerSureprize)?.adapter?.itemCount == 2 })
        val list = home.findViewById<RecyclerView>(R.id.recyclerSureprize)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertFalse(home.findViewById<View>(R.id.buyNowCv).isShown)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.claimBtn).run { assertTrue(isEnabled); performClick() }
        assertTrue(RewardsKit.idleUntil { backend.subscriber(number).quotaMb["Kuota Sureprize"] == 512L })
    }
}
