package com.dortedex.net.features.byop.recommendation.ui.activities

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.byop.recommendation.models.ui.ByopPersonaBundleData
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.GamesArea

/** J28: a subscriber picks a persona on ByopPersonaActivity and sees the bundles the operator suggests to it. */
@RunWith(RobolectricTestRunner::class)
class ByopPersonaTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083166667777"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        GamesArea.of(backend).run {
            persona("gamer", "Gamer")
            persona("streamer", "Streamer")
            bundle("streamer", "Paket Nonton", 20, 30, 55000)
            bundle("streamer", "Paket Nonton Hemat", 8, 7, 25000)
            bundle("gamer", "Paket Main", 10, 30, 40000)
        }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aChosenPersonaShowsTheBundlesSuggestedToIt() {
        val personas = RewardsKit.launch(Intent(app, ByopPersonaActivity::class.java))
        val list = personas.findViewById<RecyclerView>(R.id.rvPersona)
        assertTrue(RewardsKit.idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        val rows = HomeKit.rows(list)
        assertEquals(listOf("Gamer", "Streamer"), rows.map { HomeKit.texts(it).first() })

        rows[1].performClick()
        val opened = RewardsKit.nextStarted()!!
        assertEquals(ByopPersonaBundleActivity::class.java.name, opened.component?.className)
        val bundles = RewardsKit.launch(opened)
        val bundleList = bundles.findViewById<RecyclerView>(R.id.bundleRv)
        assertTrue(RewardsKit.idleUntil { (bundleList.adapter?.itemCount ?: 0) == 2 })
        assertTrue(Start.screen(bundles), Start.screen(bundles).contains("Paket Nonton"))
        assertTrue(!Start.screen(bundles).contains("Paket Main"))
    }

    @Test
    fun anEndedSessionOrAnUnknownPersonaShowsTheOperatorsMessage() {
        val token = SharedPreferencesHelper(app).getConstaL3Value()
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val personas = RewardsKit.launch(Intent(app, ByopPersonaActivity::class.java))
        assertTrue(RewardsKit.idleUntil { Start.screen(personas).contains("Sesi kamu sudah habis") })

        SharedPreferencesHelper(app).setConstaL3Value(token)
        val bundles = RewardsKit.launch(Intent(app, ByopPersonaBundleActivity::class.java)
            .putExtra("product_detail", ByopPersonaBundleData("pelajar", "Pelajar")))
        assertTrue(RewardsKit.idleUntil { Start.screen(bundles).contains("Kategori tidak ditemukan") })
    }
}
