/*
 * Pushes user profile attributes to a shared analytics tracker. Each function turns app data into
 * a map of attribute names to values and passes it to setUserAttributes on the tracker's singleton
 * instance. Some functions send values as given. Others first join lists, parse date strings, fill
 * in missing values or skip blank input. The object keeps no state of its own, so the functions
 * can be called in any order and each call sends only its own keys.
 */
package app.analytics5

import app.balance.ProductModel
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.myPackageDetail.models.MyQuotaHome
import com.dortedex.net.helper.DateHelper
import com.dortedex.net.helper.Utils
import java.util.HashMap

/**
 * A stateless singleton: every function builds a fresh map and sends it at once, so callers decide
 * when and how often each attribute is refreshed.
 */
object AnalyticsEvents {
    /**
     * Sends the caller's count as given; nothing here adds it to a previous value.
     */
    fun trackPushReceived(total: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("push received" to total)
        )
    }

    fun trackSignalNetwork(signalStrength: String, networkMode: String, networkName: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "Signal Strength" to signalStrength,
                "Network Mode" to networkMode,
                "Network Name" to networkName
            )
        )
    }

    fun trackNextEligibleDate(date: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("next_eligibledate_redeemsureprize" to date)
        )
    }

    /**
     * Each list is joined on its own with ", ", so ["a", "b"] becomes "a, b". Nothing here links
     * an id to its name beyond the order in which the caller passes them.
     */
    fun trackOwnBonusExtras(
        isOwnBonusExtra: Boolean,
        bonusId: List<String>,
        bonusName: List<String>
    ) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "Own Any Bonus Extra" to isOwnBonusExtra,
                "Own Bonus Extra" to bonusName.joinToString(separator = ", "),
                "Bonus Extra ID" to bonusId.joinToString(separator = ", ")
            )
        )
    }

    fun trackOwnVoucherDigital(voucher: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("Own Voucher Digital" to voucher)
        )
    }

    fun trackOwnVoucher(voucher: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("own voucher" to voucher)
        )
    }

    /**
     * The two prices are sent as strings, while most other numeric attributes in this object are
     * sent as Int.
     */
    fun trackFavoriteProduct(productName: String, price: Int, priceDiscount: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "product_favorit1" to productName,
                "product_price_favorit1" to price.toString(),
                "product_pricediskon_favorit1" to priceDiscount.toString()
            )
        )
    }

    fun trackSecurityLevel(attr: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("Set Security Level" to attr)
        )
    }

    /**
     * The same balance is sent under two keys, "PULSA" and "My balance", in one call.
     */
    fun trackSubscription(id: String, status: String, balance: Int, pricePlan: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "Long Lat" to "",
                "SUBSID" to id,
                "subs_status" to status,
                "PULSA" to balance,
                "Price Plan" to pricePlan,
                "My balance" to balance
            )
        )
    }

    fun trackLevel(level: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("level" to level)
        )
    }

    fun trackName(name: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("Name" to name)
        )
    }

    /**
     * With packages A (type "akrab") and B, this sends "Own package" = "YES", "My Package" = "A,
     * B" (joinToString's default separator), and "is_member_akrab" = true. With no packages it
     * sends "NO", an empty join and false.
     */
    fun trackQuotaHome(userPackage: MyQuotaHome) {
        val ownPackage = if (userPackage.packages.isNotEmpty()) "YES" else "NO"
        val mines = userPackage.packages.joinToString { it.name }
        val isMemberAkrab = userPackage.packages.any { it.packageType == "akrab" }
        // True when at least one package carries a play/pause status
        val ownUnlimitedPlayStatus = userPackage.packages.any { it.playStatus != null }

        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "Total Remaining Quota" to userPackage.totalRemainingFormatted,
                "My Package" to mines,
                "is_member_akrab" to isMemberAkrab,
                "own_unlimited_playpause" to ownUnlimitedPlayStatus,
                "Own package" to ownPackage
            )
        )
    }

    fun trackActiveForeverGames(isActive: Boolean) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("Active Forever Games" to isActive)
        )
    }

    fun trackAigoSurprize(bonusName: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("aigo sureprize" to bonusName)
        )
    }

    fun trackLifetimeCoin(coin: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("lordenix_coin" to coin)
        )
    }

    fun trackLifetimeLevel(level: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("LORDENIX Level" to level)
        )
    }

    /**
     * Blank input is skipped. The shadowing val holds the parsed value, so the attribute is sent
     * as what convertStringToDate returns, not as the raw string. If parsing returns null, the
     * function returns and sends nothing.
     */
    fun trackLordenixLevelSince(date: String) {
        if (date.isNotBlank()) {
            val date = DateHelper.convertStringToDate(date,"yyyy-MM-dd HH:mm:ss") ?: return
            MoEngageTracker.instance.setUserAttributes(
                mapOf("Lordenix this level since" to date)
            )
        }
    }

    /**
     * The version name is read at call time, so calling this after an update reports the new
     * version.
     */
    fun trackAppVersion() {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "app_version" to Utils.getVersionName()
            )
        )
    }

    fun trackMissionDone(missionDone: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("mission_done" to missionDone)
        )
    }

    fun trackBonusDukcapil(bonusDukCaPil: Boolean) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("Bonus Dukcapil" to bonusDukCaPil)
        )
    }

    fun trackCoinExpiry(expired: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("coin_expiry_date" to expired)
        )
    }

    /**
     * The OS attribute is always the literal "ANDROID"; only the device and version strings come
     * from the caller.
     */
    fun trackDeviceInfo(device: String, androidVersion: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "Device Info" to device,
                "OS" to "ANDROID",
                "OS Version" to androidVersion
            )
        )
    }

    fun trackDeviceId(deviceId: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("Device ID" to deviceId)
        )
    }

    fun trackDigitalMutant(isOwnMutant: Boolean) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("digital_mutant" to isOwnMutant)
        )
    }

    /**
     * Same pattern as trackLordenixLevelSince but with the pattern "dd MMM yyyy". Input in any
     * other layout may fail to parse, and then no attribute is sent.
     */
    fun trackExpiryDate(date: String) {
        if (date.isNotBlank()) {
            val date = DateHelper.convertStringToDate(date, "dd MMM yyyy") ?: return
            MoEngageTracker.instance.setUserAttributes(
                mapOf("Expiry Date" to date)
            )
        }
    }

    /**
     * Uses the same "yyyy-MM-dd HH:mm:ss" pattern as trackLordenixLevelSince. A blank or
     * unparseable date sends nothing.
     */
    fun trackFirstEventDate(date: String) {
        if (date.isNotBlank()) {
            val date = DateHelper.convertStringToDate(date, "yyyy-MM-dd HH:mm:ss") ?: return
            MoEngageTracker.instance.setUserAttributes(
                mapOf("1st event date" to date)
            )
        }
    }

    /**
     * All three loan figures go out in a single map, so they are set together.
     */
    fun trackLoanDenominations(eligibleLoan: Int, remainingLoan: Int, standingLoan: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "Eligible IOU Denom" to eligibleLoan,
                "Remaining IOU Denom" to remainingLoan,
                "IOU debt" to standingLoan
            )
        )
    }

    fun trackInstallDate(date: String) {
        MoEngageTracker.instance.setUserAttributes(mapOf("install date moengage" to date))
    }

    fun trackLastBoughtPackage(packageName: String) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "last_bought_package" to packageName
            )
        )
    }

    fun trackPpLiveOn(isLiveOnUser: Boolean) {
        MoEngageTracker.instance.setUserAttributes(mapOf("pp_live_on" to isLiveOnUser))
    }

    /**
     * A blank city name is dropped, so nothing is sent for it.
     */
    fun trackCityName(cityName: String) {
        if (cityName.isNotBlank()) MoEngageTracker.instance.setUserAttributes(
            mapOf("city_name" to cityName)
        )
    }

    /**
     * The index is zero-based and the key suffix adds one. For example, index 0 with name "X", a
     * null price and a null discount sends only "MCCM offer available name_1" = "X". If all three
     * values are null, the map stays empty and setUserAttributes is not called.
     */
    fun trackMccmOffers(index: Int, name: String?, price: Int?, priceDiscount: Int?) {
        val data = HashMap<String, Any>()
        name?.let { data["MCCM offer available name_${index + 1}"] = it }
        price?.let { data["MCCM offer normal price_${index + 1}"] = it }
        priceDiscount?.let { data["MCCM offer promo price_${index + 1}"] = it }
        if (data.isNotEmpty()) MoEngageTracker.instance.setUserAttributes(data)
    }

    /**
     * Sends attributes only when the list has more than three items. It then reports only the
     * first item under the "_1" keys, with both prices passed through ValueConverter.convert.
     */
    fun trackForeverOnlineSachet(foreverOnlineItems: List<ProductModel>) {
        if (foreverOnlineItems.size > 3) {
            val product = foreverOnlineItems.firstOrNull()
            MoEngageTracker.instance.setUserAttributes(
                mapOf(
                    "MCCM sachet available name_1" to (product?.name ?: ""),
                    "MCCM sachet price_1" to ValueConverter.convert(product?.price),
                    "MCCM sachet promo price_1" to ValueConverter.convert(product?.priceDiscount)
                )
            )
        }
    }

    /**
     * Always sends both keys. A null name is replaced by an empty string, and the nullable price
     * is passed to ValueConverter.convert as is.
     */
    fun trackMccmCart(productName: String?, productPrice: Int?) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf(
                "MCCM in my cart" to (productName ?: ""),
                "MCCM price in my cart" to ValueConverter.convert(productPrice)
            )
        )
    }

    /**
     * Like the other counter functions, this overwrites the attribute with the caller's total.
     */
    fun trackInAppClicked(total: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("in-app clicked" to total)
        )
    }

    fun trackInAppReceived(total: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("in-app received" to total)
        )
    }

    fun trackPushClicked(total: Int) {
        MoEngageTracker.instance.setUserAttributes(
            mapOf("push clicked" to total)
        )
    }
}
