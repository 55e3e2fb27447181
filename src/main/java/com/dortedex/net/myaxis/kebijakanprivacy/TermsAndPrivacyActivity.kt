/*
 * Shows the privacy policy URL in a web view with JavaScript on, and closes when the back button
 * is tapped. Each time the screen pauses, onPause stores a timestamp under the Term_Privacy key.
 * initUI reads that value back and reports the whole seconds since it was stored to firebaseHelper
 * as a page view. prefs has to be assigned before logScreenTime runs.
 */
package com.dortedex.net.myaxis.kebijakanprivacy

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.net.R
import com.dortedex.net.customViews.LollipopFixedWebView
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import javax.inject.Inject

class TermsAndPrivacyActivity : BaseActivity() {

    /**
     * initUI assigns this before it is read, so the value held here is the one built from this
     * activity.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    private fun logScreenTime(activity: Activity, context: Context) {
        val startTime = prefs.getLongByName(AxisnetTag.Term_Privacy.value)
        val endTime = System.currentTimeMillis()
        // This is whole seconds by Long division, for example a stored 10,000 ms and a current
        // time of 25,500 ms give 15.
        val diffTime = (endTime - startTime) / 1000
        firebaseHelper.trackPageView(
            ConstaPageView.getTermsPrivacyPage(),
            ConstaPageView.getPageGroup(),
            ConstaPageView.getTermsPrivacyPage(),
            "$diffTime",
            activity,
            context
        )
    }

    override fun initUI() {
        val version = findViewById<AppCompatTextView>(R.id.divider_2)
        version.text = getString(R.string.app_name)
        // This must come before logScreenTime at the end of initUI, which reads from prefs.
        prefs = SharedPreferencesHelper(this)
        findViewById<LollipopFixedWebView>(R.id.aboutUsWebView).loadUrl(getString(R.string.axis_url_privacy_policy))
        findViewById<LollipopFixedWebView>(R.id.aboutUsWebView).settings.apply {
            javaScriptEnabled = true
        }
        logScreenTime(this, this)
    }

    override fun onClick(view: View?) {
        // Only the back button is handled, and it closes the screen with finish.
        if (view == findViewById<AppCompatImageView>(R.id.backBtn)) {
            finish()
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun onPause() {
        super.onPause()
        // The next initUI reads this saved time back to work out the elapsed seconds.
        prefs.saveTimestamp(AxisnetTag.Term_Privacy.value,System.currentTimeMillis())
    }
    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.backBtn).setOnClickListener(this)
    }

    override fun onCreateStuff() {
        setContentView(R.layout.layout_terms_and_privacy)
    }
}
