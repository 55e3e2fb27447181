/*
 * Checks claiming sureprize offers against a local back end server. It offers the logged-in number
 * sp1 (512, claimable now) and sp2 (256, not yet claimable). claim clears both result LiveData
 * values, calls claimSureprizeNew, and returns the error text, or null on success. The UI test
 * follows a playground link on Home and taps the tile to reach SureprizeRevampActivity. There it
 * passes the onboarding, loads the two-row list, makes one refused and one successful claim, and
 * closes the success page back to the list. The last test checks that the list's info action opens
 * its information destination.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.fragments

import android.content.Intent
import android.net.Uri
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.SureprizeRevampActivity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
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

/** J56: the playground's sureprize tile opens the offers page (SureprizeRevampActivity): the ready offer is claimed, the other refused. */
@RunWith(RobolectricTestRunner::class)
class SureprizeClaimTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).checkActivities(true)
        RewardsArea.of(backend).run {
            // The last argument marks whether the offer can be claimed now; sp2 is offered but not
            // ready.
            offerSureprize(number, "sp1", "Kuota Sureprize", 512, true)
            offerSureprize(number, "sp2", "Kuota Nanti", 256, false)
        }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The claim as doClaimSureprize sends it; answers the error message, or null on success. */
    private fun claim(vm: SureprizeRevampViewModel, productId: String): String? {
        // Without this reset, a value left from an earlier call would end the wait at once and
        // return a stale answer.
        vm.responseClaimSureprize.value = null
        vm.errorMessageClaim.value = null
        vm.claimSureprizeNew(productId, "sureprize")
        // Either field turning non-null ends the wait: a response means success, an error message
        // means refusal.
        assertTrue(RewardsKit.idleUntil { vm.responseClaimSureprize.value != null || vm.errorMessageClaim.value != null })
        return vm.errorMessageClaim.value
    }

    @Test
    fun offerNotYetClaimableOrClaimedTwiceIsRefused() {
        val vm = SureprizeRevampViewModel(app)
        assertEquals("Sureprize ini belum bisa diklaim", claim(vm, "sp2"))
        claim(vm, "sp1")
        assertEquals("Sureprize ini sudah kamu klaim", claim(vm, "sp1"))
        // After the refused second claim the quota is still 512, so the first claim was added
        // once.
        assertEquals(512L, backend.subscriber(number).quotaMb["Kuota Sureprize"])
    }

    @Test
    fun thePlaygroundsSureprizeTileOpensTheOffersWhereTheReadyOneIsClaimedAndTheCloseReturnsToThem() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The link is delivered as a running activity receives it, through pause, newIntent and
        // resume.
        home.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://playground")).setClassName(app, HomeActivity::class.java.name)).resume()
        assertTrue(RewardsKit.idleUntil { home.get().findViewById<View>(R.id.sureprizeView) != null })
        home.get().findViewById<View>(R.id.sureprizeView).performClick()
        val started = RewardsKit.nextStarted()!!
        assertEquals(SureprizeRevampActivity::class.java.name, started.component?.className)
        // The tile only records the start; launch runs that intent as a real page.
        val page = RewardsKit.launch(started) as FragmentActivity
        val nav = (page.supportFragmentManager.findFragmentById(R.id.nav_host_sureprize) as NavHostFragment).navController
        // The first visit shows the onboarding; its start leads to the offers.
        assertEquals(R.id.onboardingSureprizeRevampFragment, nav.currentDestination?.id)
        page.findViewById<View>(R.id.btnStart).performClick()

        val list = { page.findViewById<RecyclerView>(R.id.recyclerSureprize) }
        assertTrue(RewardsKit.idleUntil { list()?.adapter?.itemCount == 2 })
        // The offer not ready yet is refused, and nothing is claimed.
        HomeKit.rows(list())[1].findViewById<View>(R.id.claimBtn).performClick()
        // The refusal shows the yah_sepertinya_kamu text instead of moving to the success
        // destination.
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains(app.getString(R.string.yah_sepertinya_kamu)) })
        // A null entry means no quota of that name was ever added.
        assertEquals(null, backend.subscriber(number).quotaMb["Kuota Nanti"])
        HomeKit.rows(list())[0].findViewById<View>(R.id.claimBtn).performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.successClaimSureprizeRevampFragment })
        assertEquals(512L, backend.subscriber(number).quotaMb["Kuota Sureprize"])

        // Its close picture shows and returns to the offers, as back does.
        val close = page.findViewById<View>(R.id.ivClose)
        assertTrue(Start.inWindow(close) && close.contentDescription == app.getString(R.string.close))
        close.performClick()
        // Back on the offers, one row remains, since the claimed offer is no longer listed.
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.sureprizeRevampFragment && list()?.adapter?.itemCount == 1 })
        // Close pops back inside the activity instead of finishing it.
        assertFalse(page.isFinishing)
    }

    @Test
    fun theOffersPagesInfoOpensItsInformationAtTheFirstTap() {
        // Launched directly, without Home, and btnStart passes the onboarding as in the tile flow.
        val page = RewardsKit.launch(Intent(app, SureprizeRevampActivity::class.java)) as FragmentActivity
        val nav = (page.supportFragmentManager.findFragmentById(R.id.nav_host_sureprize) as NavHostFragment).navController
        page.findViewById<View>(R.id.btnStart).performClick()
        assertTrue(RewardsKit.idleUntil { page.findViewById<RecyclerView>(R.id.recyclerSureprize)?.adapter?.itemCount == 2 })
        page.findViewById<View>(R.id.actionText).performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.informationSureprizeFragment })
    }
}
