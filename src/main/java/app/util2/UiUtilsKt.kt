/*
 * Top-level extension helpers for views, colors, links, the clipboard, system bar appearance and
 * app settings. Most of them stand alone. The color helpers chain: setProgressColors parses
 * through parseColorOrDefault, which falls back to its default string when parseColorOrNull
 * returns null. The link, settings and status bar helpers catch exceptions and only print or
 * ignore them, so a failed launch is never reported to the caller.
 */
package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spanned
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import androidx.activity.result.ActivityResultLauncher
import androidx.core.text.HtmlCompat

fun Any?.isNotNull(): Boolean {
    return this != null
}
fun Any?.isNull(): Boolean {
    return this == null
}
/**
 * Setting this listener replaces any other insets listener on the view; only the bottom padding
 * changes.
 */
fun View.fitSystemBarsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyBottomInsetPadding(view, insets)
    }
}
private fun applyBottomInsetPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom.let { bottom ->
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }
    // Returning CONSUMED stops the insets from reaching child views, so children will not pad for
    // the system bars again.
    return WindowInsetsCompat.CONSUMED
}
/**
 * getDimension returns scaled pixels as a float that is truncated here, so 10.7 becomes 10; a null
 * context gives null.
 */
fun Int.dimenToPx(context: Context?): Int? {
    return context?.resources?.getDimension(this)?.toInt()
}
/**
 * This uses the system display metrics rather than a context's: at density 2.75, 10.dpToPx is 27.5
 * truncated to 27.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
/**
 * The placeholder and error drawables are set only when non-null; image is passed straight to
 * Glide's load.
 */
fun ImageView.loadImageInto(image: Any, placeholder: Int? = null, errorImage: Int? = null) {
    Glide.with(context).load(image).apply {
        placeholder?.also { this@apply.placeholder(it) }
        errorImage?.also { this@apply.error(it) }
    }.into(this)
}
/**
 * No copy is made; the same object is returned under the read-only type.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
/**
 * Nothing happens unless the drawable is a LayerDrawable, and a layer without the matching id is
 * skipped.
 */
fun ProgressBar.setProgressColors(backgroundColor: String, color: String) {
    (progressDrawable as? LayerDrawable)?.apply {
        findDrawableByLayerId(android.R.id.progress)
            ?.colorFilter = PorterDuffColorFilter(color.parseColorOrDefault(), PorterDuff.Mode.SRC_IN)
        findDrawableByLayerId(android.R.id.background)
            ?.colorFilter = PorterDuffColorFilter(backgroundColor.parseColorOrDefault(), PorterDuff.Mode.SRC_IN)
    }
}
/**
 * Any parse failure, such as a malformed string, prints the stack trace and yields null.
 */
fun String.parseColorOrNull(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
/**
 * The default string is parsed with no guard, so an invalid defaultColor throws.
 */
fun String.parseColorOrDefault(defaultColor: String = "#00FFFFFF"): Int {
    return parseColorOrNull() ?: Color.parseColor(defaultColor)
}
fun String.toSpannedHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
/**
 * The link is trimmed before parsing, so leading or trailing spaces do not end up in the Uri.
 */
fun Activity.openLink(link: String) {
    try {
        Intent(Intent.ACTION_VIEW, Uri.parse(link.trim().toString()))
            .also {  startActivity(it) }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun Fragment.openLinkFromFragment(link: String) {
    try {
        Intent(Intent.ACTION_VIEW, Uri.parse(link.trim().toString()))
            .also { startActivity(it) }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Unlike openLink, the url is not trimmed here.
 */
fun Activity.openUrl(url: String) {
    try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }.also { startActivity(it) }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * If the fragment is not attached, startActivity throws, and that exception is caught and printed
 * here as well.
 */
fun Fragment.openUrlFromFragment(url: String) {
    try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }.also { startActivity(it) }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * The text replaces the current primary clip under the label "Copy".
 */
fun Activity.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).also { clipboard ->
        ClipData.newPlainText("Copy", text).also { clipData ->
            clipboard.setPrimaryClip(clipData)
        }
    }
}
/**
 * Both branches clear only the light-status flag and leave the other appearance bits alone; a null
 * activity or window does nothing.
 */
fun Fragment.clearLightStatusBar() {
    try {
        activity?.window?.also { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                    0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                        and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }
        }
    } catch (ignored: Exception) {

    }
}
/**
 * Below R, this assignment overwrites the whole visibility flag set, so any flags set earlier are
 * cleared.
 */
fun Activity.setLightStatusBar() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    } catch (ignored: Exception) {

    }
}
/**
 * There is no SDK check, so the deprecated flags are used on every version, and they replace any
 * flags set earlier.
 */
fun Activity.setLightFullscreen() {
    try {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    } catch (ignored: Exception) {

    }
}
/**
 * Because the flags are replaced rather than added, any earlier light status bar flag is dropped.
 */
fun Activity.setLayoutFullscreen() {
    try {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    } catch (ignored: Exception) {

    }
}
/**
 * A null launcher means nothing is launched; the package Uri points the settings screen at this
 * app.
 */
fun Activity.openAppSettings(launcher: ActivityResultLauncher<Intent>?) {
    try {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }.also { intent -> launcher?.launch(intent) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
