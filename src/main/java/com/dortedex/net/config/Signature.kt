/*
 * Builds HMAC-SHA256 request signatures by joining request parts with semicolons and signing the
 * joined string. The key material comes from native functions and is encrypted with a salt key
 * through CryptoTool; that encrypted string becomes the HMAC key. Staging uses one pair of keys
 * and every other environment uses the Capital pair. buildSignature includes a token, while
 * buildSecretSignature and buildSignatureWithApiKey sign with the secret key and no token. The
 * sign* helpers only fix the method, the path or the order of the arguments.
 */
package com.dortedex.net.config

import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.CryptoTool
import appcontext.AppContextProvider
import dateformat.DateFormatHelper
import java.net.URL
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Signature {
    private external fun keyTempest(): String
    private external fun keyTempestMarket(): String
    external fun apiKey(): String
    private external fun keyTempestMarketCapital(): String
    private external fun keyTempestCapital(): String

    /**
     * The comparison ignores case; any other value, including production and uat, selects the
     * Capital keys.
     */
    fun isStaging(): Boolean =
        ServerEnv.STAGING.key.equals(AppContextProvider.getServerEnvKey(), true)

    // ---------- Crypto Helper ----------
    private fun saltedCrypt(txt: String): String {
        // A null result from CryptoTool becomes an empty string.
        return CryptoTool.encryptWithKey(txt, AxisnetHelpers().getSaltKey()) ?: ""
    }

    private fun encryptKey(key: String): String {
        return saltedCrypt(key)
    }

    fun decryptKey(key: String) : String {
        return CryptoTool.decryptWithKey(key, AxisnetHelpers().getSaltKey()) ?: ""
    }

    private fun getTempestKey(): String {
        return encryptKey(keyTempest())
    }

    private fun getTempestMarketKey(): String {
        return encryptKey(keyTempestMarket())
    }

    private fun getTempestCapitalKey(): String {
        return encryptKey(keyTempestCapital())
    }

    private fun getTempestMarketCapitalKey(): String {
        return encryptKey(keyTempestMarketCapital())
    }

    fun getDeviceKey() : String {
        val key: String = DateFormatHelper.getTimestamp().toString()
        // The base64 encoding may insert newlines, so they are removed to keep the result on a
        // single line.
        return (CryptoTool.base64Encode(key) ?: "").replace("\n", "")
    }

    private fun getSecretKey(): String {
        return if (isStaging()) getTempestKey() else getTempestCapitalKey()
    }

    private fun getSigningKey(): String {
        return if (isStaging()) getTempestMarketKey() else getTempestMarketCapitalKey()
    }

    // ---------- Signature Builder ----------
    private fun hmacSha256(data: String, key: String): String {
        val algorithm = "HmacSHA256"
        // Both the key and the data are converted with UTF-8, so the same strings always give the
        // same bytes.
        val signingKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm)
        val mac = Mac.getInstance(algorithm).apply { init(signingKey) }
        val raw = mac.doFinal(data.toByteArray(Charsets.UTF_8))
        return raw.toHex()
    }

    private fun ByteArray.toHex(): String {
        return try {
            val formatter = Formatter()
            // Each byte becomes two lowercase hex digits, so a 32-byte HMAC gives 64 characters,
            // and a negative byte such as -1 prints as ff.
            for (b in this) formatter.format("%02x", b)
            formatter.toString()
        } catch (_: Exception) {
            ""
        }
    }

    // ---------- Public Builders ----------

    fun buildSignature(
        method: String,
        path: String,
        json: String,
        token: String,
        handShake: String,
    ): String {
        // For example, POST, /a, {}, t and h give POST;/a;{};t;h; any change to the field order or
        // the separators changes the resulting HMAC.
        val msg = "$method;$path;${json};${token};${handShake}"
        return hmacSha256(msg, getSigningKey())
    }

    fun buildSecretSignature(
        method: String,
        path: String,
        json: String,
        handShake: String,
    ): String {
        // Same layout without the token, and it is signed with the secret key instead of the
        // signing key.
        val msg = "$method;$path;${json};${handShake}"
        return hmacSha256(msg, getSecretKey())
    }

    fun buildSignatureWithApiKey(
        path: String,
        firstValue: String? = null,
        secondValue: String? = null,
        thirdValue: String? = null,
        fourthValue: String? = null,
        fifthValue: String? = null,
        sixthValue: String? = null,
        seventhValue: String? = null,
        eighthValue: String? = null
    ): String {
        // The method is always POST, and each null value leaves an empty slot. With path /p and
        // only firstValue 1, the message is POST;/p;1;;;;;;;; followed by apiKey().
        val msg = "POST;$path;${firstValue ?: ""};${secondValue ?: ""};${thirdValue ?: ""};${fourthValue ?: ""};" +
                "${fifthValue ?: ""};${sixthValue ?: ""};${seventhValue ?: ""};${eighthValue ?: ""};${apiKey()}"
        return hmacSha256(msg, getSecretKey())
    }

    fun signOtp(path: String, msisdn: String?, deviceType: String?) =
        buildSignatureWithApiKey(path, msisdn, deviceType)

    fun generateSignature(path: String, msisdn: String?) = buildSignatureWithApiKey(path, msisdn)

    // ---------- Start context (Base) ----------
    fun signGet(
        token: String,
        path: String,
        json: String,
        handShake: String,
    ) = buildSignature("GET", path, json, token, handShake)

    /**
     * This helper takes the path before the token, whereas signGet takes the token first.
     */
    fun signPost(
        path: String,
        token: String,
        json: String,
        handShake: String,
    ) = buildSignature("POST", path, json, token, handShake)

    /**
     * Fixed to POST on /prefix and signed with the secret key, with no token.
     */
    fun signPrefix(
        json: String,
        handShake: String,
    ) = buildSecretSignature("POST", "/prefix", json, handShake)

    // ---------- Spesifik signer ----------
    fun signRequest(
        path: String,
        token: String,
        json: String,
        handShake: String,
    ) = signPost(path, token, json, handShake)

    fun signRedeemLordenix(
        token: String,
        json: String,
        handShake: String,
    ) = signPost("/v1/transaction/redeem/lordenix", token, json, handShake)

    /**
     * GET is part of the signed message here, unlike the POST-based helpers around it.
     */
    fun signMysteryBox(
        token: String,
        json: String,
        handShake: String,
    ) = signGet(token, "/v2/transaction/redeem/mystery-box", json, handShake)


    fun signClaimBonus(token: String, json: String, handShake: String) =
        signPost("/v1/claim-bonus", token, json, handShake)

    fun signPurchaseTicket(token: String, json: String, handShake: String) =
        signPost("/v1/purchase-ticket", token, json, handShake)

    fun signGiftValidation(token: String, json: String, handShake: String) =
        signPost("/giftvalidation/v3", token, json, handShake)

    // ---------- Utility ----------
    fun getUrlPath(url: String) : String {
        return try {
            URL(url).path
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Milliseconds since the epoch, as a decimal string.
     */
    fun timestamp(): String = System.currentTimeMillis().toString()

    /**
     * The timestamp argument fills the handshake slot of the POST signature.
     */
    fun sign(path: String, xToken: String, payload: String, timestamp: String) =
        signPost(path, xToken, payload, timestamp)
}
