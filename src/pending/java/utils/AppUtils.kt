package utils

import android.app.Activity
import android.content.Context
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import java.security.MessageDigest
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

    fun getAppVersion(context: Context? = null): String = Utils.getAppVersionName(context)

    fun getVersionName(context: Context?): String = getAppVersion(context)

    fun getActivityName(activity: Activity): String = activity.javaClass.simpleName

    fun formatCurrency(amount: Double?, language: String?): String? = Utils.formatCurrency(amount, language)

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

    /** Date and user helpers the history screens reach as DeviceInfo. */
    object DeviceInfo {
        fun formatDisplayDate(date: String): String? = Utils.formatDate(date)
        fun formatUserIdentifier(id: String): String = normalizeMsisdn(id)
        fun showErrorDialog(context: Context, title: String, message: String, image: String) =
            AppUtils.showErrorDialog(context, title, message, image)
    }
}
