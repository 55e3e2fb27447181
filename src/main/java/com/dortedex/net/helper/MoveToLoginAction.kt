/*
 * Clears the stored session and opens the login screen when invoked as a plain function value. It
 * wipes preferences, writes UidMaya back, resets analytics, starts the login activity as the root
 * of a fresh task and finishes the current activity.
 */
package com.dortedex.net.helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import analytics.AnalyticsTracker3

internal class MoveToLoginAction(
    private val helper: SharedPreferencesHelper,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke(): Unit {
        helper.clearPreferences()
        // The value is read after the clear on the line above, and null is stored as an empty
        // string.
        helper.setUidMaya(helper.getUidMaya() ?: "")

        val intent = Intent(
            activity, LoginAuthActivity::class.java
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // With NEW_TASK, CLEAR_TASK drops every activity of the old task, so Back cannot
            // return to a screen from the ended session.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        AnalyticsTracker3.reset()
        activity.startActivity(intent)
        activity.finish()
    }
}
