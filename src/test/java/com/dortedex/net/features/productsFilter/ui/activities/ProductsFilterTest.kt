package com.dortedex.net.features.productsFilter.ui.activities

import android.content.Intent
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
        HomeArea.of(backend)
            .addPackage(HomeArea.Pkg("P50", "Kuota Besar", "internet", "Bulanan", "DATA", 50000, 0, 20, 30))
            .addPackage(HomeArea.Pkg("P25", "Kuota Harian", "internet", "Harian", "DATA", 25000, 0, 5, 7))
            .addPackage(HomeArea.Pkg("P10", "Kuota Mini", "internet", "Harian", "DATA", 12000, 10000, 1, 1))
            .addPackage(HomeArea.Pkg("V20", "Nelpon Puas", "voice", "Bulanan", "VOICE", 20000, 0, 0, 30))
        HomeKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun results(query: String) = Start.launch(
        Intent(app, ProductsFilterResultActivity::class.java).putExtra("filter_query", PFDataModel(listOf("Internet", "Maks Rp30.000"), query))
    ) as ProductsFilterResultActivity

    @Test
    fun matchingPackagesAreListedCheapestFirstAndOneOpensItsDetail() {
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
        assertEquals("P10", opened.getParcelableExtra<PDDataModel>("product_detail")?.serviceId)
    }

    @Test
    fun theQuotaFilterIsLeftOutForVoicePackagesAndAFailedSearchShowsTheSearchMessage() {
        val screen = results("?type=DATA")
        val vm = ViewModelProvider(screen, screen.viewModelFactory)[ProductsFilterViewModel::class.java]
        vm.updateFilterQuery("Kuota", ProductFilterQuery("Min 5 GB", "quota=5"))
        vm.updateFilterQuery("Jenis Paket", ProductFilterQuery("Internet", "type=DATA"))
        assertEquals("?quota=5&type=DATA", vm.getSelectedFiltersAsQueryString())
        vm.updateFilterQuery("Jenis Paket", ProductFilterQuery("Voice & SMS", "type=VOICE"))
        assertEquals("?type=VOICE", vm.getSelectedFiltersAsQueryString())
        assertEquals(listOf("Voice & SMS"), vm.getSelectedFiltersAsList())

        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        vm.getProductFilter(vm.getSelectedFiltersAsQueryString())
        assertTrue(idleUntil { vm.getProductsFilterState.value is Resource.Error })
        assertEquals(ProductsFilterViewModel.FILTER_DEFAULT_ERROR_MESSAGE, (vm.getProductsFilterState.value as Resource.Error).error.message)
    }
}
