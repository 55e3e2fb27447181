/*
 * Tests filtered package search against a local backend seeded with three internet packages and
 * one voice package. It follows the path from Home's buy tab to the filter page and on to its
 * results. It also opens the results page directly with a ready-made query to check the ordering,
 * the detail link and the empty state. Finally, it checks how ProductsFilterViewModel builds a
 * query string from chosen filters and what message a failed search reports. Setup starts the
 * server, publishes its port, seeds the packages and logs in, and each test stops the server
 * afterwards.
 */
package com.dortedex.net.features.productsFilter.ui.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.features.productsFilter.models.PFDataModel
import com.dortedex.net.features.productsFilter.models.ProductFilterQuery
import com.dortedex.net.features.productsFilter.viewModels.ProductsFilterViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.features.payment.LoggedIn.idleUntil
import com.dortedex.net.ui.homePage.HomeKit.inner
import com.dortedex.net.ui.homePage.HomeKit.rows
import com.dortedex.net.ui.homePage.HomeKit.texts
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
import standin.backend.HomeArea

/** Filtered package search: the packages that match, cheapest first; the query the chosen filters make; a failed search. */
@RunWith(RobolectricTestRunner::class)
class ProductsFilterTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // P10 is priced at 12000, the cheapest package here. With P25 at 25000, both fall under a
        // 30000 limit, while P50 at 50000 does not.
        HomeArea.of(backend)
            .addPackage(HomeArea.Pkg("P50", "Kuota Besar", "internet", "Bulanan", "DATA", 50000, 0, 20, 30))
            .addPackage(HomeArea.Pkg("P25", "Kuota Harian", "internet", "Harian", "DATA", 25000, 0, 5, 7))
            .addPackage(HomeArea.Pkg("P10", "Kuota Mini", "internet", "Harian", "DATA", 12000, 10000, 1, 1))
            .addPackage(HomeArea.Pkg("V20", "Nelpon Puas", "voice", "Bulanan", "VOICE", 20000, 0, 0, 30))
        HomeKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * The labels and the query in PFDataModel are set separately. The labels stay fixed here, so
     * only the query string decides what the backend returns.
     */
    private fun results(query: String) = Start.launch(
        Intent(app, ProductsFilterResultActivity::class.java).putExtra("filter_query", PFDataModel(listOf("Internet", "Maks Rp30.000"), query))
    ) as ProductsFilterResultActivity

    @Test
    fun theBuyTabsFilterEntryOpensTheFilterPageWhoseSearchListsTheMatchingPackages() {
        shadowOf(app).checkActivities(true)
        val home = Start.launch(Intent(app, HomeActivity::class.java))
        // The buy tab, once Home's bottom bar takes the choice.
        val bar = home.findViewById<BottomNavigationView>(R.id.homeBottomNav)
        assertTrue(idleUntil { bar.selectedItemId = R.id.beli; Start.screen(home).contains(ProductDashboardFragment::class.java.name) })
        // Waiting for the filter entry's text ensures the entry point exists before it is clicked.
        assertTrue(Start.screen(home), idleUntil { Start.screen(home).contains("Cari paket sesuai kebutuhanmu") })
        home.findViewById<ViewGroup>(R.id.filterEntryPoint).findViewById<View>(R.id.mainCl).performClick()
        val filterPage = Start.launch(shadowOf(app).nextStartedActivity)
        val sections = rows(filterPage.findViewById(R.id.productFilterRv))
        // The first text of each section row is its heading.
        assertEquals(listOf("Jenis Paket", "Kuota", "Harga"), sections.map { texts(it)[0] })
        // Internet is chosen to start with; one choice alone does not search.
        val search = filterPage.findViewById<ViewGroup>(R.id.searchBtnCv).findViewById<View>(R.id.button)
        search.performClick()
        // With only the preselected Internet type, the search button starts nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // The first option of the third section (Harga) is chosen, which the test expects to be
        // the Rp30.000 ceiling.
        rows(sections[2].findViewById(R.id.rvQuery))[0].performClick()
        search.performClick()

        val results = Start.launch(shadowOf(app).nextStartedActivity)
        val list = results.findViewById<RecyclerView>(R.id.productsRv)
        // Waiting on the adapter alone is enough here; the row count is then checked directly.
        assertTrue(idleUntil { list.adapter != null })
        // Internet packages of Rp30.000 at most, cheapest first.
        val found = rows(list).map { texts(it) }
        // The collected texts are the failure message, so a wrong result shows what was listed.
        assertEquals(found.toString(), 2, found.size)
        // contains is used because each row holds several texts besides the package name.
        assertTrue(found.toString(), found[0].contains("Kuota Mini") && found[1].contains("Kuota Harian"))
    }

    @Test
    fun matchingPackagesAreListedCheapestFirstAndOneOpensItsDetail() {
        // DATA at 30000 or less leaves P10 (12000) and P25 (25000); P50 costs too much, and V20 is
        // VOICE.
        val screen = results("?type=DATA&price_max=30000")
        val list = screen.findViewById<RecyclerView>(R.id.productsRv)
        assertTrue(idleUntil { list.adapter != null })

        val rows = rows(list)
        assertEquals(2, rows.size)
        assertTrue(texts(rows[0]).toString(), texts(rows[0]).contains("Kuota Mini"))
        assertTrue(texts(rows[1]).toString(), texts(rows[1]).contains("Kuota Harian"))
        // The product card (id card) holds its own clickable card view.
        inner(rows[0].findViewById(R.id.card), R.id.card)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PackageDetailActivity::class.java.name, opened.component?.className)
        // The first row is the cheapest package, so the detail page must receive P10.
        assertEquals("P10", opened.getParcelableExtra<PDDataModel>("product_detail")?.serviceId)
    }

    @Test
    fun aSearchThatMatchesNoPackageSaysSo() {
        // The only VOICE package, V20, costs 20000, which is above 10000, so nothing matches.
        val screen = results("?type=VOICE&price_max=10000")
        assertTrue(idleUntil { screen.findViewById<View>(R.id.emptyCv).isShown })
        // The empty card must show exactly the title and the message, in that order.
        assertTrue(Start.screen(screen), texts(screen.findViewById(R.id.emptyCv)) == listOf(app.getString(R.string.title_empty_products), app.getString(R.string.message_empty_products)))
        // A missing adapter counts as zero rows.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.productsRv).adapter?.itemCount ?: 0)
    }

    @Test
    fun theQuotaFilterIsLeftOutForVoicePackagesAndAFailedSearchShowsTheSearchMessage() {
        val screen = results("?type=DATA")
        val vm = ViewModelProvider(screen, screen.viewModelFactory)[ProductsFilterViewModel::class.java]
        // The page's own search answered first, so that its answer does not land after the one below.
        assertTrue(idleUntil { vm.getProductsFilterState.value is Resource.Success<*> })
        // Filters keep the order they were added in, joined by "&" behind a "?": quota first, then
        // type.
        vm.updateFilterQuery("Kuota", ProductFilterQuery("Min 5 GB", "quota=5"))
        vm.updateFilterQuery("Jenis Paket", ProductFilterQuery("Internet", "type=DATA"))
        assertEquals("?quota=5&type=DATA", vm.getSelectedFiltersAsQueryString())
        // Choosing a voice type replaces the Internet choice under the same key and also drops the
        // quota filter, leaving only type=VOICE.
        vm.updateFilterQuery("Jenis Paket", ProductFilterQuery("Voice & SMS", "type=VOICE"))
        assertEquals("?type=VOICE", vm.getSelectedFiltersAsQueryString())
        // The list holds the chosen labels, not their query parts.
        assertEquals(listOf("Voice & SMS"), vm.getSelectedFiltersAsList())

        // With this value stored, the next search is expected to end in Resource.Error.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        vm.getProductFilter(vm.getSelectedFiltersAsQueryString())
        assertTrue(idleUntil { vm.getProductsFilterState.value is Resource.Error })
        // The view model reports its own default message, not text from the server.
        assertEquals(ProductsFilterViewModel.FILTER_DEFAULT_ERROR_MESSAGE, (vm.getProductsFilterState.value as Resource.Error).error.message)
    }
}
