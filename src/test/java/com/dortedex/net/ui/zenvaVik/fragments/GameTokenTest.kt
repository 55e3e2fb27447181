package com.dortedex.net.ui.zenvaVik.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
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
import standin.backend.ContentArea

/** J65 game tokens: from the entertainment hub's "see all" to a game's page, where a player id the game knows goes on to the purchase and an unknown one is refused. */
@RunWith(RobolectricTestRunner::class)
class GameTokenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        ContentArea.of(backend).sellGameToken(11, "Arena Legenda", "topup", true, 10000, 20000)
            .sellGameToken(12, "Balap Liar", "topup", true, 15000).addPlayer(11, "123456", "pemain1")
        RemoteConfigFile.load(mapOf("ab_testing_entertainment" to """{"layoutVersion":1,"screenName":"Hiburan"}"""))
        RewardsKit.logIn(backend, number)
    }

    @After
    fun tearDown() { RemoteConfigFile.clear(); backend.stop() }

    /** Binds row [i] of [list] as the list shows it. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, i: Int): View {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }

    /** Home's hub, its "see all", the flash top-up tab's first game tapped: the game's page. */
    private fun gamePage(): Activity {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.entertainmentFragment)
        assertTrue(RewardsKit.idleUntil { home.findViewById<RecyclerView>(R.id.gvZenvaVik)?.adapter?.itemCount == 2 })
        home.findViewById<View>(R.id.btnLihatSemua).performClick()
        assertTrue(RewardsKit.idleUntil { host.childFragmentManager.primaryNavigationFragment is ListZenvaVikFragment })
        val tabs = home.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf(app.getString(R.string.flash_top_up), app.getString(R.string.voucher_game_token)),
            (0 until tabs.adapter!!.count).map { tabs.adapter!!.getPageTitle(it).toString() })
        assertTrue(RewardsKit.idleUntil { tabs.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 })
        row(tabs.findViewById(R.id.recyclerView), 0).performClick()
        val page = RewardsKit.nextStarted()!!
        assertEquals(ZenvaVikDetailActivity::class.java.name, page.component?.className)
        return RewardsKit.launch(page)
    }

    /** Types [player] and goes on with the second denomination. */
    private fun next(page: Activity, player: String) {
        val fields = page.findViewById<RecyclerView>(R.id.recyclerView)
        HomeKit.rows(fields)[0].let { (it as android.view.ViewGroup).getChildAt(1) as EditText }.setText(player)
        RewardsKit.clickButton(page.findViewById(R.id.btnNext))
    }

    @Test
    fun aKnownPlayerGoesOnToThePurchaseAndAnUnknownOneIsRefused() {
        val page = gamePage()
        val denominations = page.findViewById<RecyclerView>(R.id.rvDenominations)
        assertTrue(RewardsKit.idleUntil { denominations.adapter?.itemCount == 2 })
        HomeKit.rows(denominations)[1].findViewById<View>(R.id.rootCardView).performClick()

        next(page, "999999")
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("ID pemain tidak ditemukan") })
        assertNull(shadowOf(app).nextStartedActivity)

        next(page, "123456")
        val confirm = RewardsKit.nextStarted()!!
        assertEquals(BuyConfirmationActivity::class.java.name, confirm.component?.className)
        val token = confirm.getParcelableExtra<BCDataModel>("data")!!.zenvaVikModel!!
        assertEquals("11" to "1102", token.productId to token.denominationId)
        assertTrue(token.validationToken.isNotBlank())
        ShadowLooper.idleMainLooper()
    }
}
