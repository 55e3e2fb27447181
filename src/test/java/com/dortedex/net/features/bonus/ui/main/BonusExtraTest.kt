/*
 * Runs the bonus-extra claim under Robolectric against a BackendServer that offers the subscriber
 * one 2048 MB bonus before login. openTermsOfTheBonus loads the bonuses through BonusViewModel,
 * hands them to BonusLandingPageActivity, checks the chosen row and taps its claim, returning the
 * intent it started for the terms page. claim launches that intent, ticks the agreement and
 * presses on. Tests then read the next started intent and the subscriber's quota on the server to
 * check what the claim gave.
 */
package com.dortedex.net.features.bonus.ui.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.UIState
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity
import com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel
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
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J60: a bonus extra is claimed from BonusLandingPageActivity through its terms page to the success page, once. */
@RunWith(RobolectricTestRunner::class)
class BonusExtraTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // Seeded before login, so this bonus is first in the list and position 0 by default.
        RewardsArea.of(backend).offerBonus(number, "bonus1", "BONUS_IMEI", "Kuota Bonus", 2048)
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The playground loads the bonuses and opens the landing page with them (PLaygroundFragment.navigateToVoucherPopUp); the user taps the claim. */
    private fun openTermsOfTheBonus(position: Int = 0): Intent {
        // The landing page gets its bonuses from this view model, as the playground passes them,
        // once its state reaches SUCCESS.
        val bonuses = BonusViewModel(app).apply { getBonusesData() }
        assertTrue(RewardsKit.idleUntil { bonuses.bonusesUIState.value == UIState.SUCCESS })
        // The loaded data travels in the "fresh_imei_voucher" extra.
        val landing = RewardsKit.launch(
            Intent(app, BonusLandingPageActivity::class.java).putExtra("fresh_imei_voucher", bonuses.bonusesData)
        )
        // A landing with bonuses shows no empty state over its rows.
        assertTrue("Ke Beranda" !in Start.texts(landing.window.decorView))
        val list = landing.findViewById<RecyclerView>(R.id.listVoucherRv)
        // Lays the list out in a 1080 by 1920 box so it binds view holders; the !! below fails if
        // the position was never bound.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The row's button says "Ambil" once, and the time left is labelled as the offer's end.
        val said = { RewardsKit.shownTexts(row) }
        // Passes only when "Ambil" appears exactly once, "Klaim" not at all, and the text right
        // after "Berakhir dalam" ends with " hari".
        val told = RewardsKit.idleUntil { said().let { it.count { w -> w == "Ambil" } == 1 && "Klaim" !in it && it.getOrNull(it.indexOf("Berakhir dalam") + 1)?.endsWith(" hari") == true } }
        // The row's texts are the failure message, so a mismatch shows what the row said.
        assertTrue(said().toString(), told)
        // The claim button must be enabled before the tap.
        row.findViewById<View>(R.id.claimButton).also { assertTrue(it.isEnabled) }.performClick()
        // The intent the claim started, for claim to launch.
        return RewardsKit.nextStarted()!!
    }

    /** On the terms page: agrees and claims. */
    private fun claim(terms: Intent) {
        val screen = RewardsKit.launch(terms)
        // The terms' agreement and its button sit below the terms, in the window.
        Start.texts(screen.window.decorView).let { assertTrue(it.toString(), it.any { t -> t.startsWith("Baca Syarat & Ketentuan") } && "Lanjut" in it) }
        // Ticking the box is what enables the next button, which the next line asserts.
        screen.findViewById<View>(R.id.cbTnc).performClick()
        screen.findViewById<View>(R.id.btnNextToTncList).also { assertTrue(it.isEnabled) }.performClick()
    }

    @Test
    fun claimedBonusAddsItsQuotaAndShowsSuccess() {
        claim(openTermsOfTheBonus())

        val success = RewardsKit.nextStarted()!!
        assertEquals(SuccessClaimBonusActivity::class.java.name, success.component?.className)
        // The title is the string resource formatted with the bonus name.
        val title = RewardsKit.launch(success).findViewById<TextView>(R.id.textTitle).text.toString()
        assertEquals(app.getString(R.string.title_success_claim_bonus, "Kuota Bonus"), title)
        // quotaMb is keyed by the bonus name, and the claim adds its 2048 MB.
        assertEquals(2048L, backend.subscriber(number).quotaMb["Kuota Bonus"])
    }

    @Test
    fun bonusClaimedTwiceIsRefused() {
        // The same terms intent is claimed twice, as if the page were reopened.
        val terms = openTermsOfTheBonus()
        claim(terms)
        assertEquals(SuccessClaimBonusActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)

        claim(terms)
        // The server refuses the second claim, and its message is shown.
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Bonus ini sudah kamu klaim") })
        // No activity starts for the refused claim, and the quota stays at the single 2048 MB.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(2048L, backend.subscriber(number).quotaMb["Kuota Bonus"])
    }

    @Test
    fun aBonusRowListsItsDescriptionOnlyWhenItHasOne() {
        // A second bonus with two description lines, so each case has a row.
        RewardsArea.of(backend).offerBonus(number, "bonus2", "BONUS_HARIAN", "Kuota Harian", 2048, "Kuota 2GB", "Berlaku 30 hari")
        val bonuses = BonusViewModel(app).apply { getBonusesData() }
        assertTrue(RewardsKit.idleUntil { bonuses.bonusesUIState.value == UIState.SUCCESS })
        val list = RewardsKit.launch(Intent(app, BonusLandingPageActivity::class.java).putExtra("fresh_imei_voucher", bonuses.bonusesData))
            .findViewById<RecyclerView>(R.id.listVoucherRv)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Rows 0 and 1 follow the seeding order: the plain bonus, then the described one.
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

        // The description shows each line with a "+ " prefix, joined by a newline.
        assertTrue(RewardsKit.shownTexts(rows[1]).toString(), "+ Kuota 2GB\n+ Berlaku 30 hari" in RewardsKit.shownTexts(rows[1]))
        // The first bonus has no description, so the view is GONE rather than empty.
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.description).visibility)
    }

    @Test
    fun aBonusWithChoicesGivesTheOneChosen() {
        // A bonus with two choices, 1024 and 3072 MB, seeded second, so it sits at position 1.
        RewardsArea.of(backend).offerNestedBonus(number, "bonus2", "BONUS_PILIH", "Kuota Pilihan", 1024, 3072)
        // After the terms, a bonus with choices opens NestedBonusActivity instead of the success
        // page.
        claim(openTermsOfTheBonus(1))
        val nested = RewardsKit.nextStarted()!!
        assertEquals(NestedBonusActivity::class.java.name, nested.component?.className)
        val choices = RewardsKit.launch(nested).findViewById<RecyclerView>(R.id.listVoucherRv)
        choices.measure(0, 0); choices.layout(0, 0, 1080, 1920)
        // Position 1 is the 3072 MB choice.
        choices.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.claimButton).performClick()

        val success = RewardsKit.nextStarted()!!
        val title = RewardsKit.launch(success).findViewById<TextView>(R.id.textTitle).text.toString()
        assertEquals(app.getString(R.string.title_success_claim_bonus, "Kuota Pilihan"), title)
        // The quota is keyed by the bonus name plus the chosen size, so only the chosen 3072 MB is
        // granted.
        assertEquals(3072L, backend.subscriber(number).quotaMb["Kuota Pilihan 3072 MB"])
    }
}
