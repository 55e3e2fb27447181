/*
 * Reports a finished quota donation as one event carrying the donatee name and the total, both
 * passed through as text.
 */
package analytics

import app.analytics5.EventTracker

/** Events of the quota donation journey. */
object DonationAnalytics {
    fun trackDonationSuccess(donateeName: String, donationTotal: String) =
        EventTracker.trackEventAll("quota_donation_success", hashMapOf("donatee_name" to donateeName, "donation_total" to donationTotal))
}
