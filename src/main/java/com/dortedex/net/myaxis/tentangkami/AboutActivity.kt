/*
 * Runs the about screen, which holds a toolbar title, a version text, a back button and four
 * social-media icons. The setup hooks onCreateStuff, initUI and initListener set the layout, fill
 * in the texts and send every tap to onClick, which works out which view was tapped. Instagram,
 * Twitter and YouTube first try their own app and fall back to a browser through launchOrBrowse,
 * while Facebook opens a plain view intent. initUI reports the seconds since the stored page
 * start, and onPause saves the time the screen is left.
 */
package com.dortedex.net.myaxis.tentangkami

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import javax.inject.Inject

class AboutActivity : BaseActivity(){

    /**
     * uri and appIntent are set only by the Instagram, Twitter and YouTube branches of onClick,
     * and each tap overwrites the previous values.
     */
    private lateinit var uri : Uri
    private lateinit var appIntent: Intent
    @Inject
    lateinit var prefs : SharedPreferencesHelper

    override fun getContext() = this@AboutActivity

    override fun onCreateStuff() {
        setContentView(R.layout.activity_about_application)
    }

    override fun initUI(){
        // Overwrites the injected helper with one built on this activity; prefs must be assigned
        // before trackSessionDuration below reads it, or the lateinit access throws.
        prefs = SharedPreferencesHelper(this)
        findViewById<AppCompatTextView>(ViewIds.tvToolbarTitle).text = getString(R.string.toolbar_about_axis)
        // Keeps only digits, commas and dots, so a name like 9.3.0-beta would become 9.3.0; the
        // literal shown passes through unchanged.
        val appVersion = "9.3.0".replace(("[^0-9,.]").toRegex(), "")
        findViewById<AppCompatTextView>(ViewIds.tvAppVersion).text = appVersion
        trackSessionDuration(this, this)
    }

    override fun initListener(){
        findViewById<AppCompatImageView>(ViewIds.imgBack).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.imgInstagram).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.imgFacebook).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.imgTwitter).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.imgYoutube).setOnClickListener(this)
    }

    /**
     * Views are matched by identity against fresh lookups, so a null or unlisted view falls
     * through every branch and nothing happens.
     */
    override fun onClick(view: View?) {
        when {
            view == findViewById<AppCompatImageView>(ViewIds.imgBack) -> finish()

            view == findViewById<AppCompatImageView>(ViewIds.imgInstagram) -> {
                val uriInstagram = getString(R.string.axis_ig_uri)
                uri = Uri.parse(uriInstagram)
                // setPackage limits the intent to the package named by package_instagram, so it
                // resolves only when that app is installed.
                appIntent = Intent(Intent.ACTION_VIEW, uri).setPackage(getString(R.string.package_instagram))
                // The fallback is the same link, opened by whatever can handle it without the
                // package restriction.
                val alternateUrl = getString(R.string.axis_ig_uri)
                launchOrBrowse(appIntent, alternateUrl)
            }

            view == findViewById<AppCompatImageView>(ViewIds.imgFacebook) -> {
                val uriFacebook = Uri.parse(getString(R.string.axis_fb_uri))
                startActivity(Intent(Intent.ACTION_VIEW, uriFacebook))
            }

            view == findViewById<AppCompatImageView>(ViewIds.imgTwitter) -> {
                val uriTwitter = getString(R.string.axis_twitter_uri)
                uri = Uri.parse(uriTwitter)
                appIntent = Intent(Intent.ACTION_VIEW, uri).setPackage(getString(R.string.package_twitter))
                val alternateUrl = getString(R.string.axis_twitter_uri)
                launchOrBrowse(appIntent, alternateUrl)
            }

            view == findViewById<AppCompatImageView>(ViewIds.imgYoutube) -> {
                val uriYoutube = getString(R.string.axis_yt_uri)
                uri = Uri.parse(uriYoutube)
                appIntent = Intent(Intent.ACTION_VIEW, uri).setPackage(getString(R.string.package_youtube))
                val alternateUrl = getString(R.string.axis_yt_uri)
                launchOrBrowse(appIntent, alternateUrl)
            }
        }
    }

    /**
     * Starts the app-targeted intent when some activity can take it, otherwise the same action on
     * fallbackUrl with no package; an ActivityNotFoundException from either start is swallowed, so
     * a tap with no handler does nothing.
     */
    private fun launchOrBrowse(intent: Intent, fallbackUrl: String) {
        try {
            if (isIntentResolvable(this, intent)) {
                startActivity(intent)
            } else {
                // kalau gak ada app, fallback ke browser
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
            }
        } catch (e: ActivityNotFoundException) {
            // nothing can open the link; ignore
        }
    }

    /**
     * Returns true when at least one activity matches; MATCH_DEFAULT_ONLY keeps only activities
     * that accept CATEGORY_DEFAULT, which are the ones startActivity can launch implicitly.
     */
    private fun isIntentResolvable(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        val resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfoList.size > 0
    }

    /**
     * Elapsed time is in whole seconds by integer division, so a start 12,345 ms ago gives 12; the
     * page name fills two argument slots and the count is sent as text.
     */
    private fun trackSessionDuration(activity: Activity, context: Context) {
        val sessionStart = prefs.getPageStartTime()
        val durationSec = (System.currentTimeMillis() - sessionStart) / 1000
        firebaseHelper.trackEvent(
            ConstaPageView.currentPage(),
            ConstaPageView.eventAction(),
            ConstaPageView.currentPage(),
            "$durationSec",
            activity,
            context
        )
    }

    override fun onPause() {
        super.onPause()
        prefs.saveTimestamp(AxisnetTag.About.value, System.currentTimeMillis())
    }
}
