/*
 * Declares an activity with no behaviour of its own beyond the companion start helper that
 * launches it.
 */
package com.dortedex.net.ui.other

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AppCompatActivity

class Check4GActivity: AppCompatActivity() {
    companion object {
        fun start(source: Activity) {
            source.startActivity(Intent(source, Check4GActivity::class.java))
        }
    }
}
