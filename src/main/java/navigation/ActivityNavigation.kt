package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun Activity.getExtraString(bundleKey: String) : String? {
    // Any exception while reading the extras yields null, the same as a missing key.
    return try {
        intent?.extras?.getString(bundleKey)
    } catch (e: Exception) {
        null
    }
}

fun Activity.startDestination(destination: Destination, flags: Int? = null) {
    val intent = Intent(this, destination.clazz).apply {
        flags?.let { this.flags = it }
        destination.bundle?.let {
            putExtras(it)
        }
    }
    startActivity(intent)
}

fun Activity.openUrl(url: String, flags: Int? = null) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        flags?.let { this.flags = it }
    }
    startActivity(intent)
}
