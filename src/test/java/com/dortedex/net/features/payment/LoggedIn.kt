package com.dortedex.net.features.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.core.Resource
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.features.payment.views.BalanceMethodCV
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** The payment tests' user: logged in with an OTP through the app's AuthApiService, the session stored as the app stores it. */
object LoggedIn {
    private val app get() = RuntimeEnvironment.getApplication()

    fun login(backend: BackendServer, number: String): String = Session.logIn(backend, number)

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); if (done()) return true; Thread.sleep(50) }
        return false
    }

    /**
     * The package page of [id] (as Home's lists open it), "Beli Sekarang" for the user's own number (or, given [to], for
     * that other number), the payment-method page with [pick] chosen on it: the confirmation page, ready to buy.
     * Undeclared activities fail as on a phone.
     */
    fun buyPage(id: String, pick: (Activity) -> Unit): BuyConfirmationActivity = buyPage(id, "", pick)

    fun buyPage(id: String, to: String, pick: (Activity) -> Unit): BuyConfirmationActivity =
        buyPage(Intent(app, PackageDetailActivity::class.java).putExtra("product_detail", PDDataModel(id, "PACKAGE")), to, pick)

    /** As buyPage, from the package page [detail] opens as the app asked for it. */
    fun buyPage(detail: Intent, to: String, pick: (Activity) -> Unit): BuyConfirmationActivity {
        shadowOf(app).checkActivities(true)
        val page = Start.launch(detail)
        val buyNow = page.findViewById<View>(R.id.buyNowBtnCv).findViewById<View>(R.id.button)
        idleUntil { Start.screen(page).contains("Rp") && buyNow.isEnabled }
        buyNow.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = (page as FragmentActivity).supportFragmentManager.findFragmentByTag("activation_number_bottom_sheet") as DialogFragment
        if (to.isNotEmpty()) {
            // The sheet's two choices and its contact picture show; "Nomor lain" opens the field to another number.
            val others = sheet.requireView().findViewById<View>(R.id.forOthersTv)
            assertTrue(Start.texts(sheet.requireView()).containsAll(listOf("Nomor sendiri", "Nomor lain")) && Start.inWindow(others))
            assertTrue(sheet.requireView().findViewById<View>(R.id.iv_phone_book).let { Start.inWindow(it) && it.contentDescription == "Pilih dari kontak" })
            others.performClick()
            assertTrue(sheet.requireView().findViewById<EditText>(R.id.phoneNumberEt).let { it.isEnabled && it.text.isEmpty() })
            sheet.requireView().findViewById<EditText>(R.id.phoneNumberEt).setText(to)
        }
        sheet.requireView().findViewById<View>(R.id.buyNowBtnCv).findViewById<View>(R.id.button).performClick()
        return choose(Start.launch(shadowOf(app).nextStartedActivity) as BuyConfirmationActivity, pick)
    }

    /** The payment-method page [buy] opens, with [pick] chosen on it: [buy], ready to buy. */
    fun choose(buy: BuyConfirmationActivity, pick: (Activity) -> Unit): BuyConfirmationActivity {
        buy.binding.paymentMethod.performClick()
        val forMethod = shadowOf(buy).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        val methods = Start.launch(forMethod.intent)
        idleUntil { methods.findViewById<View>(R.id.balanceCv).isShown && methods.findViewById<View>(R.id.loadingCv).visibility != View.VISIBLE }
        pick(methods)
        shadowOf(buy).receiveResult(forMethod.intent, shadowOf(methods).resultCode, shadowOf(methods).resultIntent)
        return buy
    }

    /** Picks the method named [name] from the page's e-wallet, virtual-account, card and pay-later list. */
    fun method(name: String): (Activity) -> Unit = { page ->
        // Each row as its list binds it (a category row holds its own list of methods).
        fun rows(list: RecyclerView): List<View> = (0 until (list.adapter?.itemCount ?: 0)).map { position ->
            @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
        fun find(v: View): View? = when {
            v is BalanceMethodCV && v.findViewById<TextView>(R.id.tvTitle).text == name -> v
            v is RecyclerView -> rows(v).firstNotNullOfOrNull { find(it) }
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(page.findViewById(R.id.rvPaymentCategory))!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** "Konfirmasi" on the confirmation page; the page it opens, or null when it stays (its message in [popups]). */
    fun confirm(buy: BuyConfirmationActivity): Intent? {
        shadowOf(app).clearNextStartedActivities()
        buy.binding.buyButton.findViewById<View>(R.id.button).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null || buy.buyViewModel.orderTrxState.value is Resource.Error }
        return shadowOf(app).nextStartedActivity
    }

    /** The receipt [intent] opens, once its status has loaded: what it shows. */
    fun receipt(intent: Intent): String {
        val screen = Start.launch(intent)
        idleUntil { Start.screen(screen).contains("Transaksi") }
        return Start.screen(screen)
    }

    /** The texts of the pop-ups (Utils.showNotificationPopup) over the screen. */
    fun popups(): String {
        val global = WindowManagerGlobal.getInstance()
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        global.viewRootNames.forEach { name -> global.getRootView(name)?.takeIf { it.javaClass.name.contains("Popup") }?.let(::collect) }
        return texts.filter { it.isNotBlank() }.joinToString()
    }
}
