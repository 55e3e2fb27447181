/*
 * Reports single user attributes to AnalyticsTracker3. Each method builds a new HashMap from its
 * arguments, mapping attribute names to values, and hands it to AnalyticsTracker3.track in one
 * call. The object keeps no state, so methods can be called in any order, and calling one again
 * sends the same keys again. Key strings go to the tracker exactly as written, so changing one
 * sends a different attribute. A few methods filter first: blank or unparsable dates, blank city
 * names and offer calls with all values null send nothing.
 */
package com.dortedex.net.trackers

import analytics.AnalyticsTracker3
import app.balance.ProductModel
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.myPackageDetail.models.MyQuotaHome
import com.dortedex.net.helper.Utils
import dateformat.DateFormatHelper

object MoeUserAttributes {
    /**
     * Returns the object itself as an instance accessor; it holds no separate state.
     */
    val instance: MoeUserAttributes get() = this

    fun trackName(name: String) {
        val props = HashMap<String, Any>()
        props["Name"] = name
        AnalyticsTracker3.track(props)
    }

    fun trackDeviceId(deviceId: String) {
        val props = HashMap<String, Any>()
        props["Device ID"] = deviceId
        AnalyticsTracker3.track(props)
    }

    /**
     * The OS value is fixed here; only the device and version strings come from the caller.
     */
    fun trackDeviceInfo(device: String, androidVersion: String) {
        val props = HashMap<String, Any>()
        props["Device Info"] = device
        props["OS"] = "ANDROID"
        props["OS Version"] = androidVersion
        AnalyticsTracker3.track(props)
    }

    /**
     * All three SIM values travel in one map and one track call.
     */
    fun trackSimInfo(phoneNumber: String, carrierName: String, simCardName: String) {
        val props = HashMap<String, Any>()
        props["Phone Number"] = phoneNumber
        props["Carrier Name"] = carrierName
        props["SIM Card Name"] = simCardName
        AnalyticsTracker3.track(props)
    }

    fun setLoginDate(date: String) {
        val props = HashMap<String, Any>()
        props["login_date"] = date
        AnalyticsTracker3.track(props)
    }

    fun trackLevel(level: String) {
        val props = HashMap<String, Any>()
        props["level"] = level
        AnalyticsTracker3.track(props)
    }

    /**
     * Long Lat is always sent as an empty string. The pulsa Int is written under both PULSA and My
     * balance, so those two keys always carry the same number.
     */
    fun trackSubscription(id: String, status: String, pulsa: Int, pricePlan: String) {
        val props = HashMap<String, Any>()
        props["Long Lat"] = ""
        props["SUBSID"] = id
        props["subs_status"] = status
        props["PULSA"] = pulsa
        props["Price Plan"] = pricePlan
        props["My balance"] = pulsa
        AnalyticsTracker3.track(props)
    }

    fun trackSecurityLevel(attr: String) {
        val props = HashMap<String, Any>()
        props["Set Security Level"] = attr
        AnalyticsTracker3.track(props)
    }

    /**
     * Prices are sent as strings, so 15000 becomes "15000", while trackIouDenominations sends its
     * amounts as Ints.
     */
    fun trackFavoriteProduct(productName: String, price: Int, promoPrice: Int) {
        val props = HashMap<String, Any>()
        props["product_favorit1"] = productName
        props["product_price_favorit1"] = price.toString()
        props["product_pricediskon_favorit1"] = promoPrice.toString()
        AnalyticsTracker3.track(props)
    }

    fun trackOwnVoucher(voucher: String) {
        val props = HashMap<String, Any>()
        props["own voucher"] = voucher
        AnalyticsTracker3.track(props)
    }

    fun trackDigitalVoucher(voucher: String) {
        val props = HashMap<String, Any>()
        props["Own Voucher Digital"] = voucher
        AnalyticsTracker3.track(props)
    }

    /**
     * Each list is sent as one comma-joined string, so ["a","b"] becomes "a, b" and an empty list
     * gives an empty string. ownBonus is taken as given and is not derived from the lists.
     */
    fun trackBonusExtras(ownBonus: Boolean, bonusId: List<String>, bonusName: List<String>) {
        val props = HashMap<String, Any>()
        props["Own Any Bonus Extra"] = ownBonus
        props["Own Bonus Extra"] = bonusName.joinToString(", ")
        props["Bonus Extra ID"] = bonusId.joinToString(", ")
        AnalyticsTracker3.track(props)
    }

    fun trackNetworkInfo(signalStrength: String, networkMode: String, networkName: String) {
        val props = HashMap<String, Any>()
        props["Signal Strength"] = signalStrength
        props["Network Mode"] = networkMode
        props["Network Name"] = networkName
        AnalyticsTracker3.track(props)
    }

    /**
     * Sends five package attributes derived from one MyQuotaHome, all read from
     * userPackage.packages. An empty list gives Own package "NO", an empty My Package string and
     * false for both flags. A non-empty list gives "YES" and names joined with ", ".
     */
    fun setUserPackageAttribute(userPackage: MyQuotaHome) {
        val ownPackage = if (userPackage.packages.isNotEmpty()) "YES" else "NO"

        // Get the package names
        val packageName = userPackage.packages.joinToString { it.name }
        
        // True only if some package has packageType exactly "akrab"; the comparison is
        // case-sensitive.
        val isMemberAkrab = userPackage.packages.any { it.packageType == "akrab" }
        
        // True when at least one package has a non-null playStatus, whatever that status holds.
        val ownUnlimitedPlaypause = userPackage.packages.any { it.playStatus != null }

        // Clean up the remaining quota string
        val totalRemaining = userPackage.totalRemainingFormatted
            .lowercase()
            .replace("gb", "")
            .replace("mb", "")
            .replace("kb", "")
            .replace("byte", "")

        // totalRemaining is what is left after lowercasing and removing unit words, and it is sent
        // as a String. For example, "12.5 GB" becomes "12.5 " with the space still there.
        val props = HashMap<String, Any>()
        props["Total Remaining Quota"] = totalRemaining
        props["My Package"] = packageName
        props["is_member_akrab"] = isMemberAkrab
        props["own_unlimited_playpause"] = ownUnlimitedPlaypause
        props["Own package"] = ownPackage
        AnalyticsTracker3.track(props)
    }

    fun setActiveForeverGames(isActive: Boolean) {
        val props = HashMap<String, Any>()
        props["Active Forever Games"] = isActive
        AnalyticsTracker3.track(props)
    }

    /**
     * The key spelling differs from the method name, and the tracker receives the key exactly as
     * written.
     */
    fun trackAigoSurprize(bonusName: String) {
        val props = HashMap<String, Any>()
        props["aigo sureprize"] = bonusName
        AnalyticsTracker3.track(props)
    }

    /**
     * total is already a String, so any counting or formatting must happen before this call.
     */
    fun trackLifetimeAppsCounter(total: String) {
        val props = HashMap<String, Any>()
        props["Lordenix apps counter"] = total
        AnalyticsTracker3.track(props)
    }

    fun trackLifetimeAppsTakersName(appsName: String) {
        val props = HashMap<String, Any>()
        props["Lordenix apps takers name"] = appsName
        AnalyticsTracker3.track(props)
    }

    fun trackLifetimeLevel(level: String) {
        val props = HashMap<String, Any>()
        props["LORDENIX Level"] = level
        AnalyticsTracker3.track(props)
    }

    /**
     * Blank input sends nothing. Otherwise the text must match yyyy-MM-dd HH:mm:ss, and if
     * parseDate yields null the method returns without tracking.
     */
    fun trackLifetimeLevelSince(date: String) {
        if (date.isNotBlank()){
            val parsedDate = DateFormatHelper.parseDate(date, "yyyy-MM-dd HH:mm:ss") ?: return

            val props = HashMap<String, Any>()
            props["Lordenix this level since"] = parsedDate
            AnalyticsTracker3.track(props)
        }
    }
    
    /**
     * Reads the version name at call time instead of taking it as an argument.
     */
    fun trackAppVersion() {
        val props = HashMap<String, Any>()
        props["app_version"] = Utils.getVersionName()
        AnalyticsTracker3.track(props)
    }

    fun trackBonusDukcapil(receivedBonus: Boolean) {
        val props = HashMap<String, Any>()
        props["Bonus Dukcapil"] = receivedBonus
        AnalyticsTracker3.track(props)
    }

    fun trackCoinExpiryDate(expired: String) {
        val props = HashMap<String, Any>()
        props["coin_expiry_date"] = expired
        AnalyticsTracker3.track(props)
    }

    fun trackDigitalMutant(isDigitalMutant: Boolean) {
        val props = HashMap<String, Any>()
        props["digital_mutant"] = isDigitalMutant
        AnalyticsTracker3.track(props)
    }

    /**
     * Uses the pattern dd MMM yyyy, unlike the other date methods, so text in the yyyy-MM-dd form
     * used elsewhere yields null and nothing is sent.
     */
    fun trackExpiryDate(date: String) {
        if (date.isNotBlank()){
            val parsedDate = DateFormatHelper.parseDate(date, "dd MMM yyyy") ?: return

            val props = HashMap<String, Any>()
            props["Expiry Date"] = parsedDate
            AnalyticsTracker3.track(props)
        }
    }

    /**
     * Follows the same flow as trackLifetimeLevelSince: blank or unparsable input is dropped
     * without a track call.
     */
    fun trackFirstEventDate(date: String) {
        if (date.isNotBlank()){
            val parsedDate = DateFormatHelper.parseDate(date, "yyyy-MM-dd HH:mm:ss") ?: return

            val props = HashMap<String, Any>()
            props["1st event date"] = parsedDate
            AnalyticsTracker3.track(props)
        }
    }

    /**
     * Unlike the other date methods, the string is sent as given, without parsing or a blank
     * check.
     */
    fun trackInstallDate(date: String) {
        val props = HashMap<String, Any>()
        props["install date moengage"] = date
        AnalyticsTracker3.track(props)
    }

    /**
     * All three amounts are sent as Ints in one map.
     */
    fun trackIouDenominations(eligibleDenom: Int, remainingDenom: Int, iouDebt: Int) {
        val props = HashMap<String, Any>()
        props["Eligible IOU Denom"] = eligibleDenom
        props["Remaining IOU Denom"] = remainingDenom
        props["IOU debt"] = iouDebt
        AnalyticsTracker3.track(props)
    }

    fun trackLastBoughtPackage(packageName: String) {
        val props = HashMap<String, Any>()
        props["last_bought_package"] = packageName
        AnalyticsTracker3.track(props)
    }

    fun trackPpLive(pplive: Boolean) {
        val props = HashMap<String, Any>()
        props["pp_live_on"] = pplive
        AnalyticsTracker3.track(props)
    }

    /**
     * Blank or whitespace-only names are skipped, so an empty city_name is never sent.
     */
    fun trackCityName(cityName: String) {
        if (cityName.isNotBlank()){
            val props = HashMap<String, Any>()
            props["city_name"] = cityName
            AnalyticsTracker3.track(props)
        }
    }

    /**
     * index is zero-based and the key suffix is one-based, so index 0 with name "X" sends the key
     * "MCCM offer available name_1". Each null argument leaves its key out, and if all three are
     * null no call is made.
     */
    fun trackMccmOffer(
        index: Int,
        name: String?,
        price: Int?,
        promoPrice: Int?
    ) {
        val props = HashMap<String, Any>()

        if (name != null) {
            props["MCCM offer available name_${index + 1}"] = name
        }
        if (price != null) {
            props["MCCM offer normal price_${index + 1}"] = price
        }
        if (promoPrice != null) {
            props["MCCM offer promo price_${index + 1}"] = promoPrice
        }

        if (props.isNotEmpty()) {
            AnalyticsTracker3.track(props)
        }
    }

    /**
     * Tracks only when the list holds more than three items, and then reports only the first item.
     * With three or fewer items nothing is sent. A null name becomes an empty string, and both
     * prices pass through PriceFormatter.format.
     */
    fun trackMccmSachet(foreverOnlineItems: List<ProductModel>) {
        if (foreverOnlineItems.size > 3) {
            val sachet = foreverOnlineItems.firstOrNull()

            AnalyticsTracker3.track(
                hashMapOf(

                    "MCCM sachet available name_1" to (sachet?.name ?: ""),
                    "MCCM sachet price_1" to PriceFormatter.format(sachet?.price),
                    "MCCM sachet promo price_1" to PriceFormatter.format(sachet?.priceDiscount)
                )
            )
        }
    }
    /**
     * Always sends both keys. A null name becomes an empty string, and price goes to
     * PriceFormatter.format whether or not it is null.
     */
    fun trackMccmCart(
        name: String?,
        price: Int?
    ) {
        AnalyticsTracker3.track(
            hashMapOf(
                "MCCM in my cart" to (name ?: ""),
                "MCCM price in my cart" to PriceFormatter.format(price)
            )
        )
    }
    /**
     * The count is sent as given; this method adds nothing to any earlier value.
     */
    fun trackPushReceived(count: Int) {
        AnalyticsTracker3.track(
            hashMapOf(
                "push received" to count
            )
        )
    }

    fun trackPushClicked(count: Int) {
        AnalyticsTracker3.track(
            hashMapOf(
                "push clicked" to count
            )
        )
    }

    /**
     * As with the push counters, count is sent unchanged under its own key.
     */
    fun trackInAppReceived(count: Int) {
        AnalyticsTracker3.track(
            hashMapOf(
                "in-app received" to count
            )
        )
    }

    fun trackInAppClicked(count: Int) {
        AnalyticsTracker3.track(
            hashMapOf(
                "in-app clicked" to count
            )
        )
    }
}
