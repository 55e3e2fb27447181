package com.dortedex.net.ui.homePage.byop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Paying for a built package on its confirmation page (ByopConfirmationActivity), as the builder and the personas open it. */
object ByopKit {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The confirmation's payment-method page with [pick] chosen on it, then "Bayar": the page that opens
     * (the receipt, the wallet's waiting page, the card form), or null when the confirmation stays.
     */
    fun pay(confirmation: Activity, pick: (Activity) -> Unit): Intent? {
        confirmation.findViewById<View>(R.id.payment_method_view).performClick()
        val forMethod = shadowOf(confirmation).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        val methods = Start.launch(forMethod.intent)
        LoggedIn.idleUntil { methods.findViewById<View>(R.id.balanceCv).isShown && methods.findViewById<View>(R.id.loadingCv).visibility != View.VISIBLE }
        pick(methods)
        shadowOf(confirmation).receiveResult(forMethod.intent, shadowOf(methods).resultCode, shadowOf(methods).resultIntent)
        shadowOf(app).clearNextStartedActivities()
        confirmation.findViewById<View>(R.id.button_view_0292).findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null || LoggedIn.popups().isNotEmpty() }
        return shadowOf(app).nextStartedActivity
    }

    /** The wallet's return [link], which Android hands to the app's running Home: the receipt Home opens (null when it opens none). */
    fun back(link: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        home.pause().newIntent(intent.setClassName(app, HomeActivity::class.java.name)).resume()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == OrderReceiptActivity::class.java.name }
    }

    /** The balance, chosen on the payment-method page. */
    val balance: (Activity) -> Unit = { it.findViewById<View>(R.id.balanceCv).performClick() }
}
