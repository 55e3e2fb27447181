package bannertracking

import android.os.Bundle
import app.analytics5.FirebaseTracker

/** Logs taps on the interpose banners of the package pages to Firebase. */
object BannerTracker {

    fun trackBannerInterpose(isFromNotif: Boolean, sectionName: String, bannerName: String, methodValue: Int) {
        val bundle = Bundle()
        bundle.putBoolean("is_from_notif", isFromNotif)
        bundle.putString("section_name", sectionName)
        bundle.putString("banner_name", bannerName)
        bundle.putInt("method_value", methodValue)
        FirebaseTracker.logEvent("banner_interpose", bundle)
    }
}
