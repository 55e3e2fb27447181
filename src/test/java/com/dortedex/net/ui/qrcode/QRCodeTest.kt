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
        Consta.deeplinkPage = "qrcode"
        Start.launch(Intent(app, HomeActivity::class.java))
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == QRCodeActivity::class.java.name }

        val screen = Start.launch(next)
        assertEquals(number, screen.findViewById<TextView>(R.id.e).text.toString())
        val picture = screen.findViewById<ImageView>(R.id.f)
        assertTrue(idleUntil { qrText(picture) != null })
        assertEquals(number, qrText(picture))
        // Under the back button, the picture and the number show in the window.
        assertTrue(Start.inWindow((screen.findViewById<ViewGroup>(R.id.b)).getChildAt(0)) && Start.inWindow(picture) && number in Start.texts(screen.window.decorView))
    }

    /** What the QR code the picture shows says, once it shows one. */
    private fun qrText(view: ImageView): String? {
        val bitmap = (view.drawable as? BitmapDrawable)?.bitmap ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text }.getOrNull()
    }

    @Test
    fun aQuickMenuEntryOnHomeOpensItsLink() {
        RemoteConfigFile.load(mapOf("quick_menu" to """[{"name":"QR Saya","key_menu":"qrcode","position":1,"versionCode":1,"deeplink":"axisnet://qrcode"}]"""))
        HomeKit.logIn(backend, number)
        val home = Start.launch(Intent(app, HomeActivity::class.java))
        val menu = home.findViewById<RecyclerView>(R.id.quickMenuRv)
        assertTrue(idleUntil { (menu.adapter?.itemCount ?: 0) == 1 })
        HomeKit.rows(menu)[0].performClick()
        assertEquals("axisnet://qrcode", generateSequence { shadowOf(app).nextStartedActivity }.last().dataString)
    }
}
