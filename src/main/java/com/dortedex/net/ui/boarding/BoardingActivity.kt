/*
 * Runs a three-page onboarding pager, with two slides and a permission page, and then routes the
 * user on. The static start checks a private preference flag: once onboarding is marked shown, it
 * skips the pager and calls goNext. goNext waits briefly and then sends the user to login if no
 * stored profile exists, or to home otherwise. Inside the pager, currentPage mirrors the selected
 * page and drives the button labels, the next button and back press. Leaving through skip, a
 * permission result or already-held permissions marks onboarding shown, calls goNext and closes
 * the activity.
 */
package com.dortedex.net.ui.boarding

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.READ_SMS
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatDelegate
import android.view.View
import com.dortedex.net.AppFeatures
import com.dortedex.net.R
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.utils.Tracker
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.login.LoginActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.vicpin.krealmextensions.queryFirst
import kotlinx.android.synthetic.main.activity_boarding.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoardingActivity : BaseActivity() {

    companion object {
        /**
         * All boarding state lives in one private preferences file named Boarding, and only the
         * Boardingshow flag is read or written here.
         */
        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("Boarding", Context.MODE_PRIVATE)
        }

        fun isBoardingShown(context: Context): Boolean {
            // Defaults to false, so the pager shows until setBoardingShown has run once.
            return getPrefs(context).getBoolean("Boardingshow", false)
        }

        fun setBoardingShown(context: Context) {
            getPrefs(context).edit().putBoolean("Boardingshow", true).apply()
        }

        fun goNext(source: Activity) {
            // The lookup and navigation run in a coroutine after a 200 ms delay, and the coroutine
            // itself finishes source once the next screen is started.
            GlobalScope.launch {
                delay(200)
                val profile = ProfileData()
                // Any first stored ProfileData record counts as a profile; when none is found the
                // user goes to login.
                val data = profile.queryFirst()
                if (data == null) {
                    LoginActivity.start(source)
                    source.finish()
                } else {
                    source.startActivity(Intent(source, HomeActivity::class.java))
                    source.finish()
                }
            }
        }

        fun start(source: Activity) {
            if (isBoardingShown(source)) {
                goNext(source)
            } else {
                val intent = Intent(source, BoardingActivity::class.java)
                source.startActivity(intent)
            }
        }
    }

    /**
     * Index of the shown page, from 0 to 2, kept in step with the pager by onPageSelected, the
     * next button and back press.
     */
    private var currentPage = 0



    override fun onResume() {
        super.onResume()

        Tracker.trackScreen(this, "ONBOARDING")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boarding)

        vPager.adapter = BoardingPagerAdapter(this, supportFragmentManager)
        vPagerIndicator.setViewPager(vPager)
        // The indicator count is set by hand and matches the adapter's getCount of 3.
        vPagerIndicator.count = 3

        vBtnNext.setOnClickListener {
            // Pages 0 and 1 advance one page, so from page 0 two taps reach the permission page; a
            // tap on page 2 requests the permissions.
            if (currentPage < 2) {
                currentPage++
                vPager.setCurrentItem(currentPage, true)
            } else if (currentPage == 1) {
                navigateToPermissions()
            } else if (currentPage == 2) {
                requestPermissions()
            }
        }

        vBtnSkip.setOnClickListener {
            // Skip opens the permission page when permissions are missing, or ends onboarding at
            // once when they are already held.
            navigateToPermissions()
        }

        vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(value: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Swipes and setCurrentItem calls both land here, so the indicator and buttons
                // update in one place.
                currentPage = position
                vPagerIndicator.selection = currentPage
                updateButtons()
            }

        })
    }

    init {
        // Set in the instance initializer so the flag is already on when onCreate inflates the
        // layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    private val permissions = arrayOf(
            READ_PHONE_STATE,
            ACCESS_FINE_LOCATION
    )

    /**
     * Request code sent with the permission request; onRequestPermissionsResult does not check it.
     */
    private val permissionRequestCode = 11

    private fun navigateToPermissions() {
        // When both permissions are already granted, the permission page has nothing to ask, so
        // onboarding ends here.
        if (!hasPermissions()) {
            currentPage = 2
            vPager.setCurrentItem(currentPage, true)
        } else {
            setBoardingShown(this)
            goNext(this)
            finish()
        }
    }

    private fun updateButtons() {
        vPagerIndicator.visibility = View.VISIBLE
        when (currentPage) {
            0 -> {
                vBtnSkip.visibility = View.VISIBLE
                vBtnNext.text = getString(R.string.lbl_next)
                vBtnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            1 -> {
                vBtnSkip.visibility = View.VISIBLE
                vBtnNext.text = getString(R.string.lbl_next)
                vBtnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // The last page shows an OK label with a trailing arrow and hides skip and the
            // indicator; pages 0 and 1 clear the arrow again when the user goes back.
            2 -> {
                vBtnSkip.visibility = View.GONE
                vBtnNext.text = getString(R.string.lbl_ok)
                vBtnNext.compoundDrawablePadding = 70
                vPagerIndicator.visibility = View.GONE
                vBtnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_arrow_forward_white_18dp), null)
            }
        }
    }

    private fun requestPermissions() {
        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
    }

    private fun hasPermissions(): Boolean {
        val smsPermissionInt = ContextCompat.checkSelfPermission(this, READ_SMS)
        val phonePermission = ContextCompat.checkSelfPermission(this, READ_PHONE_STATE)
        val locationPermission = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
        // Only the phone-state and fine-location grants decide the result, and both must be
        // granted.
        return phonePermission == PackageManager.PERMISSION_GRANTED && locationPermission == PackageManager.PERMISSION_GRANTED

    }

    override fun onBackPressed() {
        // Back press steps the pager one page back and only leaves the activity from page 0.
        if (currentPage > 0) {
            currentPage--
            vPager.setCurrentItem(currentPage, true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Onboarding is completed the same way whatever the grant results are.
        setBoardingShown(this)
        goNext(this)
        finish()
    }

    private class BoardingPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Positions 0 and 1 are slides and 2 is the permission page; any position past
            // getCount gets an empty fragment.
            when (position) {
                0 -> {
                    return SliderFragment.newInstance(context.getString(R.string.slider_1_title), context.getString(R.string.slider_1_desc), R.drawable.graphic_onboarding_1)
                }
                1 -> {
                    return SliderFragment.newInstance(context.getString(R.string.slider_2_title), context.getString(R.string.slider_2_desc), R.drawable.graphic_onboarding_2)
                }
                2 -> {
                    return PermissionFragment.newInstance(context.getString(R.string.perm_title), context.getString(R.string.perm_desc) + " ${AppFeatures.emojiOf(128536)}", R.drawable.graphic_onboarding_3)
                }
                else -> return Fragment()
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }
}
