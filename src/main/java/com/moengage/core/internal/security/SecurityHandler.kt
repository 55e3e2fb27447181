package com.moengage.core.internal.security

import app.crypto.CryptoResult
import app.crypto.EncryptionParams
import model.ModuleInfo
import javax.crypto.SecretKey

// Contract of the optional security module, which SecurityManager loads by name when it is present.
interface SecurityHandler {
    fun encryptUsingSecretKey(key: SecretKey, plainTextByte: ByteArray): String?

    fun decryptUsingSecretKey(key: SecretKey, encryptedText: String): ByteArray?

    fun cryptoText(params: EncryptionParams): CryptoResult

    fun getModuleInfo(): List<ModuleInfo>
}
