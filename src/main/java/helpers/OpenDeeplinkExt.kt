package helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the link with whatever in the app or on the device handles it; a blank link does nothing. */
fun Fragment.openDeeplink(link: String?) {
    if (link.isNullOrBlank()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(requireContext().packageName)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(intent.setPackage(null))
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
