package decoration

import android.app.Activity
import android.content.Context
import android.graphics.Color
import app.util2.setLightStatusBar

/**
 * Gives a screen the app's window decoration: a light status bar with dark icons. The screens
 * call it under several names; each does the same.
 */
object WindowDecorationHelper {

    fun setup(activity: Activity) = activity.setLightStatusBar()

    fun decorate(activity: Activity) = setup(activity)

    fun decorateWindow(activity: Activity) = setup(activity)

    fun applyWindowDecoration(activity: Activity) = setup(activity)

    fun applyDecoration(activity: Activity) = setup(activity)

    fun applyTo(activity: Activity) = setup(activity)

    fun setWindowDecoration(activity: Activity) = setup(activity)

    fun setDecoration(activity: Activity) = setup(activity)

    fun setupDecoration(activity: Activity) = setup(activity)

    fun setupWindowDecoration(activity: Activity) = setup(activity)

    fun configure(activity: Activity) = setup(activity)

    fun applySystemBarInsets(activity: Activity) = setup(activity)

    /** The light decoration over a see-through status bar, for screens drawn behind it. */
    fun setTransparentStatusBar(activity: Activity) {
        setup(activity)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** The user's text scale (1.0 by default), which sized widgets follow. */
    fun scaleFactor(context: Context): Float = context.resources.configuration.fontScale

    fun scaleSize(size: Int, scaleFactor: Float): Int = (size * scaleFactor).toInt()
}
