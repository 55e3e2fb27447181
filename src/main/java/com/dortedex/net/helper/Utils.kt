/*
 * Collects shared helpers in one companion object: ciphering text with one of three keys,
 * normalizing and classifying phone numbers, formatting and parsing money, quota and date text,
 * reading device, SIM, cell and network details, and building dialogs, popups and snackbars from
 * app layouts. Image strings given to the view helpers are drawable entry names, resolved through
 * getIdentifier in the app's package and loaded with Glide. A 401 reaches moveToLogin through
 * handleUnauthorized, handleHttpError or handleErrorCode, and moveToLogin shows at most one
 * UnauthorizedDialog. The companion shares state: one AxisnetHelpers instance, which supplies a
 * key, and firebaseHelper, which moveToLogin reassigns on each call. findTextRange and isNumeric
 * belong to instances, not to the companion.
 */
package com.dortedex.net.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import android.text.format.Formatter
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.dortedex.net.R
import android.widget.Toast
import com.dortedex.net.customViews.UnauthorizedDialog
import com.dortedex.net.extensions.NullableExtensions
import com.dortedex.net.payment.models.ProductPayMethod
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.moengage.core.internal.utils.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong
import viewutils.ViewVisibilityHelper
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class Utils {
    companion object {
        /**
         * Single shared instance. helpersInstance returns it, and its getSaltKey supplies the key
         * that encryptWithSaltKey and decryptWithSaltKey use.
         */
        private val helpers: AxisnetHelpers = AxisnetHelpers()
        private val tag = "Utils"
        /**
         * Assigned anew on each moveToLogin call. Because it is lateinit, reading it before any
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var firebaseHelper: FirebaseHelper

        private var buffer = ByteArrayOutputStream()

        /**
         * Copies the QR bitmap onto a fresh bitmap of the same size and config, then paints the
         * logo at the centre, scaled to a fifth of each side. For a 512×512 code the logo becomes
         * 102×102 (integer division) and sits at offset (512−102)/2 = 205 on both axes. The logo
         * must not be null, since the !! throws otherwise.
         */
        private fun overlayLogo(logo: Bitmap?, qrcode: Bitmap): Bitmap {
            val overlay = Bitmap.createBitmap(qrcode.width, qrcode.height, qrcode.config)
            val canvas = Canvas(overlay)

            val canvasWidth = canvas.width
            val canvasHeight = canvas.height

            // The identity matrix copies the code unscaled at the origin, so the logo drawn next
            // lands on top of it.
            canvas.drawBitmap(qrcode, Matrix(), null)

            val scaledLogo = Bitmap.createScaledBitmap(logo!!, canvasWidth / 5, canvasHeight / 5, true)
            
            val centerX = (canvasWidth - scaledLogo.width) / 2
            val centerY = (canvasHeight - scaledLogo.height) / 2

            canvas.drawBitmap(scaledLogo, centerX.toFloat(), centerY.toFloat(), null)

            return overlay
        }

        /**
         * Only a successful task stores its token. A failure is just logged and leaves whatever
         * token the preferences held before.
         */
        private fun onFcmTokenResult(prefs: SharedPreferencesHelper, task: Task<String>) {
            if (task.isSuccessful) {
                prefs.setFcmToken(task.result)
                Log.d("FCM_TOKEN", "Installation auth token retrieved")
            } else {
                Log.e("FCM_TOKEN", "Unable to get Installation auth token")
            }
        }

        fun helpersInstance(): AxisnetHelpers {
            return helpers
        }

        /**
         * Ciphers with the key from getSaltKey2, and decryptText reverses it with the same key.
         * buildPaymentHeader, encodeRequest, encodePayload and escape all lead here.
         */
        fun encryptText(text: String?): String? {
            return CryptoTool.encrypt(text, getSaltKey2())
        }

        /** Encrypts a request body with the default key. */
        fun encryptStringWO(text: String?): String? = CryptoTool.encrypt(text)

        /** A game-token purchase as the balance payment takes it: ciphered like any request content. */
        fun buildPaymentHeader(content: String): String? = encryptText(content)

        /** A game-token purchase as the other payment methods take it: ciphered with the default key. */
        fun buildMultiPaymentHeader(content: String): String? = encryptStringWO(content)

        /**
         * Reads the enabled flag from the package's ApplicationInfo. A null package manager or a
         * null result gives false through orFalse. A package that is not installed lands in the
         * empty catch and also gives false.
         */
        fun isAppEnabled(packageName: String, pm: PackageManager?): Boolean {
            var enabled = false
            try {
                enabled = NullableExtensions.orFalse(pm?.getApplicationInfo(packageName, 0)?.enabled)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return enabled
        }

        /**
         * Null text is read as "" before deciphering, with the same key encryptText uses.
         */
        fun decryptText(text: String?): String? {
            return CryptoTool.decryptWithKey(text.orEmpty(), getSaltKey2())
        }

        /**
         * Both the stored number and the given one go through normalizeToLocal before the
         * comparison. So "+62 812-3456" and "0812 3456" both become "08123456" and count as the
         * same. With no stored number the stored side is "", which only matches input that also
         * normalizes to "".
         */
        fun isSamePhoneNumber(phoneNumber: String, context: Context): Boolean {
            val prefs = SharedPreferencesHelper(context)
            val input = prefs.getMsisdn() ?: ""

            val normalized1 = normalizeToLocal(input)
            val normalized2 = normalizeToLocal(phoneNumber)

            return normalized1 == normalized2
        }

        /**
         * Uses the AxisnetHelpers salt key, not the encryptText key. Text ciphered here must be
         * read back with decryptWithSaltKey.
         */
        fun encryptWithSaltKey(message: String?): String? {
            val salt = helpersInstance().getSaltKey()
            return CryptoTool.encrypt(message, salt)
        }

        /**
         * Builds a fresh spinner placeholder and hands the loading to loadGlideWithProgress. Any
         * exception is printed, and the view is left as it was.
         */
        fun loadImageWithProgress(view: ImageView, url: String?) {
            try {
                val circularProgressDrawable = createProgressDrawable(view.context)
                view.loadGlideWithProgress(url, circularProgressDrawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Null text throws on the !! before anything is encoded.
         */
        fun hashText(text: String?): String? {
            return CryptoTool.base64EncodeNoNewlines(text!!)
        }

        /**
         * The url is looked up as a drawable entry name in the app's own package, such as a value
         * from getResourceEntryName. It is not a web address. The progress drawable is set as the
         * placeholder and shows until the resource loads. Exceptions are printed and swallowed.
         */
        fun ImageView.loadGlideWithProgress(url: String?, progressDrawable: CircularProgressDrawable) {
            try {
                val requestOptions: RequestOptions = RequestOptions().placeholder(progressDrawable)
                Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(
                        resources.getIdentifier(
                            url,
                            "drawable",
                            context.packageName
                        ))
                    .into(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Non-empty content is encoded as a 512×512 QR matrix, and each module is painted black or
         * white pixel by pixel. The app logo is then overlaid through overlayLogo and the result
         * is shown. Empty content hides the view instead, and nothing is encoded.
         */
        fun generateQrCode(content: String, imageView: ImageView, resources: Resources) {
            if (content.length > 0){
                val matrix = com.google.zxing.MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512)
                val matrixWidth = matrix.width
                val matrixHeight = matrix.height
                // RGB_565 has no alpha channel. That suffices here, because every pixel is set to
                // opaque black or white.
                val qrCodeBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)

                for (x in 0 until matrixWidth) {
                    for (y in 0 until matrixHeight) {
                        qrCodeBitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }

                val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_logo_dash_svg)
                val qrImageWithLogo = overlayLogo(logoBitmap, qrCodeBitmap)

                imageView.setImageBitmap(qrImageWithLogo)
            } else {
                ViewVisibilityHelper.hide(imageView)
            }
        }

        /**
         * Resolves url as a drawable entry name in the app's package, like loadGlideWithProgress,
         * but with no placeholder and no exception handling.
         */
        fun loadDrawableResource(url: String?, imageView: AppCompatImageView) {
            Glide.with(imageView.context)
                .load(
                    imageView.context.resources.getIdentifier(
                        url,
                        "drawable",
                        imageView.context.packageName
                    ))
                .into(imageView)
        }

        /**
         * Maps the active network to the value of AxisnetTag.Mobile or AxisnetTag.Wifi, and any
         * other type to "_". It returns "0" when there is no active network or the lookup throws.
         * checkConnection treats only "0" as offline, so "_" counts as connected.
         */
        fun getNetworkType(mcontext: Context): String {
            try {
                val cm: ConnectivityManager = mcontext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                Log.i("active network", "active network info type name = $netInfo")
                if (netInfo != null) {
                    return if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        AxisnetTag.Mobile.value
                    } else if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                        AxisnetTag.Wifi.value
                    } else {
                        "_"
                    }
                }
            } catch (e: Exception) {
            }
            return "0"
        }

        /**
         * The tag lookup keeps repeated 401 responses from stacking several dialogs. The lookup
         * and the show call must use the same tag. The session is cleared only when login is
         * clicked, and then login opens in place of the activity. Every exception here is swallowed.
         */
        fun moveToLogin(activity: FragmentActivity) {
            try {
                // Returning here also skips the tracking call below, so one visible dialog
                // produces one tracking event.
                if (activity.supportFragmentManager.findFragmentByTag("unauthorized_dialog") != null) return
                val prefs = SharedPreferencesHelper(activity)
                firebaseHelper = FirebaseHelper(activity.application)
                // The tracked value is the salted hash of the stored number after
                // normalizeToLocal, or of "" when no number is stored. A null hash is sent as "".
                firebaseHelper.trackUnauthorized(activity, CryptoTool.hashWithSalt(normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "")
                val dialog = UnauthorizedDialog()

                // MoveToLoginAction receives the preferences and the activity it needs once the
                // dialog closes.
                dialog.onDismissCallback = MoveToLoginAction(prefs, activity)

                if (!dialog.isAdded) {
                    dialog.show(activity.supportFragmentManager, "unauthorized_dialog")
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Returns "" when the setting is null or reading it throws.
         */
        fun getAndroidId(context: Context): String {
            var androidId = ""
            try {
                androidId = Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.ANDROID_ID) ?: ""
            } catch (e: Exception) { }
            return androidId
        }

        /**
         * Strips dashes, then rewrites a leading "62" or "+62" as "0" and drops spaces. Any other
         * text only loses its spaces. "62 812-34" gives "081234", and "+62812" gives "0812". The
         * "62" test can run first because "+62" text never starts with "62". The result is never
         * null despite the nullable return type.
         */
        fun normalizeToLocal(msisdn: String): String? {
            var s = msisdn.replace("-", "")
            s = when {
                s.startsWith("62") -> {
                    "0" + s.substring(2).replace(" ", "")
                }
                s.startsWith("+62") -> {
                    "0" + s.substring(3).replace(" ", "")
                }
                else -> {
                    s.replace(" ", "")
                }
            }
            return s
        }

        fun deviceModel(): String {
            val msg = Build.MODEL
            Log.i(tagName(), "device name = $msg")
            return msg
        }

        fun tagName(): String {
            return tag
        }

        /**
         * Formats today, then parses it back, which drops the time of day. It adds one day and
         * formats again, so the result is tomorrow's date as "dd MMMM yyyy" with month names from
         * the default locale. Calendar.add handles month and year rollovers.
         */
        fun tomorrowDate(): String? {
            val dateFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = dateFormat.parse(dateFormat.format(Date()))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return dateFormat.format(calendar.time)
        }

        /**
         * Parses the text as a Double, rounds it to a whole number and groups thousands with
         * commas under the US locale, then swaps the commas for dots. "30000" gives "30.000", and
         * "1234.6" gives "1.235". Dots in the input are read as decimal points, so "30.000" gives
         * "30", which is why formatAmount strips them first. Empty text, non-numeric text (read as
         * 0 through orZero) and any exception all give "0".
         */
        fun formatRupiah(value: String): String {
            var formattedString = "0"
            try {
                val formatter: DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
                formatter.applyPattern("#,###,###,###")
                if (value.isNotEmpty()) {
                    val number = NullableExtensions.orZero(value.toDoubleOrNull()).roundToLong()
                    formattedString = formatter.format(number)
                    formattedString = formattedString.replace(",", ".")
                }
            } catch (e: Exception) {
            }
            return formattedString
        }

        /** An amount with or without its dot separators, written with them: "30000" and "30.000" give "30.000". */
        fun formatAmount(value: String): String = formatRupiah(value.replace(".", ""))

        /**
         * Reverses normalizeToLocal. It strips dashes, turns a leading "0" into "62" and drops the
         * "+" from a leading "+62", removing spaces in each case. "0812-345" gives "62812345", and
         * "+62 812" gives "62812". Text already starting with "62", or anything else, only loses
         * its spaces and dashes.
         */
        fun normalizeToInternational(msisdn: String): String {
            var s = msisdn.replace("-", "")
            s = when {
                s.startsWith("0") -> {
                    "62" + s.substring(1).replace(" ", "")
                }
                s.startsWith("+62") -> {
                    s.substring(1).replace(" ", "")
                }
                else -> {
                    s.replace(" ", "")
                }
            }
            return s
        }

        /**
         * Asks Firebase Messaging for the current token. The result arrives later on the listener,
         * which stores it through onFcmTokenResult, so the preferences have not changed yet when
         * this returns.
         */
        fun fetchFcmToken(context: Context) {
            val prefs = SharedPreferencesHelper(context)
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onFcmTokenResult(prefs, task)
            }
        }

        /**
         * Opens a view intent pinned to the Google Maps activity by explicit class name, so no
         * other map app is offered. If that app or activity is missing, or anything else throws, a
         * toast reports that Maps failed to load.
         */
        fun openGoogleMaps(latitude: String, longitude: String, activity: Activity) {
            try {
                val strUri = "http://maps.google.com/maps?q=loc:$latitude,$longitude" + " (" + "" + ")"
                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri))
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                CoreUtils.showToast(activity, "Gagal memuat Aplikasi Maps")
            } catch (ex: java.lang.Exception) {
                CoreUtils.showToast(activity, "Gagal memuat Aplikasi Maps")
            }
        }

        /** A stored cipher text without the line breaks its Base64 carries. */
        fun cleanCipherText(text: String): String = text.replace("\n", "").trim()

        /**
         * Removes one double quote at the very start and one at the very end, and leaves inner
         * quotes alone. A JSON string text such as "\"abc\"" becomes abc. Text without outer
         * quotes comes back unchanged.
         */
        fun stripJsonQuotes(uncleanJson: String): String {
            return uncleanJson.replace("^\"|\"$".toRegex(), "")
        }

        /**
         * The authority must match the FileProvider declared for the app, and the target must lie
         * in a path that provider shares. Otherwise FileProvider throws IllegalArgumentException.
         */
        fun getFileUri(context: Context, target: File): Uri {
            return FileProvider.getUriForFile(context, "com.dortedex.net.provider", target)
        }

        fun generateUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * The context is not read; the name is fixed in code, as in getVersionName.
         */
        fun getAppVersionName(context: Context?): String {
            return "9.20.0"
        }

        /**
         * Drops dots, commas, any "rp" in any case and spaces, then reads the rest as an Int. "Rp
         * 30.000" gives 30000. Commas are dropped rather than read as decimals, so "30,50" gives
         * 3050. Text that is still not a whole number, or that exceeds the Int range, gives 0.
         */
        fun parsePriceToInt(price: String): Int {
            return try {
                price
                    .replace(".", "")
                    .replace(",", "")
                    .replace("rp", "", ignoreCase = true)
                    .replace(" ", "")
                    .toIntOrNull() ?: 0
            } catch(e: Exception) {
                e.printStackTrace()
                0
            }
        }

        /**
         * Returns "0" without phone-state permission or on any exception. Below API 22 it reads
         * the SIM serial from TelephonyManager. From API 22 on it takes the ICCID of the first
         * active subscription and drops its last character when the ICCID is longer than 19, so a
         * 20-character ICCID yields its first 19. A null subscription list gives "", and an empty
         * list throws on index 0, which the catch turns into "0".
         */
        fun getSimSerial(activity: Activity, context: Context): String {
            return try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    "0"
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.simSerialNumber ?: "0"
                } else {
                    val subsManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                    val subsInfoList = subsManager.activeSubscriptionInfoList
                    var serialNumber = ""
                    if (subsInfoList != null) {
                        serialNumber = if (subsInfoList[0].iccId.length > 19) subsInfoList[0].iccId.substring(0, subsInfoList[0].iccId.length - 1) else subsInfoList[0].iccId
                    }
                    serialNumber
                }
            } catch (ex: Exception) {
                "0"
            }
        }

        // "0" without phone-state permission; the system may answer Build.UNKNOWN
        fun getDeviceSerial(activity: Activity): String = try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) "0"
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL
        } catch (e: SecurityException) {
            "0"
        }

        /**
         * An empty stored number matches no prefix, so it counts as "non_carrier".
         */
        fun getNumberType(context: Context): String =
            if (isCarrierNumber(SharedPreferencesHelper(context).getMsisdn().orEmpty()) == true) "carrier" else "non_carrier"

        /**
         * Joins the manufacturer, the model, the code name from getOsVersionName and
         * getNetworkType's tag with single spaces. The activity parameter is not read.
         */
        fun getDeviceInfo(activity: Activity, context: Context): String =
            "${getManufacturer()} ${deviceModel()} ${getOsVersionName()} ${getNetworkType(context)}"

        // null without phone-number permission; only numbers the SIM reports are listed
        fun getPhoneNumbers(context: Context, tm: TelephonyManager): List<String>? = try {
            listOfNotNull(tm.line1Number?.takeIf { it.isNotBlank() })
        } catch (e: SecurityException) {
            null
        }

        /**
         * Returns the dotted IPv4 form of the Wi-Fi address only while Wi-Fi is enabled and the
         * supplicant state maps to CONNECTED or OBTAINING_IPADDR. Every other case gives "0".
         */
        fun getWifiIpAddress(mcontext: Context): String {
            val mWifiManager: WifiManager = mcontext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (mWifiManager.isWifiEnabled) {
                val mWifiInfo = mWifiManager.connectionInfo
                return if (mWifiInfo != null) {
                    val nInfo = WifiInfo.getDetailedStateOf(mWifiInfo.supplicantState)
                    if (nInfo == NetworkInfo.DetailedState.CONNECTED || nInfo == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                        Formatter.formatIpAddress(mWifiInfo.ipAddress)
                    } else {
                        "0"
                    }
                } else {
                    "0"
                }
            }
            return "0"
        }

        /**
         * From API 29 on it returns the Android ID. On API 23 to 28, missing phone-state
         * permission returns "" first. Otherwise it uses the IMEI on API 26 or later and the
         * device id below that. When the telephony id is null it falls back to the Android ID. A
         * null final value becomes "".
         */
        fun getDeviceId(activity: Context): String {
            val deviceId: String?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.Secure.getString(activity.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                val telephonyManager = activity.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    activity.applicationContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return ""
                }

                deviceId = if (telephonyManager.deviceId != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.imei
                    } else {
                        telephonyManager.deviceId
                    }
                } else {
                    Settings.Secure.getString(activity.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                }
            }
            return deviceId ?: ""
        }

        fun getManufacturer(): String {
            return Build.MANUFACTURER
        }

        /**
         * Uses the same mapping as getNetworkType (the Wi-Fi tag, the Mobile tag, "_" or "0") but
         * has no try, so a failing system call reaches the caller.
         */
        fun getConnectionTypeName(context: Context): String {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null) {
                return when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        AxisnetTag.Wifi.value
                    }
                    ConnectivityManager.TYPE_MOBILE -> {
                        AxisnetTag.Mobile.value
                    }
                    else -> {
                        "_"
                    }
                }
            }
            return "0"
        }

        fun getOperatorName(tm: TelephonyManager): String {
            return tm.networkOperatorName
        }

        /**
         * Scans Build.VERSION_CODES by reflection for int constants equal to the running SDK
         * level. It returns the name of the last match in the order reflection lists the fields,
         * or "UNKNOWN" when nothing matches, as on a level newer than the constants this build
         * knows.
         */
        fun getOsVersionName(): String {
            val fields: Array<Field> = Build.VERSION_CODES::class.java.fields
            var codeName = "UNKNOWN"
            val osList: MutableList<Field> = java.util.ArrayList()
            for (field in fields) {
                // The constants are static, so the object passed to getInt is ignored.
                if (field.type == Int::class.javaPrimitiveType && field.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT) {
                    osList.add(field)
                }
            }
            for (osn in osList) {
                codeName = osn.name
            }
            return codeName
        }

        /**
         * Writes the bitmap as a full-quality PNG into the app's external Pictures directory under
         * pictureName, replacing any file of that name, then opens a chooser to send it. From API
         * 23 on the file is shared through getFileUri's content URI with read permission granted;
         * below that a plain file URI is used. The description is attached as text only when it is
         * non-empty.
         */
        fun shareImage(image: Bitmap, descriptionShare: String?, pictureName: String, titleShare: String, context: Context) {
            val share = Intent(Intent.ACTION_SEND)
            val fileDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File(fileDir, pictureName)
            val fOut = FileOutputStream(file)
            image.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.flush()
            fOut.close()
            val uri: Uri?
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getFileUri(context, file)
            } else {
                Uri.fromFile(file)
            }
            share.type = "image/*"
            if (descriptionShare != null && descriptionShare.isNotEmpty()) {
                share.putExtra(Intent.EXTRA_TEXT, descriptionShare)
            }
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(share, titleShare))
        }

        /**
         * Returns null instead of throwing when Gson cannot parse the text into cls.
         */
        fun <T> fromJsonClass(json: String, cls: Class<T>): T? {
            return try {
                Gson().fromJson(json, cls)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Shows a non-cancellable dialog that only its OK button closes. The image string is a
         * drawable entry name, loaded with a spinner through loadImageWithProgress.
         */
        fun showErrorDialog(context: Context, title: String, message: String, image: String) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.pop_up_dialog_error_message)

            val mTextTitle = dialog.findViewById(R.id.tv_errorTittle) as TextView
            val mTextMessage = dialog.findViewById(R.id.tv_error_message) as TextView
            val mImageView = dialog.findViewById(R.id.vIconDialog) as ImageView
            val mButtonAction = dialog.findViewById(R.id.btn_ok) as Button

            mTextTitle.text = title
            mTextMessage.text = message

            loadImageWithProgress(mImageView, image)

            mButtonAction.setOnClickListener { dialog.dismiss() }

            val window = dialog.window
            // The transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setCancelable(false)
            dialog.show()
        }

        /**
         * Works like fromJsonClass but takes a full Type, so generic targets such as lists keep
         * their element type. Any parse failure gives null.
         */
        fun <T> fromJsonType(json: String, type: Type): T? {
            return try {
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                null
            }
        }

        fun getSdkVersion(): Int {
            return Build.VERSION.SDK_INT
        }

        /**
         * Shows a non-cancellable, full-screen dialog over a translucent black background, and
         * only btn_close dismisses it. Views missing from the layout are skipped through the safe
         * calls.
         */
        fun showMessageDialog(context: Context, messageTitle: String, messageInfo: String) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.pop_up_dialog_information)
            dialog.setCancelable(false)
            val closeButton = dialog.findViewById<ConstraintLayout>(R.id.btn_close)
            closeButton?.setOnClickListener { dialog.dismiss() }
            val titleText = dialog.findViewById<AppCompatTextView>(R.id.tv_title)
            titleText?.text = messageTitle
            val infoText = dialog.findViewById<AppCompatTextView>(R.id.tv_info)
            infoText?.text = messageInfo
            val window = dialog.window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val background = dialog.window
            background?.setBackgroundDrawableResource(R.color.transparent_black)
            dialog.show()
        }

        /**
         * Holds each prefix in both its "62…" form and its "0…" form, so a number matches however
         * it is written. A number written with a leading "+" matches none of them.
         */
        fun getCarrierPrefixes(): Array<String>? {
            return "62878,62877,62818,62819,62859,62838,62831,62832,62833,62817,0878,0877,0818,0819,0859,0838,0831,0832,0833,0817".split(",").toTypedArray()
        }

        /**
         * Takes the default locale's currency pattern, keeping its symbol position and fraction
         * digits, and replaces only the symbols. The symbol is "Rp. " when language is "id" and
         * "IDR " otherwise, with dots for grouping and a comma for decimals. A trailing ",00" or
         * ".00" is cut, so 15000.0 under a two-digit pattern with a leading symbol becomes "Rp.
         * 15.000". A null amount or any failure gives "".
         */
        fun formatCurrency(amount: Double?, language: String?): String? {
            var formatted = ""
            try {
                val number: NumberFormat = NumberFormat.getCurrencyInstance()
                val format: DecimalFormat = number as DecimalFormat
                val symbols = DecimalFormatSymbols()
                symbols.currencySymbol = if ("id" == language) "Rp. " else "IDR "
                symbols.monetaryDecimalSeparator = ','
                symbols.groupingSeparator = '.'
                format.decimalFormatSymbols = symbols
                formatted = format.format(amount)
                if (formatted.endsWith(".00")) {
                    val i: Int = formatted.lastIndexOf(".00")
                    if (i != -1) {
                        formatted = formatted.substring(0, i)
                    }
                } else if (formatted.endsWith(",00")) {
                    val i: Int = formatted.lastIndexOf(",00")
                    if (i != -1) {
                        formatted = formatted.substring(0, i)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                formatted = ""
            }
            return formatted
        }


        /**
         * Replaces the current selection with txt, or inserts it at the cursor when nothing is
         * selected. Selection indices of -1 are raised to 0, and min and max put a backwards
         * selection in order, so a selection from 5 to 2 replaces the range 2 to 5.
         */
        fun insertText(ed: EditText, txt: String) {
            val start: Int = 0.coerceAtLeast(ed.selectionStart)
            val end: Int = 0.coerceAtLeast(ed.selectionEnd)
            ed.text.replace(start.coerceAtMost(end), start.coerceAtLeast(end), txt, 0, txt.length)
        }

        /**
         * Shows a full-width popup at the top of the window, 40 pixels down, anchored on
         * viewContainer. type picks the colours: Consta.WARNING gets the warning background, and
         * SUCCESS or SUCCESS_FAV gets the light background, dark text and a matching close icon.
         * Any other value keeps the layout's own look. A blank img hides the image. Any exception
         * is printed, and then no popup shows.
         */
        fun showNotificationPopup(
            applicationContext: Context,
            viewContainer:View,
            msg:String,
            img:String? = null,
            type:String = ""
        ) {
            try {
                val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                val popupView: View = inflater.inflate(R.layout.pop_up_dialog_notification, null)

                val width = LinearLayout.LayoutParams.MATCH_PARENT
                val height = LinearLayout.LayoutParams.WRAP_CONTENT

                val popupWindow = PopupWindow(popupView, width, height)

                val tvMsg = popupView.findViewById(R.id.tv_popup_message) as AppCompatTextView

                val avImg = popupView.findViewById(R.id.imageDialogNotif) as AppCompatImageView

                val btnClose = popupView.findViewById(R.id.btn_closePopup) as AppCompatImageView

                val lytContainer = popupView.findViewById(R.id.lyt_container) as LinearLayoutCompat


                tvMsg.text = msg

                if (!img.isNullOrBlank()){
                    loadDrawableResource(img,avImg)
                } else {
                    ViewVisibilityHelper.hide(avImg)
                }

                when {
                    type == Consta.WARNING -> {
                        lytContainer.setBackgroundResource(R.color.mn_bg_popup_warning_notification)
                    }
                    type == Consta.SUCCESS || type == Consta.SUCCESS_FAV -> {
                        lytContainer.setBackgroundResource(R.color.mn_bg_popup_notification)
                        tvMsg.setTextColor(Color.parseColor("#3d2360"))
                        btnClose.setImageResource(R.drawable.ic_close_popup_notif)
                    }
                }

                btnClose.setOnClickListener {
                    popupWindow.dismiss()
                }

                popupWindow.elevation = 5.0f
                popupWindow.isTouchable = true
                popupWindow.isFocusable = true
                popupWindow.showAtLocation(viewContainer, Gravity.TOP, 0, 40)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Removes the final character, moves the cursor to the new end and hides the soft
         * keyboard. Empty text leaves everything unchanged.
         */
        fun deleteLastChar(ed: EditText, activity: Activity) {
            if (ed.text.length > 0) {
                ed.setText(ed.text.subSequence(0, ed.text.length - 1).toString())
                ed.setSelection(ed.text.length)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(ed.windowToken, 0)
            }
        }

        /**
         * Stroke 10 and radius 50 are in pixels. The drawable is returned without start() being
         * called, ready to serve as a placeholder.
         */
        fun createProgressDrawable(context: Context): CircularProgressDrawable {
            val progressDrawable = CircularProgressDrawable(context)
            progressDrawable.strokeWidth = 10f
            progressDrawable.centerRadius = 50f
            return progressDrawable
        }

        /**
         * Supplies the key for encryptText, decryptText and the helpers that lead to them. It may
         * be null.
         */
        fun getSaltKey2(): String? {
            return ApiUrlProvider.cryptoKey()
        }

        /**
         * Returns true when the store package exists and its label is anything other than
         * "Market". A missing package gives false.
         */
        fun isPlayStoreInstalled(context: Context): Boolean {
            val packageManager = context.packageManager
            var applicationInfo: ApplicationInfo?
            return try {
                val packageInfo: PackageInfo = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES)
                applicationInfo = packageInfo.applicationInfo
                applicationInfo.loadLabel(packageManager) as String != "Market"
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Compresses the bitmap to a full-quality JPEG in a file named qrImage.jpg in a private
         * app directory, replacing the previous file on each save. Any failure is silently
         * dropped.
         */
        private suspend fun saveBitmapToLocalForQBellow(context: Context, bitmap: Bitmap) {
            withContext(Dispatchers.IO) {
                try {
                    val directory = ContextWrapper(context).getDir(Environment.DIRECTORY_PICTURES, Context.MODE_PRIVATE)
                    val file = File(directory, "qrImage.jpg")
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    }
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Inserts a MediaStore image row named filename.png under Pictures/My Barcode, writes the
         * bitmap into it as a PNG and returns the row's URI as text. A failed insert or any
         * exception gives "". The work runs on the IO dispatcher.
         */
        suspend fun saveImageToAppStorage(
            context: Context,
            filename: String,
            bitmap: Bitmap,
            quality: Int = 100
        ): String {
            return withContext(Dispatchers.IO) {
                try{
                    val resolver = context.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.png")
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            "${Environment.DIRECTORY_PICTURES}/My Barcode"
                        )
                    }

                    val imageUri =
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                            ?: return@withContext ""

                    resolver.openOutputStream(imageUri).use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                    }

                    return@withContext imageUri.toString()
                }catch(e:Exception){
                    return@withContext ""
                }
            }
        }

        /**
         * Inserts a PNG row directly under Pictures and writes the bitmap into it. If writing
         * throws after the row was created, the row is deleted, so no empty image entry stays
         * behind. A null output stream skips the write but keeps the row.
         */
        private suspend fun saveImageToDownloads(
            context: Context,
            filename: String,
            bitmap: Bitmap,
            quality: Int
        ) {
            withContext(Dispatchers.IO) {
                var imageUri: Uri? = null
                try{
                    val resolver = context.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.png")
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    imageUri =
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                    imageUri?.let {
                        resolver.openOutputStream(it).use { outputStream ->
                            if (outputStream != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
                            }
                        }
                    }
                }catch (e:Exception){ imageUri?.let { context.contentResolver.delete(it, null, null) } }
            }
        }

        /**
         * From API 29 on the image goes into the shared Pictures collection through MediaStore.
         * Below that it goes to the private qrImage.jpg file, where filename and quality are not
         * used.
         */
        suspend fun saveImageAuto(
            context: Context,
            filename: String,
            bitmap: Bitmap,
            quality: Int = 100
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageToDownloads(context, filename, bitmap, quality)
            } else {
                saveBitmapToLocalForQBellow(context, bitmap)
            }
        }

        /**
         * Returns six slots: index 0 holds the signal as "<n> dbm", index 1 the area code and
         * index 5 the sector id, while indices 2 to 4 stay "". Without coarse-location permission
         * all six are "". Each cell in allCellInfo overwrites the values, so the last listed cell
         * decides them. A cell of an unknown type resets only the signal to 0.
         */
        fun getSignalStrengthAndLAC(activity: Activity, tm: TelephonyManager): ArrayList<String> {
            val result = ArrayList<String>()
            result.add("")
            result.add("")
            result.add("")
            result.add("")
            result.add("")
            result.add("")
            var signalStrength = 0
            var lac = 0
            var sectorId = 0
            try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return result
                }
                for (info in tm.allCellInfo) {
                    if (info is CellInfoGsm) {
                        val cellSignalStrength = info.cellSignalStrength
                        // For GSM the sector id comes from the legacy cell location, which must be
                        // a GsmCellLocation. Any other kind throws, and the catch ends the loop.
                        val cellLocation = tm.cellLocation as GsmCellLocation
                        sectorId = cellLocation.cid
                        signalStrength = cellSignalStrength.dbm
                        lac = info.cellIdentity.lac
                        Log.d("CEKINFOGSM", "IS cell info gsm")
                    } else if (info is CellInfoCdma) {
                        val cellSignalStrength = info.cellSignalStrength
                        signalStrength = cellSignalStrength.cdmaDbm
                        // For CDMA the base station id takes the place of the area code, and the
                        // sector id keeps its earlier value.
                        lac = info.cellIdentity.basestationId
                        Log.d("CEKINFOGSM", "IS cell info cdma")
                    } else if (info is CellInfoWcdma) {
                        val cellSignalStrength = info.cellSignalStrength
                        signalStrength = cellSignalStrength.dbm
                        lac = info.cellIdentity.lac
                        Log.d("CEKINFOGSM", "IS cell info wcdma")
                    } else if (info is CellInfoLte) {
                        val cellInfoLte = info
                        val cellSignalStrength = cellInfoLte.cellSignalStrength
                        signalStrength = cellSignalStrength.dbm
                        // The tracking area code is only taken while none has been cached yet;
                        // later calls report the cached one
                        if (Consta.getLacNew() == 0) {
                            lac = info.cellIdentity.tac
                            Consta.setLacNew(info.cellIdentity.tac)
                        } else {
                            lac = Consta.getLacNew()
                        }
                        Log.d("CEKLAC", "getSignalStrengthAndLAC: lac: $lac")
                        val ci = cellInfoLte.cellIdentity.ci
                        val cidHex = Integer.toHexString(ci)
                        // The sector id is the last byte of the cell id
                        if (cidHex.length >= 2) {
                            val sectorIdHex = cidHex.substring(cidHex.length - 2, cidHex.length)
                            // For example, ci 0x1A2B3C gives "1a2b3c", whose last two digits "3c"
                            // parse to 60.
                            val parsedSectorId = sectorIdHex.toLong(16)
                            Log.d("CEKINFOGSM", "IS cell info lte $ci convert $cidHex sectorIdHex: $sectorIdHex sector id: $parsedSectorId")
                            sectorId = parsedSectorId.toInt()
                        } else {
                            Log.d("CEKINFOGSM", "IS cell info lte $ci convert $cidHex sector id: 0")
                            sectorId = 0
                        }
                    } else {
                        signalStrength = 0
                        Log.d("CEKINFOGSM", "IS cell info else")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The slots are filled after the try, so an exception partway through still reports
            // the values read up to that point.
            result[0] = "$signalStrength dbm"
            result[1] = lac.toString()
            result[5] = sectorId.toString()
            return result
        }

        /**
         * Works like showNotificationPopup but uses the green layout and always loads image as a
         * drawable name. It does nothing when no inflater is available.
         */
        fun showGreenNotificationPopup(applicationContext: Context, viewContainer: View, msg: String, image: String) {
            try {
                val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
                if (inflater != null) {
                    val popupView: View = inflater.inflate(R.layout.pop_up_dialog_notification_green_background, null)
                    val popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    val tvMsg = popupView.findViewById<AppCompatTextView>(R.id.tv_popup_message)
                    val imageDialogNotif = popupView.findViewById<AppCompatImageView>(R.id.imageDialogNotif)
                    val btnClose = popupView.findViewById<AppCompatImageView>(R.id.btn_closePopup)
                    tvMsg.text = msg
                    loadDrawableResource(image, imageDialogNotif)
                    btnClose.setOnClickListener {
                        popupWindow.dismiss()
                    }
                    popupWindow.elevation = 5.0f
                    popupWindow.isTouchable = true
                    popupWindow.isFocusable = true
                    popupWindow.showAtLocation(viewContainer, Gravity.TOP, 0, 40)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The pattern goes to DateTimeFormatter from API 26 on and to SimpleDateFormat below that,
         * so it must mean the same thing to both. Some letters, such as 'u', differ between them.
         * An invalid pattern throws from either one.
         */
        fun getCurrentDateTime(dateFormatPattern: String): String? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDateTime.now().format(DateTimeFormatter.ofPattern(dateFormatPattern)).toString()
            } else {
                SimpleDateFormat(dateFormatPattern, Locale.getDefault()).format(Date())
            }
        }

        /**
         * Builds a long snackbar on the window's root view, blanks its own text, clears its
         * background and padding, and adds the notification layout as its first child. The close
         * button is hidden. backgroundRes colours the container and textColorRes the message. A
         * non-blank image is shown as a drawable name; otherwise the image view is hidden.
         */
        fun showActivitySnackbar(activity: Activity, message: String, image: String?, backgroundRes: Int, textColorRes: Int) {
            val snackbar = Snackbar.make(activity.window.decorView.rootView, "", Snackbar.LENGTH_LONG)
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView = inflater.inflate(R.layout.pop_up_dialog_notification, null)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
            snackbarLayout.setPadding(0, 0, 0, 0)
            val tvMsg = customView.findViewById<AppCompatTextView>(R.id.tv_popup_message)
            val imageDialogNotif = customView.findViewById<AppCompatImageView>(R.id.imageDialogNotif)
            val btnClose = customView.findViewById<AppCompatImageView>(R.id.btn_closePopup)
            customView.findViewById<LinearLayoutCompat>(R.id.lyt_container).setBackgroundResource(backgroundRes)
            btnClose.visibility = View.GONE
            tvMsg.text = message
            tvMsg.setTextColor(ContextCompat.getColor(activity.applicationContext, textColorRes))
            if (!image.isNullOrBlank()) {
                ViewVisibilityHelper.show(imageDialogNotif)
                loadDrawableResource(image, imageDialogNotif)
            } else {
                ViewVisibilityHelper.hide(imageDialogNotif)
            }
            snackbarLayout.addView(customView, 0)
            snackbar.show()
        }

        /** The activity snackbar on a dark background (white text); its layout has no circle to take circleColour. */
        fun showSnackbar(activity: Activity, message: String, statusImage: String?, viewBackgroundColour: Int, circleColour: Int) {
            showActivitySnackbar(activity, message, statusImage, viewBackgroundColour, android.R.color.white)
        }

        /**
         * Gives today's date as "dd-MMM-yyyy" with the default locale's month abbreviations.
         */
        fun getTodayDate(): String? {
            return SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Date())
        }

        /**
         * Shows the same custom content as showActivitySnackbar, anchored on view. A given gravity
         * is applied by view type: for a FrameLayout view it is set on frame layout parameters,
         * for a CoordinatorLayout view on coordinator parameters, and for a LinearLayout view on
         * whichever of the two the snackbar carries. Other views keep the default placement.
         */
        fun showViewSnackbar(view: View, message: String, image: String?, backgroundRes: Int, textColorRes: Int, gravity: Int?) {
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
            val inflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView = inflater.inflate(R.layout.pop_up_dialog_notification, null)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
            snackbarLayout.setPadding(0, 0, 0, 0)
            if (gravity != null) {
                when (view) {
                    is FrameLayout -> {
                        (snackbarLayout.layoutParams as FrameLayout.LayoutParams).gravity = gravity
                    }
                    is LinearLayout -> {
                        when (val lp = snackbarLayout.layoutParams) {
                            is FrameLayout.LayoutParams -> lp.gravity = gravity
                            is CoordinatorLayout.LayoutParams -> lp.gravity = gravity
                        }
                    }
                    is CoordinatorLayout -> {
                        (snackbar.view.layoutParams as CoordinatorLayout.LayoutParams).gravity = gravity
                    }
                }
            }
            val tvMsg = customView.findViewById<AppCompatTextView>(R.id.tv_popup_message)
            val imageDialogNotif = customView.findViewById<AppCompatImageView>(R.id.imageDialogNotif)
            val btnClose = customView.findViewById<AppCompatImageView>(R.id.btn_closePopup)
            customView.findViewById<LinearLayoutCompat>(R.id.lyt_container).setBackgroundResource(backgroundRes)
            btnClose.visibility = View.GONE
            tvMsg.text = message
            tvMsg.setTextColor(ContextCompat.getColor(view.context, textColorRes))
            if (!image.isNullOrBlank()) {
                ViewVisibilityHelper.show(imageDialogNotif)
                loadDrawableResource(image, imageDialogNotif)
            } else {
                ViewVisibilityHelper.hide(imageDialogNotif)
            }
            snackbarLayout.addView(customView, 0)
            snackbar.show()
        }

        /**
         * Returns the method's discounted price if it is positive, else the method's plain price
         * if that is positive, else the package's price_disc, which may be null. A discounted
         * 15000 wins over a price of 20000. When both are 0 or missing, the package price is
         * returned.
         */
        fun getPaymentPrice(method: ProductPayMethod?, packageItem: Package?): Int? {
            val discountedPrice = method?.discountedPrice ?: 0
            return if (discountedPrice > 0) {
                method?.discountedPrice
            } else if ((method?.price ?: 0) > 0) {
                method?.price
            } else {
                packageItem?.price_disc
            }
        }

        /**
         * Vibrates once for 200 ms, through VibrationEffect from API 26 on and the older call
         * below that.
         */
        fun vibrate(context: Context) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(200L)
            }
        }

        fun getVersionName(): String {
            return "9.20.0"
        }

        /**
         * Prefixes "Rp" to formatRupiah's output, so "30000" gives "Rp30.000". Unlike
         * formatRupiahPrefixed, dots in the input are read as decimals here, so "30.000" gives
         * "Rp30".
         */
        fun String.toRupiah(): String {
            return "Rp" + formatRupiah(this)
        }

        /** "Rp" and the amount, given with or without its dots (the balance is stored as Home shows it, "80.000"). */
        fun formatRupiahPrefixed(value: String): String = "Rp" + formatAmount(value)

        /**
         * Same as parsePriceToInt, so "Rp 30.000" gives 30000.
         */
        fun parseRupiah(text: String): Int = parsePriceToInt(text)

        fun normalizePhoneNumber(msisdn: String): String? = normalizeToLocal(msisdn)

        fun getAppVersion(context: Context? = null): String = getAppVersionName(context)

        /**
         * encodeRequest, encodePayload and escape all cipher through encryptText with the
         * getSaltKey2 key; none of them escapes characters.
         */
        fun encodeRequest(content: String): String? = encryptText(content)

        fun encodePayload(payload: String): String? = encryptText(payload)

        fun escape(content: String): String? = encryptText(content)

        /**
         * Runs decodeText on the text and turns a null result into "".
         */
        fun decodeJson(json: String): String = decodeText(json).orEmpty()

        /**
         * Returns the JSON text of the top-level "data" member. An object comes back as its JSON,
         * and a string value keeps its quotes, which stripJsonQuotes can remove. Text that is not
         * a JSON object makes Gson throw to the caller.
         */
        fun extractData(json: String): String = Gson().fromJson(json, JsonObject::class.java).get("data").toString()

        /**
         * This overload shows showNotificationPopup's top popup rather than a dialog, and type
         * picks its colours.
         */
        fun showErrorDialog(context: Context, view: View, message: String, image: String, type: String) =
            showNotificationPopup(context, view, message, image, type)

        /**
         * This overload shows the activity snackbar. A null message is shown as empty text.
         */
        fun showErrorDialog(activity: Activity, message: String?, image: String, backgroundRes: Int, textColorRes: Int) =
            showActivitySnackbar(activity, message.orEmpty(), image, backgroundRes, textColorRes)

        /** A request that answered with no data: tells the user there is nothing to show. */
        fun handleEmptyState(activity: Activity) =
            Toast.makeText(activity, activity.getString(R.string.empty_state_message), Toast.LENGTH_SHORT).show()

        /**
         * From API 22 on it counts active subscriptions, reading a null list as "0". Below that it
         * returns "1". Without phone-state permission it returns a text message, so the result is
         * not always a number.
         */
        fun getSimCount(context: Context, activity: Activity): String {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    return (SubscriptionManager.from(activity.applicationContext).activeSubscriptionInfoList?.size ?: 0).toString()
                }
                return "1"
            }
            return "haven't activated permission"
        }

        fun getVersionNameWithCode(): String {
            return "9.20.0 (520)"
        }

        /**
         * Only getNetworkType's "0" (no active network, or a failed lookup) counts as offline. In
         * that case the error dialog with the sad emoji is shown and false is returned.
         */
        fun checkConnection(context: Context): Boolean {
            return if (getNetworkType(context) != "0") {
                true
            } else {
                showErrorDialog(
                    context,
                    context.getString(R.string.ada_gangguan_lbl),
                    context.getString(R.string.lbl_message_failed_sent),
                    context.resources.getResourceEntryName(R.drawable.ic_emoji_sad)
                )
                false
            }
        }

        /**
         * Returns the SSID under the same enabled and connected conditions as getWifiIpAddress,
         * and "0" otherwise.
         */
        fun getWifiSsid(mcontext: Context): String {
            val wifiManager = mcontext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                val wifiInfo = wifiManager.connectionInfo
                if (wifiInfo != null) {
                    val state = WifiInfo.getDetailedStateOf(wifiInfo.supplicantState)
                    if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                        return wifiInfo.ssid
                    }
                }
            }
            return "0"
        }

        /**
         * Matches the whole text against the platform's web URL pattern, so any surrounding text
         * makes the result false.
         */
        fun isValidUrl(url: String): Boolean {
            return Patterns.WEB_URL.matcher(url).matches()
        }

        /**
         * Only a 401 code with a non-null activity moves to login. Other codes do nothing.
         */
        fun handleUnauthorized(activity: FragmentActivity?, code: Int) {
            if (activity != null && code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                try {
                    moveToLogin(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Converts "yyyy-MM-dd" text to "dd MMMM yyyy" with full month names from the default
         * locale. Text that fails to parse comes back unchanged, and empty text stays "".
         */
        fun formatDate(date: String): String? {
            var result: String? = date
            if (date.isNotEmpty()) {
                try {
                    val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
                    result = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(parsed)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return result ?: ""
        }

        /**
         * Only a Retrofit HttpException with code 401 triggers moveToLogin. Any other throwable,
         * network failures included, is ignored here.
         */
        fun handleHttpError(activity: FragmentActivity?, throwable: Throwable) {
            if (activity != null) {
                try {
                    val httpException = throwable as? HttpException
                    if (httpException != null && httpException.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        moveToLogin(activity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Converts "yyyy-MM-dd HH:mm" text to "dd MMM yyyy HH:mm". Text that fails to parse comes
         * back unchanged, and empty text stays "".
         */
        fun formatDateTime(date: String): String? {
            var result: String? = date
            if (date.isNotEmpty()) {
                try {
                    val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date)
                    result = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(parsed)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return result ?: ""
        }

        /**
         * True only when an active network exists and reports itself connected.
         */
        fun isInternetConnected(context: Context): Boolean? {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        // Converts a quota text such as "1 GB", "500 KB" or "200 MB" to megabytes
        fun convertToMb(size: String?): Double {
            if (size != null) {
                try {
                    // GB text keeps its dots as decimals, so "1.5 GB" gives 1536.0. KB and MB text
                    // drop dots as thousands separators, so "1.500 MB" gives 1500.0 and "500 KB"
                    // gives about 0.488. Text with no unit is read as megabytes. Unparsable text
                    // gives 0.0, and so does null.
                    return if (size.contains("GB", true)) {
                        size.replace("GB", "").replace("gb", "").replace("Gb", "").replace(" ", "")
                            .trim().toDouble() * 1024
                    } else if (size.contains("KB", true)) {
                        size.replace("KB", "").replace("kb", "").replace("Kb", "").replace(" ", "")
                            .replace(".", "").trim().toDouble() / 1024
                    } else {
                        size.replace("MB", "").replace("mb", "").replace("Mb", "").replace(" ", "")
                            .replace(".", "").trim().toDouble()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return 0.0
                }
            }
            return 0.0
        }

        /**
         * type decides which buttons show, and Consta.SINGLE skips every change. Both button pairs
         * are wired. The horizontal pair is used only for DOUBLE_HORIZONTAL, otherwise the top and
         * bottom buttons. Every click dismisses before invoking its callback. The dialog cannot be
         * cancelled, so closing it goes through a button.
         */
        fun showCustomDialog(
            context: Context,
            type: String,
            title: String,
            message: String,
            message2: String,
            image: String,
            btnTop: String,
            btnBottom: String,
            positiveClick: () -> Unit,
            negativeClick: () -> Unit
        ) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.pop_up_dialog_custom)
            dialog.findViewById<TextView>(R.id.vTitle)?.text = title
            dialog.findViewById<TextView>(R.id.vMessage)?.text = message
            dialog.findViewById<TextView>(R.id.vMessage2)?.text = message2
            if (type != Consta.SINGLE) {
                // Consta.info reveals the second message line, DOUBLE reveals the bottom button
                // and doubleInfo reveals both. A type that no branch matches keeps the layout's
                // default visibility.
                when (type) {
                    // The horizontal button row replaces the stacked top and bottom buttons.
                    AxisnetTag.DOUBLE_HORIZONTAL.value -> {
                        dialog.findViewById<LinearLayoutCompat>(R.id.vBtnHorizontal).visibility = View.VISIBLE
                        dialog.findViewById<AppCompatButton>(R.id.vBtnTop).visibility = View.GONE
                        dialog.findViewById<AppCompatButton>(R.id.vBtnBottom).visibility = View.GONE
                    }
                    Consta.info -> {
                        dialog.findViewById<TextView>(R.id.vMessage2).visibility = View.VISIBLE
                    }
                    AxisnetTag.DOUBLE.value -> {
                        dialog.findViewById<AppCompatButton>(R.id.vBtnBottom)?.visibility = View.VISIBLE
                    }
                    AxisnetTag.DOUBLE_STOP.value -> {
                        dialog.findViewById<AppCompatButton>(R.id.vBtnBottom).visibility = View.VISIBLE
                        dialog.findViewById<AppCompatButton>(R.id.vBtnTop).text = context.getString(R.string.lbl_stop)
                    }
                    Consta.doubleInfo -> {
                        dialog.findViewById<TextView>(R.id.vMessage2)?.visibility = View.VISIBLE
                        dialog.findViewById<AppCompatButton>(R.id.vBtnBottom).visibility = View.VISIBLE
                    }
                }
            }
            // The image string is a drawable entry name, shown in vBgButton with a spinner while
            // it loads.
            loadImageWithProgress(dialog.findViewById<ImageView>(R.id.vBgButton), image)
            if (type == AxisnetTag.DOUBLE_HORIZONTAL.value) {
                dialog.findViewById<AppCompatButton>(R.id.vBtnHorizontalTop).text = btnTop
                dialog.findViewById<AppCompatButton>(R.id.vBtnHorizontalTop).setOnClickListener {
                    dialog.dismiss()
                    positiveClick.invoke()
                }
                dialog.findViewById<AppCompatButton>(R.id.vBtnHorizontalBottom).text = btnBottom
                dialog.findViewById<AppCompatButton>(R.id.vBtnHorizontalBottom).setOnClickListener {
                    dialog.dismiss()
                    negativeClick.invoke()
                }
            } else {
                dialog.findViewById<AppCompatButton>(R.id.vBtnTop).text = btnTop
                dialog.findViewById<AppCompatButton>(R.id.vBtnTop).setOnClickListener {
                    dialog.dismiss()
                    positiveClick.invoke()
                }
                dialog.findViewById<AppCompatButton>(R.id.vBtnBottom).text = btnBottom
                dialog.findViewById<AppCompatButton>(R.id.vBtnBottom).setOnClickListener {
                    dialog.dismiss()
                    negativeClick.invoke()
                }
            }
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.show()
        }

        /**
         * Formats epoch milliseconds as "dd MMM yyyy | HH:mm" in the default time zone, or returns
         * "-" if formatting throws.
         */
        fun formatTimestamp(time: Long): String {
            return try {
                SimpleDateFormat("dd MMM yyyy | HH:mm", Locale.getDefault()).format(Date(time))
            } catch (e: Exception) {
                "-"
            }
        }

        /**
         * Parses compact "yyyyMMdd" text as midnight at the start of that day in the default time
         * zone and returns epoch milliseconds. Unparsable text gives 0L.
         */
        @SuppressLint("SimpleDateFormat")
        fun convertDateToMillis(dateinString: String): Long {
            return try {
                val date = SimpleDateFormat("yyyyMMdd").parse(dateinString)
                date!!.time
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        /**
         * Pairs with encryptWithSaltKey, which uses the same saltKey. Null text is read as "".
         */
        fun decryptWithSaltKey(text: String?): String? {
            return CryptoTool.decryptWithKey(text.orEmpty(), helpersInstance().getSaltKey())
        }

        /**
         * Null text throws on the !! before decoding.
         */
        fun decodeText(text: String?): String? {
            return CryptoTool.decodeAndTrim(text!!)
        }

        /**
         * True when the text starts with any prefix from getCarrierPrefixes. Every prefix is
         * checked even after a match, and the result is never null.
         */
        fun isCarrierNumber(msisdn: String?): Boolean? {
            var isCarrier = false
            for (i in getCarrierPrefixes()?.indices!!) {
                val matches = msisdn?.startsWith(getCarrierPrefixes()?.get(i)!!)
                if (matches!! && !isCarrier) {
                    isCarrier = true
                }
            }
            return isCarrier
        }

        /** A 401 code (session ended) takes the user to login, as [handleHttpError] does. */
        fun handleErrorCode(activity: FragmentActivity, code: Int) {
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) moveToLogin(activity)
        }

        /**
         * The right button takes the top (or horizontal-top) slot with the positive callback, and
         * the left button takes the bottom slot with the negative callback. idLine is passed on as
         * showCustomDialog's type.
         */
        fun showConfirmDialog(
            context: Context, idLine: String, titleLine: String, subTitleLine: String, subTitleAdditionLine: String,
            resourceEntryIcon: String, rightButtonTxt: String, leftButtonText: String,
            onRightButtonPressed: () -> Unit, onLeftButtonPressed: () -> Unit
        ) = showCustomDialog(context, idLine, titleLine, subTitleLine, subTitleAdditionLine, resourceEntryIcon,
            rightButtonTxt, leftButtonText, onRightButtonPressed, onLeftButtonPressed)

        /**
         * Trims only the outer whitespace before hashing. For "0812 345" this hashes the text with
         * its inner space, while moveToLogin hashes normalizeToLocal's "0812345", so the two calls
         * hash different text for that input.
         */
        fun hashWithSaltWithTrim(msisdn: String): String? = CryptoTool.hashWithSalt(msisdn.trim())

        /** Gunzips base64 text that holds gzip data; any other text is already plain and comes back as it is. */
        fun decompress(text: String): String {
            val bytes = try { android.util.Base64.decode(text, android.util.Base64.DEFAULT) } catch (e: IllegalArgumentException) { return text }
            // Text that decodes as Base64 but does not start with the two-byte gzip signature also
            // comes back as it is, so plain words made only of Base64 characters pass through
            // unchanged.
            if (bytes.size < 2 || bytes[0] != 0x1f.toByte() || bytes[1] != 0x8b.toByte()) return text
            // The gunzipped bytes are read as UTF-8, the default charset of Kotlin's
            // bufferedReader.
            return java.util.zip.GZIPInputStream(bytes.inputStream()).bufferedReader().use { it.readText() }
        }

        /**
         * Formats the current time with any SimpleDateFormat pattern in the default locale. An
         * invalid pattern throws.
         */
        fun formatNow(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

        /**
         * Accepts months and days with or without a leading zero and returns "dd MMM yyyy" text.
         * Unparsable text gives null.
         */
        fun convertToDisplayDate(date: String): String? = try {
            SimpleDateFormat("yyyy-M-d", Locale.getDefault()).parse(date)?.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it) }
        } catch (e: Exception) {
            null
        }
    }
    /**
     * As an instance member, this needs a Utils object to call. It returns the start of the first
     * match and the index just past it, so "hello world" and "world" give (6, 11). No match gives
     * null, and empty search text gives (0, 0).
     */
    fun findTextRange(fullText: String, searchText: String): Pair<Int, Int>? {
        val startIndex = fullText.indexOf(searchText)
        if (startIndex == -1) return null

        val endIndex = startIndex + searchText.length
        return startIndex to endIndex
    }

    /**
     * True for any text Kotlin can read as a Double, such as "12", "-2.5" or "1e3". Empty text
     * gives false.
     */
    fun isNumeric(text: String): Boolean {
        return text.toDoubleOrNull() != null
    }
}
