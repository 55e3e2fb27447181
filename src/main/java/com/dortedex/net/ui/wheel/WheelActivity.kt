/*
 * Activity with no behaviour of its own; its companion starts it from a given source activity.
 */
package com.dortedex.net.ui.wheel

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AppCompatActivity

class WheelActivity : AppCompatActivity() {

    companion object Launcher {
        fun start(source: Activity) {
            source.startActivity(Intent(source, WheelActivity::class.java))
        }
    }
}
