package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Patterns
import android.view.View
import appcontext.AppContextProvider
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.dortedex.net.BuildConfig
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.newProfileSection.models.ResponseNewProfileSection
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID

/**
 * Shortcuts the screens use for request values: phone numbers in the app's local "0…" form,
 * request text encrypted with the app key, and app and device details.
 */
object AppUtils {

    /** [msisdn] in the local "0…" form ("62812…" and "+62 812…" give "0812…"). */
    fun normalizePhoneNumber(msisdn: String): String = Utils.normalizeToLocal(msisdn).orEmpty()

    fun normalizeMsisdn(msisdn: String): String = normalizePhoneNumber(msisdn)

    fun formatMsisdn(msisdn: String): String = normalizePhoneNumber(msisdn)

    fun format62(msisdn: String): String = normalizePhoneNumber(msisdn)

    fun formatPhoneNumber(msisdn: String): String = normalizePhoneNumber(msisdn)

    fun nullAsEmpty(value: String?): String = value.orEmpty()

    /** [text] encrypted with the app key, as request bodies and fields are sent. */
    fun encrypt(text: String?): String? = Utils.encryptText(text)

    fun encryptValue(text: String?): String? = encrypt(text)

    fun encryptParams(text: String?): String? = encrypt(text)

    fun encryptBody(text: String?): String? = encrypt(text)

    fun encryptRequest(text: String?): String? = encrypt(text)

    fun decodeText(text: String?): String? = Utils.decodeText(text)

    fun encodeBody(text: String?): String? = encrypt(text)

    /** App response data, decrypted with the app's salt key. */
    fun decode(json: String?): String? = CryptoTool.decryptAndTrim(json.orEmpty())

    fun decryptJson(json: String?): String? = decode(json)

    fun decodeData(data: String?): String? = decode(data)

    /** The number as the trackers take it before they encrypt it. */
    fun encode(msisdn: String): String = normalizeMsisdn(msisdn)

    fun encodeValue(msisdn: String): String = normalizeMsisdn(msisdn)

    fun decodeValue(msisdn: String): String = normalizeMsisdn(msisdn)

    fun getMSISDN(msisdn: String): String = normalizeMsisdn(msisdn)

    fun encodeBase64(text: String): String = CryptoTool.base64EncodeNoNewlines(text)

    /** Text to be encrypted or decrypted, without surrounding blanks. */
    fun sanitize(text: String?): String? = text?.trim()

    fun prepareToken(token: String): String = token.trim()

    fun toPrefKey(token: String): String = token.trim()

    fun normalizeCipherText(text: String): String = text.trim()

    fun prepareCipherText(text: String): String = text.trim()

    /** A fresh random request id: the MD5 hex of a random UUID. */
    fun generateRandomMd5(context: Context): String =
        MessageDigest.getInstance("MD5").digest(UUID.randomUUID().toString().toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun getDeviceId(activity: Activity): String = Utils.getDeviceId(activity)

    /** The device id from any context: an activity's as [getDeviceId] gives it, else the Android id. */
    fun getDeviceId(context: Context = AppContextProvider.appContext): String =
        if (context is Activity) Utils.getDeviceId(context) else Utils.getAndroidId(context)

    /** The device id the trackers send as the pseudocode id. */
    fun getDeviceName(activity: Activity): String = getDeviceId(activity)

    fun getAppVersion(context: Context? = null): String = Utils.getAppVersionName(context)

    fun getVersionName(context: Context?): String = getAppVersion(context)

    fun getActivityName(activity: Activity): String = activity.javaClass.simpleName

    fun formatCurrency(amount: Double?, language: String?): String? = Utils.formatCurrency(amount, language)

    /** [amount] grouped by commas, e.g. "25000" gives "25,000": SingleCheckOutFragment puts "Rp" before it and turns the commas into dots. */
    fun formatCurrency(amount: String): String =
        amount.trim().toDoubleOrNull()?.let { DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(it) } ?: amount

    /** [number] with its thousands grouped by dots, e.g. "1500000" gives "1.500.000". */
    fun formatNumber(number: String): String {
        val value = number.trim().toDoubleOrNull() ?: return number
        return DecimalFormat("#,###", DecimalFormatSymbols(Locale("id", "ID"))).format(value)
    }

    fun showErrorDialog(context: Context, title: String, message: String, image: String) =
        Utils.showErrorDialog(context, title, message, image)

    fun showDialog(context: Context, title: String, message: String, image: String) = showErrorDialog(context, title, message, image)

    fun deviceId(activity: Activity): String = getDeviceId(activity)

    fun getDeviceName(): String = Utils.deviceModel()

    /** The app version the API calls send as their version header. */
    fun getHeaderValue(context: Context?): String = getAppVersion(context)

    /** "yyyy-MM-dd" as "dd MMMM yyyy"; other text is given back as it is. */
    fun formatDate(date: String): String? = Utils.formatDate(date)

    fun formatQuota(quota: Any?): String = quota?.toString().orEmpty()


    /** The app version the API calls send as their version header. */
    fun getClientInfo(context: Context?): String = getAppVersion(context)

    fun getAuthHeader(context: Context?): String = getAppVersion(context)

    fun buildHeader(context: Context?): String = getAppVersion(context)

    fun getTokenUser(context: Context?): String = getAppVersion(context)

    fun getUserIdentifier(context: Context?): String = getAppVersion(context)

    fun getDefaultClientInfo(): String = getAppVersion()

    /** The device id the trackers send as the pseudocode id. */
    fun getTrackingInfo(activity: Activity): String = Utils.getDeviceId(activity)

    fun getDeviceModel(): String = Utils.deviceModel()

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getVersionCode(): Int = BuildConfig.VERSION_CODE

    fun getOperatorName(tm: TelephonyManager): String = Utils.getOperatorName(tm)

    /** The SIM's subscriber id, or "0" without the phone-state permission or when it can't be read. */
    fun getSubscriberIds(activity: Activity, tm: TelephonyManager): List<String> {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return listOf("0")
        return listOf(try { tm.subscriberId ?: "0" } catch (e: SecurityException) { "0" })
    }

    fun isNetworkAvailable(context: Context): Boolean? = Utils.isInternetConnected(context)

    fun getBooleanFlag(context: Context): Boolean? = Utils.isInternetConnected(context)

    /** Stored text to be decrypted or encrypted, without surrounding blanks. */
    fun normalize(text: String): String = text.trim()

    /** [amount] after [currency] with its thousands grouped by dots, e.g. "Rp 15.000". */
    fun formatPrice(amount: Number, currency: String): String = "$currency ${Utils.formatRupiah(amount.toString())}"

    fun formatBalance(balance: String): String = Utils.formatRupiah(balance)

    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

    /** The time left as "HH:mm:ss". */
    fun formatCountDown(millis: Long, context: Context): String {
        val seconds = millis / 1000
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    fun isValidURL(url: String): Boolean = Utils.isValidUrl(url)

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidPhoneNumber(phone: String): Boolean = Patterns.PHONE.matcher(phone).matches()

    fun isAxisNumber(msisdn: String): Boolean? = Utils.isCarrierNumber(msisdn)

    fun isOperatorNumber(msisdn: String): Boolean? = Utils.isCarrierNumber(msisdn)

    /** The index of [name] in [items] ignoring case, else of the first item containing it, else -1. */
    fun findIndex(items: List<String>, name: String): Int {
        val index = items.indexOfFirst { it.equals(name, true) }
        return if (index != -1 || name.isBlank()) index else items.indexOfFirst { it.contains(name, true) }
    }

    fun findClosestIndex(items: List<String>, name: String): Int = findIndex(items, name)

    fun findItemIndex(items: List<String>, name: String): Int = findIndex(items, name)

    /** The section with its levels in ascending order of their number. */
    fun sortProfileSection(data: ResponseNewProfileSection): ResponseNewProfileSection =
        data.copy(level = data.level.sortedBy { it.level.filter(Char::isDigit).toIntOrNull() ?: Int.MAX_VALUE })

    fun navigateSafe(navController: NavController, action: NavDirections) {
        try {
            navController.navigate(action)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun navigateTo(navController: NavController, action: NavDirections) = navigateSafe(navController, action)

    fun forceLogout(activity: FragmentActivity) = Utils.moveToLogin(activity)

    fun redirectToLogin(activity: FragmentActivity) = Utils.moveToLogin(activity)

    fun handleUnauthorized(activity: FragmentActivity) = Utils.moveToLogin(activity)

    fun shareImage(image: Bitmap, description: String?, pictureName: String, title: String, context: Context) =
        Utils.shareImage(image, description, pictureName, title, context)

    fun loadImage(imageView: AppCompatImageView, imageName: String) = Utils.loadDrawableResource(imageName, imageView)

    fun bindImageFromAssets(imageView: AppCompatImageView, imageName: String) = loadImage(imageView, imageName)

    fun setImageByName(imageView: AppCompatImageView, imageName: String) = loadImage(imageView, imageName)

    fun showMessage(context: Context, title: String, message: String, image: String) = Utils.showErrorDialog(context, title, message, image)

    fun showInfoDialog(context: Context, title: String, subText: String, lottie: String) = Utils.showErrorDialog(context, title, subText, lottie)

    fun showGeneralError(activity: Activity) = Utils.showErrorDialog(
        activity, activity.getString(R.string.oops), activity.getString(R.string.error_message_global),
        activity.resources.getResourceEntryName(R.drawable.emoji_sad)
    )

    /** A dialog of type [title] (single, double, double-stop...) with its two buttons. */
    fun showConfirmDialog(
        context: Context, title: String, text: String, subText: String, subTextSecondary: String, lottie: String,
        positiveText: String, negativeText: String, onKonfirmasiClicked: () -> Unit, onBatalClicked: () -> Unit
    ) = Utils.showCustomDialog(context, title, text, subText, subTextSecondary, lottie, positiveText, negativeText, onKonfirmasiClicked, onBatalClicked)

    /** A notification at the top of [view]'s window; [type] picks its colours (Consta.WARNING, Consta.SUCCESS...). */
    fun showToast(activity: Activity, view: View, message: String, image: String, type: String) =
        Utils.showNotificationPopup(activity, view, message, image, type)

    /** A snackbar over the activity in the given background and text colours. */
    fun showToast(activity: Activity, message: String, image: String, backgroundRes: Int, textColorRes: Int) =
        Utils.showActivitySnackbar(activity, message, image, backgroundRes, textColorRes)

    fun popUpError(context: Context, view: View, message: String, image: String, type: String) =
        Utils.showNotificationPopup(context, view, message, image, type)

    fun showEmojiToast(context: Context, view: View, message: String, image: String, type: String) =
        Utils.showNotificationPopup(context, view, message, image, type)

    fun showWarningSnackbar(context: Context, view: View, message: String, image: String, type: String) =
        Utils.showNotificationPopup(context, view, message, image, type)

    fun showSnackbar(context: Context, view: View, message: String, image: String) =
        Utils.showNotificationPopup(context, view, message, image, Consta.SUCCESS)

    /** A success snackbar on [view] for [length] ms. */
    fun showInfoBar(context: Context, view: View, info: String, lottie: String, length: Int) {
        com.google.android.material.snackbar.Snackbar.make(view, info, length).show()
    }

    /** Date and user helpers the history screens reach as DeviceInfo. */
    object DeviceInfo {
        fun formatDisplayDate(date: String): String? = Utils.formatDate(date)
        fun formatUserIdentifier(id: String): String = normalizeMsisdn(id)
        fun showErrorDialog(context: Context, title: String, message: String, image: String) =
            AppUtils.showErrorDialog(context, title, message, image)
    }
}
