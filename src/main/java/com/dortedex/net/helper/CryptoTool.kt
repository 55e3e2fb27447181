/*
 * Provides string encryption, decryption, Base64 and hex-digest helpers, all on one companion
 * object. Most encrypt and decrypt entry points are thin aliases that lead to encrypt,
 * decryptWithKey or decryptAndTrim. Those three build a cipher from the algorithm, mode and
 * padding names that ApiUrlProvider supplies, using a key that padMessage pads with NUL characters
 * to a multiple of 24. Encrypted output uses the URL-safe Base64 characters '-' and '_', and the
 * decrypt paths map them back before decoding. Keys come from the caller, from
 * ApiUrlProvider.key(), or from axisnetHelpers, which is created once and shared by every call.
 */
package com.dortedex.net.helper

import android.util.Base64
import androidx.annotation.Keep
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Keep
class CryptoTool {

    companion object {
        /**
         * This single shared instance supplies the salt key, the hash algorithm name and the two
         * strings that hashWithSalt wraps around a digest.
         */
        val axisnetHelpers: AxisnetHelpers = AxisnetHelpers()

        fun getDefaultKey(): String? = ApiUrlProvider.key()

        /**
         * This method uses a fixed AES/CBC/PKCS5Padding transformation instead of the
         * ApiUrlProvider settings. The key string's UTF-8 bytes are used directly, so they must be
         * 16, 24 or 32 bytes long or init throws. Every failure, including malformed Base64 or bad
         * padding, is printed and returns null.
         */
        fun decryptAes(encryptedText: String?, key: String): String? {
            val safeText = encryptedText ?: ""
            return try {
                val decodedBytes = Base64.decode(safeText, Base64.DEFAULT)

                val keyBytes = key.toByteArray(Charsets.UTF_8)
                val secretKey = SecretKeySpec(keyBytes, "AES")

                val iv = ByteArray(16)
                val ivSpec = IvParameterSpec(iv)

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)

                val decryptedBytes = cipher.doFinal(decodedBytes)

                String(decryptedBytes, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * A null input is treated as empty text, and the key is whatever
         * axisnetHelpers.getSaltKey() returns.
         */
        fun decryptWithSalt(encryptedText: String?): String? {
            return decryptWithKey(encryptedText.orEmpty(), axisnetHelpers.getSaltKey())
        }

        /**
         * This follows the same steps as decryptWithKey with the salt key fixed. On any failure it
         * returns the input with the Base64 characters already mapped back, not null, so a failed
         * decryption looks like ordinary text to the caller.
         */
        fun decryptAndTrim(encryptedText: String): String? {
            // The key is padded with NUL characters to a multiple of 24. For example, a
            // 16-character ASCII key gets 8 NULs, which gives 24 key bytes.
            val saltKeyPadded =
                padMessage(axisnetHelpers.getSaltKey(), 24, '\u0000'.toString())
            // map the URL-safe Base64 alphabet back to the standard one
            val sanitizedText = encryptedText
                .replace("-", "+")
                .replace("_", "/")

            val api = ApiUrlProvider
            val algorithm = api.algorithm()
            val mode = api.mode()
            val padding = api.padding()

            val secretKey = SecretKeySpec(saltKeyPadded!!.toByteArray(Charsets.UTF_8), algorithm)

            return try {
                val cipher = Cipher.getInstance("$algorithm/$mode/$padding")
                // No IV is passed here, so the mode from ApiUrlProvider must be one that needs
                // none. A mode that requires an IV makes init throw, and the catch then returns
                // the sanitized text.
                cipher.init(Cipher.DECRYPT_MODE, secretKey)
                val decodedBytes = cipher.doFinal(Base64.decode(sanitizedText.toByteArray(Charsets.UTF_8), Base64.DEFAULT))
                // The `it <= ' '` trim strips the NUL padding that encrypt appends. It also
                // removes spaces and other control characters at both ends.
                String(decodedBytes, Charsets.UTF_8).trim { it <= ' ' }
            } catch (e: Exception) {
                sanitizedText
            }
        }

        /**
         * The `!!` on the key and on the three ApiUrlProvider values run before the try. A missing
         * key or cipher setting therefore throws NullPointerException instead of reaching the
         * catch.
         */
        fun decryptWithKey(encryptedText: String, key: String?): String? {
            val keyPadded = padMessage(key!!, 24, '\u0000'.toString())
            // This reverses encrypt's character swap so that Base64.DEFAULT can decode the text.
            val sanitizedText = encryptedText.replace("-", "+").replace("_", "/")

            val api = ApiUrlProvider
            val algorithm = api.algorithm()!!
            val mode = api.mode()!!
            val padding = api.padding()!!

            val secretKey = SecretKeySpec(keyPadded!!.toByteArray(Charsets.UTF_8), algorithm)

            return try {
                val cipher = Cipher.getInstance("$algorithm/$mode/$padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey)
                val decodedBytes = cipher.doFinal(Base64.decode(sanitizedText.toByteArray(Charsets.UTF_8), Base64.DEFAULT))
                String(decodedBytes, Charsets.UTF_8).trim { it <= ' ' }
            } catch (e: Exception) {
                sanitizedText
            }
        }

        /**
         * Null, empty or whitespace-only input returns an empty string. Malformed Base64 is not
         * caught here, so Base64.decode's IllegalArgumentException reaches the caller.
         */
        fun decodeBase64(encoded: String?): String? {
            return if (encoded.isNullOrBlank()) {
                ""
            } else {
                val bytes = Base64.decode(encoded, Base64.DEFAULT)
                String(bytes, Charsets.UTF_8)
            }
        }

        /**
         * Unlike decodeBase64, this catches malformed input and returns it unchanged. Decoded text
         * is trimmed of leading and trailing characters up to the space character, NUL padding
         * included.
         */
        fun decodeAndTrim(value: String): String {
            return try {
                val raw = Base64.decode(value.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                String(raw, Charsets.UTF_8).trim { it <= ' ' }
            } catch (e: Exception) {
                value
            }
        }

        // appends padString until the length is a multiple of the given block length
        fun padMessage(str: String, length: Int, padString: String?): String? {
            // The value of missing is the block length minus the remainder. For "abc" with a
            // length of 8, missing is 5 and five pads are appended. A string already on a
            // multiple, empty text included, gives missing equal to length, which falls outside `1
            // until length`, so the string is returned unchanged.
            var missing = length - (str.length % length)
            if (missing in 1 until length) {
                val buffer = StringBuffer(str.length + missing)
                buffer.insert(0, str)
                while (missing > 0) {
                    // Each pass appends the whole padString, so the result lands on a block
                    // multiple only when padString is one character, as every caller here passes.
                    // A null padString would append the text "null".
                    buffer.append(padString)
                    missing--
                }
                return buffer.toString()
            }
            return str
        }

        /**
         * The digest algorithm name comes from axisnetHelpers.getStringHash(). An unknown name is
         * printed and gives an empty string.
         */
        fun hashMessage(message: String?): String? {
            return try {
                val digest = MessageDigest.getInstance(axisnetHelpers.getStringHash())
                digest.update(message?.toByteArray(Charsets.UTF_8))
                val messageDigest = digest.digest()

                val hexString = StringBuffer()
                for (aMessageDigest in messageDigest) {
                    // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes
                    // "ff". The loop then left-pads single digits, so 10 becomes "0a", which keeps
                    // two hex characters per byte.
                    var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                    while (h.length < 2) h = "0$h"
                    hexString.append(h)
                }
                hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * The input is hashed twice. Its hex digest is placed between getStringXl() and
         * getStringAxis(), and the joined string is hashed again. The `!!` holds because
         * hashMessage returns "" rather than null when it fails.
         */
        fun hashWithSalt(msisdn: String?): String? {
            val firstHash = hashMessage(msisdn)!!
            return hashMessage(axisnetHelpers.getStringXl() + firstHash + axisnetHelpers.getStringAxis())
        }

        fun encryptDefault(message: String?): String? = encrypt(message, getDefaultKey())

        fun encryptWithKey(message: String?, key: String?): String? = encrypt(message, key)

        /**
         * These seven one-argument aliases all call encrypt with its default key, which comes from
         * getDefaultKey().
         */
        fun encryptData(message: String?): String? = encrypt(message)

        fun encryptToken(message: String?): String? = encrypt(message)

        fun encryptUserData(message: String?): String? = encrypt(message)

        fun encryptMsisdn(message: String?): String? = encrypt(message)

        fun encryptValue(message: String?): String? = encrypt(message)

        fun encodeMsisdn(message: String?): String? = encrypt(message)

        fun encode(message: String?): String? = encrypt(message)

        /**
         * Despite their names, encryptWithSalt and encryptPayload behave exactly like
         * encryptWithKey, using the key the caller passes.
         */
        fun encryptWithSalt(message: String?, key: String?): String? = encrypt(message, key)

        fun encryptPayload(message: String?, key: String?): String? = encrypt(message, key)

        /** Without a key, data the server sent (salt key); with one, text under that key. */
        fun decrypt(text: String?, key: String? = null): String? =
            if (key == null) decryptAndTrim(text.orEmpty()) else decryptWithKey(text.orEmpty(), key)

        /**
         * The aliases de, decryptData, decryptMccm and decryptWithSaltKey call decrypt with no
         * key, so they take the decryptAndTrim path with the salt key.
         */
        fun de(text: String?): String? = decrypt(text)

        fun decryptData(text: String?): String? = decrypt(text)

        fun decryptMccm(text: String?): String? = decrypt(text)

        fun decryptWithSaltKey(text: String?): String? = decrypt(text)

        /**
         * A null ApiUrlProvider.key() throws NullPointerException at decryptWithKey's `key!!`.
         */
        fun decryptDefault(text: String?): String? = decryptWithKey(text.orEmpty(), getDefaultKey())

        fun hashMsisdn(msisdn: String?): String? = hashWithSalt(msisdn)

        fun hashPhoneNumber(msisdn: String?): String? = hashWithSalt(msisdn)

        /**
         * This always uses SHA-256, whatever getStringHash returns. Null text hashes as an empty
         * string, and "%02x" gives two lowercase hex characters per byte, 64 in all.
         */
        fun sha256(text: String?): String? =
            MessageDigest.getInstance("SHA-256").digest(text.orEmpty().toByteArray()).joinToString("") { "%02x".format(it) }

        /**
         * The message is NUL-padded to a multiple of 8 characters, for example 13 characters to
         * 16, and the decrypt paths' trim removes that padding. The key is padded to 24 just as on
         * the decrypt side, so both sides derive the same key bytes. A null message or key throws
         * before the try, and any cipher failure inside returns an empty string.
         */
        fun encrypt(message: String?, key: String? = getDefaultKey()): String? {
            val paddedMessage = padMessage(message!!, 8, '\u0000'.toString())
            val paddedKey = padMessage(key!!, 24, '\u0000'.toString())

            val api = ApiUrlProvider
            val algorithm = api.algorithm()
            val mode = api.mode()
            val padding = api.padding()

            val secretKey = SecretKeySpec(paddedKey!!.toByteArray(Charsets.UTF_8), algorithm)

            return try {
                val cipher = Cipher.getInstance("$algorithm/$mode/$padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)

                val encrypted = cipher.doFinal(paddedMessage?.toByteArray(Charsets.UTF_8))
                // Base64.DEFAULT adds line breaks, and they are kept here; only '+' and '/' are
                // swapped for '-' and '_'.
                Base64.encodeToString(encrypted, Base64.DEFAULT)
                    .replace("+", "-")
                    .replace("/", "_")
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * This keeps the line breaks that Base64.DEFAULT inserts. base64EncodeNoNewlines strips
         * them instead.
         */
        fun base64Encode(text: String): String? {
            return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        }

        fun base64EncodeNoNewlines(value: String): String {
            return try {
                val utf8 = Charset.forName("UTF-8")
                val encoded = String(Base64.encode(value.toByteArray(utf8), Base64.DEFAULT), Charsets.UTF_8)
                encoded.replace("\n", "")
            } catch (e: Exception) {
                // fall back to the original input if encoding fails
                value
            }
        }
    }
}
