/*
 * Robolectric tests that load remote-config values through RemoteConfigFile and check how the app
 * gates itself. The splash either stops at a maintenance page or goes on. Home sends a deep link
 * to a feature's maintenance page while that feature is flagged. The login screens show a forced
 * or an optional update dialog by comparing a stored current version with the configured one. Each
 * test starts its own back-end server and publishes its port; teardown stops the server and clears
 * the loaded config, so no values carry over into the next test.
 */
package com.dortedex.net.features.maintenance.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.splashLogin.LoginOTPActivity
import com.dortedex.net.ui.splashLogin.fragments.OnBoardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/** Remote config closes the app or one feature for maintenance, and forces an update at the login screen. */
@RunWith(RobolectricTestRunner::class)
class AppGateTest {
    /**
     * A getter, so each access reads the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        Start.phone()
        backend = BackendServer(0).start()
        // Published before any screen starts, so the app's requests reach this test's server.
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun stop() { backend.stop(); RemoteConfigFile.clear() }


    @Test
    fun maintenanceStopsTheSplashAtTheMaintenancePage() {
        // Only the whole-app flag is set.
        RemoteConfigFile.load(mapOf("app_maintenance" to """{"maintenance":true}"""))
        // The intent the splash started, which must be the maintenance page.
        val next = Start.splashOpens()!!
        assertEquals(MaintenanceActivity::class.java.name, next.component?.className)
        // Nothing else was started after it, so the splash stops there.
        assertNull(shadowOf(app).nextStartedActivity)
        // The whole app is down: the page shows its own texts, not a feature's.
        val page = Robolectric.buildActivity(MaintenanceActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        // The title must equal one of the app's own string resources, not any remote text.
        assertEquals(app.getString(2132018766), page.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun maintenanceOffOrPartialLetsTheSplashGoOn() {
        // The app-wide flag is off and only check_quota is under partial maintenance, which must
        // not stop the splash.
        RemoteConfigFile.load(mapOf("app_maintenance" to """{"maintenance":false}""",
            "partial_maintenance" to """{"title":"Cek kuota sedang diperbaiki","features":{"check_quota":true}}"""))
        assertEquals(OnBoardingFragment::class.java.name, Start.splashOpens()?.component?.className)
        // A feature's maintenance page shows the remote texts.
        val partial = Intent(app, MaintenanceActivity::class.java).putExtra("is_partial", true)
        val page = Robolectric.buildActivity(MaintenanceActivity::class.java, partial).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Cek kuota sedang diperbaiki", page.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun featureUnderMaintenanceOpensItsMaintenancePageFromHome() {
        // Marks the app as already installed and logged in, so Home opens as it does for a
        // returning user.
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setLogin(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Drains every intent Home started while opening, so that checkQuota sees only what the
        // deep link starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        fun checkQuota(): Intent? {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://check_quota")).setClassName(app, home.get().javaClass.name)
            // Delivers the link to the running Home as a new intent, through pause and resume as
            // Android would.
            home.pause().newIntent(link).resume()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            return shadowOf(app).nextStartedActivity
        }
        // The config is loaded after Home started and before each link, so the flag is read at
        // link time.
        RemoteConfigFile.load(mapOf("partial_maintenance" to """{"features":{"check_quota":true}}"""))
        val page = checkQuota()!!
        assertEquals(MaintenanceActivity::class.java.name, page.component?.className)
        assertTrue(page.getBooleanExtra("is_partial", false))
        // With the flag off, the same link opens the package detail screen instead.
        RemoteConfigFile.load(mapOf("partial_maintenance" to """{"features":{"check_quota":false}}"""))
        assertEquals(MyPackageDetailActivity::class.java.name, checkQuota()?.component?.className)
    }

    /**
     * Each call loads the update config, stores 9.20.0 as the current version, opens a new login
     * screen and returns the last showing dialog that has the close button, or null if none is
     * shown.
     */
    private fun loginScreenWith(update: String): Dialog? {
        RemoteConfigFile.load(mapOf("app_update" to update))
        SharedPreferencesHelper(app).setCurrentVersion("9.20.0")
        Robolectric.buildActivity(LoginAuthActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // The force-update dialog, among those shown (the screen may also ask for a permission).
        return ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnCloseHide) != null }
    }

    @Test
    fun versionBelowTheRequiredOneMustUpdate() {
        val url = "https://store.example/app"
        // Required, and 9.21.0 is above the stored 9.20.0.
        val dialog = loginScreenWith("""{"update_required":true,"current_version":"9.21.0","title":"Update","description":"Versi baru sudah ada","url":"$url"}""")!!
        assertTrue(dialog.isShowing)
        // Its title, its description, then its button.
        assertEquals(listOf("Update", "Versi baru sudah ada", "Oke"), Start.texts(dialog.window!!.decorView))
        // A required update hides the close button.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnCloseHide).visibility)
        // Back does not dismiss a required update.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Ok opens the configured address with a VIEW intent.
        dialog.findViewById<View>(R.id.btnOk).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse(url), store.data)
    }

    /** An update offered but not required can be put off, on the login screen and on the older one: the dialog's close button shows and closes it. */
    @Test
    fun anOptionalUpdateCanBePutOff() {
        // Offered but not required, so the dialog shows its close button.
        val dialog = loginScreenWith("""{"update":true,"current_version":"9.21.0"}""")!!
        assertTrue(Start.inWindow(dialog.findViewById(R.id.btnCloseHide)))
        Start.touch(dialog.findViewById(R.id.btnCloseHide))
        assertFalse(dialog.isShowing)
        // The older login screen uses its own dialog, found by its update button, with a cancel
        // button.
        Robolectric.buildActivity(LoginOTPActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val older = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btnUpdateApk) != null }
        assertTrue(Start.inWindow(older.findViewById(R.id.btnCancel)))
        Start.touch(older.findViewById(R.id.btnCancel))
        assertFalse(older.isShowing)
    }

    /** A version is compared part by part: 10.0.0 is above the stored 9.20.0, on the login screen and on the older one. */
    @Test
    fun aNewerMajorVersionMustUpdate() {
        // Compared as plain text, "10.0.0" would sort before "9.20.0" because '1' < '9'; compared
        // part by part, 10 > 9, so an update is due.
        assertNotNull(loginScreenWith("""{"update_required":true,"current_version":"10.0.0"}"""))
        Robolectric.buildActivity(LoginOTPActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.btnUpdateApk) != null })
    }

    @Test
    fun sameVersionOrNoUpdateFlagShowsNoDialog() {
        // The same version is not below the required one, so no dialog is shown.
        assertNull(loginScreenWith("""{"update_required":true,"current_version":"9.20.0"}"""))
        // Without an update flag, a higher version alone shows no dialog.
        assertNull(loginScreenWith("""{"current_version":"9.21.0"}"""))
    }
}
