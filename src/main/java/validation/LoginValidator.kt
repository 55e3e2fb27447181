package validation

import app.core.RemoteConfigManager
import com.dortedex.net.helper.Utils

/** Rules for the phone number typed on the login and number screens. */
object LoginValidator {
    /** Digits of a local "08…" number at most; at least [MIN_PHONE_NUMBER_CHARS]. */
    const val maxPhoneNumberChars = 13
    private const val MIN_PHONE_NUMBER_CHARS = 10

    fun getMaxPhoneNumberChars(): Int = maxPhoneNumberChars

    fun isLoginButtonEnable(phone: String): Boolean =
        Utils.normalizeToLocal(phone.trim()).orEmpty().length in MIN_PHONE_NUMBER_CHARS..maxPhoneNumberChars

    /** A phone number of a valid length in the local form, of any operator. */
    fun isValid(phone: String): Boolean = isLoginButtonEnable(phone)

    /** A complete number of the operator's own prefixes. */
    fun isCanSendOTP(phone: String): Boolean =
        isLoginButtonEnable(phone) && Utils.isCarrierNumber(Utils.normalizeToLocal(phone.trim())) == true

    /** The LiveOn notice is shown to a logged-in number while remote config switches it on. */
    fun isShowLiveOnPopUp(msisdn: String): Boolean = msisdn.isNotBlank() && RemoteConfigManager.getBoolean("live_on_popup")
    fun getLiveOnTitle(): String = RemoteConfigManager.getString("live_on_popup_title")
    fun getLiveOnMessage(): String = RemoteConfigManager.getString("live_on_popup_message")

    /** The server's message, with the number in place of a "%s" it may hold. */
    fun formattedOTPErrorMessage(phone: String, message: String, errorCode: Int): String =
        if (message.contains("%s")) message.replace("%s", phone) else message
}
