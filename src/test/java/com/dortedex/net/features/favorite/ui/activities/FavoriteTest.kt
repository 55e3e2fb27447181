/*
 * Exercises favourites against a local backend seeded with two packages, P25 "Kuota Harian" and
 * P50 "Kuota Besar", with the subscriber logged in before every test. Favourites are added or
 * removed by tapping the heart on PackageDetailActivity. The test reads its FavoriteViewModel
 * through the activity's own factory with the activity as owner, so it observes the
 * activity-scoped instance. FavoriteActivity is then launched, and its FavPackageFragment list is
 * polled with idleUntil until the backend round trip shows. Results are read from adapter counts,
 * visible texts and the latest popup's message view.
 */
package com.dortedex.net.features.favorite.ui.activities

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import byopmodels.FavoritePackage
import byopmodels.FavoritePackageItem
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.favorite.viewmodels.FavoriteViewModel
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.HomeKit.idleUntil
import com.dortedex.net.ui.homePage.HomeKit.rows
import com.dortedex.net.ui.homePage.HomeKit.texts
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.favouritePackage.fragments.FavPackageFragment
import com.dortedex.net.ui.homePage.home.MainFragment
import org.junit.After
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.HomeArea

/** J24: a package saved with the heart on its page shows on the favourites page (Home's "Favorit"), where it can be deleted. */
@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // The last two numbers of each Pkg surface in the favourites rows as volume and validity.
        // P25 shows "5" "GB" and "Berlaku 7 Hari"; P50 shows "20" "GB" and "Berlaku 30 Hari", as
        // asserted further down.
        HomeArea.of(backend).addPackage(HomeArea.Pkg("P25", "Kuota Harian", "internet", "Harian", "PACKAGE", 25000, 20000, 5, 7))
            .addPackage(HomeArea.Pkg("P50", "Kuota Besar", "internet", "Bulanan", "PACKAGE", 50000, 0, 20, 30))
        // Logging in during setup gives even the tests that launch FavoriteActivity directly a
        // session for their loads.
        HomeKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aPackageSavedFromItsPageIsListedOnTheFavouritesPage() {
        val pdp = Start.launch(Intent(app, PackageDetailActivity::class.java).putExtra("product_detail", PDDataModel("P25", "PACKAGE"))) as PackageDetailActivity
        assertTrue(idleUntil { Start.screen(pdp).contains("Kuota Harian") })
        // With pdp as owner and its own viewModelFactory, this yields the activity-scoped view
        // model the heart's save reports to.
        val vm = ViewModelProvider(pdp, pdp.viewModelFactory)[FavoriteViewModel::class.java]
        // A subscription saved first still goes to the subscription tab, not the package tab.
        vm.addFavoritePackage(FavoritePackage("s1", "SUBSCRIPTION", "Langganan Musik", "30 Hari", listOf(FavoritePackageItem("S30", "", "SUBSCRIPTION", 30000))))
        assertTrue(idleUntil { vm.addFavoriteState.value is Resource.Success })
        pdp.findViewById<View>(R.id.favoriteIv).performClick()
        // addFavoriteState may still hold the subscription save's Success, so the non-blank key is
        // checked as well before the popup is read.
        assertTrue(idleUntil { vm.addFavoriteState.value is Resource.Success && vm.getFavoriteKeyUUID().isNotBlank() })
        assertEquals("Paket berhasil disimpan ke favorit", popup())

        // J24 from Home: the header's "Favorit".
        UserEntry.tab(R.id.beranda, MainFragment::class.java).requireView().findViewById<View>(R.id.favoriteButton).performClick()
        // Under Robolectric the Favorit tap only records the intent. nextStartedActivity consumes
        // it, and the test then launches it itself.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(FavoriteActivity::class.java.name, next?.component?.className)
        val screen = Start.launch(next)
        // Start.screen's text serves both as the failure message and as the place searched for the
        // fragment's class name.
        assertTrue(Start.screen(screen), idleUntil { Start.screen(screen).contains(FavPackageFragment::class.java.name) })
        val page = (screen as FavoriteActivity).supportFragmentManager.fragments.filterIsInstance<FavPackageFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvFavbyop)
        // The elvis 0 keeps the wait going while the adapter is still unset.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        assertTrue(Start.screen(screen), Start.texts(list).containsAll(listOf("Kuota Harian", "Beli sekarang")))
        // single() fails if the subscription saved earlier had also landed in this package list.
        assertTrue(rows(list).single().let { texts(it) }.toString(), texts(rows(list).single()).contains("Kuota Harian"))
        // The loaded page shows no error view beside its tabs.
        assertTrue(Start.screen(screen), "Coba lagi" !in RewardsKit.shownTexts(screen.window.decorView))
    }

    @Test
    fun withNoFavouriteThePackageTabSaysSoAndOffersToBuyOne() {
        // checkActivities(true) makes Robolectric reject starting an activity that the manifest
        // does not declare, such as the one "Beli paket" might open.
        shadowOf(app).checkActivities(true)
        val screen = Start.launch(Intent(app, FavoriteActivity::class.java)) as FavoriteActivity
        var page: View? = null
        assertTrue(idleUntil {
            // Each poll reassigns page, so the view checked after the loop is the one from the
            // final, successful poll.
            page = screen.supportFragmentManager.fragments.filterIsInstance<FavPackageFragment>().firstOrNull()?.view
            page?.findViewById<View>(R.id.viewNofav)?.isShown == true
        })
        // Comparing the exact list also proves nothing else is shown on the empty tab.
        assertEquals(listOf("Belum ada paket yang kamu favoritin nih", "Beli paket"), RewardsKit.shownTexts(page!!))
    }

    /** The package's page, once it shows the package [name], its heart tapped: saved as a favourite, or removed when it was one. */
    private fun heart(id: String, name: String): PackageDetailActivity {
        val pdp = Start.launch(Intent(app, PackageDetailActivity::class.java).putExtra("product_detail", PDDataModel(id, "PACKAGE"))) as PackageDetailActivity
        val vm = ViewModelProvider(pdp, pdp.viewModelFactory)[FavoriteViewModel::class.java]
        assertTrue(idleUntil { Start.screen(pdp).contains(name) })
        pdp.findViewById<View>(R.id.favoriteIv).performClick()
        // The same tap either adds or removes depending on the package's prior state, so either
        // view model state ends the wait.
        assertTrue(idleUntil { vm.addFavoriteState.value is Resource.Success || vm.deleteFavoriteState.value is Resource.Success })
        return pdp
    }

    /**
     * This gives null when no popup has been shown, so comparisons against it fail rather than
     * throw.
     */
    private fun popup() = shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.tv_popup_message)?.text?.toString()

    @Test
    fun aFavouriteDeletedOnTheFavouritesPageLeavesTheListAndOneAlreadyRemovedShowsWhy() {
        shadowOf(app).checkActivities(true)
        heart("P25", "Kuota Harian")
        // The P50 page is kept open so its heart can later remove the favourite behind the
        // favourites page's back.
        val big = heart("P50", "Kuota Besar")
        val screen = Start.launch(Intent(app, FavoriteActivity::class.java)) as FavoriteActivity
        assertTrue(idleUntil { screen.supportFragmentManager.fragments.any { it is FavPackageFragment } })
        val list = screen.supportFragmentManager.fragments.filterIsInstance<FavPackageFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvFavbyop)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        // Each row shows its volume, number then unit: "5 GB" and "20 GB".
        val shown = Start.texts(screen.window.decorView)
        // indexOfSubList requires each package's four texts to appear consecutively and in this
        // order within the window's text sequence.
        assertTrue(shown.toString(), listOf(listOf("Kuota Harian", "Berlaku 7 Hari", "5", "GB"), listOf("Kuota Besar", "Berlaku 30 Hari", "20", "GB")).all { java.util.Collections.indexOfSubList(shown, it) >= 0 })

        // Tapping image_0268 in the Kuota Harian row deletes that favourite, as the count and
        // popup that follow show.
        rows(list).first { texts(it).contains("Kuota Harian") }.findViewById<View>(R.id.image_0268).performClick()
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        assertEquals("Paket favorit berhasil dihapus", popup())
        assertTrue(texts(rows(list).single()).contains("Kuota Besar"))

        // Removed from its own page meanwhile: the favourites page's delete is refused and the row stays.
        big.findViewById<View>(R.id.favoriteIv).performClick()
        // This waits for the detail page's own removal to finish, so the favourites list now holds
        // a row the backend no longer has.
        assertTrue(idleUntil { ViewModelProvider(big, big.viewModelFactory)[FavoriteViewModel::class.java].deleteFavoriteState.value is Resource.Success })
        assertEquals("Paket favorit berhasil dihapus", popup())
        rows(list).single().findViewById<View>(R.id.image_0268).performClick()
        // The list is not reloaded, so the stale row's delete reaches the backend and is refused;
        // the popup text is the only signal, and the count stays 1.
        assertTrue(idleUntil { popup() == "Paket favorit tidak ditemukan" })
        assertEquals(1, list.adapter?.itemCount)
    }
}
