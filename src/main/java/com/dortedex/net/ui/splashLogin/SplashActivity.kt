/*
 * A splash screen that sets its layout, builds a preferences helper and logs its creation and
 * destruction under the SPLASH_ACTIVITY tag. It has no listeners and ignores clicks.
 */
package com.dortedex.net.ui.splashLogin

import android.content.Context
import android.util.Log
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity

class SplashActivity : BaseActivity() {
    override fun getContext(): Context = this
    companion object{
        /**
         * Runs when the class is first initialised, so native-lib is loaded into the process
         * before any instance exists.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }

    lateinit var prefs: SharedPreferencesHelper

    override fun onCreateStuff() {
        setContentView(R.layout.activity_splash)
        Log.i("SPLASH_ACTIVITY", "onViewCreated: splash activity created")
    }

    override fun initListener() {

    }

    override fun initUI() {
        prefs = SharedPreferencesHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("SPLASH_ACTIVITY", "onViewCreated: splash activity destroy")
    }

    override fun onClick(view: View?) {

    }
}
