package com.dortedex.net.ui.aigo.aigoCheck

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.HomeKit
import standin.backend.RewardsArea
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.payment.ui.SyncPaymentActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer
import standin.backend.GamesArea
import standin.backend.PaymentArea

/**
 * J61: the redeem-AIGO link opens the AIGO page; a voucher's PIN checked by the operator shows the voucher on its activation
 * confirmation, whose confirm redeems it and adds its quota; a voucher used, unknown or short is refused. The AIGO gifts
 * (UMB) show on the play page the playground leads to, and one claimed is gone from it. The page's promo card shows the
 * operator's AIGO promo.
 */
@RunWith(RobolectricTestRunner::class)
class AigoCheckTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083122223333"
    private lateinit var backend: BackendServer
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).checkActivities(true)
        GamesArea.of(backend).run {
            sellAigo("1234567890123456", "9876543210987654", "AIGO10", "AIGO 10 GB", 10240L)
            sellAigo("1111222233334444", "5555666677778888", "AIGO5", "AIGO 5 GB", 5120L)
        }
        RewardsKit.logIn(backend, number)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
    }

    @After
    fun stopBackend() { backend.stop(); RemoteConfigFile.clear() }

    /** The link delivered to the running Home, the AIGO page it opens (past the terms its first visit opens), [pin] typed and next tapped. */
    private fun enter(pin: String): FragmentActivity {
        val controller = home ?: Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }
        while (shadowOf(app).nextStartedActivity != null) Unit
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://redeem-aigo")).setClassName(app, HomeActivity::class.java.name)
        controller.pause().newIntent(link).resume()
        val page = RewardsKit.nextStarted()!!
        assertEquals(AxisnetTag.REDEEM_AIGO.value, page.getStringExtra("aigo_type"))
        val screen = RewardsKit.launch(page) as FragmentActivity
        RewardsKit.idleUntil { screen.findViewById<EditText>(R.id.aigoInput) != null }
        // Back from the terms page a first visit opens: only then does the promo card load.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
            .filter { it.component?.className == LanvaTecActivity::class.java.name }
            .forEach { shadowOf(screen).receiveResult(it, android.app.Activity.RESULT_OK, null) }
        screen.findViewById<EditText>(R.id.aigoInput).setText(pin)
        screen.findViewById<android.view.View>(R.id.btnNext).performClick()
        return screen
    }

    @Test
    fun aCheckedVoucherIsShownOnItsConfirmationAndRedeemedOnce() {
        // The promo card is off: the page shows none of its views, its retry included.
        val aigo = enter("9876543210987654")
        assertTrue("Coba lagi" !in RewardsKit.shownTexts(aigo.window.decorView))
        val confirmation = RewardsKit.nextStarted()!!
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.component?.className)
        assertEquals(TransactionType.AIGO.type, confirmation.getStringExtra("type"))
        @Suppress("DEPRECATION") val data = confirmation.getParcelableExtra<PCDataModel>("data")!!
        assertEquals("AIGO 10 GB", data.aigo?.name)

        val page = RewardsKit.launch(confirmation)
        val shown = HomeKit.rows(page.findViewById(R.id.descriptionRecycler)).flatMap { HomeKit.texts(it) }
        assertTrue(shown.toString(), shown.containsAll(listOf("AIGO 10 GB", "1234567890123456")))
        RewardsKit.clickButton(page.findViewById(R.id.confirmBtn))
        val done = RewardsKit.nextStarted()!!
        assertEquals(SyncPaymentActivity::class.java.name, done.component?.className)
        assertEquals("success", done.getStringExtra("status"))
        assertEquals(10240L, backend.subscriber(number).quotaMb["AIGO 10 GB"])

        // The same voucher again: the operator says it is used, and no confirmation opens.
        enter("9876543210987654")
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Voucher AIGO ini sudah dipakai") })
        // The shared error dialog shows its words and "Oke", which closes it, and none of the custom dialog's buttons.
        val error = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(listOf("Oops!", "Voucher AIGO ini sudah dipakai", "Oke"), Start.texts(error.window!!.decorView))
        listOf(R.id.vBtnTop, R.id.vBtnBottom, R.id.vBtnHorizontalTop, R.id.vBtnHorizontalBottom).forEach { assertFalse(Start.inWindow(error.findViewById(it))) }
        error.findViewById<View>(R.id.btn_ok).also { assertTrue(Start.inWindow(it)) }.performClick()
        assertFalse(error.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(10240L, backend.subscriber(number).quotaMb["AIGO 10 GB"])
    }

    @Test
    fun theAigoGiftOnThePlayPageIsClaimedOnceAndItsQuotaAdded() {
        GamesArea.of(backend).run { levels("silver", "Perak", "gold", "Emas"); enrol(number, "gold", 1250) }
        RewardsArea.of(backend).run {
            offerLoyaltyReward(number, "sp", app.getString(R.string.Sureprize), "Main Sureprize", 0)
            giveUmbGift(number, "umb1", "Kuota AIGO 1GB", 1024)
            giveUmbGift(number, "umb2", "Kuota AIGO 2GB", 2048)
        }
        // The playground by its link, its level, the member page's Sureprize reward: the play page with the AIGO gifts.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://playground")).setClassName(app, HomeActivity::class.java.name)).resume()
        val screen = controller.get()
        val nav = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        assertTrue(RewardsKit.idleUntil { screen.findViewById<TextView>(R.id.levelText)?.text?.toString() == "Emas" })
        screen.findViewById<View>(R.id.levelContent).performClick()
        assertTrue(RewardsKit.idleUntil { screen.findViewById<RecyclerView>(R.id.myRecyclerView)?.adapter?.itemCount == 1 })
        HomeKit.rows(screen.findViewById(R.id.myRecyclerView))[0].performClick()
        val gifts = { screen.findViewById<RecyclerView>(R.id.rvAigoSureprize) }
        assertTrue(RewardsKit.idleUntil { gifts()?.adapter?.itemCount == 2 && screen.findViewById<View>(R.id.aigo_sureprize).isShown })
        HomeKit.rows(gifts())[0].performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.action_beranda })
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota AIGO 1GB"])

        // Back on the play page: only the gift not claimed is left.
        nav.popBackStack(R.id.action_play, false)
        assertTrue(RewardsKit.idleUntil { gifts()?.adapter?.itemCount == 1 })
        assertEquals(null, backend.subscriber(number).quotaMb["Kuota AIGO 2GB"])
    }

    @Test
    fun thePageShowsItsPromoAndRefusesAShortOrUnknownVoucher() {
        // The promo card, switched on by the remote config: the operator's title and its package.
        RemoteConfigFile.load(mapOf("feature_config" to """{"aigo_interpose":true}"""))
        PaymentArea.of(backend).addPackage("promo5", "Kuota Nonton 5GB", 25000, 5120)
        GamesArea.of(backend).promote("aigo", "Promo AIGO", "promo5")
        // Fewer than 16 digits: the page refuses it without asking the operator.
        enter("12345678")
        // Read once the page has laid out the alert the tap showed, as the user sees it.
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains(app.getString(R.string.aigo_empty_field)) })
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().containsAll(listOf("Promo AIGO", "Kuota Nonton 5GB", "5120 MB", "Syarat & Ketentuan", "Lanjut")) })

        // A number the operator never sold: shown on the field.
        enter("9999888877776666")
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains(app.getString(R.string.aigo_error_field)) })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun thePlayPageSaysHowManyAigoGiftsAreLeft() {
        RewardsArea.of(backend).run {
            offerLoyaltyReward(number, "sp", app.getString(R.string.Sureprize), "Main Sureprize", 0)
            giveUmbGift(number, "umb1", "Kuota AIGO 1GB", 1024)
            giveUmbGift(number, "umb2", "Kuota AIGO 2GB", 2048)
        }
        val screen = RewardsKit.openMemberPage(backend, number)
        HomeKit.rows(screen.findViewById(R.id.myRecyclerView))[0].performClick()
        assertTrue(RewardsKit.idleUntil { screen.findViewById<RecyclerView>(R.id.rvAigoSureprize)?.adapter?.itemCount == 2 })
        assertTrue(RewardsKit.shownTexts(screen.window.decorView).toString(), "Kamu masih punya 2 hadiah AIGO" in RewardsKit.shownTexts(screen.window.decorView))
    }
}
