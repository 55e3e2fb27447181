/*
 * Persists the app's settings, flags, timestamps, cached JSON strings and session values in one
 * private SharedPreferences file named after the application package. Setters open an editor, put
 * one or more values and call apply(), so the in-memory map changes at once and the disk write
 * happens in the background. Getters read straight from that map and fall back to a default chosen
 * per key. Keys come from AxisnetTag entries, string literals, and names computed at run time by
 * Consta, AxisnetHelpers or native functions; a getter finds a value only if it builds exactly the
 * key its setter used. The Kotlin properties near the end wrap existing get/set pairs under
 * renamed JVM accessors, and the generic by-name readers and writers let callers supply keys of
 * their own.
 */
package com.dortedex.net.helper

import android.content.Context
import android.content.SharedPreferences
import com.dortedex.net.extensions.PriceFormatter

/**
 * Separate instances share state through the platform, which hands out one cached
 * SharedPreferences object per file name within a process. A value written through one helper is
 * therefore visible to reads through any other helper right after apply(). The helper keeps no
 * reference to the passed context once construction ends.
 */
class SharedPreferencesHelper constructor(context: Context){
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this load
        // finishes before axisnetHelpers is built and before any external function below can be
        // called. If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the
        // constructor fails.
        System.loadLibrary("native-lib")
    }

    /**
     * Supplies the key name that setMsisdn and getMsisdn compute at run time. The native library
     * is already loaded when this field is created.
     */
    private val axisnetHelpers = AxisnetHelpers()
    /**
     * Declared without an initializer and assigned once in the init block below. The compiler
     * rejects any use that comes before that assignment.
     */
    private var sharedPreferences: SharedPreferences

    init {
        // Both the package name and the preferences lookup go through applicationContext. The file
        // name therefore equals the package: a package com.example.app gives
        // shared_prefs/com.example.app.xml.
        val packageName = context.applicationContext.packageName
        // MODE_PRIVATE limits access to the file to this app's own user ID.
        this.sharedPreferences = context.applicationContext.getSharedPreferences(packageName, Context.MODE_PRIVATE)
    }

    /**
     * Stores the count exactly as given. An increment is a getVisitPageAxisNet followed by this
     * call, both made by the caller, and nothing here guards that pair against interleaving.
     */
    fun setVisitPageAxisNet(visitCount: Int) {
        sharedPreferences.edit().putInt(AxisnetTag.VisitPageAxisNet.value, visitCount).apply()
    }

    /**
     * Returns 0 until setVisitPageAxisNet has run once.
     */
    fun getVisitPageAxisNet(): Int {
        return sharedPreferences.getInt(AxisnetTag.VisitPageAxisNet.value, 0)
    }

    fun setTwoWeeksVisitTime(visitTime: Long) {
        sharedPreferences.edit().putLong(AxisnetTag.TwoWeeksVisitTime.value, visitTime).apply()
    }

    /**
     * Returns 0 until setTwoWeeksVisitTime has stored a value. A caller that compares this against
     * the current time therefore sees an unset value as the oldest possible time.
     */
    fun getTwoWeeksVisitTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.TwoWeeksVisitTime.value, 0)
    }

    fun setVisitTimeAxisNet(visitPoint: Int) {
        sharedPreferences.edit().putInt(AxisnetTag.VisitTimeAxisNet.value, visitPoint).apply()
    }

    fun getVisitTimeAxisNet(): Int {
        return sharedPreferences.getInt(AxisnetTag.VisitTimeAxisNet.value, 0)
    }

    /**
     * No setter in this class writes the literal key last_open_time. Within the class, only
     * putLongByName or another name-keyed Long writer given that exact name can fill it; otherwise
     * the result is 0.
     */
    fun getLastOpenTime(): Long = sharedPreferences.getLong("last_open_time", 0)

    /**
     * The allPackageData property reads this value back under the same literal key.
     */
    fun saveJson(json: String) {
        sharedPreferences.edit().putString("all_package_data", json).apply()
    }

    fun setSeeAllWording(wording: String) {
        sharedPreferences.edit().putString("see_all_wording", wording).apply()
    }

    /**
     * The key is last_visit_ followed by the tag, so tag "home" is stored as last_visit_home.
     * getLastVisit builds the identical key. setCooldown, by contrast, stores under the bare tag,
     * so the two never collide for the same tag.
     */
    fun saveLastVisit(tag: String, time: Long) {
        sharedPreferences.edit().putLong("last_visit_$tag", time).apply()
    }

    fun setFirstInstalled(isFirstInstalled: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.FirstInstalled.value, isFirstInstalled).apply()
    }

    /**
     * Defaults to true, so a fresh file reports true here. clearPreferences writes false right
     * after wiping the file, which makes a cleared file report false instead.
     */
    fun isFirstInstalled(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.FirstInstalled.value, true)
    }

    fun setCurrentVersion(curentVersion: String) {
        sharedPreferences.edit().putString(AxisnetTag.CurrentVersion.value, curentVersion).apply()
    }

    /**
     * The return type is nullable because getString is declared nullable in Java. With the ""
     * default, an absent key still yields "", not null.
     */
    fun getCurrentVersion(): String? {
        return sharedPreferences.getString(AxisnetTag.CurrentVersion.value, "")
    }

    fun setCurrentVersionCode(currentVersionCode: Int) {
        sharedPreferences.edit().putInt(AxisnetTag.CurrentVersionCode.value, currentVersionCode).apply()
    }

    /**
     * Returns 0 until setCurrentVersionCode has stored a value, so any positive stored code
     * compares as newer than an unset one.
     */
    fun getCurrentVersionCode(): Int {
        return sharedPreferences.getInt(AxisnetTag.CurrentVersionCode.value, 0)
    }

    fun setLogin(isLogin: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.IsLogin.value, isLogin).apply()
    }

    /**
     * Returns false until setLogin(true). clearPreferences removes this key, so a cleared file
     * reads as logged out.
     */
    fun isLogin(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.IsLogin.value, false)
    }

    /**
     * Like most of the "first time" flags below, this defaults to true. An absent key therefore
     * means the event has not been recorded yet, and callers store false once it has happened.
     */
    fun isPurchaseFirstTime(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.PurchaseFirstTime.value, true)
    }

    fun setPurchaseFirstTime(purchaseFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.PurchaseFirstTime.value, purchaseFirstTime).apply()
    }

    fun setByopSuccessFirstTime(byoFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.ByopSuccessFirstTime.value, byoFirstTime).apply()
    }

    fun isByopSuccessFirstTime() : Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.ByopSuccessFirstTime.value, true)
    }

    fun setBuyLimitedOfferFirstTime(limitedOfferFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.BuyLimitedOfferFirstTime.value, limitedOfferFirstTime).apply()
    }

    fun isBuyLimitedOfferFirstTime() : Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.BuyLimitedOfferFirstTime.value, true)
    }

    fun setSubscribePremiumPackageFirstTime(premiumPackageFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.SubscribePremiumPackageFirstTime.value, premiumPackageFirstTime).apply()
    }

    fun isSubscribePremiumPackageFirstTime() : Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.SubscribePremiumPackageFirstTime.value, true)
    }

    /**
     * A page-time reader with no matching setter in this class. Within the class, only the generic
     * name-keyed writers (putLongByName, saveTimestamp, savePageTime) can fill this key, when they
     * are given AxisnetTag.About.value; the same holds for the other tag-keyed time getters below
     * that lack setters.
     */
    fun getAbout(): Long {
        return sharedPreferences.getLong(AxisnetTag.About.value, 0)
    }

    /**
     * Stores a String under the ContactUs tag. getContacUsPage reads a Long under a separate tag,
     * ContactUsPage.
     */
    fun setContactUs(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.ContactUs.value, value).apply()
    }

    fun getUserConcern(): Long {
        return sharedPreferences.getLong(AxisnetTag.UserConcern.value, 0)
    }

    fun getDetailPackage(): Long {
        return sharedPreferences.getLong(AxisnetTag.DetailPackage.value, 0)
    }

    fun getDetailLanggananTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.DetailLangganan.value, 0)
    }

    fun setPositionPurchase(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.PositionPurchase.value, value).apply()
    }

    /**
     * Returns "" before setPositionPurchase runs. The positionPurchase property wraps this pair.
     */
    fun getPositionPurchase(): String? {
        return sharedPreferences.getString(AxisnetTag.PositionPurchase.value,"")
    }

    fun setNewVoucherApplied(isVoucherApplied: Boolean) {
        sharedPreferences.edit().putBoolean("is_new_voucher_applied", isVoucherApplied).apply()
    }

    /**
     * Returns false until setNewVoucherApplied(true) has been called.
     */
    fun getIsNewVoucherApplied(): Boolean {
        return sharedPreferences.getBoolean("is_new_voucher_applied", false)
    }

    /**
     * The caller chooses the key freely. The typed getters throw ClassCastException when the
     * stored type differs, so a name already used for a String, Int or Boolean here must not be
     * reused for a Long.
     */
    fun putLongByName(name: String, value: Long) {
        sharedPreferences.edit().putLong(name, value).apply()
    }

    /** Remembers the alert the user dismissed, by its tag. */
    fun saveDismissTag(tag: String) {
        sharedPreferences.edit().putString("dismiss_tag", tag).apply()
    }

    /**
     * Returns 0L for an absent key. isCooldownOver and the aboutTime property both read through
     * this method.
     */
    fun getLongByName(name: String): Long {
        return sharedPreferences.getLong(name, 0L)
    }

    /**
     * Returns "" until setRewardsJson has stored a string, so callers parsing JSON must handle an
     * empty string.
     */
    fun getRewardsJson(): String? = sharedPreferences.getString("rewards_json", "")

    fun setRewardsJson(json: String) = sharedPreferences.edit().putString("rewards_json", json).apply()

    fun setPreviousLevel(level: String) = sharedPreferences.edit().putString("previous_level", level).apply()

    fun setLordenixPosition(position: String) = sharedPreferences.edit().putString("lordenix_position", position).apply()

    fun getStatusRegistration(): String? = sharedPreferences.getString("status_registration", "")

    fun setRegistBonusClaimed(claimed: Boolean) = sharedPreferences.edit().putBoolean("regist_bonus_claimed", claimed).apply()

    fun setRequestShowPopup(show: Boolean) = sharedPreferences.edit().putBoolean("request_show_popup", show).apply()

    /**
     * Returns "" until setDataAbHiburan has stored a value.
     */
    fun getDataAbHiburan(): String? = sharedPreferences.getString("data_ab_hiburan", "")

    fun setDataAbHiburan(json: String) = sharedPreferences.edit().putString("data_ab_hiburan", json).apply()

    /**
     * getSearchList reads this same list_zenva_vik key.
     */
    fun saveListZenvaVik(json: String) = sharedPreferences.edit().putString("list_zenva_vik", json).apply()
    fun saveFlashTopUpProducts(json: String) = sharedPreferences.edit().putString("flash_top_up_products", json).apply()
    fun saveVoucherProducts(json: String) = sharedPreferences.edit().putString("voucher_products", json).apply()

    /**
     * All three puts go into one editor and are committed by a single apply(). Readers in this
     * process therefore see either the old id, name and key together or the new ones together,
     * never a mix.
     */
    fun saveZenvaVikSelected(id: String, name: String, integrationKey: String) = sharedPreferences.edit()
        .putString("zenva_vik_selected_id", id).putString("zenva_vik_selected_name", name)
        .putString("zenva_vik_selected_key", integrationKey).apply()

    fun getUserSegment(): String? = sharedPreferences.getString("user_segment", "")

    fun setShowToggleInfo(show: Boolean) = sharedPreferences.edit().putBoolean("show_toggle_info", show).apply()

    fun setEntertainmentFlag(flag: Boolean) = sharedPreferences.edit().putBoolean("entertainment_flag", flag).apply()

    /**
     * Returns "" when nothing is stored. The purchaseSource property reads through here.
     */
    fun getPurchaseSource(): String? = sharedPreferences.getString("purchase_source", "")

    /**
     * The purchaseSource property setter calls this with a null value replaced by "".
     */
    fun setPurchaseSource(source: String) = sharedPreferences.edit().putString("purchase_source", source).apply()

    /**
     * The JVM accessor names are changed because a plain property would compile to
     * getPurchaseSource/setPurchaseSource and clash with the functions above. Assigning null
     * stores "", so a read afterwards gives "", not null.
     */
    @get:JvmName("purchaseSourceProp") @set:JvmName("purchaseSourceProp") var purchaseSource: String?
        get() = getPurchaseSource(); set(v) = setPurchaseSource(v.orEmpty())

    /**
     * No JvmName is needed here, since the compiled getter getAllPackageData does not clash with
     * any function in the class. The value is written by saveJson.
     */
    val allPackageData: String? get() = sharedPreferences.getString("all_package_data", "")

    fun setIsLiveOnUser(isLiveOnUsers: Boolean) {
        sharedPreferences.edit().putBoolean("live_on_user", isLiveOnUsers).apply()
    }

    /**
     * Returns false until setIsLiveOnUser(true). The isLiveOnUser property reads through here.
     */
    fun getIsLiveOnUser(): Boolean {
        return sharedPreferences.getBoolean("live_on_user",false)
    }

    fun setLvUrl(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.LVUrl.value, value).apply()
    }

    /**
     * Returns "" until setLvUrl runs. setLvWording and setLvIcon store their companion values
     * under separate tags, each with its own apply().
     */
    fun getLvUrl(): String? {
        return sharedPreferences.getString(AxisnetTag.LVUrl.value, "")
    }

    fun setLvWording(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.LVWording.value, value).apply()
    }

    fun getLvWording(): String? {
        return sharedPreferences.getString(AxisnetTag.LVWording.value, "")
    }

    fun setLvIcon(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.LVIcon.value, value).apply()
    }

    fun getLvIcon(): String? {
        return sharedPreferences.getString(AxisnetTag.LVIcon.value, "")
    }

    /**
     * Returns 0 when the ContactUsPage key has never been written.
     */
    fun getContacUsPage(): Long {
        return sharedPreferences.getLong(AxisnetTag.ContactUsPage.value, 0)
    }

    fun getPaymentSelectionPage(): Long {
        return sharedPreferences.getLong(AxisnetTag.PaymentMethodPage.value, 0)
    }

    fun getPaymentConfirmPage(): Long {
        return sharedPreferences.getLong(AxisnetTag.PaymentConfirmPage.value, 0)
    }

    fun getPaymentReceiptPage(): Long {
        return sharedPreferences.getLong(AxisnetTag.PaymentReceiptPage.value, 0)
    }


    /**
     * Stores the add-on package string under its own tag. The single-selection and singles values
     * below use separate tags and separate apply() calls.
     */
    fun setAddOnPackage(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.AddOnPackage.value, value).apply()
    }

    fun setAddOnSingleSelected(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.AddOnSingleSelected.value, value).apply()
    }

    fun getAddOnPackage(): String? {
        return sharedPreferences.getString(AxisnetTag.AddOnPackage.value, "")
    }

    fun getAddOnSingleSelected(): String? {
        return sharedPreferences.getString(AxisnetTag.AddOnSingleSelected.value, "")
    }

    fun setAddOnSingles(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.AddOnSingles.value, value).apply()
    }

    /**
     * Returns "" until setAddOnSingles has stored a value.
     */
    fun getAddOnSingles(): String? {
        return sharedPreferences.getString(AxisnetTag.AddOnSingles.value,"")
    }

    fun getBantuanTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Bantuan.value, 0)
    }

    /**
     * Overwrites any earlier time. getInAppUpdateTime returns 0 until the first call.
     */
    fun setInAppUpdateTime(inAppUpdateTime: Long) {
        sharedPreferences.edit().putLong(AxisnetTag.InAppUpdateTime.value,inAppUpdateTime).apply()
    }

    fun getInAppUpdateTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.InAppUpdateTime.value,0)
    }

    /**
     * The four in-app and push counters are plain stored Ints. Incrementing one takes a read
     * through its getter followed by a write through its setter.
     */
    fun setTotalInAppClicked(totalInAppClicked: Int) {
        sharedPreferences.edit().putInt("Total_InApp_Clicked", totalInAppClicked).apply()
    }

    /**
     * Returns 0 until setTotalInAppClicked has run. The received and push counters below follow
     * the same rule.
     */
    fun getTotalInAppClicked(): Int {
        return sharedPreferences.getInt("Total_InApp_Clicked", 0)
    }

    fun setTotalInAppReceived(totalInAppReceived: Int) {
        sharedPreferences.edit().putInt("Total_InApp_Received", totalInAppReceived).apply()
    }

    fun getTotalInAppReceived(): Int {
        return sharedPreferences.getInt("Total_InApp_Received", 0)
    }

    fun setTotalPushClicked(totalPushClicked: Int) {
        sharedPreferences.edit().putInt("Total_Push_Clicked", totalPushClicked).apply()
    }

    fun getTotalPushClicked(): Int {
        return sharedPreferences.getInt("Total_Push_Clicked", 0)
    }

    fun setTotalPushReceived(totalPushReceived: Int) {
        sharedPreferences.edit().putInt("Total_Push_Received", totalPushReceived).apply()
    }

    fun getTotalPushReceived(): Int {
        return sharedPreferences.getInt("Total_Push_Received", 0)
    }

    fun setPreviousUserMsisdn(value: String) {
        sharedPreferences.edit().putString("previous_user_msisdn", value).apply()
    }

    /**
     * The Elvis operator turns getString's nullable result into a non-null String, so callers get
     * "" when the key is absent.
     */
    fun getPreviousUserMsisdn(): String {
        return sharedPreferences.getString("previous_user_msisdn", "") ?: ""
    }

    /**
     * This flag and the one written by setAlreadyTriedMigratingToXl live under two different keys.
     * Setting one leaves the other unchanged.
     */
    fun setPreviousUserAlreadyTriedMigrating(previousUserAlreadyTriedMigratingToXl: Boolean) {
        sharedPreferences.edit().putBoolean("is_previous_user_already_tried_migrating_to_xl", previousUserAlreadyTriedMigratingToXl).apply()
    }

    fun isPreviousUserAlreadyTriedMigrating() : Boolean {
        return sharedPreferences.getBoolean("is_previous_user_already_tried_migrating_to_xl", false)
    }

    fun setAlreadyTriedMigratingToXl(alreadyTriedMigratingToXl: Boolean) {
        sharedPreferences.edit().putBoolean("is_already_tried_migrating_to_xl", alreadyTriedMigratingToXl).apply()
    }

    fun isAlreadyTriedMigratingToXl() : Boolean {
        return sharedPreferences.getBoolean("is_already_tried_migrating_to_xl", false)
    }

    fun setDataMelderen(value: String) {
        sharedPreferences.edit().putString("data_melderen", value).apply()
    }

    fun getDataMelderen(): String {
        return sharedPreferences.getString("data_melderen", "") ?: ""
    }

    /**
     * Returns false from isEligibleMigrateToXl until this setter stores true.
     */
    fun setEligibleMigrateToXl(eligibleMigrateToXl: Boolean) {
        sharedPreferences.edit().putBoolean("is_eligible_migrate_to_xl", eligibleMigrateToXl).apply()
    }

    fun isEligibleMigrateToXl() : Boolean {
        return sharedPreferences.getBoolean("is_eligible_migrate_to_xl", false)
    }

    /**
     * isOfferingMigrateShown defaults to false, so the offer counts as not yet shown until this
     * setter stores true.
     */
    fun setOfferingMigrateShown(offeringMigrateShown: Boolean) {
        sharedPreferences.edit().putBoolean("is_already_show_offering_migrate_to_xl", offeringMigrateShown).apply()
    }

    fun isOfferingMigrateShown() : Boolean {
        return sharedPreferences.getBoolean("is_already_show_offering_migrate_to_xl", false)
    }

    /**
     * A null argument reaches putString, which treats a null value as a removal. The next
     * getDateMigrationCheck then returns "", not null.
     */
    fun setDateMigrationCheck(dateMigrationCheck: String?) {
        sharedPreferences.edit().putString("date_migration_check", dateMigrationCheck).apply()
    }

    fun getDateMigrationCheck(): String? {
        return sharedPreferences.getString("date_migration_check", "")
    }

    /**
     * Returns 0 from getIOUEligibleDenom until this setter runs.
     */
    fun setIOUEligibleDenom(iouEligibleDenom: Int) {
        sharedPreferences.edit().putInt("iou_eligible_denom", iouEligibleDenom).apply()
    }

    fun getIOUEligibleDenom(): Int {
        return sharedPreferences.getInt("iou_eligible_denom", 0)
    }

    fun setIOUSource(value: String) {
        sharedPreferences.edit().putString("iou_source", value).apply()
    }

    /**
     * Non-null result: "" when the key is absent.
     */
    fun getIOUSource(): String {
        return sharedPreferences.getString("iou_source", "") ?: ""
    }

    fun setCurrentUserLevel(value: String) {
        sharedPreferences.edit().putString("current_user_level", value).apply()
    }

    /**
     * Non-null result: "" when nothing is stored. The currentUserLevel property exposes this as a
     * String without a question mark.
     */
    fun getCurrentUserLevel(): String {
        return sharedPreferences.getString("current_user_level", "") ?: ""
    }

    fun setCurrentUserLevelIcon(value: String) {
        sharedPreferences.edit().putString("current_user_level_icon", value).apply()
    }

    fun getCurrentUserLevelIcon(): String {
        return sharedPreferences.getString("current_user_level_icon", "") ?: ""
    }

    /**
     * Writes is_eligible_iou. isAgreedIou reads a different key, is_agreed_iou, which setAgreedIou
     * writes.
     */
    fun setIsEligibleIou(isEligibleIou: Boolean) {
        sharedPreferences.edit().putBoolean("is_eligible_iou", isEligibleIou).apply()
    }

    /**
     * Returns false until setAgreedIou(true) has run. The agreedIou property wraps this pair.
     */
    fun isAgreedIou() : Boolean {
        return sharedPreferences.getBoolean("is_agreed_iou", false)
    }

    fun setVoucherList(listVoucher: String) {
        // The key name comes from Consta.getVoucher(). Setter and getter must call the same
        // function, and changing what it returns orphans the stored list.
        sharedPreferences.edit().putString(Consta.getVoucher(), listVoucher).apply()
    }

    fun getVoucherList(): String? {
        return sharedPreferences.getString(Consta.getVoucher(), "")
    }

    /**
     * The key comes from Consta.getFlashTopup(), the same runtime-key scheme used for the voucher
     * list, so getFlashtoptupList has to call that same function.
     */
    fun setFlashTopUpList(listFlashTopUp: String) {
        sharedPreferences.edit().putString(Consta.getFlashTopup(), listFlashTopUp).apply()
    }

    fun getFlashtoptupList(): String? {
        return sharedPreferences.getString(Consta.getFlashTopup(), "")
    }

    fun setCacheDigitalMutant(value: String) {
        sharedPreferences.edit().putString("cache_digital_mutant", value).apply()
    }

    /**
     * Non-null result: "" when nothing has been cached.
     */
    fun getCacheDigitalMutant() : String {
        return sharedPreferences.getString("cache_digital_mutant", "") ?: ""
    }

    fun setDevEnv(value: String) {
        sharedPreferences.edit().putString("dev_env", value).apply()
    }

    /**
     * Non-null result: "" when unset. The devEnv property wraps this pair.
     */
    fun getDevEnv() : String {
        return sharedPreferences.getString("dev_env", "") ?: ""
    }

    fun setQueryTncPackages(value: String) {
        sharedPreferences.edit().putString("query_tnc_packages", value).apply()
    }

    fun getQueryTncPackages(): String {
        return sharedPreferences.getString("query_tnc_packages", "") ?: ""
    }

    /**
     * setWalletName writes this same e_wallet_name key, so the last call to either setter decides
     * what getEWalletName returns.
     */
    fun setEWalletName(value: String) {
        sharedPreferences.edit().putString("e_wallet_name", value).apply()
    }

    fun getEWalletName(): String {
        return sharedPreferences.getString("e_wallet_name", "") ?: ""
    }

    fun setLockUnlockTime(lockUnlockTime: Long) {
        sharedPreferences.edit().putLong("lock_unlock_ct", lockUnlockTime).apply()
    }

    /**
     * Reads the key written by setLockUnlockTime. The stored Long, or 0 when absent, is passed
     * through PriceFormatter.orZero, as getHomeBannerPromoTime and getChangeLockUnlockTime also
     * do.
     */
    fun getLockUnlockTime(): Long {
        val defaultTime = PriceFormatter.orZero(sharedPreferences.getLong("lock_unlock_ct", 0))
        return defaultTime
    }

    fun getDanaTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Dana.value, 0)
    }

    fun setLockUnlock(value: String) {
        sharedPreferences.edit().putString("lock_unlock", value).apply()
    }

    /**
     * Non-null result: "" when setLockUnlock has not run.
     */
    fun getLockUnlock(): String {
        return sharedPreferences.getString("lock_unlock", "") ?: ""
    }

    fun setHomeBannerPromoTime(homePromoCt: Long) {
        sharedPreferences.edit().putLong("home_banner_promo_ct", homePromoCt).apply()
    }

    /**
     * Reads home_banner_promo_ct, the key written by setHomeBannerPromoTime.
     */
    fun getHomeBannerPromoTime(): Long {
        return PriceFormatter.orZero(sharedPreferences.getLong("home_banner_promo_ct", 0))
    }

    fun getOvoTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Ovo.value, 0)
    }

    fun setHomeBannersPromo(value: String) {
        sharedPreferences.edit().putString("home_banners_promo", value).apply()
    }

    /**
     * Non-null result: "" when no banner data is stored.
     */
    fun getHomeBannersPromo(): String {
        return sharedPreferences.getString("home_banners_promo", "") ?: ""
    }

    fun setUidMaya(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.UIDMaya.value, value).apply()
    }

    /**
     * Returns "" until setUidMaya has stored a value.
     */
    fun getUidMaya(): String? {
        return sharedPreferences.getString(AxisnetTag.UIDMaya.value, "")
    }

    fun getNotifTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Notif.value, 0)
    }

    fun getLoginTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Login.value, 0)
    }

    /**
     * Stores the time under the LastTimeLogin tag.
     */
    fun setLastTimeLogin(time: Long) {
        sharedPreferences.edit().putLong(AxisnetTag.LastTimeLogin.value, time).apply()
    }

    fun getOnBoardingPageTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.OnBoardingPage.value, 0)
    }

    fun getOtpTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Otp.value, 0)
    }

    fun getProfileTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Profile.value, 0)
    }

    fun getQuotaTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Quota.value, 0)
    }

    fun getWebviewTwoTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.WebviewTwo.value, 0)
    }

    fun getAigoTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Aigo.value, 0)
    }

    fun getHighlightsPromoTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.HighlightsPromo.value, 0)
    }

    fun getSplashTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Splash.value, 0)
    }

    fun getHomePageTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.HomePage.value, 0)
    }

    fun getSureprizeTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Sureprize.value, 0)
    }

    fun getAutorepurchaseTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.Autorepurchase.value, 0)
    }

    /**
     * Defaults to false, unlike most "first time" flags here. This class has no setter for the
     * FirstStart tag.
     */
    fun isFirstStart(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.FirstStart.value, false)
    }

    /**
     * Defaults to false, so a new install reports false until setFirstLogin(true) is called.
     */
    fun isFirstLogin(): Boolean {
        return sharedPreferences.getBoolean("IS_FIRST_LOGIN", false)
    }

    fun setFirstLogin(isFirstLogin: Boolean) {
        sharedPreferences.edit().putBoolean("IS_FIRST_LOGIN", isFirstLogin).apply()
    }

    fun getQrCodeTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.QrCode.value, 0)
    }

    fun setFcmToken(fcmToken: String) {
        sharedPreferences.edit().putString(AxisnetTag.FcmToken.value, fcmToken).apply()
    }

    /**
     * Returns "" until setFcmToken has stored a token.
     */
    fun getFcmToken(): String? {
        return sharedPreferences.getString(AxisnetTag.FcmToken.value, "")
    }

    fun setMsisdn(msisdn: String) {
        // The key name is axisnetHelpers.getStringMsisdn(), not an AxisnetTag entry. getMsisdn must use
        // the same property.
        sharedPreferences.edit().putString(axisnetHelpers.getStringMsisdn(), msisdn).apply()
    }

    fun setStoredValue(value: String) {
        sharedPreferences.edit().putString("stored_value", value).apply()
    }

    /**
     * Returns "" before setMsisdn runs. The msisdn property and getMobileNumberDecrypted both read
     * through here.
     */
    fun getMsisdn(): String? {
        return sharedPreferences.getString(axisnetHelpers.getStringMsisdn(), "")
    }

    /**
     * A null argument removes the ExtraEmail key. getExtraEmail then returns "".
     */
    fun setExtraEmail(extraEmail: String?) {
        sharedPreferences.edit().putString(AxisnetTag.ExtraEmail.value, extraEmail).apply()
    }

    fun getExtraEmail(): String? {
        return sharedPreferences.getString(AxisnetTag.ExtraEmail.value, "")
    }

    /**
     * Null removes the entry, just as in setExtraEmail.
     */
    fun setExtraUsername(extraUsername: String?) {
        sharedPreferences.edit().putString(AxisnetTag.ExtraUsername.value, extraUsername).apply()
    }

    fun getExtraUsername(): String? {
        return sharedPreferences.getString(AxisnetTag.ExtraUsername.value, "")
    }

    /**
     * Writes e_wallet_name, the same key setEWalletName writes.
     */
    fun setWalletName(value: String) {
        sharedPreferences.edit().putString("e_wallet_name", value).apply()
    }

    fun setExtraBalance(balance: String) {
        sharedPreferences.edit().putString(AxisnetTag.ExtraBalance.value, balance).apply()
    }

    /**
     * The default is the string "0", not "". A balance that was never stored therefore parses as
     * zero instead of failing on an empty string.
     */
    fun getExtraBalance(): String? {
        return sharedPreferences.getString(AxisnetTag.ExtraBalance.value, "0")
    }

    /**
     * This class has no reader for the BalanceExpired tag.
     */
    fun setBalanceExpired(balanceData: String) {
        sharedPreferences.edit().putString(AxisnetTag.BalanceExpired.value, balanceData).apply()
    }

    fun setDisclaimer(isDisclaimer: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.Disclaimer.value, isDisclaimer).apply()
    }

    /**
     * Returns false until setDisclaimer(true) has run.
     */
    fun isDisclaimer(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.Disclaimer.value, false)
    }

    fun getZenvaVik(): Long {
        return sharedPreferences.getLong(AxisnetTag.ZenvaVik.value, 0)
    }

    fun getZenvaVikSearch(): Long {
        return sharedPreferences.getLong(AxisnetTag.ZenvaVikSearch.value, 0)
    }

    fun setFirstSelnoVel(isFirstSelnoVel: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.FirstSelnoVel.value, isFirstSelnoVel).apply()
    }

    /**
     * Defaults to true, so the first check after install reports true until
     * setFirstSelnoVel(false).
     */
    fun isFirstSelnoVel(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.FirstSelnoVel.value, true)
    }

    fun setFreshInstall(isFreshInstall: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.FreshInstall.value, isFreshInstall).apply()
    }

    /**
     * Defaults to false, unlike isFirstInstalled, which defaults to true. The two flags use
     * different tags and are not kept in step.
     */
    fun isFreshInstall(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.FreshInstall.value, false)
    }

    fun setFirstSuperSureprise(isFirstSuperSureprise: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.FirstSuperSureprise.value, isFirstSuperSureprise).apply()
    }

    fun isFirstSuperSureprise(): Boolean {
        // The first-time flags from here to isOpenLiveFirstTime all default to true and turn false
        // only when their setter stores false.
        return sharedPreferences.getBoolean(AxisnetTag.FirstSuperSureprise.value, true)
    }

    fun setFirstSureprize(isFirstSureprize: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.FirstSureprize.value, isFirstSureprize).apply()
    }

    fun isFirstSureprize(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.FirstSureprize.value, true)
    }

    fun setFirstNotif(isFirstNotif: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.FirstNotif.value, isFirstNotif).apply()
    }

    fun isFirstNotif(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.FirstNotif.value, true)
    }

    fun setFirstMeldeRen(isFirstMeldeRen: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.FirstMeldeRen.value, isFirstMeldeRen).apply()
    }

    fun isFirstMeldeRen(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.FirstMeldeRen.value, true)
    }

    fun setLordenixRedeemSuccessFirstTime(isLordenixRedeemSuccessFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.LordenixRedeemSuccessFirstTime.value, isLordenixRedeemSuccessFirstTime).apply()
    }

    fun isLordenixRedeemSuccessFirstTime(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.LordenixRedeemSuccessFirstTime.value, true)
    }

    fun setByopFirstTime(isOpenByopFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.OpenByopFirstTime.value, isOpenByopFirstTime).apply()
    }

    fun isOpenByopFirstTime(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.OpenByopFirstTime.value, true)
    }

    fun setOpenVoucherkuFirstTime(isOpenVoucherkuFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.OpenVoucherkuFirstTime.value, isOpenVoucherkuFirstTime).apply()
    }

    fun isOpenVoucherkuFirstTime(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.OpenVoucherkuFirstTime.value, true)
    }

    fun setOpenCariOutletMeldeRenFirstTime(isOpenCariOutletMeldeRenFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.OpenCariOutletMeldeRenFirstTime.value, isOpenCariOutletMeldeRenFirstTime).apply()
    }

    fun isOpenCariOutletMeldeRenFirstTime(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.OpenCariOutletMeldeRenFirstTime.value, true)
    }

    fun setLihatVoucherkuFirstTime(isLihatVoucherkuFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.LihatVoucherkuFirstTime.value, isLihatVoucherkuFirstTime).apply()
    }

    fun isLihatVoucherkuFirstTime(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.LihatVoucherkuFirstTime.value, true)
    }

    fun setOpenLiveFirstTime(isOpenLiveFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.OpenLiveFirstTime.value, isOpenLiveFirstTime).apply()
    }

    fun isOpenLiveFirstTime(): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.OpenLiveFirstTime.value, true)
    }

    /**
     * getScreenName and the screenName property read this tag. setScreen writes a separate key
     * taken from Consta.getScreen().
     */
    fun setScreenName(screen: String) {
        sharedPreferences.edit().putString(AxisnetTag.ScreenName.value, screen).apply()
    }

    /**
     * Despite its name, this overload writes the flag. The key is AgreeNewTnc.value with the
     * msisdn appended: for msisdn "123" the key is that tag value followed by 123. Each number
     * therefore keeps its own agreement flag, and an empty msisdn uses the bare tag.
     */
    fun isAgreeNewTnc(isAgree: Boolean, msisdn: String) {
        sharedPreferences.edit().putBoolean(AxisnetTag.AgreeNewTnc.value + msisdn, isAgree).apply()
    }

    /**
     * Reads the key built the same way as in the two-argument overload, and returns false for a
     * number that has never been stored.
     */
    fun isAgreeNewTnc(msisdn: String): Boolean {
        return sharedPreferences.getBoolean(AxisnetTag.AgreeNewTnc.value + msisdn, false)
    }

    fun getScreenName(): String? {
        return sharedPreferences.getString(AxisnetTag.ScreenName.value, "")
    }

    fun setShowCustomNameDialog(isShowCustomNameDialog: Boolean) {
        sharedPreferences.edit().putBoolean("is_show_custom_name_dialog", isShowCustomNameDialog).apply()
    }

    /**
     * Returns false until setShowCustomNameDialog(true) has run.
     */
    fun isShowCustomNameDialog(): Boolean {
        return sharedPreferences.getBoolean("is_show_custom_name_dialog", false)
    }

    fun setCityName(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.CityName.value, value).apply()
    }

    /**
     * Returns "" when unset. Both cityName and city read through this method.
     */
    fun getCityName(): String? {
        return sharedPreferences.getString(AxisnetTag.CityName.value, "")
    }

    fun setLastTimeClaimSureprizeBonus(time: Long) {
        sharedPreferences.edit().putLong("last_time_claim_sureprize_bonus", time).apply()
    }

    /**
     * Returns 0 until setLastTimeClaimSureprizeBonus has run.
     */
    fun getLastTimeClaimSureprizeBonus(): Long {
        return sharedPreferences.getLong("last_time_claim_sureprize_bonus", 0)
    }

    fun setFirstTimeClaimAdditionalBonusSureprize(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_claim_additional_bonus_sureprize", isFirstTime).apply()
    }

    fun isFirstTimeClaimAdditionalBonusSureprize(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_claim_additional_bonus_sureprize", true)
    }

    fun setFirstShowPopUpSureprize(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_show_pop_up_sureprize", isFirstTime).apply()
    }

    /**
     * Defaults to false, unlike the neighbouring first-time flags that default to true.
     */
    fun isFirstShowPopUpSureprize(): Boolean {
        return sharedPreferences.getBoolean("is_first_show_pop_up_sureprize", false)
    }

    fun setFirstTimeIouPayment(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_iou_payment", isFirstTime).apply()
    }

    fun isFirstTimeIouPayment(): Boolean {
        // Defaults to true until setFirstTimeIouPayment(false). The forever-games flags below
        // follow the same pattern.
        return sharedPreferences.getBoolean("is_first_time_iou_payment", true)
    }

    fun setFirstTimeActivatedForeverGames(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_activated_forever_games", isFirstTime).apply()
    }

    fun isFirstTimeActivatedForeverGames(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_activated_forever_games", true)
    }

    fun setFirstTimeDeactivatedForeverGames(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_deactivated_forever_games", isFirstTime).apply()
    }

    fun isFirstTimeDeactivatedForeverGames(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_deactivated_forever_games", true)
    }

    fun setSourceKuotaForeverGames(value: String) {
        sharedPreferences.edit().putString("source_kuota_forever_games", value).apply()
    }

    fun getSourceKuotaForeverGames(): String {
        // Non-null result: "" when nothing has been stored.
        return sharedPreferences.getString("source_kuota_forever_games", "") ?: ""
    }

    fun setConfigValue(value: String) {
        // Changing the key name drops the stored config on the next read.
        sharedPreferences.edit().putString("config_value", value).apply()
    }

    /**
     * A null value removes the cached_text entry. getCachedText then returns "".
     */
    fun setCachedText(value: String?) {
        sharedPreferences.edit().putString("cached_text", value).apply()
    }

    fun getCachedText(): String? {
        return sharedPreferences.getString("cached_text", "")
    }

    /**
     * The key name comes from Consta.getScreen(), so any reader must call that same function to
     * find the value.
     */
    fun setScreen(screen: String) {
        sharedPreferences.edit().putString(Consta.getScreen(), screen).apply()
    }

    /**
     * The three user balance and lock strings use separate keys and separate apply() calls. A
     * reader can therefore briefly see one of them updated and the others not yet.
     */
    fun setUserBalancePulses(value: String) {
        sharedPreferences.edit().putString("user_balance_pulses", value).apply()
    }

    fun setUserLockTypes(value: String) {
        sharedPreferences.edit().putString("user_lock_types", value).apply()
    }

    fun setUserLockStatus(value: String) {
        sharedPreferences.edit().putString("user_lock_status", value).apply()
    }

    /**
     * Non-null result: "" when unset. getUserLockTypes and getUserLockStatus behave the same way.
     */
    fun getUserBalancePulses(): String {
        return sharedPreferences.getString("user_balance_pulses", "") ?: ""
    }

    fun getUserLockTypes(): String {
        return sharedPreferences.getString("user_lock_types",  "") ?: ""
    }

    fun getUserLockStatus(): String {
        return sharedPreferences.getString("user_lock_status",  "") ?: ""
    }

    fun getChangeLockUnlockTime(): Long {
        return PriceFormatter.orZero(sharedPreferences.getLong("change_lock_unlock_ct", 0))
    }

    fun setChangeLockUnlockTime(value: Long) {
        // The changeLockUnlockTime property setter forwards to this method.
        sharedPreferences.edit().putLong("change_lock_unlock_ct", value).apply()
    }

    fun setFirstTimeFlag(value: Boolean) {
        sharedPreferences.edit().putBoolean("first_time_flag", value).apply()
    }

    fun isFirstTimeFlag(): Boolean {
        // Defaults to true until setFirstTimeFlag(false).
        return sharedPreferences.getBoolean("first_time_flag", true)
    }

    fun setPendingFlag(value: Boolean) {
        sharedPreferences.edit().putBoolean("pending_flag", value).apply()
    }

    fun isPendingFlag(): Boolean {
        // Defaults to false until setPendingFlag(true).
        return sharedPreferences.getBoolean("pending_flag", false)
    }

    /**
     * The stored key is success_transfer_quota_count, which does not follow the method name.
     * Searches by key need that literal.
     */
    fun setSuccessIxlaTroCount(successIxlaTroCount: Int) {
        sharedPreferences.edit().putInt("success_transfer_quota_count", successIxlaTroCount).apply()
    }

    fun getSuccessIxlaTroCount(): Int {
        return sharedPreferences.getInt("success_transfer_quota_count", 0)
    }

    fun setIntervalHitMyPackage(intervalHitMyPackage: Long) {
        sharedPreferences.edit().putLong("interval_hit_my_package", intervalHitMyPackage).apply()
    }

    /**
     * Returns 0 when unset. The intervalHitMyPackage property wraps this pair.
     */
    fun getIntervalHitMyPackage(): Long {
        return sharedPreferences.getLong("interval_hit_my_package", 0)
    }

    fun setIntervalShowMyPackage(intervalShowMyPackage: Long) {
        sharedPreferences.edit().putLong("interval_show_my_package", intervalShowMyPackage).apply()
    }

    /**
     * Returns 0 when unset. The intervalShowMyPackage property wraps this pair.
     */
    fun getIntervalShowMyPackage(): Long {
        return sharedPreferences.getLong("interval_show_my_package", 0)
    }

    fun setDeeplinkAxistalkHome(isDeeplinkAxistalkHome: Boolean) {
        sharedPreferences.edit().putBoolean("is_deeplink_axistalk_home", isDeeplinkAxistalkHome).apply()
    }

    /**
     * Returns false until setDeeplinkAxistalkHome(true) has run.
     */
    fun isDeeplinkAxistalkHome() : Boolean {
        return sharedPreferences.getBoolean("is_deeplink_axistalk_home", false)
    }

    /**
     * The profile JSON string is stored as given, and getProfileData returns "" before the first
     * call.
     */
    fun setProfileData(jsonString: String) {
        sharedPreferences.edit().putString(AxisnetTag.ProfileData.value, jsonString).apply()
    }

    fun getProfileData(): String? {
        return sharedPreferences.getString(AxisnetTag.ProfileData.value,"")
    }

    /**
     * The avatar JSON and its cache time are written by two setters with separate apply() calls.
     * Callers update both when refreshing, or the time stops matching the data.
     */
    fun setAvatarsData(jsonString: String) {
        sharedPreferences.edit().putString(AxisnetTag.AvatarsData.value, jsonString).apply()
    }

    fun getAvatarsData(): String? {
        return sharedPreferences.getString(AxisnetTag.AvatarsData.value,"")
    }

    fun setAvatarsCacheTime(cacheTime: Long) {
        sharedPreferences.edit().putLong(AxisnetTag.AvatarsCacheTime.value, cacheTime).apply()
    }

    /**
     * Returns 0 when no cache time has been stored, which makes the avatar cache look as old as
     * possible.
     */
    fun getAvatarsCacheTime(): Long {
        return sharedPreferences.getLong(AxisnetTag.AvatarsCacheTime.value, 0)
    }

    fun setRegistrationMsisdn(value: String) {
        sharedPreferences.edit().putString("registration_msisdn", value).apply()
    }

    fun getRegistrationMsisdn(): String {
        // Non-null result: "" when unset. The registrationMsisdn property reads through here.
        return sharedPreferences.getString("registration_msisdn", "") ?: ""
    }

    fun setResponseCode(responseCode: Int) {
        sharedPreferences.edit().putInt(AxisnetTag.ResponseCode.value, responseCode).apply()
    }

    /**
     * The caller supplies the fallback, so different call sites can treat an unset ResponseCode
     * differently.
     */
    fun getResponseCode(defaultCode: Int): Int {
        return sharedPreferences.getInt(AxisnetTag.ResponseCode.value, defaultCode)
    }

    fun setIsAigoUser(isAigoUser: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.IsAigoUser.value, isAigoUser).apply()
    }

    fun setSubsId(subsId: String) {
        sharedPreferences.edit().putString(AxisnetTag.SubsId.value, subsId).apply()
    }

    /**
     * Returns "" until setSubsId has stored a value.
     */
    fun getSubsId(): String? {
        return sharedPreferences.getString(AxisnetTag.SubsId.value, "")
    }

    fun setIccid(ccidNumber: String) {
        // setSimSerial delegates here, so both names write the same ICCID tag.
        sharedPreferences.edit().putString(AxisnetTag.ICCID.value, ccidNumber).apply()
    }

    fun getIccid(): String? {
        return sharedPreferences.getString(AxisnetTag.ICCID.value, "")
    }

    /**
     * No setter for TOKEN_BIOMETRIC exists in this class. orEmpty turns an absent or null result
     * into "".
     */
    val tokenBiometric: String
        get() = sharedPreferences.getString("TOKEN_BIOMETRIC", "").orEmpty()

    /**
     * Returns false when IS_BIOMETRIC_ENABLED has never been written. This class has no setter for
     * it.
     */
    val isBiometricEnabled: Boolean
        get() = sharedPreferences.getBoolean("IS_BIOMETRIC_ENABLED", false)

    fun setDeviceInfo(deviceInfo: String) {
        sharedPreferences.edit().putString("DEVICE_INFO", deviceInfo).apply()
    }

    /** The SIM serial is the ICCID that getIccid reads (splash, onboarding, forgot number). */
    fun setSimSerial(simSerial: String) = setIccid(simSerial)

    // The session token the API calls send after login.
    fun setConstaL3Value(token: String?) {
        // A null token removes CONSTA_L3. getConstaL3Value, getToken and the constaL3Value
        // property then all return "".
        sharedPreferences.edit().putString("CONSTA_L3", token).apply()
    }

    fun getConstaL3Value(): String? {
        return sharedPreferences.getString("CONSTA_L3", "")
    }

    fun setLordenix(isLordenix: Boolean) {
        sharedPreferences.edit().putBoolean("LORDENIX", isLordenix).apply()
    }

    fun isLordenix(): Boolean {
        // Defaults to true, so the lordenix property reports true on a fresh file.
        return sharedPreferences.getBoolean("LORDENIX", true)
    }

    fun setLordenixJoinDate(value: String) {
        sharedPreferences.edit().putString(AxisnetTag.LordenixJoinDate.value, value).apply()
    }

    fun getLordenixJoinDate(): String? {
        // Returns "" until setLordenixJoinDate has stored a value.
        return sharedPreferences.getString(AxisnetTag.LordenixJoinDate.value, "")
    }

    fun setLordenixReward(value: String) {
        sharedPreferences.edit().putString("LORDENIX_REWARD", value).apply()
    }
    /**
     * Returns "" until setLordenixReward has stored a value.
     */
    fun getLordenixReward(): String? {
        return sharedPreferences.getString("LORDENIX_REWARD", "")
    }

    fun setLordenixLevelName(from: String) {
        sharedPreferences.edit().putString(AxisnetTag.LordenixLevelName.value, from).apply()
    }

    fun getLordenixLevelName(): String? {
        return sharedPreferences.getString(AxisnetTag.LordenixLevelName.value, "")
    }

    fun setAxisTalkHome(jsonString: String) {
        // The JSON and its cache time (setAxisTalkHomeCacheTime) are stored by separate apply()
        // calls, just like the avatar pair above.
        sharedPreferences.edit().putString(AxisnetTag.AxisTalkHome.value, jsonString).apply()
    }

    fun setAxisTalkHomeCacheTime(cacheTime: Long) {
        sharedPreferences.edit().putLong(AxisnetTag.AxisTalkHomeCacheTime.value, cacheTime).apply()
    }

    fun getAxisTalkHome(): String? {
        return sharedPreferences.getString(AxisnetTag.AxisTalkHome.value, "")
    }

    fun getAxisTalkHomeCacheTime(): Long {
        // Returns 0 when no cache time has been stored.
        return sharedPreferences.getLong(AxisnetTag.AxisTalkHomeCacheTime.value, 0)
    }

    fun setFirstTimePlayground(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_playground", isFirstTime).apply()
    }

    fun isFirstTimePlayground(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_playground", true)
    }

    fun setAlreadyReview(isAlreadyReview: Boolean) {
        sharedPreferences.edit().putBoolean(AxisnetTag.IsAlreadyReview.value, isAlreadyReview).apply()
    }

    fun isAlreadyReview(): Boolean {
        // Returns false until setAlreadyReview(true). The alreadyReview property wraps this pair.
        return sharedPreferences.getBoolean(AxisnetTag.IsAlreadyReview.value, false)
    }

    fun setStartTimeInAppReview(startTime: Long) {
        sharedPreferences.edit().putLong(AxisnetTag.StartTimeInAppReview.value, startTime).apply()
    }

    fun getStartTimeInAppReview(): Long {
        // Returns 0 until setStartTimeInAppReview runs.
        return sharedPreferences.getLong(AxisnetTag.StartTimeInAppReview.value, 0)
    }

    fun setShareText(value: String) {
        // The key name comes from Consta.getWordingShareReceipt(), so getShareText must call that
        // same function.
        sharedPreferences.edit().putString(Consta.getWordingShareReceipt(), value).apply()
    }

    fun getShareText(): String? {
        // The fixed wording is returned only when the key is absent. Storing "" through
        // setShareText makes this return "", not the fallback.
        return sharedPreferences.getString(Consta.getWordingShareReceipt(), "Haai, aku pakai AXISNet untuk transaksi beli paket lohh")
    }

    fun setSelectedVoucherPromo(selected: String?) {
        // A null selection removes the entry. The selectedVoucherPromo property setter passes null
        // straight through, so assigning null there removes it too.
        sharedPreferences.edit().putString("selected_voucher_promo", selected).apply()
    }

    fun getSelectedVoucherPromo(): String? {
        return sharedPreferences.getString("selected_voucher_promo", "")
    }

    fun setFirstTimeMainIou(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_main_iou", isFirstTime).apply()
    }

    fun isFirstTimeMainIou(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_main_iou", true)
    }

    fun setFirstTimePayIou(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_pay_iou", isFirstTime).apply()
    }

    fun isFirstTimePayIou(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_pay_iou", true)
    }

    fun setFirstTimeTncIou(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_tnc_iou", isFirstTime).apply()
    }

    fun isFirstTimeTncIou(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_tnc_iou", true)
    }

    fun isFirstTimeSuccessIou(): Boolean {
        // This class has no setter for is_first_time_success_iou, so only putBooleanByName-style
        // writes from elsewhere could change it. Until then it reads true.
        return sharedPreferences.getBoolean("is_first_time_success_iou", true)
    }

    fun setFirstTimeOpenBalonBonus(isOpen: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_open_balon_bonus", isOpen).apply()
    }

    fun isFirstTimeOpenBalonBonus(): Boolean {
        // Defaults to false, unlike most first-time flags here.
        return sharedPreferences.getBoolean("is_first_time_open_balon_bonus", false)
    }

    fun setSourceMenuBalonBonus(value: String) {
        sharedPreferences.edit().putString("source_menu_balon_bonus", value).apply()
    }

    fun getSourceMenuBalonBonus(): String {
        // Non-null result: "" when unset.
        return sharedPreferences.getString("source_menu_balon_bonus", "") ?: ""
    }

    fun setFirstTimeVoucherPromo(action: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_voucher_promo", action).apply()
    }

    fun isFirstTimeVoucherPromo(): Boolean {
        // Both voucher first-time flags default to true.
        return sharedPreferences.getBoolean("is_first_time_voucher_promo", true)
    }

    fun setFirstTimeVoucherEntertainment(action: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_voucher_entertainment", action).apply()
    }

    fun isFirstTimeVoucherEntertainment(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_voucher_entertainment", true)
    }

    fun setFirstTimeMysteryBox(isOpen: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_mystery_box", isOpen).apply()
    }

    fun isFirstTimeMysteryBox(): Boolean {
        // The three mystery-box flags use separate keys and default to true independently.
        return sharedPreferences.getBoolean("is_first_time_mystery_box", true)
    }

    fun setFirstTimeRedeemMysteryBox(isOpen: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_redeem_mystery_box", isOpen).apply()
    }

    fun isFirstTimeRedeemMysteryBox(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_redeem_mystery_box", true)
    }

    fun setFirstTimeTierMysteryBox(isOpen: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_tier_mystery_box", isOpen).apply()
    }

    fun isFirstTimeTierMysteryBox(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_tier_mystery_box", true)
    }

    fun setFirstTimeBannerInterpose(isStart: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_banner_interpose", isStart).apply()
    }

    fun isFirstTimeBannerInterpose(): Boolean {
        // Defaults to true until setFirstTimeBannerInterpose(false).
        return sharedPreferences.getBoolean("is_first_time_banner_interpose", true)
    }

    fun setAgreedIou(agreedIou: Boolean) {
        // Writes is_agreed_iou, the key that isAgreedIou and the agreedIou property read.
        sharedPreferences.edit().putBoolean("is_agreed_iou", agreedIou).apply()
    }

    fun setFirstTimeOpenSubmitAxistalk(isOpen: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_open_submit_axistalk", isOpen).apply()
    }

    fun isFirstTimeOpenSubmitAxistalk(): Boolean {
        // The open-submit and submit flags are separate keys, so setting one does not change the
        // other.
        return sharedPreferences.getBoolean("is_first_time_open_submit_axistalk", true)
    }

    fun setFirstTimeSubmitAxistalk(isSubmit: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_submit_axistalk", isSubmit).apply()
    }

    fun isFirstTimeSubmitAxistalk(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_submit_axistalk", true)
    }

    fun setFirstTimeLikedStory(isLiked: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_liked_story", isLiked).apply()
    }

    fun isFirstTimeLikedStory(): Boolean {
        // The liked and disliked story flags default to true independently of each other.
        return sharedPreferences.getBoolean("is_first_time_liked_story", true)
    }

    fun setFirstTimeDislikedStory(isDisliked: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_disliked_story", isDisliked).apply()
    }

    fun isFirstTimeDislikedStory(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_disliked_story", true)
    }

    fun setFirstTimeRefund(isRefund: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_refund", isRefund).apply()
    }

    fun isFirstTimeRefund(): Boolean {
        // Defaults to true. The firstTimeRefund property wraps this pair.
        return sharedPreferences.getBoolean("is_first_time_refund", true)
    }

    fun setFirstTimeDeletePackage(isDelete: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_delete_package", isDelete).apply()
    }

    fun isFirstTimeDeletePackage(): Boolean {
        return sharedPreferences.getBoolean("is_first_time_delete_package", true)
    }

    fun setFirstTimeTncAigo(isFirstTime: Boolean) {
        sharedPreferences.edit().putBoolean("is_first_time_tnc_aigo", isFirstTime).apply()
    }

    fun isFirstTimeTncAigo(): Boolean {
        // Defaults to true until setFirstTimeTncAigo(false).
        return sharedPreferences.getBoolean("is_first_time_tnc_aigo", true)
    }

    fun setDeeplinkShopeepay(deeplink: String) {
        // Holding the editor in a local has the same effect as the chained form used elsewhere:
        // one put followed by one apply().
        val editor = sharedPreferences.edit()
        editor.putString(AxisnetTag.SHOPEEPAY_DEEPLINK.value, deeplink)
        editor.apply()
    }

    fun setBonusNested(isNested: Boolean) {
        sharedPreferences.edit().putBoolean("is_bonus_nested", isNested).apply()
    }

    fun getBonusNested(): Boolean {
        // Returns false until setBonusNested(true) has run.
        return sharedPreferences.getBoolean("is_bonus_nested", false)
    }

    fun setSelvaNexActivated(isActivate: Boolean) {
        // The key is is_activated_unlimited_gaming, which does not follow the method name.
        sharedPreferences.edit().putBoolean("is_activated_unlimited_gaming", isActivate).apply()
    }

    fun isSelvaNexActivated() : Boolean {
        return sharedPreferences.getBoolean("is_activated_unlimited_gaming", false)
    }

    /**
     * jsonPack and jsonRaf default to "". Omitting them therefore overwrites any earlier values
     * with "" rather than leaving them in place.
     */
    fun saveShopeepayData(
        jsonPack: String = "",
        jsonRaf: String = "",
        jsonTarget: String,
        jsonRef: String

    ) {
        // All four values share one editor, so a single apply() commits them together in memory.
        val editor = sharedPreferences.edit()
        editor.putString(AxisnetTag.FROM_SHOPEEPAY.value, jsonPack)
        editor.putString(AxisnetTag.FROM_SHOPEEPAY_RAFFLE.value, jsonRaf)
        editor.putString(AxisnetTag.FROM_SHOPEEPAY_TARGET.value, jsonTarget)
        editor.putString(AxisnetTag.FROM_SHOPEEPAY_REFID.value, jsonRef)
        editor.apply()
    }

    /**
     * Writes the same reference-ID tag that saveShopeepayData fills from jsonRef, leaving the
     * other three values untouched.
     */
    fun setShopeepayRefId(referenceId: String) {
        sharedPreferences.edit().putString(AxisnetTag.FROM_SHOPEEPAY_REFID.value, referenceId).apply()
    }

    /**
     * The URL, wording and icon are stored by three separate setters, each with its own apply().
     */
    fun setPremiumUrl(url: String) = sharedPreferences.edit().putString("premium_url", url).apply()

    fun setPremiumWording(wording: String) = sharedPreferences.edit().putString("premium_wording", wording).apply()

    fun setPremiumIcon(icon: String) = sharedPreferences.edit().putString("premium_icon", icon).apply()

    /**
     * Reads user_tier, which setUserTierName writes. The Elvis operator makes the result non-null.
     */
    fun getUserTier(): String = sharedPreferences.getString("user_tier", "") ?: ""

    /**
     * acquirementId defaults to "". A call that omits it replaces any stored ID with "".
     */
    fun saveDanaData(
        url: String,
        acquirementId: String = "",
        merchantTransId: String

    ) {
        // The three payment values are committed together by the single apply() below.
        val editor = sharedPreferences.edit()
        editor.putString(AxisnetTag.DANA_URL.value, url)
        editor.putString(AxisnetTag.DANA_ACQUIREMENT_ID.value, acquirementId)
        editor.putString(AxisnetTag.DANA_MERCHANT_TRANS_ID.value, merchantTransId)
        editor.apply()
    }

    /**
     * Same defaults and single-editor commit as saveShopeepayData, but under the FROM_GOPAY tags.
     */
    fun saveGopayData(
        jsonPack: String = "",
        jsonRaf: String = "",
        jsonTarget: String,
        jsonRef: String

    ) {
        val editor = sharedPreferences.edit()
        editor.putString(AxisnetTag.FROM_GOPAY.value, jsonPack)
        editor.putString(AxisnetTag.FROM_GOPAY_RAFFLE.value, jsonRaf)
        editor.putString(AxisnetTag.FROM_GOPAY_TARGET.value, jsonTarget)
        editor.putString(AxisnetTag.FROM_GOPAY_REFID.value, jsonRef)
        editor.apply()
    }

    /**
     * Same pattern again, under the FROM_KREDIVO tags. jsonPack and jsonRaf fall back to "" and
     * overwrite when omitted.
     */
    fun saveKredivoData(
        jsonPack: String = "",
        jsonRaf: String = "",
        jsonTarget: String,
        jsonRef: String

    ) {
        val editor = sharedPreferences.edit()
        editor.putString(AxisnetTag.FROM_KREDIVO.value, jsonPack)
        editor.putString(AxisnetTag.FROM_KREDIVO_RAFFLE.value, jsonRaf)
        editor.putString(AxisnetTag.FROM_KREDIVO_TARGET.value, jsonTarget)
        editor.putString(AxisnetTag.FROM_KREDIVO_REFID.value, jsonRef)
        editor.apply()
    }

    // Stores the given string under itself as the key.
    fun putRawString(token: String?) {
        sharedPreferences.edit().putString(token, token).apply()
    }

    /**
     * Reads any String stored under key, or "" when absent. For example, putRawString("abc")
     * followed by getStoredString("abc") returns "abc".
     */
    fun getStoredString(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    // Stores the given string under itself as the key.
    fun putRawStringValue(token: String?) {
        sharedPreferences.edit().putString(token, token).apply()
    }

    /**
     * Behaves exactly like getStoredString, as do readStringByKey, readStoredString,
     * getStringByIdentifier, getValueByKey, getTextByKey, getPrefString, getCachedValue,
     * getPreferenceString, getCachedString and getExtraAxistalkString. Each throws
     * ClassCastException if the entry under key is not a String.
     */
    fun getStringValue(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    // Stores the given string under itself as the key.
    fun storeRawString(token: String?) {
        sharedPreferences.edit().putString(token, token).apply()
    }

    /**
     * These functions are implemented in the library loaded by the first init block. Because that
     * block runs during construction, they can be called on any built instance.
     */
    external fun awsKeyOne(): String
    external fun awsKeyTwo(): String
    external fun awsKeyThree(): String

    /**
     * Return the key names used by readKeyOneValue, readKeyTwoValue and readKeyThreeValue.
     */
    external fun keyOne(): String
    external fun keyTwo(): String
    external fun keyThree(): String

    /**
     * Looks up the entry named by keyOne() and falls back to awsKeyOne() when it is absent. Kotlin
     * evaluates both arguments before the call, so both native functions run on every read, even
     * when the entry exists.
     */
    fun readKeyOneValue(): String? {
        return sharedPreferences.getString(keyOne(), awsKeyOne())
    }

    /**
     * Same lookup as readKeyOneValue, using keyTwo() for the name and awsKeyTwo() for the
     * fallback.
     */
    fun readKeyTwoValue(): String? {
        return sharedPreferences.getString(keyTwo(), awsKeyTwo())
    }

    /**
     * Same lookup again, using keyThree() and awsKeyThree().
     */
    fun readKeyThreeValue(): String? {
        return sharedPreferences.getString(keyThree(), awsKeyThree())
    }

    /**
     * Another plain key-to-String reader with a "" fallback, identical in behavior to
     * getStoredString.
     */
    fun readStringByKey(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun readStoredString(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun setFromTab(isFrom: Boolean) {
        // This class has no reader for the FromTab tag.
        sharedPreferences.edit().putBoolean(AxisnetTag.FromTab.value, isFrom).apply()
    }

    fun isFromLogin(): Boolean {
        // Returns false until setFromLogin(true) has run.
        return sharedPreferences.getBoolean("IS_FROM_LOGIN", false)
    }

    fun setFromLogin(isFrom: Boolean) {
        sharedPreferences.edit().putBoolean("IS_FROM_LOGIN", isFrom).apply()
    }

    fun isFromLoginLiveOn(): Boolean {
        // IS_FROM_LOGIN_LIVE_ON is separate from IS_FROM_LOGIN, so each must be set and cleared on
        // its own.
        return sharedPreferences.getBoolean("IS_FROM_LOGIN_LIVE_ON", false)
    }

    fun setFromLoginLiveOn(isFrom: Boolean) {
        sharedPreferences.edit().putBoolean("IS_FROM_LOGIN_LIVE_ON", isFrom).apply()
    }

    fun getStringByIdentifier(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    /**
     * Returns 0 for an absent key and throws ClassCastException if the key holds a value of
     * another type.
     */
    fun getIntByKey(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    /**
     * Returns false for an absent key, with the same type rule as getIntByKey.
     */
    fun getBooleanByKey(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun getValueByKey(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun setLordenixSource(from: String) {
        // getLordenixSource reads this same Lordenix tag.
        sharedPreferences.edit().putString(AxisnetTag.Lordenix.value, from).apply()
    }

    fun getLordenixSource(): String? {
        // "bottom" is returned until setLordenixSource stores a value.
        return sharedPreferences.getString(AxisnetTag.Lordenix.value, "bottom")
    }

    fun getTextByKey(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun getPrefString(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun getCachedValue(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    /**
     * The clear has to come first. Each editor's changes reach memory when its apply() runs, so
     * the clear empties the map and the next put then adds FirstInstalled=false. The result is a
     * file holding only that one key.
     */
    fun clearPreferences() {
        // Removes every key, including the session token, the msisdn and all the first-time flags,
        // which then read as their defaults again.
        sharedPreferences.edit().clear().apply()
        // Without this line, isFirstInstalled would report its default of true after a clear.
        setFirstInstalled(false)
    }

    fun getPreferenceString(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun getCachedString(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun getExtraAxistalkString(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun setSourcePage(value: String) {
        // This class has no reader for source_page.
        sharedPreferences.edit().putString("source_page", value).apply()
    }

    fun setSuperSureprizeToken(token: String) {
        sharedPreferences.edit().putString("super_sureprize_token", token).apply()
    }

    /**
     * Returns "" until setSuperSureprizeToken runs.
     */
    fun getSuperSureprizeToken(): String? {
        return sharedPreferences.getString("super_sureprize_token", "")
    }

    /**
     * Both accessors are renamed to msisdnProp so they do not clash with getMsisdn and setMsisdn.
     * Assigning null stores "" through setMsisdn.
     */
    @get:JvmName("msisdnProp") @set:JvmName("msisdnProp") var msisdn: String?
        get() = getMsisdn(); set(v) = setMsisdn(v.orEmpty())
    /**
     * Only the getter is renamed because the property is read-only and so has no JVM setter. The
     * same holds for the other val properties below.
     */
    @get:JvmName("constaL3ValueProp") val constaL3Value: String? get() = getConstaL3Value()
    @get:JvmName("extraEmailProp") val extraEmail: String? get() = getExtraEmail()
    /**
     * A null assignment stores "" through setCityName.
     */
    @get:JvmName("cityNameProp") @set:JvmName("cityNameProp") var cityName: String?
        get() = getCityName(); set(v) = setCityName(v.orEmpty())
    @get:JvmName("intervalShowMyPackageProp") @set:JvmName("intervalShowMyPackageProp") var intervalShowMyPackage: Long
        get() = getIntervalShowMyPackage(); set(v) = setIntervalShowMyPackage(v)
    @get:JvmName("intervalHitMyPackageProp") @set:JvmName("intervalHitMyPackageProp") var intervalHitMyPackage: Long
        get() = getIntervalHitMyPackage(); set(v) = setIntervalHitMyPackage(v)
    @get:JvmName("screenNameProp") @set:JvmName("screenNameProp") var screenName: String?
        get() = getScreenName(); set(v) = setScreenName(v.orEmpty())
    @get:JvmName("positionPurchaseProp") @set:JvmName("positionPurchaseProp") var positionPurchase: String?
        get() = getPositionPurchase(); set(v) = setPositionPurchase(v.orEmpty())
    /**
     * Non-null because getCurrentUserLevel already turns an absent value into "".
     */
    @get:JvmName("currentUserLevelProp") val currentUserLevel: String get() = getCurrentUserLevel()
    @get:JvmName("subsIdProp") val subsId: String? get() = getSubsId()
    @get:JvmName("changeLockUnlockTimeProp") @set:JvmName("changeLockUnlockTimeProp") var changeLockUnlockTime: Long
        get() = getChangeLockUnlockTime(); set(v) = setChangeLockUnlockTime(v)
    @get:JvmName("lordenixLevelNameProp") val lordenixLevelName: String? get() = getLordenixLevelName()
    @get:JvmName("lordenixJoinDateProp") val lordenixJoinDate: String? get() = getLordenixJoinDate()
    /**
     * Inherits isLordenix's default of true.
     */
    @get:JvmName("lordenixProp") val lordenix: Boolean get() = isLordenix()
    @get:JvmName("quotaTimeProp") val quotaTime: Long get() = getQuotaTime()
    @get:JvmName("shareTextProp") val shareText: String? get() = getShareText()
    @get:JvmName("isLiveOnUserProp") val isLiveOnUser: Boolean get() = getIsLiveOnUser()
    @get:JvmName("registrationMsisdnProp") val registrationMsisdn: String get() = getRegistrationMsisdn()
    /**
     * The type is non-null, so null cannot be assigned. setDevEnv receives the value unchanged.
     */
    @get:JvmName("devEnvProp") @set:JvmName("devEnvProp") var devEnv: String
        get() = getDevEnv(); set(v) = setDevEnv(v)
    @get:JvmName("extraUsernameProp") val extraUsername: String? get() = getExtraUsername()
    @get:JvmName("profileDataProp") val profileData: String? get() = getProfileData()
    /**
     * Inherits the "0" default of getExtraBalance.
     */
    @get:JvmName("extraBalanceProp") val extraBalance: String? get() = getExtraBalance()
    @get:JvmName("danaTimeProp") val danaTime: Long get() = getDanaTime()
    @get:JvmName("uidMayaProp") val uidMaya: String? get() = getUidMaya()
    /**
     * Reads and writes is_agreed_iou through isAgreedIou and setAgreedIou.
     */
    @get:JvmName("agreedIouProp") @set:JvmName("agreedIouProp") var agreedIou: Boolean
        get() = isAgreedIou(); set(v) = setAgreedIou(v)
    @get:JvmName("lockUnlockTimeProp") val lockUnlockTime: Long get() = getLockUnlockTime()
    @get:JvmName("lockUnlockProp") val lockUnlock: String get() = getLockUnlock()
    @get:JvmName("paymentReceiptPageProp") val paymentReceiptPage: Long get() = getPaymentReceiptPage()
    /**
     * Unlike the String properties above, the setter passes null on without orEmpty. Assigning
     * null therefore removes the key, and the next read returns "".
     */
    @get:JvmName("selectedVoucherPromoProp") @set:JvmName("selectedVoucherPromoProp") var selectedVoucherPromo: String?
        get() = getSelectedVoucherPromo(); set(v) = setSelectedVoucherPromo(v)
    @get:JvmName("firstTimeRefundProp") @set:JvmName("firstTimeRefundProp") var firstTimeRefund: Boolean
        get() = isFirstTimeRefund(); set(v) = setFirstTimeRefund(v)
    @get:JvmName("ovoTimeProp") val ovoTime: Long get() = getOvoTime()
    @get:JvmName("autorepurchaseTimeProp") val autorepurchaseTime: Long get() = getAutorepurchaseTime()
    @get:JvmName("bantuanTimeProp") val bantuanTime: Long get() = getBantuanTime()
    /**
     * Reads the About tag through getLongByName, giving the same result as getAbout().
     */
    @get:JvmName("aboutTimeProp") val aboutTime: Long get() = getLongByName(AxisnetTag.About.value)
    @get:JvmName("highlightsPromoTimeProp") val highlightsPromoTime: Long get() = getHighlightsPromoTime()
    @get:JvmName("alreadyReviewProp") @set:JvmName("alreadyReviewProp") var alreadyReview: Boolean
        get() = isAlreadyReview(); set(v) = setAlreadyReview(v)
    @get:JvmName("startTimeInAppReviewProp") @set:JvmName("startTimeInAppReviewProp") var startTimeInAppReview: Long
        get() = getStartTimeInAppReview(); set(v) = setStartTimeInAppReview(v)
    @get:JvmName("currentUserLevelIconProp") val currentUserLevelIcon: String get() = getCurrentUserLevelIcon()
    @get:JvmName("sureprizeTimeProp") val sureprizeTime: Long get() = getSureprizeTime()
    @get:JvmName("avatarsDataProp") val avatarsData: String? get() = getAvatarsData()
    @get:JvmName("avatarsCacheTimeProp") val avatarsCacheTime: Long get() = getAvatarsCacheTime()
    @get:JvmName("profileTimeProp") val profileTime: Long get() = getProfileTime()
    @get:JvmName("notifTimeProp") val notifTime: Long get() = getNotifTime()
    @get:JvmName("iccidProp") val iccid: String? get() = getIccid()
    @get:JvmName("zenvaVikProp") val zenvaVik: Long get() = getZenvaVik()
    @get:JvmName("voucherListProp") val voucherList: String? get() = getVoucherList()
    /**
     * No JvmName is needed because getCity does not collide with any function. It returns the same
     * value as cityName.
     */
    val city: String? get() = getCityName()
    /**
     * The getter compiles to getDetailLangganan, which differs from getDetailLanggananTime, so no
     * rename is needed.
     */
    val detailLangganan: Long get() = getDetailLanggananTime()

    /**
     * Unlike the other payment savers, every argument is required here and the keys are literals,
     * not AxisnetTag values. All four are committed by one apply().
     */
    fun saveAkuLakuData(jsonPack: String, jsonRaf: String, jsonTarget: String, jsonRef: String) {
        sharedPreferences.edit().putString("FROM_AKULAKU", jsonPack).putString("FROM_AKULAKU_RAFFLE", jsonRaf)
            .putString("FROM_AKULAKU_TARGET", jsonTarget).putString("FROM_AKULAKU_REFID", jsonRef).apply()
    }

    /**
     * This class has no reader for error_code.
     */
    fun saveErrorCode(code: Int) = sharedPreferences.edit().putInt("error_code", code).apply()

    /**
     * Returns "" when last_api_name has never been written.
     */
    fun getLastApiName(): String? = sharedPreferences.getString("last_api_name", "")

    fun getSessionId(): String? = sharedPreferences.getString("session_id", "")

    /** The entertainment deeplink's request to switch the free game quota on; cleared once handled. */
    fun getOptionHiburan(): Boolean = sharedPreferences.getBoolean(Consta.optionHiburan, false)
    /**
     * Writes Consta.optionHiburan, the same key that getOptionHiburan reads.
     */
    fun setSingleCheckoutMccm(value: Boolean) = sharedPreferences.edit().putBoolean(Consta.optionHiburan, value).apply()
    fun setUpsell(value: Boolean) = sharedPreferences.edit().putBoolean(Consta.UPSELL, value).apply()
    /**
     * The setter passes null straight to putString, which removes user_uid. No rename is needed
     * because no getUserUid function exists.
     */
    var userUid: String?
        get() = sharedPreferences.getString("user_uid", "")
        set(v) = sharedPreferences.edit().putString("user_uid", v).apply()

    fun setAxisTalkRefreshNeeded(isNeeded: Boolean) {
        sharedPreferences.edit().putBoolean("is_axis_talk_refresh_needed", isNeeded).apply()
    }

    /**
     * Returns false until setAxisTalkRefreshNeeded(true) has run.
     */
    fun isAxisTalkRefreshNeeded(): Boolean = sharedPreferences.getBoolean("is_axis_talk_refresh_needed", false)

    /**
     * A null value removes the entry under name. Any of the key-taking String readers above can
     * read back a non-null value.
     */
    fun putStringByName(name: String, value: String?) {
        sharedPreferences.edit().putString(name, value).apply()
    }

    /**
     * The recent-search, favorite-search and list readers each return "" when their key is unset.
     */
    fun getRecentSearch(): String? = sharedPreferences.getString("recent_search_zenva_vik", "")

    fun getFavoriteSearch(): String? = sharedPreferences.getString("favorite_search_zenva_vik", "")

    fun getSearchList(): String? = sharedPreferences.getString("list_zenva_vik", "")

    /**
     * Reads the same CONSTA_L3 key as getConstaL3Value.
     */
    fun getToken(): String? = getConstaL3Value()

    /**
     * The caller chooses the fallback for an unset last_price.
     */
    fun getLastPrice(default: Int): Int = sharedPreferences.getInt("last_price", default)

    fun getPaymentMethodName(): String? = sharedPreferences.getString("payment_method_name", "")

    fun saveWordingSeeAllDetailPackage(wording: String) = sharedPreferences.edit().putString("wording_see_all_detail_package", wording).apply()

    /**
     * The fallback is null, not "", so callers can tell a wording that was never saved from an
     * empty one. saveWordingSeeAllDetailPackage writes this key.
     */
    fun getSeeAllLabel(): String? = sharedPreferences.getString("wording_see_all_detail_package", null)

    fun setWordingDetailPackage(value: String) = sharedPreferences.edit().putString("wording_detail_package", value).apply()

    fun getUserType(): String? = sharedPreferences.getString("user_type", "")

    fun setSupersureprizeFlag(value: Boolean) = sharedPreferences.edit().putBoolean("supersureprize_flag", value).apply()

    /**
     * Reads the InfoSuperSureprize tag as a Long, with 0 when absent.
     */
    val info_axisPoint: Long get() = sharedPreferences.getLong(AxisnetTag.InfoSuperSureprize.value, 0)

    fun getPlayGameTimestamp(): Long = sharedPreferences.getLong(AxisnetTag.RafflePlayGame.value, 0)

    fun getEncryptedUserId(): String? = sharedPreferences.getString("encrypted_user_id", "")

    fun getTokenJwt(): String? = sharedPreferences.getString("token_jwt", "")

    fun setSupersureprizeZenvaVik(token: String) = sharedPreferences.edit().putString("supersureprize_zenva_vik", token).apply()

    fun setUserTierName(name: String) = sharedPreferences.edit().putString("user_tier", name).apply()

    fun setGameInfoLoaded(value: Boolean) = sharedPreferences.edit().putBoolean("game_info_loaded", value).apply()

    /**
     * Defaults to true until setShowOnBoardTopUpSurep(false).
     */
    fun isShowOnBoardTopUpSurep(): Boolean = sharedPreferences.getBoolean("show_onboard_top_up_surep", true)

    fun setShowOnBoardTopUpSurep(value: Boolean) = sharedPreferences.edit().putBoolean("show_onboard_top_up_surep", value).apply()

    fun isFromBottomMenu(): Boolean = sharedPreferences.getBoolean("is_from_bottom_menu", false)

    fun setSureprizeVisited(visited: Boolean) = sharedPreferences.edit().putBoolean("sureprize_visited", visited).apply()

    fun setSureprizeSource(source: String) = sharedPreferences.edit().putString("sureprize_source", source).apply()

    fun setSureprizePosition(position: String) = sharedPreferences.edit().putString("sureprize_position", position).apply()

    fun setSureprizeType(type: String) = sharedPreferences.edit().putString("sureprize_type", type).apply()

    /**
     * Filled by saveTimestamp, which writes the same time under both the page key and
     * page_start_time. Returns 0 before any call.
     */
    fun getPageStartTime(): Long = sharedPreferences.getLong("page_start_time", 0)

    /** The quick menu entries the user picked, as JSON (QuickMenu list). */
    fun getQuickMenuJson(): String? = sharedPreferences.getString("quick_menu_json", null)

    /**
     * getQuickMenuJson falls back to null, so a menu that was never saved is distinguishable from
     * one saved as an empty string.
     */
    fun saveQuickMenuJson(json: String) = sharedPreferences.edit().putString("quick_menu_json", json).apply()

    fun setDetailPackageWording(wording: String) = sharedPreferences.edit().putString("detail_package_wording", wording).apply()

    /**
     * Builds the same last_visit_ key as saveLastVisit. Returns 0 for a tag that was never saved.
     */
    fun getLastVisit(tag: String): Long = sharedPreferences.getLong("last_visit_$tag", 0)

    /**
     * Stores a deadline rather than a duration. Called at time 1,000,000 with duration 60,000, it
     * stores 1,060,000 under the bare tag.
     */
    fun setCooldown(tag: String, duration: Long) = putLongByName(tag, System.currentTimeMillis() + duration)

    /**
     * With the stored deadline 1,060,000, this returns false at 1,059,999 and true from 1,060,000
     * on. A tag with no stored deadline reads as 0, so its cooldown counts as over.
     */
    fun isCooldownOver(tag: String): Boolean = System.currentTimeMillis() >= getLongByName(tag)

    fun getLinkedNumber(): String? = sharedPreferences.getString("linked_number", "")

    fun setLockLevel(level: String) = sharedPreferences.edit().putString("lock_level", level).apply()

    fun setLockCount(count: Int) = sharedPreferences.edit().putInt("lock_count", count).apply()

    /**
     * Returns 0 until setLockCount runs.
     */
    fun getLockCount(): Int = sharedPreferences.getInt("lock_count", 0)

    fun setLockedList(list: String) = sharedPreferences.edit().putString("locked_list", list).apply()

    fun getLockedList(): String? = sharedPreferences.getString("locked_list", "")

    /**
     * A missing msisdn arrives as "" through orEmpty before it is passed to
     * CryptoTool.decryptAndTrim.
     */
    fun getMobileNumberDecrypted(): String? = CryptoTool.decryptAndTrim(getMsisdn().orEmpty())

    /**
     * The time and the tag are committed together by one apply(). getScreenTime returns only the
     * time.
     */
    fun saveScreenTime(tag: String, time: Long) = sharedPreferences.edit().putLong("screen_time", time).putString("screen_time_tag", tag).apply()

    fun getScreenTime(): Long = sharedPreferences.getLong("screen_time", 0)

    fun getBrandName(): String? = sharedPreferences.getString("brand_name", "")

    /**
     * Writes last_page_timestamp, the key that getLastPageTimestamp reads.
     */
    fun savePageTimestamp(tag: String, time: Long) = sharedPreferences.edit().putLong("last_page_timestamp", time).apply()

    fun getBalance(): String? = sharedPreferences.getString("balance", "")

    /**
     * getTotalQuotaCheck and getRemainQuotaCheck read these two Ints back, with 0 as the fallback.
     */
    fun saveTotalQuotaCheck(value: Int) = sharedPreferences.edit().putInt(AxisnetTag.TotalQuotaCheck.value, value).apply()

    fun saveRemainQuotaCheck(value: Int) = sharedPreferences.edit().putInt(AxisnetTag.RemainQuotaCheck.value, value).apply()

    /** Stores when the page [key] was left; that moment is also the next page's start time. */
    fun saveTimestamp(key: String, time: Long) = sharedPreferences.edit().putLong(key, time).putLong("page_start_time", time).apply()

    fun setMeldeRenActive(active: Boolean) = sharedPreferences.edit().putBoolean("melde_ren_active", active).apply()

    fun saveFavoriteList(json: String) = sharedPreferences.edit().putString("favorite_list", json).apply()

    fun setVerified(verified: Boolean) = sharedPreferences.edit().putBoolean("verified", verified).apply()

    /**
     * Returns "" until setSavedToken runs. This key is separate from CONSTA_L3.
     */
    fun getSavedToken(): String? = sharedPreferences.getString("saved_token", "")

    fun setSavedToken(token: String) = sharedPreferences.edit().putString("saved_token", token).apply()

    /**
     * Returns false until setRememberMe(true).
     */
    fun isRememberMe(): Boolean = sharedPreferences.getBoolean("remember_me", false)

    fun setRememberMe(remember: Boolean) = sharedPreferences.edit().putBoolean("remember_me", remember).apply()

    /**
     * Reads the flag that setAxisTalkDeeplinkPending writes. It stays true until a caller stores
     * false.
     */
    fun shouldOpenAxisTalk(): Boolean = sharedPreferences.getBoolean("axis_talk_deeplink_pending", false)

    fun setAxisTalkDeeplinkPending(pending: Boolean) = sharedPreferences.edit().putBoolean("axis_talk_deeplink_pending", pending).apply()

    fun saveHistoryResponse(value: String) {
        sharedPreferences.edit().putString("history_response", value).apply()
    }

    /**
     * Returns "" until saveHistoryResponse has stored a value.
     */
    fun getHistoryResponse(): String? = sharedPreferences.getString("history_response", "")

    /**
     * Both puts share one editor. For page "home" and time 5000, home and last_page_timestamp both
     * hold 5000 after the single apply().
     */
    fun savePageTime(page: String, time: Long) =
        sharedPreferences.edit().putLong(page, time).putLong("last_page_timestamp", time).apply()

    /**
     * Delegates to savePageTime, so it also updates last_page_timestamp.
     */
    fun setPageTimestamp(page: String, time: Long) = savePageTime(page, time)

    /**
     * Returns 0 until savePageTime, setPageTimestamp or savePageTimestamp has run.
     */
    fun getLastPageTimestamp(): Long = sharedPreferences.getLong("last_page_timestamp", 0)

    fun setFirstOpen(value: Boolean) = sharedPreferences.edit().putBoolean("first_open", value).apply()

    fun getEmail(): String? = sharedPreferences.getString("email", "")

    fun getUserName(): String? = sharedPreferences.getString("user_name", "")

    /**
     * Returns "" until setGuestUid has stored a value.
     */
    fun getGuestUid(): String? = sharedPreferences.getString("guest_uid", "")

    fun setGuestUid(value: String) = sharedPreferences.edit().putString("guest_uid", value).apply()

    fun setChatOpened(value: Boolean) = sharedPreferences.edit().putBoolean("chat_opened", value).apply()

    fun setHistoryNewData(json: String) = sharedPreferences.edit().putString("history_new_data", json).apply()

    /**
     * Returns "" until setHistoryNewData has stored a value.
     */
    fun getHistoryNewData(): String? = sharedPreferences.getString("history_new_data", "")

    fun getTotalQuotaCheck(): Int = sharedPreferences.getInt(AxisnetTag.TotalQuotaCheck.value, 0)

    fun getRemainQuotaCheck(): Int = sharedPreferences.getInt(AxisnetTag.RemainQuotaCheck.value, 0)

    /**
     * A property without a matching function pair, so no rename is needed. It defaults to false.
     */
    var isConsumptionPriorityEnabled: Boolean
        get() = sharedPreferences.getBoolean("consumption_priority_enabled", false)
        set(value) = sharedPreferences.edit().putBoolean("consumption_priority_enabled", value).apply()

    /**
     * The getter compiles to isWarningPending, and the val has no setter, so the setWarningPending
     * function below causes no clash.
     */
    val isWarningPending: Boolean get() = sharedPreferences.getBoolean("warning_pending", false)

    fun setWarningPending(value: Boolean) = sharedPreferences.edit().putBoolean("warning_pending", value).apply()

    /**
     * Returns "" when package_id_component is unset. This class has no writer for this key.
     */
    fun getPackageIdComponent(): String? = sharedPreferences.getString("package_id_component", "")
}
