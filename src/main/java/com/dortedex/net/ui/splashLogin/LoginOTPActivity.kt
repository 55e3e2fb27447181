/*
 * Shows the login and OTP layout. When launched with is_open_my_xl_app_extra set to true, it
 * passes the URI in my_xl_deep_link_extra to whichever app handles ACTION_VIEW.
 */
package com.dortedex.net.ui.splashLogin

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.ui.BaseActivity

class LoginOTPActivity : BaseActivity() {
    companion object {

    }

    override fun getContext(): LoginOTPActivity = this

    override fun onCreateStuff() {
        setContentView(R.layout.activity_login_and_otp)
        if (intent.getBooleanExtra("is_open_my_xl_app_extra", false))
            openDeepLink()
    }

    private fun openDeepLink() {
        // A missing extra makes Uri.parse throw, and a missing handler makes startActivity throw;
        // either error is printed and this screen stays open.
        try {
            val deepLink = Uri.parse(intent.getStringExtra("my_xl_deep_link_extra"))
            val openMyXLApp = Intent(Intent.ACTION_VIEW, deepLink)
            startActivity(openMyXLApp)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun initListener() {

    }

    override fun initUI() {

    }

    override fun onClick(view: View?) {
        when(view){

        }
    }

}
