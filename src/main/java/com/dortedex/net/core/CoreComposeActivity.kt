/*
 * Base activity for Compose screens: onCreate calls inject, then makes the status bar light if the
 * subclass asks for it, then sets ComposeContent inside AxisnetTheme.
 */
package com.dortedex.net.core

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.view.WindowInsetsControllerCompat
import com.dortedex.net.compose.theme.AxisnetTheme
import com.dortedex.net.helper.AxisNetApplication

@SuppressLint("Registered")
abstract class CoreComposeActivity : AppCompatActivity() {

    protected val viewComponent by lazy { (application as AxisNetApplication).viewComponent }

    abstract fun setLightStatusBar(): Boolean

    abstract fun inject()

    @Composable
    abstract fun ComposeContent()

    private fun setupStatusBarLight() {
        if (setLightStatusBar()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // API 30 and up uses the insets controller; API 23 to 29 ORs the
                    // light-status-bar flag into systemUiVisibility, keeping the other flags;
                    // below 23 nothing changes.
                    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject runs before setContent, so whatever it sets up is in place when ComposeContent
        // first composes.
        inject()
        setupStatusBarLight()
        setContent {
            AxisnetTheme {
                ComposeContent()
            }
        }
    }

}
