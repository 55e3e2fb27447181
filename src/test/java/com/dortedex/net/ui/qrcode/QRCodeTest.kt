/*
 * Checks that the QR page shows the logged-in number both as text and as a QR code, reached from
 * Home in two ways. One is a page name set in Consta.deeplinkPage before Home starts; the other is
 * a quick-menu tile loaded through RemoteConfigFile. qrText decodes the picture with ZXing's
 * QRCodeReader, so the test reads back what the page drew instead of comparing images.
 * Consta.deeplinkPage and RemoteConfigFile are shared across the process, so stopBackend resets
 * both after each test along with the server.
 */
package com.dortedex.net.ui.qrcode

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.config.RemoteConfigFile
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.HomeKit.idleUntil
import com.dortedex.net.ui.splashLogin.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/** J17 my number as a QR code: Home's "qrcode" link opens the page, which shows the number and the QR picture the service draws of it. */
@RunWith(RobolectricTestRunner::class)
class QRCodeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun stopBackend() {
        Consta.deeplinkPage = ""
        RemoteConfigFile.clear()
        backend.stop()
    }

    @Test
    fun homeLinkOpensTheQrPageWithMyNumberAndItsPicture() {
        HomeKit.logIn(backend, number)
        // Set before Home launches, so Home finds the page name when it starts and goes on to the
        // QR page.
        Consta.deeplinkPage = "qrcode"
        Start.launch(Intent(app, HomeActivity::class.java))
        // Skips any other activities Home starts first. first throws if QRCodeActivity is never
        // started.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == QRCodeActivity::class.java.name }

        val screen = Start.launch(next)
        assertEquals(number, screen.findViewById<TextView>(R.id.e).text.toString())
        val picture = screen.findViewById<ImageView>(R.id.f)
        // The picture may be set after the page opens. qrText stays null until a decodable bitmap
        // is shown.
        assertTrue(idleUntil { qrText(picture) != null })
        assertEquals(number, qrText(picture))
        // Under the back button, the picture and the number show in the window.
        assertTrue(Start.inWindow((screen.findViewById<ViewGroup>(R.id.b)).getChildAt(0)) && Start.inWindow(picture) && number in Start.texts(screen.window.decorView))
    }

    /** What the QR code the picture shows says, once it shows one. */
    private fun qrText(view: ImageView): String? {
        // Returns null while the drawable is not yet a BitmapDrawable.
        val bitmap = (view.drawable as? BitmapDrawable)?.bitmap ?: return null
        // Copies every pixel row by row, with a stride equal to the width, into one array of width
        // × height ints. A 300×300 bitmap gives 90000 entries.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer reduces the luminance to black and white for the reader. decode throws
        // when it finds no code, and runCatching turns that into null so idleUntil keeps polling.
        return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text }.getOrNull()
    }

    /** A quick-menu tile whose link no screen takes does nothing; the QR tile's link reaches Home, which opens the QR page. */
    @Test
    fun aQuickMenuEntryOnHomeOpensItsLink() {
        // Two tiles: the first links to a web address, and the second to a custom-scheme link
        // that, as checked below, starts no activity.
        RemoteConfigFile.load(mapOf("quick_menu" to """[{"name":"QR Saya","key_menu":"qrcode","position":1,"versionCode":1,"deeplink":"https://dp.operator.example/promo/qrcode"},""" +
            """{"name":"Kuis","key_menu":"kuis","position":2,"versionCode":1,"deeplink":"axisnet://kuis"}]"""))
        HomeKit.logIn(backend, number)
        shadowOf(app).checkActivities(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val menu = home.get().findViewById<RecyclerView>(R.id.quickMenuRv)
        assertTrue(idleUntil { (menu.adapter?.itemCount ?: 0) == 2 })
        // Drains everything Home started while setting up, so the checks below see only what the
        // taps start.
        while (shadowOf(app).nextStartedActivity != null) Unit

        HomeKit.rows(menu)[1].performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(Start.texts(home.get().window.decorView).containsAll(listOf("QR Saya", "Kuis")))

        HomeKit.rows(menu)[0].performClick()
        val link = shadowOf(app).nextStartedActivity
        // The first tile's link resolves, through the package manager's intent matching, to
        // HomeActivity itself.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // Home is single-task: the running one gets the link, and restarts through the splash.
        home.pause().newIntent(Intent(link).setClassName(app, HomeActivity::class.java.name)).resume()
        // Advances the main looper one second so Home acts on the new intent. The next started
        // activity must then be SplashActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Start.launch(shadowOf(app).nextStartedActivity.also { assertEquals(SplashActivity::class.java.name, it.component?.className) })
        // Advances five seconds so the splash starts its next screen, which is launched in turn.
        // From there, Home opens the QR page as in the first test.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        Start.launch(shadowOf(app).nextStartedActivity)
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == QRCodeActivity::class.java.name }
        val screen = Start.launch(next)
        assertTrue(number in Start.texts(screen.window.decorView))
    }
}
