package helpers

import android.app.Activity
import android.view.WindowManager

/** Keeps this screen out of screenshots and the recent-apps preview. */
fun Activity.preventScreenshot() =
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
