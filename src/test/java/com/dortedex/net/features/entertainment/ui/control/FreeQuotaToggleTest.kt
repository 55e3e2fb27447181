package com.dortedex.net.features.entertainment.ui.control

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.net.Uri
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.config.UIState
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.entertainment.views.SelvaNexBottomSheet
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.home.MainFragment
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragment
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J63: Home's entertainment hub shows the header of its A/B variant and the free-quota switch; EntertainmentViewModel as EntertainmentControlFragment calls it. */
@RunWith(RobolectricTestRunner::class)
class FreeQuotaToggleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsArea.of(backend).offerFreeQuota(number, "free-games")
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() { RemoteConfigFile.clear(); backend.stop() }

    /** Home, then the entertainment link as Android hands it to Home: the hub in layout [variant]; the hub's page. */
    private fun hub(variant: Int): View {
        RemoteConfigFile.load(mapOf("ab_testing_entertainment" to """{"layoutVersion":$variant,"screenName":"Hiburan varian $variant"}"""))
        UserEntry.tab(R.id.beranda, MainFragment::class.java)
        UserEntry.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://entertainment")))
        val host = UserEntry.home().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        RewardsKit.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? EntertainmentFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun theHubsSwitchTurnsTheFreeQuotaOn() {
        val page = hub(1)
        assertEquals("Hiburan varian 1", page.findViewById<TextView>(R.id.tvHeaderA).text.toString())
        val switch = page.findViewById<Switch>(R.id.switch_entertainment)
        // The switch's state has loaded: the switch can be touched, with the offer's words beside it, and no retry row.
        assertTrue(RewardsKit.idleUntil { switch.isClickable && Start.texts(page).contains("Kuota gratis hiburan") })
        assertEquals(View.GONE, page.findViewById<View>(R.id.ref_toggle).visibility)
        assertFalse(switch.isChecked)
        // One switch, with the offer's words beside it.
        assertTrue(Start.texts(page).contains("Kuota gratis hiburan") && Start.inWindow(switch) && !page.findViewById<View>(R.id.toggle2).isShown)
        switch.performClick()
        assertTrue(RewardsKit.idleUntil { RewardsArea.of(backend).freeQuotaIsOn(number) })
        assertTrue(switch.isChecked)
    }

    @Test
    fun aNumberWithoutTheOfferIsToldSoOnTheTabVariant() {
        RewardsKit.logIn(backend, "083187654321")
        val page = hub(2)
        assertEquals("Hiburan varian 2", page.findViewById<TextView>(R.id.tvHeaderB).text.toString())
        RewardsKit.idleUntil { ShadowToast.getTextOfLatestToast() == "Tidak ada kuota gratis untuk kamu" }
        assertEquals("Tidak ada kuota gratis untuk kamu", ShadowToast.getTextOfLatestToast())
        // The refresh row in the switch's place asks again.
        val refresh = page.findViewById<View>(R.id.ref_toggle)
        assertTrue(Start.inWindow(refresh) && Start.texts(refresh) == listOf("Muat ulang halaman"))
        ShadowToast.reset()
        refresh.performClick()
        assertTrue(RewardsKit.idleUntil { ShadowToast.getTextOfLatestToast() == "Tidak ada kuota gratis untuk kamu" })

        // Its back arrow leaves the hub; on the hub again, its cart opens the cart page.
        val nav = Navigation.findNavController(page)
        page.findViewById<View>(R.id.iv_back_entertainment).let { assertTrue(Start.inWindow(it)); it.performClick() }
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id != R.id.entertainmentFragment })
        val again = hub(2)
        val cart = { again.findViewById<View>(R.id.iv_notification) }
        assertTrue(RewardsKit.idleUntil { cart()?.let(Start::inWindow) == true })
        val navAgain = Navigation.findNavController(again)
        cart().performClick()
        assertTrue(RewardsKit.idleUntil { navAgain.currentDestination?.id == R.id.cart })
    }

    /** The hub's free-quota cart, then back: the hub is built again, its header in the window. */
    @Test
    fun theHubShowsAgainAfterItsCartAndBack() {
        val page = hub(1)
        val nav = Navigation.findNavController(page)
        page.findViewById<View>(R.id.img_free_quota).performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.cart })
        UserEntry.home().onBackPressedDispatcher.onBackPressed()
        val host = UserEntry.home().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val again = { (host.childFragmentManager.primaryNavigationFragment as? EntertainmentFragment)?.view }
        assertTrue(RewardsKit.idleUntil { again()?.findViewById<TextView>(R.id.tvHeaderA)?.let(Start::inWindow) == true })
        assertEquals("Hiburan varian 1", again()!!.findViewById<TextView>(R.id.tvHeaderA).text.toString())
    }

    /** The newer hub's free-games list, open when the phone turns: Home is built again with the list still open. */
    @Test
    fun theFreeGamesListStaysOpenWhenThePhoneTurns() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        fun hub() = home.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment
        home.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.navigate(R.id.entertainmentControlFragment)
        val games = { hub()?.view?.findViewById<TextView>(R.id.successButton) }
        // The button shows before the offer loads; its words come, with its click, once it has.
        assertTrue(RewardsKit.idleUntil { games()?.let { it.isShown && it.text.isNotEmpty() } == true })
        games()!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(hub()!!.childFragmentManager.fragments.any { it is SelvaNexBottomSheet })
        home.recreate()
        // Home opens its home page again; back shows the hub with the list still open.
        home.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(RewardsKit.idleUntil { hub()?.childFragmentManager?.fragments.orEmpty().any { it is SelvaNexBottomSheet } })
    }

    /** The hub's newer variant (EntertainmentControlFragment) switches the same offer through the view model. */
    @Test
    fun switchingOnTwiceIsRefused() {
        val vm = EntertainmentViewModel(app).apply {
            getFreeQuota()
            assertTrue(RewardsKit.idleUntil { freeQuotaState.value == UIState.SUCCESS })
        }
        fun switch(on: Boolean): String? {
            vm.isFreeQuotaChangeStatus.value = null
            vm.errFreeQuotaChangeStatus.value = null
            vm.setFreeQuota(on)
            assertTrue(RewardsKit.idleUntil { vm.isFreeQuotaChangeStatus.value != null || vm.errFreeQuotaChangeStatus.value != null })
            return vm.errFreeQuotaChangeStatus.value?.get(EntertainmentViewModel.KEY_MSG) as String?
        }
        assertEquals(null, switch(true))
        assertEquals("Kuota gratis sudah aktif", switch(true))
    }
}
