package utils

import android.app.Activity
import android.content.Context
import com.dortedex.net.helper.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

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

    fun getDeviceId(activity: Activity): String = Utils.getDeviceId(activity)

    fun getAppVersion(context: Context?): String = Utils.getAppVersionName(context)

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
}
