/*
 * Hosts the Sureprize revamp screen by inflating activity_sureprize_revamp in onCreateStuff; the
 * other BaseActivity hooks stay empty, and getContext returns the activity itself.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp

import android.view.View
import com.dortedex.net.R
import com.dortedex.net.ui.BaseActivity

class SureprizeRevampActivity : BaseActivity() {
    override fun onCreateStuff() {
        setContentView(R.layout.activity_sureprize_revamp)
    }

    override fun initUI() {
    }

    override fun getContext(): SureprizeRevampActivity {
        return this
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }
}
