/*
 * Exercises the flash-war card on Home's loyalty tab against a local back end. The back end holds
 * a gold member with 300 points, a war for gold and two stocked bonuses. openFlashWarCard opens
 * the tab and waits for the card's title. It then checks the button text and that the date badge
 * clears the description, presses the button and launches the page it starts. One test buys a
 * ticket, reopens the war as live, redeems the first bonus and sees the same ticket refused. The
 * other issues a ticket directly and redeems a bonus stocked with an empty colour.
 */
package com.dortedex.net.features.obneria.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.obneria.models.ui.FWSuccessRedeemModel
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.GamesArea
import standin.backend.RewardsArea

/**
 * J54: the loyalty tab's flash-war card sells a ticket for points; once the war is live the card opens its bonuses and
 * the ticket redeems one, adding its quota; a used ticket is refused.
 */
@RunWith(RobolectricTestRunner::class)
class FlashWarRedeemTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // With activity checks on, starting an activity the manifest does not declare throws, so
        // every page the flow opens must be declared.
        shadowOf(app).checkActivities(true)
        // The member is enrolled at gold with 300 points. After one purchase the test expects 200,
        // matching the 100 passed to openFlashWar.
        GamesArea.of(backend).run { levels("silver", "Perak", "gold", "Emas"); enrol(number, "gold", 300) }
        RewardsArea.of(backend).run {
            // The war starts not live with 5 tickets, the count the detail page shows as "Sisa 5
            // tiket".
            openFlashWar("gold", "fwt-1", 100, 5, false)
            // Two bonuses are stocked, so the bonus list later holds 2 rows. fw1 has a stock of 1,
            // shown as "Sisa 1" on its page.
            stockFlashWarBonus("fw1", "Kuota Flash 1GB", 1024, 1); stockFlashWarBonus("fw2", "Kuota Flash 2GB", 2048, 5)
        }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The loyalty tab, its flash-war card's button pressed once the card shows [title] and the [button]: the page it opens. */
    private fun openFlashWarCard(title: String, button: String): Activity {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.lifting
        // This is a lambda so that each use looks the card up again, because the card need not
        // exist until the tab has loaded.
        val card = { home.findViewById<View>(R.id.obneRiaCv) }
        assertTrue(RewardsKit.idleUntil { card()?.isShown == true && HomeKit.texts(card()).contains(title) })
        assertTrue(Start.texts(card()).containsAll(listOf(title, button)))
        // Gives a child view's rectangle on screen, so the overlap check compares where the views
        // were actually placed.
        val box = { id: Int -> android.graphics.Rect().also { card().findViewById<View>(id).getGlobalVisibleRect(it) } }
        assertFalse("the date badge stands apart from the words", android.graphics.Rect.intersects(box(R.id.descriptionTv), box(R.id.badgeCv)))
        RewardsKit.clickButton(card().findViewById(R.id.buttonBtn))
        // The click only records an intent, so the next page is created here by launching that
        // intent.
        return RewardsKit.launch(RewardsKit.nextStarted()!!)
    }

    @Test
    fun aTicketBoughtWithPointsRedeemsOneBonusOnceTheWarIsLive() {
        // The card's words and button for each status come from the remote-config defaults.
        val detail = openFlashWarCard("Serbu Tiket Flash War Sekarang!", "BELI TIKET") as FragmentActivity
        assertEquals(FWDetailActivity::class.java, detail.javaClass)
        assertTrue(Start.texts(detail.window.decorView).containsAll(listOf("Serbu Tiket Flash War Sekarang!", "Tukar koin dengan tiket dan ikut rebutan hadiah di Flash War", "Sisa 5 tiket", "TUKAR KOIN")))
        RewardsKit.clickButton(detail.findViewById<View>(R.id.footerView).findViewById(R.id.nextBtn))
        // The confirmation is a DialogFragment tagged with FWDetailActivity's class name. The wait
        // lasts until its view exists so that its button can be found.
        assertTrue(RewardsKit.idleUntil { detail.supportFragmentManager.findFragmentByTag(FWDetailActivity::class.java.name)?.view != null })
        val confirm = detail.supportFragmentManager.findFragmentByTag(FWDetailActivity::class.java.name) as DialogFragment
        RewardsKit.clickButton(confirm.requireView().findViewById(R.id.primaryBtn))
        assertEquals(FWSuccessRedeemActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        // 300 points less the 100 ticket price leaves 200.
        assertEquals(200, GamesArea.of(backend).pointsOf(number))

        // The same war is reopened as live with 4 tickets left. The card's title and button change
        // with that status.
        RewardsArea.of(backend).openFlashWar("gold", "fwt-1", 100, 4, true)
        val bonuses = openFlashWarCard("Flash War sudah mulai", "AMBIL BONUS")
        assertEquals(FWBonusActivity::class.java, bonuses.javaClass)
        val list = bonuses.findViewById<RecyclerView>(R.id.bonusListRv)
        // Both stocked bonuses must be bound before row 0, the 1 GB bonus, is tapped.
        assertTrue(RewardsKit.idleUntil { list.adapter?.itemCount == 2 })
        HomeKit.rows(list)[0].performClick()
        val pick = RewardsKit.nextStarted()!!
        assertEquals(FWBonusDetailActivity::class.java.name, pick.component?.className)
        // The picked bonus's page is launched from its intent and claimed with the ticket bought
        // above.
        RewardsKit.clickButton(RewardsKit.launch(pick).findViewById(R.id.claimBtn))
        val success = RewardsKit.nextStarted()!!
        assertEquals(FWSuccessRedeemActivity::class.java.name, success.component?.className)
        @Suppress("DEPRECATION") val shown = success.getParcelableExtra<FWSuccessRedeemModel>("data")!!
        // The success title names the bonus that was claimed.
        assertEquals("Selamat! Kuota Flash 1GB jadi milikmu", shown.title)
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota Flash 1GB"])

        // The same ticket again: the page goes back to reload with the operator's reason.
        val again = RewardsKit.launch(pick)
        // Launching the same intent again tries to reuse the spent ticket.
        RewardsKit.clickButton(again.findViewById(R.id.claimBtn))
        assertTrue(RewardsKit.idleUntil { again.isFinishing })
        // Instead of starting a success page, the detail page finishes with RESULT_RELOAD and puts
        // the back end's refusal text under EXTRA_ERROR_MESSAGE.
        assertEquals(FWBonusDetailActivity.RESULT_RELOAD, shadowOf(again).resultCode)
        assertEquals("Tiket ini sudah dipakai", shadowOf(again).resultIntent.getStringExtra(FWBonusDetailActivity.EXTRA_ERROR_MESSAGE))
        // The quota stays at 1024, so the refused claim added nothing.
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota Flash 1GB"])
    }

    @Test
    fun aBonusSentWithNoColourStillOpensAndRedeems() {
        // The operator set no stock-bar colour for this bonus, so it comes with an empty one.
        RewardsArea.of(backend).run {
            // fw1 is restocked with an empty colour, and a ticket is issued straight to the number
            // so no purchase is needed. The war is then opened live.
            stockFlashWarBonus("fw1", "Kuota Flash 1GB", 1024, 1, ""); issueFlashWarTicket(number, "tp-1"); openFlashWar("gold", "fwt-1", 100, 4, true)
        }
        val list = openFlashWarCard("Flash War sudah mulai", "AMBIL BONUS").findViewById<RecyclerView>(R.id.bonusListRv)
        assertTrue(RewardsKit.idleUntil { list.adapter?.itemCount == 2 })
        HomeKit.rows(list)[0].performClick()
        val page = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertEquals(FWBonusDetailActivity::class.java, page.javaClass)
        // The page still shows the bonus's name and stock even though the colour is empty.
        assertTrue(Start.texts(page.window.decorView).containsAll(listOf("Kuota Flash 1GB", "Sisa 1")))
        RewardsKit.clickButton(page.findViewById(R.id.claimBtn))
        assertEquals(FWSuccessRedeemActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        // The claim goes through and adds the full 1024 MB.
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota Flash 1GB"])
    }
}
