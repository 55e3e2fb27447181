/*
 * Shows a static about screen with a version label and four social image buttons, each of which
 * first tries an app-specific intent and then falls back to a general view intent. The buttons are
 * wired once in onCreate, after the layout is set. Screen tracking sits in onResume, so it runs
 * every time the screen comes back to the front.
 */
package com.dortedex.net.ui.other

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import com.dortedex.net.R
import com.dortedex.net.utils.Tracker
import com.dortedex.net.ui.support.BaseActivity

class AboutActivity: BaseActivity() {


    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "TENTANG LUMO")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        // The toolbar's back action only finishes this activity, which returns to whichever
        // activity called start.
        setToolbar("TENTANG LUMO", true, { finish() })
        findViewById<AppCompatTextView>(R.id.vVrs).text = "6.2.1"

        findViewById<AppCompatImageView>(R.id.vBtnIg).setOnClickListener {
            val uri = Uri.parse( getString(R.string.link_ig) )
            val igIntent = Intent(Intent.ACTION_VIEW, uri)
            // Setting the package limits resolution to the Instagram app. If that app is missing,
            // startActivity throws ActivityNotFoundException, and the catch retries the same URI
            // without a package so any handler, such as a browser, can open it.
            igIntent.setPackage("com.instagram.android")

            try {
                startActivity(igIntent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
        findViewById<AppCompatImageView>(R.id.vBtnFb).setOnClickListener {
            val url = getString(R.string.link_fb)
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/lumoapp"))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        findViewById<AppCompatImageView>(R.id.vBtnTw).setOnClickListener {
            // Unlike the other buttons, this catch takes any Exception, so any failure to launch
            // the app URI falls back to the web profile.
            try {
                //query twitter app
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=lumoapp")))
            } catch (e: Exception) {
                //query browser
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/lumoapp")))
            }

        }
        findViewById<AppCompatImageView>(R.id.vBtnYt).setOnClickListener {
            val ytIntent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.link_yt)))

            try {
                ytIntent.data = Uri.parse(resources.getString(R.string.link_yt))
                startActivity(ytIntent)
            } catch (e: ActivityNotFoundException) {
                startActivity(ytIntent)
            }
        }
    }

    companion object {
        fun start(source: Activity) {
            source.startActivity(Intent(source, AboutActivity::class.java))
        }
    }
}
