/*
 * Tests the package detail page against a test back end with two packages. P25 has a sold price
 * below its list price; P50 has no discount and one input field with help text. The tests open the
 * page as Home's lists do, with a `PDDataModel`. They drive the heart through the page's own
 * `FavoriteViewModel`, then read favourites back the way the favourites page loads them. The
 * second test checks that built (BYOP) packages stay out of the package favourites and that a
 * duplicate save is refused.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import byopmodels.FavoritePackage
import byopmodels.FavoritePackageItem
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.features.favorite.viewmodels.FavoriteViewModel
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.HomeKit.idleUntil
import com.dortedex.net.ui.homePage.favouritePackage.models.Packages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import standin.backend.HomeArea

/** The package detail page: the package and its prices, a field and its help; the heart saves it as a favourite and removes it again. */
@RunWith(RobolectricTestRunner::class)
class PackageDetailTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // P25 is listed at 25.000 and sold at 20.000. P50's second price of 0 means no discount,
        // so the page must show 50.000, not Rp0. Only P50 asks for an "ID akun" field with a help
        // title and body.
        HomeArea.of(backend).addPackage(HomeArea.Pkg("P25", "Kuota Harian", "internet", "Harian", "PACKAGE", 25000, 20000, 5, 7))
            .addPackage(HomeArea.Pkg("P50", "Kuota Besar", "internet", "Bulanan", "PACKAGE", 50000, 0, 20, 30))
            .askField("P50", "userid", "ID akun", "Di mana ID akun?", "ID akun ada di profil game kamu")
        // `HomeKit` performs the login here, and `idleUntil` is imported from it too.
        HomeKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * The cast holds because the intent names `PackageDetailActivity` explicitly.
     */
    private fun open(id: String) =
        Start.launch(Intent(app, PackageDetailActivity::class.java).putExtra("product_detail", PDDataModel(id, "PACKAGE"))) as PackageDetailActivity

    /** The favourites the app lists (FavoriteViewModel.getFavoritePackages, as the favourites page loads them). */
    private fun favourites(vm: FavoriteViewModel): List<Packages> {
        vm.getFavoritePackages()
        // If loading ends in an error, the cast to `Resource.Success` below throws and fails the
        // test.
        assertTrue(idleUntil { vm.listFavoriteState.value !is Resource.Loading })
        return (vm.listFavoriteState.value as Resource.Success).data
    }

    @Test
    fun detailShowsThePackageAndTheHeartSavesAndRemovesItAsFavourite() {
        val screen = open("P25")
        // Prices are read only after the name shows, since the page fills in once the back end
        // answers.
        assertTrue(idleUntil { Start.screen(screen).contains("Kuota Harian") })
        val shown = Start.screen(screen)
        assertTrue(shown, shown.contains("Rp20.000") && shown.contains("Rp25.000") && shown.contains("5 GB") && shown.contains("7 Hari"))

        // The header's back arrow and heart show.
        assertTrue(listOf(R.id.backBtn, R.id.favoriteIv).all { Start.inWindow(screen.findViewById(it)) })
        // The provider uses the page's own store and factory. The test relies on this being the
        // model the heart's clicks update.
        val vm = ViewModelProvider(screen, screen.viewModelFactory)[FavoriteViewModel::class.java]
        screen.findViewById<View>(R.id.favoriteIv).performClick()
        assertTrue(idleUntil { vm.addFavoriteState.value is Resource.Success })
        // A package without a discount is priced at its full price, not Rp0.
        val full = open("P50")
        assertTrue(idleUntil { Start.screen(full).contains("Kuota Besar") })
        assertTrue(Start.screen(full), Start.screen(full).contains("Rp50.000") && !Start.screen(full).contains("Rp0"))
        // Its field's label opens the field's help on a card; the help's close shows and closes it.
        val row = full.findViewById<View>(R.id.zenvaVikInputFieldCv).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) as ViewGroup
        val label = row.getChildAt(0) as TextView
        assertTrue(label.text.toString() == "ID akun" && Start.inWindow(label))
        label.performClick()
        val help = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Di mana ID akun?", "ID akun ada di profil game kamu"), Start.texts(help.window!!.decorView))
        val close = help.findViewById<View>(R.id.btn_close)
        assertTrue(Start.inWindow(close) && help.findViewById<View>(R.id.btn_closePopup).contentDescription == app.getString(R.string.close))
        close.performClick()
        assertFalse(help.isShowing)
        // The save is checked only now, after the other page and the help card. The stored price
        // is 20.000, the sold price, not the 25.000 list price.
        val saved = favourites(vm).first().packages.single()
        assertEquals("Kuota Harian", saved.name)
        assertEquals("P25", saved.listPackages.single().serviceId)
        assertEquals(20000, saved.totalPrice)

        // A second tap on the same heart deletes the favourite, so every category then lists no
        // package.
        screen.findViewById<View>(R.id.favoriteIv).performClick()
        assertTrue(idleUntil { vm.deleteFavoriteState.value is Resource.Success })
        assertTrue(favourites(vm).all { it.packages.isEmpty() })
        // The back arrow leaves the page.
        screen.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun builtPackagesAreLeftOutOfTheFavouritePackagesAndAFavouriteIsSavedOnce() {
        val screen = open("P25")
        val vm = ViewModelProvider(screen, screen.viewModelFactory)[FavoriteViewModel::class.java]
        // A built favourite saved through the view model first. Its category must not show up as a
        // package favourite below.
        vm.addFavoritePackage(FavoritePackage("b1", "BYOP", "Paket Racikan", "30 Hari", listOf(FavoritePackageItem("B1", "10 GB", "BYOP", 40000))))
        assertTrue(idleUntil { vm.addFavoriteState.value is Resource.Success })
        screen.findViewById<View>(R.id.favoriteIv).performClick()
        // Waiting for a non-blank key confirms that the heart's save, not the earlier one, has
        // finished.
        assertTrue(idleUntil { vm.addFavoriteState.value is Resource.Success && vm.getFavoriteKeyUUID().isNotBlank() })
        assertEquals(listOf("Paket", "Hiburan"), favourites(vm).map { it.category })

        // The same package again under a new key: refused, and the page forgets the key.
        vm.addFavoritePackage(vm.generateFavoriteRequest(PDDataModel("P25", "PACKAGE"), null))
        assertTrue(idleUntil { vm.addFavoriteState.value is Resource.Error })
        // The back end answers 409 for the duplicate, and the page then clears its stored key to
        // "".
        assertEquals(409, (vm.addFavoriteState.value as Resource.Error).error.code)
        assertEquals("", vm.getFavoriteKeyUUID())
    }
}
