package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.payment.fragments.PaymentReceiptFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.PaymentArea

/**
 * J22: the packages in the cart, opened from the cart icon of the buy-package page (PackageFragment, which the Super
 * Sureprize raffle page's "Beli Paket" opens), are checked out on the single checkout page and bought at once with
 * balance; the cart calls as SingleCheckOutViewModel makes them.
 */
@RunWith(RobolectricTestRunner::class)
class SingleCheckOutTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var vm: SingleCheckOutViewModel

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120).addPackage("p1", "Paket 1GB", 5000, 1024)
        LoggedIn.login(backend, number)
        vm = SingleCheckOutViewModel(app)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Both packages into the cart, then the cart as the checkout page reads it. */
    private fun fillCart(): List<PackageCO> {
        vm.insertCartSingleCheckOut(app, "p5", "package", "")
        LoggedIn.idleUntil { vm.responseInsertSingleCheckOut.value != null }
        vm.insertCartSingleCheckOut(app, "p1", "package", "")
        LoggedIn.idleUntil { vm.loadingInsertSingleCheckOut.value == false }
        vm.getListCartSingleCheckOut(app)
        LoggedIn.idleUntil { vm.responseListSingleCheckOut.value != null }
        val cart = vm.responseListSingleCheckOut.value!!
        assertEquals(25000, cart.totalAmount)
        return cart.cart.map { PackageCO(it.service_id, it.service_type) }
    }

    /** The raffle page's "Beli Paket" (the buy-package page), its cart icon, then the cart page's checkout and its number sheet. */
    private fun checkout(): FragmentActivity {
        shadowOf(app).checkActivities(true)
        fillCart()
        val home = RewardsKit.openRaffle(backend, number)
        home.findViewById<View>(R.id.btnBuyPackage).performClick()
        assertTrue(LoggedIn.idleUntil { home.findViewById<View?>(R.id.imageCartInfo) != null })
        home.findViewById<View>(R.id.imageCartInfo).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<RecyclerView?>(R.id.rvCartList)?.adapter?.itemCount == 2 })
        assertEquals("Rp25.000", home.findViewById<TextView>(R.id.totalAmountCart).text.toString())
        home.findViewById<View>(R.id.topUpBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.nextBottomSheetBtn).performClick()
        // The cart's payment method, the balance, is chosen to start with.
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<TextView?>(R.id.tvPaymentMethod)?.text?.toString() == "Pulsa" })
        return home
    }

    @Test
    fun theCartFromTheBuyPackagePageIsCheckedOutAndBoughtWithBalance() {
        backend.subscriber(number).balance = 30000
        val home = checkout()
        home.findViewById<View>(R.id.btnBuy).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).contains(PaymentReceiptFragment::class.java.name) })
        assertEquals("Paket 5GB, Paket 1GB", home.findViewById<TextView>(R.id.tvPackageName).text.toString())
        assertEquals(5000L, backend.subscriber(number).balance)
        assertEquals(mapOf("Paket 5GB" to 5120L, "Paket 1GB" to 1024L), backend.subscriber(number).quotaMb)
    }

    @Test
    fun aBalanceShortOfTheCartCannotBeCheckedOut() {
        backend.subscriber(number).balance = 24000
        val home = checkout()
        assertEquals(false, home.findViewById<View>(R.id.btnBuy).isEnabled)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layoutBalanceWarning).visibility)
        assertEquals(24000, backend.subscriber(number).balance)
    }
}
