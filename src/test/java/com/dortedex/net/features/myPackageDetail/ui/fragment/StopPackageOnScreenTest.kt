/*
 * Runs the My Package stop flow against a local back end holding one package, p1, for one number.
 * setUp logs in, opens the detail screen and waits for the package list to fill. askToStop walks
 * the row, its detail sheet and the first question, then returns the final question dialog. Each
 * test presses one of that dialog's buttons and checks the back end's package keys.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.AccountArea
import standin.backend.BackendServer

/** J42 on the screen: stopping a package from My Package asks twice, and only the last answer stops it. */
@RunWith(RobolectricTestRunner::class)
class StopPackageOnScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var page: MyPackageFragment

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        // The port is published before logIn and launch run, so it is in place for both.
        System.setProperty("backend.port", backend.port().toString())
        AccountArea.of(backend).addPackage(number, "p1", "Internet 10GB", "general")
        Session.logIn(backend, number)
        val screen = Start.launch(Intent(app, MyPackageDetailActivity::class.java)) as FragmentActivity
        // The page is passed explicitly because the page field is not assigned yet, and the
        // default this.page would throw. The check passes only once at least one row is bound.
        Session.idleUntil { screen.supportFragmentManager.fragments.any { it is MyPackageFragment && (list(it)?.adapter?.itemCount ?: 0) > 0 } }
        page = screen.supportFragmentManager.fragments.filterIsInstance<MyPackageFragment>().first()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Returns null instead of throwing while the fragment has no view, because runCatching catches
     * requireView's exception.
     */
    private fun list(page: MyPackageFragment = this.page): RecyclerView? =
        runCatching { page.requireView().findViewById<RecyclerView>(R.id.listPackageRv) }.getOrNull()

    /** Taps the package's row, then "stop package" on its detail sheet, then "yes" on the first question. */
    @Suppress("UNCHECKED_CAST")
    private fun askToStop(): DialogFragment {
        val rv = list()!!
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Row 0 is created and bound through the adapter, then clicked, so the tap does not depend
        // on the RecyclerView having laid out children.
        adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // The last DialogFragment is taken to be the sheet that the row tap just opened.
        val sheet = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        click(sheet.requireView().findViewById(R.id.negativeBtn))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        ShadowLooper.idleMainLooper()
        // The final question is found by the tag MyPackageFragment's class name.
        return page.childFragmentManager.findFragmentByTag(MyPackageFragment::class.java.name) as DialogFragment
    }

    /**
     * Clicks the inner R.id.button when the view wraps one, otherwise the view itself. It then
     * runs the main looper so the click's posted work finishes before the caller continues.
     */
    private fun click(v: View) {
        (v.findViewById<View>(R.id.button) ?: v).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun cancellingTheFinalQuestionKeepsThePackage() {
        // primaryBtn is the answer that keeps the package.
        click(askToStop().requireView().findViewById(R.id.primaryBtn))
        Session.idleUntil { false } // time for a stop request, were one sent
        assertEquals(setOf("p1"), AccountArea.of(backend).packagesOf(number).keys)
    }

    @Test
    fun confirmingTheFinalQuestionStopsThePackage() {
        // secondaryBtn sends the stop, and the wait ends once the number holds no package.
        click(askToStop().requireView().findViewById(R.id.secondaryBtn))
        Session.idleUntil { AccountArea.of(backend).packagesOf(number).isEmpty() }
        assertEquals(emptySet<String>(), AccountArea.of(backend).packagesOf(number).keys)
    }
}
