/*
 * Reads whole streams into a deserialized object or a byte array, closes streams without throwing,
 * splits a header map's content type from its charset, and hex-encodes the MD5 digest of a string.
 * Failures are printed or logged rather than thrown, so callers get null, empty strings or a
 * fallback value instead of an exception. The two read methods close the caller's stream only when
 * autoClose is true.
 */
package com.iap.android.container.resource.helpers

import android.text.TextUtils
import com.iap.android.container.resource.log.Logger
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileUtil {

    /**
     * Returns null for a null stream or when deserialization throws. On success, closing the
     * ObjectInputStream also closes inputStream, whatever autoClose is.
     */
    fun readObject(inputStream: InputStream?, autoClose: Boolean = true): Any? {
        var result: Any? = null
        if (inputStream == null) {
            return null
        }
        try {
            val oos = ObjectInputStream(inputStream)
            result = oos.readObject()
            oos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (autoClose) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    Logger.w("FileUtil", "Take it easy, just cannot close stream:" + e.message)
                }
            }
        }
        return result
    }

    /**
     * Returns null for a null stream, or when a read throws: the bytes collected before the
     * failure are not returned as a whole body.
     */
    fun readBytes(inputStream: InputStream?, autoClose: Boolean): ByteArray? {
        return if (inputStream == null) {
            null
        } else {
            val output = ByteArrayOutputStream()
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            val buffer = ByteArray(1024)
            var data: ByteArray? = null
            try {
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                data = output.toByteArray()
            } catch (throwable: Throwable) {
                Logger.e("FileUtil", "readBytes exception:", throwable)
            }
            // Runs after the catch, so with autoClose the stream is closed on success and on
            // failure alike.
            if (autoClose) {
                closeQuietly(inputStream)
            }
            data
        }
    }

    /**
     * A null argument does nothing; only IOException is swallowed, and any other exception still
     * propagates.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Logger.w("FileUtil", "Take it easy, just cannot close stream:" + e.message)
        }
    }

    /**
     * Returns a two-element array of content type and charset. Both are empty strings when there
     * is no map or no content-type key, and the charset is "utf-8" unless one is given.
     */
    fun parseContentType(headers: Map<String, String>?): Array<String> {
        val result = arrayOf("", "")
        if (headers == null) {
            return result
        }
        var contentType: String? = null
        // Keys match ignoring case; if several keys match, the last one iterated wins.
        for ((key, value) in headers) {
            if (key.equals("content-type", ignoreCase = true)) {
                contentType = value
            }
        }
        if (contentType == null) {
            return result
        }
        var charset = "utf-8"
        // Example: "text/html; charset=GBK" splits into "text/html" and " charset=GBK", which
        // gives the charset "GBK".
        if (contentType.contains(";")) {
            val values = contentType.split(";").toTypedArray()
            contentType = values[0]
            val charsetStr = values[1].trim { it <= ' ' }
            val charsetValues = charsetStr.split("=").toTypedArray()
            // The charset is read only when there are exactly two ;-separated parts; for "a;b;c"
            // the type becomes "a" and the charset stays "utf-8".
            if (values.size == 2) {
                if (charsetValues[0].trim { it <= ' ' }.equals("charset", ignoreCase = true)) {
                    charset = charsetValues[1].trim { it <= ' ' }
                }
            }
        }
        result[0] = contentType
        result[1] = charset
        return result
    }

    @JvmStatic
    fun md5(string: String?): String? {
        if (TextUtils.isEmpty(string)) {
            return null
        }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(string!!.toByteArray())
            val messageDigest = digest.digest()
            // 创建具有指定字节数的十六进制字符串
            val hexString = java.lang.StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes "ff" and 10
                // becomes "a", padded to "0a". This gives 32 lowercase hex characters.
                val shaHex = Integer.toHexString((aMessageDigest.toInt() and 0xFF))
                if (shaHex.length == 1) {
                    hexString.append('0')
                }
                hexString.append(shaHex)
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            // Fallback result is the decimal String.hashCode of the input.
            val value = string?.hashCode() ?: 0
            e.printStackTrace()
            value.toString()
        }
    }
}
