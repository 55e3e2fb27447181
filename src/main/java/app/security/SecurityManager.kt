/*
 * Sends encryption and decryption to a security handler that is loaded by class name through
 * reflection when the object is first used. If that class cannot be loaded or cast, the handler
 * stays null and a log line is printed. While it is null, every crypto call throws
 * SecurityModuleMissingException, isModuleAvailable returns false and getModuleInfo returns an
 * empty list.
 */
package app.security

import app.crypto.CryptoResult
import app.crypto.EncryptionParams
import logging.Logger as Logger2
import model.ModuleInfo
import com.moengage.core.internal.exception.SecurityModuleMissingException
import com.moengage.core.internal.model.cryptography.CryptographyAlgorithm
import com.moengage.core.internal.model.cryptography.CryptographyType
import com.moengage.core.internal.security.SecurityHandler
import javax.crypto.SecretKey

object SecurityManager {

    private var handler: SecurityHandler? = null

    /**
     * Runs once, on first access to the object, so the handler is looked up a single time and
     * never retried.
     */
    init {
        loadHandler()
    }

    private const val tag: String = "Core_SecurityManager"

    @Throws(SecurityModuleMissingException::class)
    fun encrypt(key: SecretKey, plaintTextByte: ByteArray): String? {
        // The field is copied into a local so the call uses a smart-cast non-null value.
        val handler = handler ?: throw SecurityModuleMissingException("Security Module Not integrated")
        return handler.encryptUsingSecretKey(key, plaintTextByte)
    }

    fun encryptText(algorithm: CryptographyAlgorithm, key: ByteArray, text: String):CryptoResult{
        return handler
            ?.cryptoText(EncryptionParams(algorithm, CryptographyType.ENCRYPT,key,text))
            ?: throw SecurityModuleMissingException("Security Module Not integrated")
    }

    @Throws(SecurityModuleMissingException::class)
    fun decrypt(key: SecretKey, encryptedText: String): ByteArray {
        return handler?.decryptUsingSecretKey(key, encryptedText)
            ?: throw SecurityModuleMissingException("Security Module Not integrated")
    }

    fun decryptText(algorithm: CryptographyAlgorithm, key: ByteArray, text: String): CryptoResult{
        return handler
            ?.cryptoText(EncryptionParams(algorithm, CryptographyType.DECRYPT,key,text))
            ?: throw SecurityModuleMissingException("Security Module Not integrated")
    }

    fun isModuleAvailable(): Boolean = handler != null
    fun getModuleInfo(): List<ModuleInfo> = handler?.getModuleInfo() ?: emptyList()

    private fun loadHandler() {
        try {
            handler = Class.forName("com.moengage.core.security.internal.SecurityHandlerImpl")
                .newInstance() as SecurityHandler
        } catch (ignored: Throwable) {
            Logger2.print(3) {
                "$tag loadHandler() : Security module not found"
            }
        }
    }
}
