package promotracking

import app.analytics5.EventTracker

/** Tracking of the interpose promo banners. */
object PromoTracker {
    /** A tap on an interpose banner; filterNotOpen tells whether it is the first interpose tap. */
    fun trackBannerInterpose(filterNotOpen: Boolean, section: String, category: String?, position: Int, isMccm: Boolean?, promoId: String?) =
        EventTracker.trackEvent(
            "banner_interpose_click",
            mapOf(
                "filter_not_open" to filterNotOpen, "section" to section, "category" to category.orEmpty(),
                "position" to position, "is_mccm" to (isMccm == true), "promo_id" to promoId.orEmpty(),
            ),
        )
}
