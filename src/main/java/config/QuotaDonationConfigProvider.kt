package config

import app.donation.QuotaDonationRC
import com.dortedex.net.config.RemoteConfig

/** The quota-donation texts and images from remote config. */
object QuotaDonationConfigProvider {
    fun getQuotaDonationConfigRC(): QuotaDonationRC? =
        RemoteConfig.getObjectByClass("quota_donation_config", QuotaDonationRC::class.java)
}
