package com.dortedex.net.features.setting.fragments

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity
import com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity
import com.dortedex.net.features.lockUnlock.ui.LockUnlockActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.splashLogin.LoginOTPActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.io.File

/** J72 account/settings menu: the rows remote config names (axis_setting_config) open the account screens. */
@RunWith(RobolectricTestRunner::class)
class SettingMenuTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val keys = listOf("auto_repurchase", "lock_unlock", "brand_porta")
    private lateinit var backend: BackendServer
    private lateinit var menu: RecyclerView

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        Session.logIn(backend, "081234567890")
        val rows = keys.joinToString(",") { """{"menu_key":"$it","title":"$it"}""" }
        // The remote-config stand-in reads its values from this file (one instance serves every test of the run).
        val values = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        values.writeText(JSONObject(mapOf("axis_setting_config" to """{"setting_menus":[$rows]}""")).toString())
        System.setProperty("remoteconfig.file", values.path)
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
    }

    @After
    fun stopBackend() {
        System.clearProperty("remoteconfig.file")
        backend.stop()
    }

    private fun open() {
        val host = Robolectric.buildActivity(LoginOTPActivity::class.java).setup().get()
        val setting = SettingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, setting).commitNow()
        ShadowLooper.idleMainLooper()
        menu = setting.requireView().findViewById(R.id.rvViews)
    }

    /** The menu's rows as the list binds them (each row's title is its key here). */
    @Suppress("UNCHECKED_CAST")
    private fun rows(): List<RecyclerView.ViewHolder> {
        val adapter = menu.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i -> adapter.createViewHolder(menu, 0).also { adapter.bindViewHolder(it, i) } }
    }

    private fun titles() = rows().map { it.itemView.findViewById<TextView>(R.id.titleTv).text.toString() }

    private fun tap(key: String): String? {
        rows()[titles().indexOf(key)].itemView.performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun eachMenuRowOpensItsScreen() {
        SharedPreferencesHelper(app).setEligibleMigrateToXl(true)
        open()
        assertEquals(keys, titles())
        assertEquals(AutoRepurchaseActivity::class.java.name, tap("auto_repurchase"))
        assertEquals(LockUnlockActivity::class.java.name, tap("lock_unlock"))
        assertEquals(BrandPortaLandingActivity::class.java.name, tap("brand_porta"))
    }

    @Test
    fun aNumberNotEligibleToMoveDoesNotSeeTheMoveRow() {
        SharedPreferencesHelper(app).setEligibleMigrateToXl(false)
        open()
        assertEquals(listOf("auto_repurchase", "lock_unlock"), titles())
    }
}
