package com.dortedex.net.features.notification.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.ComposeTree
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.fragments.AcceptOfferPaymentReceiptFragment
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.buyPackage.models.Package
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
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import standin.backend.CareArea

/** J79 the inbox and J62 an offer accepted from it. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        Session.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** A frame of the phone's window: laid out and drawn, when Compose lays out what it composed (the window's own size would not lay it out again). */
    private fun laidOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** J79: the inbox lists the messages; a tapped one is marked read, one about the move opens its landing; after the session ended a tap is refused. */
    @Test
    fun aTappedMessageIsReadAndOneAboutTheMoveOpensItsLanding() {
        CareArea.of(backend).sendMessage(number, "m1", "info", "Promo malam", "Kuota malam setengah harga")
            .sendMessage(number, "m2", "brandporta", "Pindah nomor", "Yuk pindah tanpa ganti nomor")
        val inbox = Start.launch(Intent(app, NotificationActivity::class.java)).window.decorView
        // The inbox's list is lazy: its rows are made when the screen is laid out.
        Session.idleUntil { laidOut(inbox); ComposeTree.texts(inbox).containsAll(listOf("Promo malam", "Pindah nomor")) }
        assertTrue(ComposeTree.texts(inbox).toString(), ComposeTree.texts(inbox).containsAll(listOf("Semua", "Promo", "Promo malam", "Pindah nomor")))

        ComposeTree.tap(inbox, "Promo malam")
        Session.idleUntil { CareArea.of(backend).markOf(number, "m1") == "read" }
        assertEquals("read", CareArea.of(backend).markOf(number, "m1"))
        assertNull(shadowOf(app).nextStartedActivity)

        ComposeTree.tap(inbox, "Pindah nomor")
        var next: Intent? = null
        Session.idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(BrandPortaLandingActivity::class.java.name, next?.component?.className)
        assertEquals("read", CareArea.of(backend).markOf(number, "m2"))

        SharedPreferencesHelper(app).setConstaL3Value("ended")
        ComposeTree.tap(inbox, "Promo malam")
        Session.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Sesi kamu sudah habis", ShadowToast.getTextOfLatestToast())
    }

    /** The offer's confirm page in Home, confirmed: the receipt when the balance pays, else the back end's refusal. */
    private fun accept(campaign: String, price: Int): androidx.fragment.app.Fragment {
        SharedPreferencesHelper(app).setExtraBalance(backend.subscriber(number).balance.toString())
        val home = Start.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.acceptOfferConfirmFragment, bundleOf(
            "packageData" to Package(desc = "Kuota 5GB", id = campaign, name = "Kuota 5GB", price = price), "type" to campaign
        ))
        Session.idleUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.confirmButton) != null }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.confirmButton).performClick()
        Session.idleUntil { host.childFragmentManager.primaryNavigationFragment is AcceptOfferPaymentReceiptFragment || ShadowToast.getTextOfLatestToast() != null }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** J62: an offer accepted is paid from the balance and its quota added, once; the receipt follows; a second time it is refused. */
    @Test
    fun anAcceptedOfferAddsItsQuotaOnce() {
        backend.subscriber(number).balance = 30000
        CareArea.of(backend).makeOffer("cmp-5gb", "Kuota 5GB", 5120, 25000).makeOffer("cmp-1gb", "Kuota 1GB", 1024, 5000)
        assertEquals(AcceptOfferPaymentReceiptFragment::class.java, accept("cmp-5gb", 25000).javaClass)
        assertEquals(5000L, backend.subscriber(number).balance)
        assertEquals(5120L, backend.subscriber(number).quotaMb["Kuota 5GB"])

        ShadowToast.reset()
        accept("cmp-5gb", 25000)
        assertEquals("Penawaran ini sudah kamu ambil", ShadowToast.getTextOfLatestToast())
        assertEquals(5000L, backend.subscriber(number).balance)
    }
}
