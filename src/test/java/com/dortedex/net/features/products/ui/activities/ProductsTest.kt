/*
 * Drives Home's buy tab and the product screens under Robolectric against a local backend seeded
 * with two internet packages and one voice package. It checks the order of categories and offers,
 * where a tap leads, and what the catalog view model works out from a balance or a chosen voucher.
 * Each test starts with startBackend, which starts the server, publishes its port, seeds the
 * packages and logs the number in. stopBackend clears the loaded remote config and stops the
 * server, so no state carries into the next test. A screen is reached either through buyTab, via
 * HomeActivity's bottom bar, or through open, which starts ProductsActivity directly with a
 * category extra.
 */
package com.dortedex.net.features.products.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.core.Resource
import com.dortedex.net.features.products.viewModels.ProductCatalogViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.features.voucher.ui.main.VoucherViewModel
import com.google.gson.Gson
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment
import com.dortedex.net.features.products.ui.views.dashboard.ProductRecommendedCV
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.HomeKit.idleUntil
import com.dortedex.net.ui.homePage.HomeKit.inner
import com.dortedex.net.ui.homePage.HomeKit.rows
import com.dortedex.net.ui.homePage.HomeKit.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.HomeArea

/** The buy tab's categories; one category's sub-categories with their packages; a package opens its detail. */
@RunWith(RobolectricTestRunner::class)
class ProductsTest {
    /**
     * A getter rather than a stored value, so it reads the application Robolectric creates for the
     * current test each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same number is used to log in and to look up the subscriber whose balance the tests set,
     * so the two must match.
     */
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        // Set before logIn and before any screen launches, so everything after it sees the port of
        // this test's server.
        System.setProperty("backend.port", backend.port().toString())
        // Each Pkg starts with id, name, category, sub-category and type; the tests show the sixth
        // value as the price (25000 is shown as Rp25.000). The categories "internet" and "voice"
        // become the menu's Internet and Voice, and "Bulanan" and "Harian" become a category's
        // sections.
        HomeArea.of(backend)
            .addPackage(HomeArea.Pkg("P50", "Kuota Besar", "internet", "Bulanan", "DATA", 50000, 0, 20, 30))
            .addPackage(HomeArea.Pkg("P25", "Kuota Harian", "internet", "Harian", "DATA", 25000, 0, 5, 7))
            .addPackage(HomeArea.Pkg("V20", "Nelpon Puas", "voice", "Bulanan", "VOICE", 20000, 0, 0, 30))
        // The number logs in last, after its server is seeded.
        HomeKit.logIn(backend, number)
    }

    @After
    fun stopBackend() {
        // Undoes the RemoteConfigFile.load of the recommendations test, so its is_show flag
        // reaches no other test.
        RemoteConfigFile.clear()
        backend.stop()
    }

    @Test
    fun theBuyTabListsTheCategoriesAndRekomendasiPutsTheOffersTheBalanceCoversFirst() {
        // A balance of 30000 covers P25 (25000) and V20 (20000) but not P50 (50000), which sets
        // the order checked below.
        backend.subscriber(number).balance = 30000
        val menu = buyTab()
        // "Rekomendasi" comes before the two seeded categories, and the first text of each row is
        // its label.
        assertEquals(listOf("Rekomendasi", "Internet", "Voice"), menu.map { texts(it)[0] })

        // The click only records an intent; Robolectric does not start the activity, so the test
        // reads the intent and launches it itself.
        menu[0].performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ProductsRecommendedActivity::class.java.name, opened.component?.className)
        val page = Start.launch(opened)
        val list = page.findViewById<RecyclerView>(R.id.productsRv)
        // Start.screen(page) is the failure message, so a timeout reports what the page showed.
        // Two rows means both internet packages, with the voice package left out.
        assertTrue(Start.screen(page), idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        // Internet offers: the one the Rp30.000 balance covers first.
        val offers = rows(list)
        // P25 at 25000 fits inside 30000 and leads; P50 at 50000 does not fit and follows.
        assertEquals(listOf("Kuota Harian", "Kuota Besar"), offers.map { texts(it)[0] })
        // inner returns null when the row has no card, so the !! fails the test at this line.
        inner(offers[0], R.id.card)!!.performClick()
        // The package reaches the detail page as a PDDataModel under "product_detail", and its
        // serviceId carries the package id.
        assertEquals("P25", shadowOf(app).nextStartedActivity.getParcelableExtra<PDDataModel>("product_detail")?.serviceId)
    }

    @Test
    fun theRecommendationsPromoPictureOpensThePackageItStandsFor() {
        // Without this flag the recommended component's picture is not expected in the list.
        RemoteConfigFile.load(mapOf("product_recommended_config" to """{"is_show":true}"""))
        HomeArea.of(backend).recommendedImage("https://promo.example/rekomendasi.png")
        backend.subscriber(number).balance = 30000
        // The recommended component is found from the root view of the menu's first row, not from
        // a launched activity.
        val list = buyTab()[0].rootView.findViewById<ProductRecommendedCV>(R.id.recommended).findViewById<RecyclerView>(R.id.productsRv)
        // The picture row is expected at position 0, which makes four rows here.
        assertTrue(idleUntil { list.adapter?.itemCount == 4 })
        // The picture leads the list, standing for the first package the balance covers.
        inner(rows(list)[0], R.id.image_0ab0)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PackageDetailActivity::class.java.name, opened?.component?.className)
        // Both V20 (20000) and P25 (25000) fit in 30000, and the picture is expected to stand for
        // V20.
        assertEquals("V20", opened.getParcelableExtra<PDDataModel>("product_detail")?.serviceId)
    }

    /** Home's buy tab, once Home's bottom bar takes the choice: its category menu. */
    private fun buyTab(): List<View> {
        // With this set, Robolectric throws when an activity not declared in the manifest is
        // started.
        shadowOf(app).checkActivities(true)
        val home = Start.launch(Intent(app, HomeActivity::class.java))
        val bar = home.findViewById<BottomNavigationView>(R.id.homeBottomNav)
        // The selection is set again on each check, so the tab change is retried until the
        // ProductDashboardFragment class name appears in the screen dump.
        assertTrue(idleUntil { bar.selectedItemId = R.id.beli; Start.screen(home).contains(ProductDashboardFragment::class.java.name) })
        // Three rows: Rekomendasi plus the Internet and Voice categories. Callers use index 0 for
        // Rekomendasi and 1 for Internet.
        assertTrue(Start.screen(home), idleUntil { home.findViewById<RecyclerView?>(R.id.recycler)?.adapter?.itemCount == 3 })
        return rows(home.findViewById(R.id.recycler))
    }

    /**
     * Skips Home and the menu, so the activity starts straight from the "category_name" extra.
     */
    private fun open(category: String) = Start.launch(Intent(app, ProductsActivity::class.java).putExtra("category_name", category))

    @Test
    fun aCategoryListsItsPackagesBySubCategoryAndOneOpensItsDetail() {
        // Three more monthly packages make the page taller than the window.
        HomeArea.of(backend)
            .addPackage(HomeArea.Pkg("P62", "Kuota Bulan Penuh", "internet", "Bulanan", "DATA", 62000, 0, 30, 30))
            .addPackage(HomeArea.Pkg("P75", "Kuota Jumbo", "internet", "Bulanan", "DATA", 75000, 0, 40, 30))
            .addPackage(HomeArea.Pkg("P99", "Kuota Keluarga", "internet", "Bulanan", "DATA", 99000, 0, 60, 30))
        // Index 1 of the menu is Internet.
        buyTab()[1].performClick()
        val screen = Start.launch(shadowOf(app).nextStartedActivity)
        val subs = screen.findViewById<RecyclerView>(R.id.subCategoryRv)
        assertTrue(idleUntil { (subs.adapter?.itemCount ?: 0) > 0 })

        // The first section shows below the header, and the list scrolls up to the last package.
        val appBar = screen.findViewById<View>(R.id.appBar)
        val list = screen.findViewById<NestedScrollView>(R.id.nestedSv)
        // Returns the window y of the first view whose text contains the given text. first()
        // throws when nothing matches, which is why the text is checked to be present before each
        // call.
        fun top(text: String) = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first().let { view -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue(Start.texts(screen.window.decorView).contains("Bulanan"))
        assertTrue(top("Bulanan") >= appBar.bottom)
        // A value of 1 asks about scrolling down; true means the content is taller than the scroll
        // view.
        assertTrue(list.canScrollVertically(1))
        // Scrolling by the whole child's height goes past the end, and NestedScrollView stops at
        // its last position, which brings the last section into view.
        list.scrollTo(0, list.getChildAt(0).height)
        assertTrue(Start.texts(screen.window.decorView).contains("Rp25.000"))
        // Rp25.000 must lie below the header and above 1920 px, so the last package ends up on
        // screen rather than under the bar or below the window.
        assertTrue(top("Rp25.000") in appBar.bottom until 1920)

        val sections = rows(subs)
        val packages = sections.map { section -> rows(section.findViewById(R.id.productsRv)) }
        assertEquals(listOf("Bulanan", "Harian"), sections.map { texts(it)[0] })
        // Bulanan holds P50 and the three added monthly packages, and Harian holds only P25.
        assertEquals(listOf(listOf("Kuota Besar", "Kuota Bulan Penuh", "Kuota Jumbo", "Kuota Keluarga"), listOf("Kuota Harian")), packages.map { rows -> rows.map { texts(it)[0] } })
        // The price 25000 is shown with a dot as the thousands separator.
        assertEquals("Rp25.000", (inner(packages[1][0], R.id.discountedPrice) as TextView).text.toString())

        inner(packages[1][0], R.id.card)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PackageDetailActivity::class.java.name, opened.component?.className)
        assertEquals("P25", opened.getParcelableExtra<PDDataModel>("product_detail")?.serviceId)
    }

    @Test
    fun aCategoryTheOperatorDoesNotSellShowsTheServersMessage() {
        val screen = open("roaming")
        // "roaming" matches no seeded package category, so the page shows the text the server
        // sends back.
        assertTrue(Start.screen(screen), idleUntil { Start.screen(screen).contains("Kategori paket tidak ditemukan") })
    }

    @Test
    fun theOnlyForYouListPutsTheDearestPackageTheStoredBalanceCoversFirst() {
        val screen = open("internet") as ProductsActivity
        // With the activity as owner and its own factory, the provider returns the instance the
        // screen already uses, so its state is the screen's state.
        val vm = ViewModelProvider(screen, screen.viewModelFactory)[ProductCatalogViewModel::class.java]
        assertTrue(idleUntil { vm.getProductsState.value is Resource.Success })
        // Packages from every sub-category are combined into one list before matching.
        val products = (vm.getProductsState.value as Resource.Success).data.subCategories.flatMap { it.products }
        // The balance is stored as the home loads it: in rupiah with dot separators.
        SharedPreferencesHelper(app).setUserBalancePulses("60.000")
        // 60000 covers P50 (50000) and P25 (25000), and the dearer one comes first; V20 is not in
        // the internet list at all.
        assertEquals(listOf("P50", "P25"), vm.getBestMatchProductByBalance(products).map { it.id })
    }

    @Test
    fun theAppliedVoucherIsAnnouncedByItsCodeAndARemovedOneIsNot() {
        val screen = open("internet") as ProductsActivity
        val vm = ViewModelProvider(screen, screen.viewModelFactory)[ProductCatalogViewModel::class.java]
        // A separate VoucherViewModel makes the choice. The catalog view model still sees it, so
        // the selected voucher is kept outside either instance.
        val voucherPage = VoucherViewModel(app)
        voucherPage.setSelectedVoucherPromo(Gson().toJson(VoucherPromoModel(code = "HEMAT10")), true)
        assertTrue(vm.isShowVoucherNotification())
        assertTrue(vm.getMessageVoucherNotification(), vm.getMessageVoucherNotification().contains("HEMAT10"))
        // An empty string stands for no voucher, and the notification must then be off.
        voucherPage.setSelectedVoucherPromo("", true)
        assertFalse(vm.isShowVoucherNotification())
    }
}
