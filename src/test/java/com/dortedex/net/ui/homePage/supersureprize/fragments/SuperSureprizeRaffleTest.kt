package com.dortedex.net.ui.homePage.supersureprize.fragments

import android.app.Activity
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.GamesArea

/**
 * J57: the Super Sureprize raffle page (SupersureprizeRaffleFragment, whose data-binding layout the build
 * can't inflate yet) gets a game token and then the player's tier, through its view model as the page calls it.
 */
@RunWith(RobolectricTestRunner::class)
class SuperSureprizeRaffleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083177778888"
    private lateinit var backend: BackendServer
    private lateinit var page: Activity

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsKit.logIn(backend, number)
        page = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stopBackend() = backend.stop()

    /** SupersureprizeRaffleFragment.onActivityCreated: a new view model, then the token, which chains the game info. */
    private fun openRaffle() = SupersureprizeViewModel(app).apply { refreshTokenSuperSureprize(page) }

    @Test
    fun theRaffleGetsAGameTokenAndThePlayersTier() {
        GamesArea.of(backend).superSureprizeTier(number, 2, "GOLD", 3)
        val raffle = openRaffle()
        assertTrue(RewardsKit.idleUntil { raffle.gameInfoResponse.value != null })
        val info = raffle.gameInfoResponse.value!!
        assertEquals(listOf(2, 3), listOf(info.userTier, info.userPoints))
        assertEquals("GOLD", info.userTierName)
        assertEquals(raffle.tokenSuperSureprizeResponse.value!!.token, SharedPreferencesHelper(app).getSuperSureprizeToken())
    }

    @Test
    fun aNewPlayerIsAtTierZeroAndAnEndedSessionGetsTheOperatorsMessage() {
        val raffle = openRaffle()
        assertTrue(RewardsKit.idleUntil { raffle.gameInfoResponse.value != null })
        assertEquals(0, raffle.gameInfoResponse.value!!.userTier)

        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val ended = openRaffle()
        assertTrue(RewardsKit.idleUntil { ended.errorToken.value == true })
        assertEquals("Sesi kamu sudah habis", ended.messageSuperSurprize.value)
        assertEquals(true, ended.isUnauthorized.value)
        assertEquals(null, ended.gameInfoResponse.value)
    }
}
