package com.dortedex.net.features.obneria.ui.activities

import android.app.Activity
import android.content.Intent
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.obneria.models.ui.FWBonusModel
import com.dortedex.net.features.obneria.models.ui.FWSuccessRedeemModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J54: a flash-war ticket redeems a bonus on FWBonusDetailActivity and the success page shows it. */
@RunWith(RobolectricTestRunner::class)
class FlashWarRedeemTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsArea.of(backend).run {
            issueFlashWarTicket(number, "ticket1"); issueFlashWarTicket(number, "ticket2")
            stockFlashWarBonus("fw1", 1); stockFlashWarBonus("fw2", 5)
        }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The bonus's page as FWBonusActivity opens it for a ticket, its claim pressed. */
    private fun redeem(ticket: String, bonusId: String): Activity {
        val bonus = FWBonusModel(bonusId = bonusId, bonusName = "Kuota Flash", progressBarPercent = 50, progressBarColor = "#E83A3A")
        val screen = RewardsKit.launch(
            Intent(app, FWBonusDetailActivity::class.java).putExtra("product_detail", bonus).putExtra("ticket_pass_id", ticket)
        )
        RewardsKit.clickButton(screen.findViewById(R.id.claimBtn))
        return screen
    }

    @Test
    fun ticketRedeemsTheBonus() {
        redeem("ticket1", "fw2")
        val success = RewardsKit.nextStarted()!!
        assertEquals(FWSuccessRedeemActivity::class.java.name, success.component?.className)
        @Suppress("DEPRECATION") val shown = success.getParcelableExtra<FWSuccessRedeemModel>("data")!!
        assertEquals("Selamat! Kuota Flash jadi milikmu", shown.title)
    }

    @Test
    fun usedTicketOrBonusOutOfStockSendsTheUserBackToReload() {
        redeem("ticket1", "fw1")
        RewardsKit.nextStarted()
        for ((ticket, message) in listOf("ticket1" to "Tiket ini sudah dipakai", "ticket2" to "Bonus ini sudah habis")) {
            val screen = redeem(ticket, "fw1")
            assertTrue(RewardsKit.idleUntil { screen.isFinishing })
            assertEquals(FWBonusDetailActivity.RESULT_RELOAD, shadowOf(screen).resultCode)
            assertEquals(message, shadowOf(screen).resultIntent.getStringExtra(FWBonusDetailActivity.EXTRA_ERROR_MESSAGE))
        }
    }
}
